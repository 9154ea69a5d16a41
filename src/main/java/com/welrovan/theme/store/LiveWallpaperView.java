/*
 * On creation it asks the package manager for every service implementing WallpaperService's
 * interface and shows their labels in a plain list. A tap sends that component to the platform's
 * live wallpaper change screen for a result, and a RESULT_OK result shows a success toast.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.welrovan.android13.R;

import java.util.ArrayList;
import java.util.List;

import util.ToastHelper;

/**
 * The live wallpapers page: the live wallpapers on the device; a tap opens the platform's preview to set one.
 */
public class LiveWallpaperView extends TabView implements AdapterView.OnItemClickListener {
    private List<ResolveInfo> wallpapers;

    public LiveWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onCreate() {
        PackageManager packageManager = getContext().getPackageManager();
        wallpapers = packageManager.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE),
                PackageManager.GET_META_DATA);
        // labels is built in the order of wallpapers, so a list position indexes both.
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (ResolveInfo info : wallpapers) {
            labels.add(info.loadLabel(packageManager));
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener(this);
        addView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ResolveInfo info = wallpapers.get(position);
        // The component comes from the service's package and class name; request code 1 goes to
        // the hosting activity, so getContext() must be an Activity or the cast fails.
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        ((Activity) getContext()).startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result routed here shows the toast.
        if (resultCode == Activity.RESULT_OK) {
            ToastHelper.makeText(getContext(), R.string.set_wallpaper_success, 0).show();
        }
    }
}
