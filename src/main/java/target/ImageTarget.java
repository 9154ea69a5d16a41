package target;

import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

/**
 * A Glide target that shows the loaded drawable in its image view.
 */
public class ImageTarget extends DrawableImageViewTarget {

    public ImageTarget(ImageView view) {
        super(view);
    }

    public ImageView getImageView() {
        // The view given to the constructor, as Glide's ViewTarget holds it.
        return getView();
    }
}
