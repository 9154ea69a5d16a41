/*
 * Shows the latest wallpapers in a RecyclerView, using WallpaperGridAdapter's cell factory and
 * binder for each item. A tap reads the WallpaperData from the cell's tag and starts either the
 * cropper or the set screen, depending on WallpaperTabActivity.useCropper at the moment of the
 * tap.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.WallpaperTabActivity;

import java.util.ArrayList;

import model.WallpaperData;

/**
 * The latest wallpapers' thumbnails; a tap opens the wallpaper's set (or crop) screen.
 */
public class WallpaperLatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList wallpapers;

    public WallpaperLatestAdapter(Activity activity, ArrayList wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the thumbnail.
        return new RecyclerView.ViewHolder(WallpaperGridAdapter.newThumbnail(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperGridAdapter.bind(activity, (ImageView) holder.itemView, (WallpaperData) wallpapers.get(position));
        // The listener is set again on each bind, so a recycled holder never keeps an earlier
        // item's handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag is read at tap time, so a change to it affects later taps
                // without a rebind.
                Intent intent = new Intent(activity,
                        WallpaperTabActivity.useCropper ? WallpaperCropperActivity.class : WallpaperSetActivity.class);
                // The tag, not the bound position, picks the wallpaper, so it matches the cell's
                // latest bind.
                intent.putExtra("wallpaper_data", (WallpaperData) v.getTag());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }
}
