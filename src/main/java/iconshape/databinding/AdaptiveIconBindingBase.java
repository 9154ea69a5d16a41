/*
 * Holds typed references to the views of an icon shape screen that code reaches by field: a back
 * button, a content container, layout sections, a masking switch, a preview row, a grid, and many
 * radio buttons for shapes and flower shapes. A subclass finds the views and passes them to the
 * protected constructor, which stores each one in a public final field. The references are
 * therefore fixed for the life of the binding. Callers read the fields directly instead of looking
 * views up by id.
 */
package iconshape.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Adds no methods of its own, so the abstract ViewDataBinding methods such as executeBindings and
 * setVariable are left for the subclass to implement.
 */
public abstract class AdaptiveIconBindingBase extends ViewDataBinding {
   @NonNull
   public final ImageView backButton;
   @NonNull
   public final FrameLayout fragmentContainer;
   @NonNull
   public final LinearLayout enableIconShapeLayout;
   @NonNull
   public final LinearLayout flowerShapeContainer;
   /**
    * Typed as the AppCompat SwitchCompat, so the view handed in at this position must be that
    * class or a subclass of it.
    */
   @NonNull
   public final SwitchCompat iconThemeMaskingSwitch;
   @NonNull
   public final LinearLayout previewIconsLayout;
   /**
    * The numbered shape buttons are declared in string order of their names (1, 10 to 15, then 2
    * to 9), and the constructor parameters follow that same order, not numeric order.
    */
   @NonNull
   public final RadioButton shape1Button;
   @NonNull
   public final RadioButton shape10Button;
   @NonNull
   public final RadioButton shape11Button;
   @NonNull
   public final RadioButton shape12Button;
   @NonNull
   public final RadioButton shape13Button;
   @NonNull
   public final RadioButton shape14Button;
   @NonNull
   public final RadioButton shape15Button;
   @NonNull
   public final RadioButton shape2Button;
   @NonNull
   public final RadioButton shape3Button;
   @NonNull
   public final RadioButton shape4Button;
   @NonNull
   public final RadioButton shape5Button;
   @NonNull
   public final RadioButton shape6Button;
   @NonNull
   public final RadioButton shape7Button;
   @NonNull
   public final RadioButton shape8Button;
   @NonNull
   public final RadioButton shape9Button;
   @NonNull
   public final RadioButton shapeAmberButton;
   @NonNull
   public final RadioButton shapeCircleButton;
   /**
    * The flower buttons follow the same string order: 1, 10 to 12, then 2 to 9.
    */
   @NonNull
   public final RadioButton flower1Button;
   @NonNull
   public final RadioButton flower10Button;
   @NonNull
   public final RadioButton flower11Button;
   @NonNull
   public final RadioButton flower12Button;
   @NonNull
   public final RadioButton flower2Button;
   @NonNull
   public final RadioButton flower3Button;
   @NonNull
   public final RadioButton flower4Button;
   @NonNull
   public final RadioButton flower5Button;
   @NonNull
   public final RadioButton flower6Button;
   @NonNull
   public final RadioButton flower7Button;
   @NonNull
   public final RadioButton flower8Button;
   @NonNull
   public final RadioButton flower9Button;
   /**
    * The grid sits between the flower buttons and the named shape buttons in both field order and
    * parameter order.
    */
   @NonNull
   public final GridLayout shapeGroupLayout;
   @NonNull
   public final RadioButton shapeHeartButton;
   @NonNull
   public final RadioButton shapeHexagonButton;
   @NonNull
   public final RadioButton shapeHiveButton;
   @NonNull
   public final RadioButton shapeLemonButton;
   @NonNull
   public final RadioButton shapeNoneButton;
   @NonNull
   public final RadioButton shapeOctagonButton;
   /**
    * The only TextView among the named shape fields; its parameter slot is the one place in that
    * run where a misplaced argument would fail to compile.
    */
   @NonNull
   public final TextView shapeOtherTitle;
   @NonNull
   public final RadioButton shapeRoundPentagonButton;
   @NonNull
   public final RadioButton roundRectangleButton;
   @NonNull
   public final RadioButton roundedSquareButton;
   @NonNull
   public final RadioButton shapeSquareButton;
   @NonNull
   public final RadioButton squareSmallCornersButton;
   @NonNull
   public final RadioButton squircleButton;
   @NonNull
   public final RadioButton shapeStampButton;
   @NonNull
   public final RadioButton shapeStarButton;
   @NonNull
   public final RadioButton shapeTeardropButton;

   /**
    * Views are taken by position, and 44 of the 52 are RadioButtons, so swapping two radio button
    * arguments still compiles and binds the wrong view to a field; the subclass call must list
    * them in exactly this order.
    */
   protected AdaptiveIconBindingBase(Object bindingComponent, View view, ImageView backButton, FrameLayout fragmentContainer, LinearLayout enableIconShapeLayout, LinearLayout flowerShapeContainer, SwitchCompat iconThemeMaskingSwitch, LinearLayout previewIconsLayout, RadioButton shape1Button, RadioButton shape10Button, RadioButton shape11Button, RadioButton shape12Button, RadioButton shape13Button, RadioButton shape14Button, RadioButton shape15Button, RadioButton shape2Button, RadioButton shape3Button, RadioButton shape4Button, RadioButton shape5Button, RadioButton shape6Button, RadioButton shape7Button, RadioButton shape8Button, RadioButton shape9Button, RadioButton shapeAmberButton, RadioButton shapeCircleButton, RadioButton flower1Button, RadioButton flower10Button, RadioButton flower11Button, RadioButton flower12Button, RadioButton flower2Button, RadioButton flower3Button, RadioButton flower4Button, RadioButton flower5Button, RadioButton flower6Button, RadioButton flower7Button, RadioButton flower8Button, RadioButton flower9Button, GridLayout shapeGroupLayout, RadioButton shapeHeartButton, RadioButton shapeHexagonButton, RadioButton shapeHiveButton, RadioButton shapeLemonButton, RadioButton shapeNoneButton, RadioButton shapeOctagonButton, TextView shapeOtherTitle, RadioButton shapeRoundPentagonButton, RadioButton roundRectangleButton, RadioButton roundedSquareButton, RadioButton shapeSquareButton, RadioButton squareSmallCornersButton, RadioButton squircleButton, RadioButton shapeStampButton, RadioButton shapeStarButton, RadioButton shapeTeardropButton) {
      // The third ViewDataBinding argument is the count of observable local fields the binding
      // tracks; 0 registers none, so there are no field-change callbacks to report.
      super(bindingComponent, view, 0);
      // Each parameter goes to the field of the same name; adding a view means adding a field, a
      // parameter in the matching position, an assignment here, and a matching argument in the
      // subclass call.
      this.backButton = backButton;
      this.fragmentContainer = fragmentContainer;
      this.enableIconShapeLayout = enableIconShapeLayout;
      this.flowerShapeContainer = flowerShapeContainer;
      this.iconThemeMaskingSwitch = iconThemeMaskingSwitch;
      this.previewIconsLayout = previewIconsLayout;
      this.shape1Button = shape1Button;
      this.shape10Button = shape10Button;
      this.shape11Button = shape11Button;
      this.shape12Button = shape12Button;
      this.shape13Button = shape13Button;
      this.shape14Button = shape14Button;
      this.shape15Button = shape15Button;
      this.shape2Button = shape2Button;
      this.shape3Button = shape3Button;
      this.shape4Button = shape4Button;
      this.shape5Button = shape5Button;
      this.shape6Button = shape6Button;
      this.shape7Button = shape7Button;
      this.shape8Button = shape8Button;
      this.shape9Button = shape9Button;
      this.shapeAmberButton = shapeAmberButton;
      this.shapeCircleButton = shapeCircleButton;
      this.flower1Button = flower1Button;
      this.flower10Button = flower10Button;
      this.flower11Button = flower11Button;
      this.flower12Button = flower12Button;
      this.flower2Button = flower2Button;
      this.flower3Button = flower3Button;
      this.flower4Button = flower4Button;
      this.flower5Button = flower5Button;
      this.flower6Button = flower6Button;
      this.flower7Button = flower7Button;
      this.flower8Button = flower8Button;
      this.flower9Button = flower9Button;
      this.shapeGroupLayout = shapeGroupLayout;
      this.shapeHeartButton = shapeHeartButton;
      this.shapeHexagonButton = shapeHexagonButton;
      this.shapeHiveButton = shapeHiveButton;
      this.shapeLemonButton = shapeLemonButton;
      this.shapeNoneButton = shapeNoneButton;
      this.shapeOctagonButton = shapeOctagonButton;
      this.shapeOtherTitle = shapeOtherTitle;
      this.shapeRoundPentagonButton = shapeRoundPentagonButton;
      this.roundRectangleButton = roundRectangleButton;
      this.roundedSquareButton = roundedSquareButton;
      this.shapeSquareButton = shapeSquareButton;
      this.squareSmallCornersButton = squareSmallCornersButton;
      this.squircleButton = squircleButton;
      this.shapeStampButton = shapeStampButton;
      this.shapeStarButton = shapeStarButton;
      this.shapeTeardropButton = shapeTeardropButton;
   }
}
