/*
 * Robolectric tests drive EditInfoActivity, the app icon and label editor, both from a long press
 * in the real Launcher and directly from an intent built by start. The start helper fills the
 * extras the editor reads and lays out its template list, so that template can click a row by
 * template index. The tests check rename and cancel, the reset template, the shape mask, the icon
 * pack, gallery and crop templates, and the two checkboxes through the broadcast sent on OK.
 * installMail registers the Mail component in the shared Robolectric application, so the launcher
 * grid lists it.
 */
package com.welrovan.editlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a13.launcher.BubbleTextView;
import com.a13.launcher.Launcher;
import com.a13.launcher.TestApps;
import com.welrovan.android13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * NATIVE graphics gives bitmaps real pixel storage, which the pixel reads in the mask and white
 * background tests depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditInfoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same component is installed as an app and passed to the editor as its component_name
     * extra.
     */
    private final ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Main");

    /**
     * Registers a launchable activity labelled Mail, so the launcher's app grid has a cell the
     * first test can find by label.
     */
    private void installMail() {
        TestApps.install(app, mail.getPackageName(), mail.getClassName(), "Mail");
    }

    /** A 48 px icon whose middle half is opaque red. */
    private static Bitmap halfIcon() {
        // A new ARGB_8888 bitmap starts fully transparent; the loop fills x and y from 12 to 35, a
        // 24 px square that is half of the 48 px side.
        Bitmap icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        for (int x = 12; x < 36; x++) for (int y = 12; y < 36; y++) icon.setPixel(x, y, Color.RED);
        return icon;
    }

    private EditInfoActivity start(Bitmap icon) {
        // The same bitmap goes in as both the current and the original icon, so the reset template
        // has an original to restore and the test can compare against it.
        Intent intent = new Intent(app, EditInfoActivity.class).putExtra("icon_bitmap", icon).putExtra("origin_bitmap", icon)
                .putExtra("icon_title", "Mail").putExtra("component_name", mail).putExtra("launcher_state", true);
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
        RecyclerView list = editor.findViewById(R.id.template_list);
        // A RecyclerView binds its rows only after measure and layout; 480 px wide by up to 4000
        // px tall leaves room to bind every template row, so findViewHolderForAdapterPosition does
        // not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return editor;
    }

    private static void template(EditInfoActivity editor, int index) {
        RecyclerView list = editor.findViewById(R.id.template_list);
        // Template indexes are counted from adapter position 1, so template(editor, 3) clicks the
        // row at position 4.
        list.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
    }

    @Test
    public void launcherEditsAnAppAndAppliesTheResult() {
        installMail();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Opening the all-apps view fills apps_grid with one labelled cell per app, including
        // Mail.
        launcher.showAppsView(false, false);
        ViewGroup grid = launcher.findViewById(R.id.apps_grid);
        BubbleTextView icon = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // If no cell reads Mail, icon stays null and the long click below fails with a
            // NullPointerException.
            if ("Mail".contentEquals(((TextView) grid.getChildAt(i)).getText())) icon = (BubbleTextView) grid.getChildAt(i);
        }
        // The long press starts the editor; getNextStartedActivity hands back that intent so the
        // editor can be built with the launcher's own extras.
        assertTrue(icon.performLongClick());
        Intent edit = shadowOf(launcher).getNextStartedActivity();
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edit_icon_name)).setText("Post");
        editor.findViewById(R.id.edit_ok).performClick();
        assertTrue(editor.isFinishing());
        // The launcher applies the edit through work posted to the main looper, so the looper is
        // idled before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        boolean renamed = false;
        // OR-ing over every cell makes the check pass if any cell now reads Post.
        for (int i = 0; i < grid.getChildCount(); i++) renamed |= "Post".contentEquals(((TextView) grid.getChildAt(i)).getText());
        assertTrue(renamed);

        // The same intent starts a second editor; cancel only has to finish it.
        EditInfoActivity cancelled = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
        cancelled.findViewById(R.id.edit_cancel).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void resetRestoresTheOriginalLabelAndIcon() {
        installMail();
        Bitmap icon = halfIcon();
        EditInfoActivity editor = start(icon);
        ((EditText) editor.findViewById(R.id.edit_icon_name)).setText("Post");
        // A new label and the shape template are applied first, so template 0 has both the label
        // and the icon to restore.
        template(editor, 3);
        template(editor, 0);
        assertEquals("Mail", ((EditText) editor.findViewById(R.id.edit_icon_name)).getText().toString());
        assertEquals(icon, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.info_icon)).getDrawable()).getBitmap());
    }

    @Test
    public void maskScalesTheVisiblePartToFillTheShape() {
        EditInfoActivity editor = start(halfIcon());
        template(editor, 3);
        // The icon shown in info_icon is the result of the shape template; its pixels are read
        // directly.
        Bitmap shaped = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.info_icon)).getDrawable()).getBitmap();
        // The opaque half is scaled 1.05 / 0.5 = 2.1 times, so it reaches near the edge of the shape.
        assertEquals(255, Color.alpha(shaped.getPixel(5, shaped.getHeight() / 2)));
        // The corner lies outside the shape, so it stays transparent even though the icon is
        // scaled up.
        assertEquals(0, Color.alpha(shaped.getPixel(0, 0)));
    }

    @Test
    public void iconPackAndGalleryTemplates() throws Exception {
        EditInfoActivity editor = start(halfIcon());
        template(editor, 1);
        // With no icon pack installed, the icon pack template shows the no_icon_pack toast.
        assertEquals(app.getString(R.string.no_icon_pack), ShadowToast.getTextOfLatestToast());

        template(editor, 2);
        // Without the permission, the gallery template requests READ_MEDIA_IMAGES; after it is
        // granted, the same click opens a chooser.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        template(editor, 2);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        // The chooser wraps an ACTION_PICK intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Returning a picked content URI makes the editor launch the platform crop action on it.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop output is placed in the .changeicon folder under the app's external files
        // directory.
        assertTrue(new File(app.getExternalFilesDir(null), ".changeicon").isDirectory()); // the app's own folder
        // The crop writes where it is told and returns no data: the icon is read from there.
        Bitmap cropped = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        // Acts as the crop app, writing a 30 px PNG to the EXTRA_OUTPUT URI the editor passed.
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The result intent carries no data, so a 30 px width shows the icon was decoded from the
        // output file.
        assertEquals(30, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.info_icon)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void whiteBackgroundAndDrawerBoxes() {
        EditInfoActivity editor = start(halfIcon());
        ((android.widget.CheckBox) editor.findViewById(R.id.checkbox2)).setChecked(true);
        Bitmap backed = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.info_icon)).getDrawable()).getBitmap();
        // Checking checkbox2 paints a white background: pixel (1, 1), transparent in halfIcon,
        // becomes opaque white.
        assertEquals(Color.WHITE, backed.getPixel(1, 1));
        ((android.widget.CheckBox) editor.findViewById(R.id.checkbox)).setChecked(false);
        editor.findViewById(R.id.edit_ok).performClick();
        // Takes the last recorded broadcast, which is the one sent by OK.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("_editinfo_action", sent.getAction());
        assertFalse(sent.getBooleanExtra("isApplyInDrawer", true));
        assertNotNull(sent.getParcelableExtra("icon_bitmap"));
    }
}
