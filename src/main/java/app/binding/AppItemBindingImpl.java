/*
 * Concrete binding for the item layout. It finds the views by id in the inflated tree and hands
 * three of them to the parent's fields. Its only state is a dirty flag, because it binds no
 * variables and writes no values into the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.loader.R;

public final class AppItemBindingImpl extends AppItemBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, and slot 4
    // is found but not kept in a field.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(com.welrovan.android13.R.id.mark, 2);
    sViewsWithIds.put(com.welrovan.android13.R.id.appName, 3);
    sViewsWithIds.put(com.welrovan.android13.R.id.appCategory, 4);
  }

  /**
   * All bits are set at start, so hasPendingBindings reports true until the first executeBindings
   * clears them.
   */
  private long mDirtyFlags = -1L;
  public AppItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  
  private AppItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.CheckBox) bindings[2]
    );
    ((android.widget.RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough to mark the binding dirty, and requestRebind then schedules
        // executeBindings, which clears it again.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;

  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
