/*
 * Abstract data-binding holder for an item layout. It exposes the name text, icon and check box
 * views as final fields, which the concrete subclass fills once from the inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AppItemBinding extends ViewDataBinding {
  protected AppItemBinding(Object _bindingComponent, View _root, TextView appName,
      ImageView icon, CheckBox mark) {
    super(_bindingComponent, _root, 0);
    this.appName = appName;
    this.icon = icon;
    this.mark = mark;
  }

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CheckBox mark;
}
