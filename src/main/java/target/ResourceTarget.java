package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

import transition.Transition;

/**
 * A Glide target at the image's own size that hands the loaded resource on as an Object.
 */
public abstract class ResourceTarget<T> extends CustomTarget<T> {

    public abstract void onResourceReady(@NonNull Object resource, @Nullable Transition transition);

    @Override
    public final void onResourceReady(@NonNull T resource,
            @Nullable com.bumptech.glide.request.transition.Transition<? super T> transition) {
        // Glide's transition is dropped; subclasses always get the resource as an Object and a
        // null Transition.
        onResourceReady((Object) resource, (Transition) null);
    }

    /**
     * Subclasses must drop any reference to the resource here.
     */
    @Override
    public abstract void onLoadCleared(@Nullable Drawable placeholder);
}
