/*
 * Holds typed references to the seven views of the sidebar storage and memory card, found once
 * when the binding is built. The public constructor has mapBindings walk the root against
 * VIEWS_WITH_IDS into an eight-slot array, and the private constructor casts each slot into its
 * field. No id here maps to slot 0, so the array is sized one past the highest index.
 */
package o3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.a13.launcher.databinding.StaticBinding;
import com.welrovan.android13.R;

/**
 * Binding of the sidebar's storage and memory card (sidebar_storage_memory_layout): its views; nothing to bind.
 */
public class SidebarStorageMemoryBinding extends StaticBinding {

    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 7 must match the casts in
     * the private constructor and stay below the size 8 passed to mapBindings.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.storage_title, 1);
        VIEWS_WITH_IDS.put(R.id.storage_progress_bar, 2);
        VIEWS_WITH_IDS.put(R.id.storage_used_text, 3);
        VIEWS_WITH_IDS.put(R.id.storage_total_text, 4);
        VIEWS_WITH_IDS.put(R.id.memory_progress_bar, 5);
        VIEWS_WITH_IDS.put(R.id.memory_used_text, 6);
        VIEWS_WITH_IDS.put(R.id.memory_total_text, 7);
    }

    public final View storageTitle;
    public final ImageView storageProgressBar;
    public final TextView storageUsedText;
    public final TextView storageTotalText;
    public final ImageView memoryProgressBar;
    public final TextView memoryUsedText;
    public final TextView memoryTotalText;

    public SidebarStorageMemoryBinding(View root, DataBindingComponent bindingComponent) {
        // The 8 is the array length, so adding a view needs both a new id entry and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }

    private SidebarStorageMemoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        storageTitle = (View) bindings[1];
        storageProgressBar = (ImageView) bindings[2];
        storageUsedText = (TextView) bindings[3];
        storageTotalText = (TextView) bindings[4];
        memoryProgressBar = (ImageView) bindings[5];
        memoryUsedText = (TextView) bindings[6];
        memoryTotalText = (TextView) bindings[7];
        root.setTag(null);
        setRootTag(root);
    }
}
