/*
 * Does all its work in one method, step by step. It builds an intent from system properties, then
 * branches: a service is started and the method returns, while an activity is set up and the main
 * looper is pumped. For an activity it then prints the decor view's texts, any showing dialog and
 * the latest toast, and renders the decor view to a PNG. The catalogue server is created while the
 * extras are parsed and stopped only after the screenshot is written. printTexts walks the view
 * tree depth first.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.welrovan.theme.store.config.WpaperConfigService;
import com.welrovan.theme.store.server.CatalogueServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (not a test; the test command leaves it out): starts the activity or service named by
 * -Dstart.class in the Robolectric host, hands it the extras of -Dstart.extras (key=value, tab separated; an integer
 * or true/false is handed as that type, key:string=value keeps it a string, key:long=value makes it a long,
 * key:bitmap=WxH a solid bitmap, key:component=pkg/cls a component name and key:some.Class=field=value;... a
 * Serializable of that class with those public fields; @data=uri is the intent's data, and @serve=folder serves the
 * folder as the store's catalogue server at the store_server address and fetches the catalogue once the screen is up),
 * lets the main looper settle, prints the texts on screen and writes target/screens/SimpleName.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // With no start.class property, the launcher activity is started.
        Class<?> cls = Class.forName(System.getProperty("start.class", "com.a13.launcher.Launcher"));
        Intent intent = new Intent();
        // The package is fixed, and only the class varies between runs.
        intent.setClassName("com.welrovan.android13", cls.getName());
        CatalogueServer server = null;
        // An unset property splits into a single empty entry, which the next line skips.
        for (String pair : System.getProperty("start.extras", "").split("\t")) {
            if (pair.isEmpty()) continue;
            // Only the first '=' splits the pair, so a value such as a field list may contain more
            // '='. A pair with no '=' makes substring throw.
            int eq = pair.indexOf('=');
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (key.equals("@data")) {
                intent.setData(Uri.parse(value));
            } else if (key.equals("@serve")) {
                Context app = RuntimeEnvironment.getApplication();
                // The server listens on the port of the URL the app's own config yields, so the
                // app's requests reach it.
                server = new CatalogueServer(new File(value), Uri.parse(WpaperConfigService.serverUrl(app)).getPort());
            } else if (key.matches(".*:\\w+(\\.\\w+)+")) {
                int colon = key.indexOf(':');
                // The class needs a no-argument constructor that is accessible from here.
                Object object = Class.forName(key.substring(colon + 1)).getDeclaredConstructor().newInstance();
                for (String field : value.split(";")) {
                    String[] nameValue = field.split("=", 2);
                    Field f = object.getClass().getField(nameValue[0]);
                    // Only boolean and int fields are converted. Any other field is handed the raw
                    // string, so it must accept a String.
                    f.set(object, f.getType() == boolean.class ? (Object) Boolean.parseBoolean(nameValue[1])
                            : f.getType() == int.class ? (Object) Integer.parseInt(nameValue[1]) : nameValue[1]);
                }
                intent.putExtra(key.substring(0, colon), (Serializable) object);
            } else if (key.endsWith(":string")) {
                // 7 is the length of ':string' and of ':bitmap', 10 of ':component' and 5 of
                // ':long'.
                intent.putExtra(key.substring(0, key.length() - 7), value);
            } else if (key.endsWith(":bitmap")) {
                String[] size = value.split("x");
                Bitmap bitmap = Bitmap.createBitmap(Integer.parseInt(size[0]), Integer.parseInt(size[1]), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(0xFF1E88E5);
                intent.putExtra(key.substring(0, key.length() - 7), bitmap);
            } else if (key.endsWith(":component")) {
                intent.putExtra(key.substring(0, key.length() - 10), android.content.ComponentName.unflattenFromString(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        if (Service.class.isAssignableFrom(cls)) {
            // A service gets one start command, with flags 0 and start id 1, then one looper
            // drain. No screen is drawn for it.
            Service service = Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1).get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            System.out.println("service started: " + service.getClass().getName());
            return;
        }
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        if (server != null) {
            // This needs the set-up activity, so the catalogue fetch can only begin after setup.
            WpaperConfigService.start(activity);
        }
        // downloads and decodes run on background threads, and hand their results to the main looper
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Twenty rounds give background work about two seconds in all.
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        // A finishing activity is still dumped, only tagged as finished.
        System.out.println("== " + cls.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(root);
        // Only the most recent dialog is printed, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out to the full display size before drawing, so the
        // screenshot covers the whole screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF455A64); // stands for the wallpaper behind a transparent window
        root.draw(canvas);
        File out = new File("target/screens/" + cls.getSimpleName() + ".png");
        // Creates target/screens if it is missing. The path is relative to the working directory.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + out.getPath());
        if (server != null) {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that is not visible skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
