/*
 * Adapts Glide's RequestListener to two simpler callbacks, one for success and one for failure,
 * dropping the exception, model, target and data source. Both overrides return false so Glide
 * still hands the resource or error on to the target.
 */
package request;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Tells of a Glide load's end; the target still gets the resource.
 */
public abstract class LoadListener<T> implements RequestListener<T> {

    public abstract void onLoadSucceeded(Object resource);

    public abstract void onLoadFailed();

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onLoadFailed();
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource,
            boolean isFirstResource) {
        onLoadSucceeded(resource);
        return false;
    }
}
