package tasks;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a bitmap in the app's "image" folder; type 4 is the blurred wallpaper, kept as "blur" for when the
 * wallpaper can't be read.
 */
public class BitmapTask implements Runnable {
    public static final int TYPE_BLUR = 4;
    private final Context context;
    private final Bitmap bitmap;
    private final int type;

    public BitmapTask(Context context, Bitmap bitmap, int type) {
        this.context = context;
        this.bitmap = bitmap;
        this.type = type;
    }

    @Override
    public void run() {
        // Type 4 writes "blur"; any other type writes "image" plus its number, e.g. type 2 gives
        // "image2". Saving the same type again overwrites the earlier file.
        File file = new File(new ContextWrapper(context).getDir("image", 0), type == TYPE_BLUR ? "blur" : "image" + type);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality value 100 is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
