/*
 * Builds the square-cornered image cells for wallpaper thumbnails and loads each wallpaper's image
 * into its cell with Glide. newThumbnail and bind are static so that WallpaperLatestAdapter's
 * RecyclerView cells can use them too. The WallpaperData put on a cell as its tag is what the
 * latest-wallpapers click handler reads back to choose the wallpaper.
 */
package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.WallpaperData;

/**
 * A category's wallpaper thumbnails; each cell carries its WallpaperData as tag.
 */
public class WallpaperGridAdapter extends BaseAdapter {
    /**
     * Not final, because release clears it.
     */
    private Activity activity;
    private final ArrayList<WallpaperData> wallpapers;

    public WallpaperGridAdapter(Activity activity, ArrayList<WallpaperData> wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    /** A portrait thumbnail cell, 180 dp high. */
    static ImageView newThumbnail(Activity activity) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(0xFFBDBDBD);
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(180 * activity.getResources().getDisplayMetrics().density)));
        return image;
    }

    static void bind(Activity activity, ImageView image, WallpaperData data) {
        // The tag follows the current binding, so a recycled cell always carries the data it is
        // showing now.
        image.setTag(data);
        image.setContentDescription(data.name);
        // The full image is loaded only when the wallpaper has no thumbnail URL.
        Glide.with(activity).load(data.thumbnailUrl != null ? data.thumbnailUrl : data.imageUrl).into(image);
    }

    /** Lets go of the activity once its grid is gone. */
    public void release() {
        activity = null;
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes that every recycled cell came from newThumbnail.
        ImageView image = convertView != null ? (ImageView) convertView : newThumbnail(activity);
        bind(activity, image, wallpapers.get(position));
        return image;
    }
}
