/*
 * Builds the concrete binding for the icon shape layout. A static table maps 57 view ids to slots
 * 1 to 57, the public constructor asks ViewDataBinding.mapBindings to walk the view tree into a
 * 58-slot array using that table, and the private constructor casts the slots into the base
 * class's typed fields. No values are bound, so the rebind cycle only moves a dirty-flag word:
 * construction marks it dirty and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package iconshape.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.extra.iconshape.activity.IconShapeSettingActivity;

public final class AdaptiveIconBindingImpl extends AdaptiveIconBindingBase {
   @Nullable
   private static final SparseIntArray viewIdIndexMap = new SparseIntArray();
   /**
    * Pending-rebind bits, read and written only inside synchronized(this) so invalidateAll and
    * executeBindings on different threads see one consistent value; zero means nothing is pending.
    */
   private long mDirtyFlags;

   public AdaptiveIconBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
      // 58 is the array size: slot 0 for the root plus the 57 slots numbered in viewIdIndexMap;
      // the null argument declares no included layouts.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 58, (ViewDataBinding.IncludedLayouts)null, viewIdIndexMap));
   }

   private AdaptiveIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each cast ties a slot to a field. For example, fragmentContainer takes slot 5, which the
      // table gives to the content id from androidx.transition's R class, while the
      // fragment_container id at slot 1 is read below only as a RelativeLayout. A view of another
      // class at any slot makes its cast throw ClassCastException during construction.
      super(bindingComponent, root,
            (ImageView)bindings[2],
            (FrameLayout)bindings[5],
            (LinearLayout)bindings[7],
            (LinearLayout)bindings[12],
            (SwitchCompatHolder.SWITCH_CLASS).cast(bindings[10]),
            (LinearLayout)bindings[3],
            (RadioButton)bindings[44],
            (RadioButton)bindings[52],
            (RadioButton)bindings[53],
            (RadioButton)bindings[54],
            (RadioButton)bindings[55],
            (RadioButton)bindings[56],
            (RadioButton)bindings[57],
            (RadioButton)bindings[45],
            (RadioButton)bindings[46],
            (RadioButton)bindings[34],
            (RadioButton)bindings[47],
            (RadioButton)bindings[48],
            (RadioButton)bindings[49],
            (RadioButton)bindings[50],
            (RadioButton)bindings[51],
            (RadioButton)bindings[35],
            (RadioButton)bindings[31],
            (RadioButton)bindings[13],
            (RadioButton)bindings[22],
            (RadioButton)bindings[23],
            (RadioButton)bindings[24],
            (RadioButton)bindings[14],
            (RadioButton)bindings[15],
            (RadioButton)bindings[16],
            (RadioButton)bindings[17],
            (RadioButton)bindings[18],
            (RadioButton)bindings[19],
            (RadioButton)bindings[20],
            (RadioButton)bindings[21],
            (GridLayout)bindings[11],
            (RadioButton)bindings[42],
            (RadioButton)bindings[33],
            (RadioButton)bindings[39],
            (RadioButton)bindings[38],
            (RadioButton)bindings[26],
            (RadioButton)bindings[37],
            (TextView)bindings[25],
            (RadioButton)bindings[40],
            (RadioButton)bindings[41],
            (RadioButton)bindings[28],
            (RadioButton)bindings[30],
            (RadioButton)bindings[27],
            (RadioButton)bindings[29],
            (RadioButton)bindings[36],
            (RadioButton)bindings[43],
            (RadioButton)bindings[32]);
      // -1L sets every bit, marking everything dirty until invalidateAll below replaces it with
      // its own value.
      this.mDirtyFlags = -1L;
      // Views without a binding field are still type-checked.
      RelativeLayout fragmentContainerLayout = (RelativeLayout)bindings[1];
      TextView legacyIconText = (TextView)bindings[4];
      ScrollView mainSettingsScroll = (ScrollView)bindings[6];
      TextView widgetFrameTitle = (TextView)bindings[8];
      LinearLayout widgetFrameLayout = (LinearLayout)bindings[9];
      ((LinearLayout)bindings[0]).setTag("layout/activity_adaptiveicon_0");
      // Stores this binding on the root view so it can later be found from that root.
      this.setRootTag(root);
      // Runs last so the rebind it schedules starts from fully assigned fields and flags.
      this.invalidateAll();
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true only for variable id 1; any other id changes nothing and returns false.
      boolean variableSet = true;
      if (1 == variableId) {
         // Throws ClassCastException for a non-null object that is not an
         // IconShapeSettingActivity; null passes the cast.
         IconShapeSettingActivity variable2 = (IconShapeSettingActivity)variable;
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // 2L is a single dirty bit, so hasPendingBindings returns true from here until
         // executeBindings clears the word.
         this.mDirtyFlags = 2L;
      }

      // requestRebind schedules executeBindings rather than running it in this call, so the flag
      // stays set until that pass runs.
      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Right after construction the word is 2, so this returns true; after executeBindings it
         // is 0 and this returns false.
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The base constructor registers zero observable fields, so there is never a field change to
      // handle and nothing here requests a rebind.
      return false;
   }

   @Override
   protected final void executeBindings() {
      synchronized(this) {
         // With no bound expressions, clearing the flags is the whole rebind; the lock keeps this
         // clear from interleaving with a concurrent invalidateAll.
         this.mDirtyFlags = 0L;
      }
   }

   static {
      // Slots start at 1 because slot 0 is the root; every slot number here must match the index
      // cast in the private constructor, or views land in the wrong fields or fail their casts.
      viewIdIndexMap.put(com.welrovan.android13.R.id.fragment_container, 1);
      viewIdIndexMap.put(com.welrovan.android13.R.id.back, 2);
      viewIdIndexMap.put(com.welrovan.android13.R.id.preview_icons, 3);
      viewIdIndexMap.put(com.welrovan.android13.R.id.legacy_icon, 4);
      viewIdIndexMap.put(androidx.transition.R.id.content, 5);
      viewIdIndexMap.put(com.welrovan.android13.R.id.main_settings, 6);
      viewIdIndexMap.put(com.welrovan.android13.R.id.enable_icon_shape, 7);
      viewIdIndexMap.put(android.R.id.title, 8);
      viewIdIndexMap.put(android.R.id.widget_frame, 9);
      viewIdIndexMap.put(com.welrovan.android13.R.id.icon_theme_masking, 10);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_group, 11);
      viewIdIndexMap.put(com.welrovan.android13.R.id.flower_shape_container, 12);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_flower_1, 13);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_flower_2, 14);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_flower_3, 15);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_flower_4, 16);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_flower_5, 17);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_flower_6, 18);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_flower_7, 19);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_flower_8, 20);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_flower_9, 21);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_flower_10, 22);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_flower_11, 23);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_flower_12, 24);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_other_title, 25);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_none, 26);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_square_small_corners, 27);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_rounded_square, 28);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_squircle, 29);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_square, 30);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_circle, 31);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_teardrop, 32);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_hexagon, 33);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_4, 34);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_amber, 35);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_stamp, 36);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_octagon, 37);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_lemon, 38);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_hive, 39);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_round_pentagon, 40);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_round_rectangle, 41);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_heart, 42);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_star, 43);
      // The remaining numbered shapes fill slots 44 to 57 in numeric order, with shape_4 placed
      // earlier at 34. The private constructor reads them in string order of field names, so, for
      // example, shape10Button takes slot 52.
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_1, 44);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_2, 45);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_3, 46);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_5, 47);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_6, 48);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_7, 49);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_8, 50);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_9, 51);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_10, 52);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_11, 53);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_12, 54);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_13, 55);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_14, 56);
      viewIdIndexMap.put(com.welrovan.android13.R.id.shape_15, 57);
   }
}
