/*
 * Shows a sidebar panel with internal storage and RAM usage as text and clipped progress bars. The
 * container calls refreshStorageInfo, which reads storage figures synchronously from the data
 * partition and then starts a MemoryLoadTask that reads RAM figures in the background and writes
 * them to the bound views. cancelLoadTask stops the most recent such task. The constructor
 * inflates the layout and picks out the progress layers that both paths level, and taps on the
 * storage elements open the system storage settings screen.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.welrovan.android13.R;
import com.welrovan.sidebar.BaseContainer;

import o3.SidebarStorageMemoryBinding;
import p3.MemoryInfoUtils;
import util.DisplayUtils;
import util.FileUtils;
import util.ToastHelper;

public class StorageMemoryView extends BaseContainer implements View.OnClickListener {
    private SidebarStorageMemoryBinding binding;
    private long memTotal;
    private long memUsed;
    private ClipDrawable memoryProgress;
    private String memUsedText;
    private long storageTotal;
    private long storageUsed;
    private ClipDrawable storageProgress;
    /**
     * Free-space text from the last refresh that updated the storage labels; it starts null, so
     * the first refresh updates them.
     */
    private String lastFreeText;

    @Override
    public final void refreshStorageInfo() {
        String dir = Environment.getDataDirectory().getAbsolutePath();
        StatFs statFs = new StatFs(dir);
        long blockCount = statFs.getBlockCountLong();
        long availableBlocks = statFs.getAvailableBlocks();
        // Available blocks are those usable by apps, so used space, computed as total minus
        // available, also counts any blocks reserved for the system.
        long availableBytes = availableBlocks * statFs.getBlockSize();
        long totalBytes = statFs.getBlockSize() * blockCount;
        storageTotal = totalBytes;
        storageUsed = totalBytes - availableBytes;
        String availableText = FileUtils.formatSize(availableBytes);
        // The storage labels and progress level are set only when the formatted free-space text
        // changes, so a refresh with unchanged storage skips that work; memory is reloaded on every refresh.
        if(!TextUtils.equals(availableText, lastFreeText)) {
            lastFreeText = availableText;
            String usedText = FileUtils.formatSize(storageUsed);
            String totalText = FileUtils.formatSize(storageTotal);

            binding.storageUsedText.setText(usedText);
            binding.storageTotalText.setText("/ " + totalText);

            if (storageProgress != null) {
                // ClipDrawable levels range from 0 to 10000
                int level = (int) ((storageUsed / (float) storageTotal) * 10000);
                storageProgress.setLevel(level);
                // The bar turns red above 90% full, amber from just over 80% to 90%, and green
                // otherwise; for example, 60 GB used of 64 GB gives level 9375, which is red.
                if (level > 9000) {
                    storageProgress.setColorFilter(0xffff0000, PorterDuff.Mode.SRC_IN);
                } else if (level > 8000) {
                    storageProgress.setColorFilter(0xfff4c083, PorterDuff.Mode.SRC_IN);
                } else {
                    storageProgress.setColorFilter(0xff00ba67, PorterDuff.Mode.SRC_IN);
                }
            }
        }

        // A new task is started on the shared thread pool on each refresh; only the latest one is
        // kept in loadTask for cancelling.
        loadTask = new MemoryLoadTask();
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final void cancelLoadTask() {
        if(loadTask != null) {
            // Passing true lets the running read be interrupted, and a cancelled AsyncTask skips
            // onPostExecute, so the memory views keep their previous values.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Loads RAM figures off the UI thread; doInBackground fills the view's fields and
     * onPostExecute copies them into the bound views, so the fields must be set before the result
     * is delivered. Both hold the view's lock, so tasks that overlap never mix their figures.
     */
    final class MemoryLoadTask extends AsyncTask<Integer, Object, Object> {

        @Override
        protected Object doInBackground(Integer[] params) {
            synchronized (StorageMemoryView.this) {
                memTotal = MemoryInfoUtils.getTotalMemory();
                // Used RAM is the total minus the amount the helper reports as available for this
                // context.
                memUsed = memTotal - MemoryInfoUtils.getAvailableMemory(getContext());
                memUsedText = FileUtils.formatSize(memUsed);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute((Integer) o);
            // Returns early without touching the views if binding is null when the result arrives.
            if (binding == null) return;

            synchronized (StorageMemoryView.this) {
                binding.memoryUsedText.setText(memUsedText);
                binding.memoryTotalText.setText("/ " + FileUtils.formatSize(memTotal));

                if (memoryProgress != null) {
                    // Unlike the storage bar, the memory bar is never tinted; for example, 3 GB
                    // used of 8 GB gives level 3750.
                    int level = (int) ((memUsed / (float) memTotal) * 10000);
                    memoryProgress.setLevel(level);
                }
            }
        }
    }

    /**
     * Holds the most recent task started by refreshStorageInfo; cancelLoadTask clears it.
     */
    private MemoryLoadTask loadTask;
    public StorageMemoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The casts require each bar's drawable to be a LayerDrawable; if the
        // android.R.id.progress layer is missing, the field is null and level updates for that bar
        // are skipped.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sidebar_storage_memory_layout, this, true);
        storageProgress = (ClipDrawable)((LayerDrawable)binding.storageProgressBar.getDrawable()).findDrawableByLayerId(android.R.id.progress);
        memoryProgress = (ClipDrawable)((LayerDrawable)binding.memoryProgressBar.getDrawable()).findDrawableByLayerId(android.R.id.progress);

        // Only the four storage elements get this listener, so tapping the memory views does
        // nothing.
        binding.storageTitle.setOnClickListener(this);
        binding.storageProgressBar.setOnClickListener(this);
        binding.storageUsedText.setOnClickListener(this);
        binding.storageTotalText.setOnClickListener(this);
        // Adds 12dp of padding above and below the panel, converted to pixels for the current
        // display density.
        setPadding(0, DisplayUtils.dpToPx(12, getResources().getDisplayMetrics()), 0,
                DisplayUtils.dpToPx(12, getResources().getDisplayMetrics()));
    }

    @Override
    public final void onClick(View v) {

        if(v == binding.storageTitle || v == binding.storageProgressBar || v == binding.storageUsedText || v == binding.storageTotalText) {
            // If no activity can open the internal storage settings action, startActivitySafely
            // returns false and a short toast is shown instead.
            Intent intent = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
            if(!DisplayUtils.startActivitySafely(getContext(), intent)) {
                ToastHelper.makeText(getContext(), R.string.unsupport, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
