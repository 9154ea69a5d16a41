package com.welrovan.editlib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Hands the icon chosen from an icon pack to the editor, as its icon-pack result (request 17).
 */
public final class CropCallback {

    private final EditInfoActivity mActivity;

    public CropCallback(EditInfoActivity activity) {
        mActivity = activity;
    }

    public void onIconChosen(Bitmap icon) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG keeps transparency; it is lossless, so the quality value of 100 has no effect.
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Called directly, not through the framework, as request 17 with the bytes under
        // package_icon.
        mActivity.onActivityResult(17, Activity.RESULT_OK, new Intent().putExtra("package_icon", png.toByteArray()));
    }
}
