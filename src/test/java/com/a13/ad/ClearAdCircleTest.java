/*
 * Draws ClearAdCircle into a 200 by 200 bitmap and reads one pixel on its ring. The aim is to
 * check that the ring's colour follows setProgress and then the end of its animator.
 */
package com.a13.ad;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClearAdCircleTest {

    private static int ringPixelAtTopRight(ClearAdCircle circle) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(bitmap));
        // 45 degrees clockwise from the top, on the ring's centre line.
        float radius = 100 - circle.getResources().getDimension(com.welrovan.android13.R.dimen.clear_circle_margin)
                - circle.getResources().getDimension(com.welrovan.android13.R.dimen.clear_strokeWidth) * 3 / 4;
        int x = (int) (100 + radius * Math.sin(Math.PI / 4));
        // The y value is subtracted because canvas y grows downward, so the point lands up and to
        // the right of the centre (100, 100).
        int y = (int) (100 - radius * Math.cos(Math.PI / 4));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void ringFollowsTheAnimatedProgress() {
        ClearAdCircle circle = new ClearAdCircle(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());
        // An exact 200 by 200 measure and layout give the view the size the pixel maths assumes.
        circle.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        circle.layout(0, 0, 200, 200);
        circle.setProgress(90);
        // Right after setProgress the pixel has one colour. With the animator moved to its full
        // duration it has the other.
        assertEquals(0xff80ed56, ringPixelAtTopRight(circle));
        circle.animator.setCurrentPlayTime(circle.animator.getDuration());
        assertEquals(0xffffe373, ringPixelAtTopRight(circle));
    }
}
