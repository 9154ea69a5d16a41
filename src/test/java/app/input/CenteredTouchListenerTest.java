/*
 * Two checks. CenteredTouchListener takes a touch on any view and re-sends it to the centre of its
 * target view. TexturedQuad.draw issues a fixed sequence of GL10 calls, which is recorded through
 * a java.lang.reflect.Proxy that returns null for every call.
 */
package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import graphics.TexturedQuad;

@RunWith(RobolectricTestRunner.class)
public class CenteredTouchListenerTest {

    @Test
    public void touchIsForwardedToTheTargetsCentre() {
        Context context = RuntimeEnvironment.getApplication();
        float[] seen = new float[2];
        View target = new View(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                seen[0] = event.getX();
                seen[1] = event.getY();
                return true;
            }
        };
        // The target is 201 wide and 100 tall, so its centre comes out at (100, 50), and the touch
        // at (3, 4) has to be moved rather than passed through.
        target.layout(0, 0, 201, 100);
        View touched = new View(context);
        assertTrue(new CenteredTouchListener(target).onTouch(touched, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3, 4, 0)));
        assertEquals(100f, seen[0], 0f);
        assertEquals(50f, seen[1], 0f);
    }

    @Test
    public void quadDrawsFourVerticesAndTurnsItsArraysOff() {
        List<String> calls = new ArrayList<>();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, method, args) -> {
            // Every method name is recorded, and glDrawArrays also records its third argument, the
            // vertex count.
            calls.add(method.getName() + (method.getName().equals("glDrawArrays") ? ":" + args[2] : ""));
            return null;
        });
        new TexturedQuad().draw(gl);
        // The fifth call draws 4 vertices, and the last of the seven calls disables a client-state
        // array.
        assertEquals("glDrawArrays:4", calls.get(4));
        assertEquals("glDisableClientState", calls.get(calls.size() - 1));
        assertEquals(7, calls.size());
    }
}
