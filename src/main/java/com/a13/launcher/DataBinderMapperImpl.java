/*
 * Connects this module's seven layout resources to their binding classes, using each root view's
 * tag string as a check. getDataBinder turns a resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag and then builds the matching binding.
 * getLayoutId goes the other way, from tag to resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads names from InnerBrLookup. collectDependencies lists mappers from other
 * packages. All tables are filled in static initializers and only read afterwards.
 */
package com.a13.launcher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a13.launcher.databinding.ActivityPrimeS20BindingImpl;
import com.a13.launcher.databinding.ActivityPrimeS20ItemBindingImpl;
import com.a13.launcher.databinding.FlipWidgetConfigItemBindingImpl;
import com.a13.launcher.databinding.FlipWidgetConfigLayoutBindingImpl;
import com.a13.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.a13.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.a13.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.welrovan.android13.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of this module's layouts" in the checks that follow.
   */
  private static final int LAYOUT_ACTIVITYPRIMES20 = 1;

  private static final int LAYOUT_ACTIVITYPRIMES20ITEM = 2;

  private static final int LAYOUT_FLIPWIDGETCONFIGITEM = 3;

  private static final int LAYOUT_FLIPWIDGETCONFIGLAYOUT = 4;

  private static final int LAYOUT_FLIPWIDGETITEMEDITLAYOUT = 5;

  private static final int LAYOUT_THEMESELECTITEMLAYOUT = 6;

  private static final int LAYOUT_THEMESELECTLAYOUT = 7;

  /**
   * Capacity 7 matches the seven put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_s20, LAYOUT_ACTIVITYPRIMES20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prime_s20_item, LAYOUT_ACTIVITYPRIMES20ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_config_item, LAYOUT_FLIPWIDGETCONFIGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_config_layout, LAYOUT_FLIPWIDGETCONFIGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flip_widget_item_edit_layout, LAYOUT_FLIPWIDGETITEMEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_select_item_layout, LAYOUT_THEMESELECTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_select_layout, LAYOUT_THEMESELECTLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.theme_select_layout gives 7, while a layout id from any other module
    // gives 0, which skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is an error here rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRIMES20: {
          // The tag must be exactly "layout/<name>_0". Calling equals on the literal means a
          // null-safe compare, and a tag that is not a String simply fails to match. A known
          // layout with a mismatched tag throws IllegalArgumentException naming the received tag
          // instead of returning null.
          if ("layout/activity_prime_s20_0".equals(tag)) {
            return new ActivityPrimeS20BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_s20 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMES20ITEM: {
          if ("layout/activity_prime_s20_item_0".equals(tag)) {
            return new ActivityPrimeS20ItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_s20_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETCONFIGITEM: {
          if ("layout/flip_widget_config_item_0".equals(tag)) {
            return new FlipWidgetConfigItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETCONFIGLAYOUT: {
          if ("layout/flip_widget_config_layout_0".equals(tag)) {
            return new FlipWidgetConfigLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FLIPWIDGETITEMEDITLAYOUT: {
          if ("layout/flip_widget_item_edit_layout_0".equals(tag)) {
            return new FlipWidgetItemEditLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_item_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESELECTITEMLAYOUT: {
          if ("layout/theme_select_item_layout_0".equals(tag)) {
            return new ThemeSelectItemLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_select_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESELECTLAYOUT: {
          if ("layout/theme_select_layout_0".equals(tag)) {
            return new ThemeSelectLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_select_layout is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP give null, so callers must handle a null
    // binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding for several root views, so every path that does not throw ends here
    // with null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/theme_select_layout_0" gives R.layout.theme_select_layout, and an
    // unknown tag gives null, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0 or 1 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 9 matches the nine mappers added, and the list keeps them in the order they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.da.config.DataBinderMapperImpl());
    result.add(new com.example.search.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    result.add(new com.welrovan.editlib.DataBinderMapperImpl());
    result.add(new com.welrovan.select.DataBinderMapperImpl());
    result.add(new com.welrovan.select.list.DataBinderMapperImpl());
    result.add(new com.welrovan.sidebar.DataBinderMapperImpl());
    result.add(new com.liblauncher.material.color.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class means the JVM fills it on first use of sKeys, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is "_all", and "icon_shape" is the one named variable at id 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "icon_shape");
    }
  }

  /**
   * Each key here must match, character for character, the tag literal that getDataBinder checks
   * for the same layout; otherwise getLayoutId and getDataBinder would disagree about which tag
   * belongs to which layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_prime_s20_0", com.welrovan.android13.R.layout.activity_prime_s20);
      sKeys.put("layout/activity_prime_s20_item_0", com.welrovan.android13.R.layout.activity_prime_s20_item);
      sKeys.put("layout/flip_widget_config_item_0", com.welrovan.android13.R.layout.flip_widget_config_item);
      sKeys.put("layout/flip_widget_config_layout_0", com.welrovan.android13.R.layout.flip_widget_config_layout);
      sKeys.put("layout/flip_widget_item_edit_layout_0", com.welrovan.android13.R.layout.flip_widget_item_edit_layout);
      sKeys.put("layout/theme_select_item_layout_0", com.welrovan.android13.R.layout.theme_select_item_layout);
      sKeys.put("layout/theme_select_layout_0", com.welrovan.android13.R.layout.theme_select_layout);
    }
  }
}
