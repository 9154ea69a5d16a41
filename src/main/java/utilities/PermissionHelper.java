/*
 * Both the check and the request go through permission(), so they always name the same permission
 * on a given device. The requestCode is handed back with the result in the activity's permission
 * callback.
 */
package utilities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Reading the user's pictures: READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE before.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    private static String permission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static boolean hasStoragePermission(Activity activity) {
        return activity.checkSelfPermission(permission()) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(Activity activity, int requestCode) {
        activity.requestPermissions(new String[]{permission()}, requestCode);
    }
}
