/*
 * Checks, under Robolectric, that each listed layout inflates through DataBindingUtil into the
 * expected generated binding, and that the binding's fields hold the views with the expected ids.
 * A single inflater, built over the application and themed with AppTheme, feeds the inflate
 * helper. That helper also checks that the root view carries the binding it belongs to. The one
 * test covers the flip-widget, prime, theme-select, adaptive-icon and app-row layouts.
 */
package com.a13.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a13.launcher.databinding.ActivityPrimeS20BindingImpl;
import com.a13.launcher.databinding.ActivityPrimeS20ItemBindingImpl;
import com.a13.launcher.databinding.FlipWidgetConfigItemBinding;
import com.a13.launcher.databinding.FlipWidgetConfigLayoutBinding;
import com.a13.launcher.databinding.FlipWidgetItemEditLayoutBinding;
import com.a13.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.a13.launcher.databinding.ThemeSelectLayoutBindingImpl;
import com.welrovan.android13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.AppItemBinding;
import iconshape.databinding.AdaptiveIconBindingBase;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /**
     * Wrapping the application in AppTheme gives the inflated views a theme to resolve their
     * attributes against.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /**
     * The return type is inferred from the assignment, so each call site gets its own binding type
     * without a cast, and a wrong type fails with ClassCastException right there.
     */
    private <T extends ViewDataBinding> T inflate(int layout) {
        // With a null parent and attach set to false, the root is inflated on its own and is not
        // added to any view.
        T binding = DataBindingUtil.inflate(inflater, layout, null, false);
        // Data binding tags the root view with its binding, so a binding is found again from its
        // view; the assert requires that tag to be this very object.
        assertSame(binding, binding.getRoot().getTag());
        return binding;
    }

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() {
        FlipWidgetConfigLayoutBinding config = inflate(R.layout.flip_widget_config_layout);
        assertEquals(R.id.widget_rv, config.widgetRv.getId());
        // The container's content view must already exist right after inflation, with no further
        // setup call.
        assertNotNull(config.flipWidgetContainer.getContentView());
        FlipWidgetConfigItemBinding item = inflate(R.layout.flip_widget_config_item);
        assertEquals(R.id.widget_preview, item.widgetPreview.getId());
        FlipWidgetItemEditLayoutBinding edit = inflate(R.layout.flip_widget_item_edit_layout);
        assertEquals(R.id.widget_config_color_item7, edit.widgetConfigColorItem7.getId());
        // These layouts are checked only by class: the Impl class shows which generated
        // implementation DataBindingUtil picked for each one.
        assertEquals(ActivityPrimeS20BindingImpl.class, inflate(R.layout.activity_prime_s20).getClass());
        assertEquals(ActivityPrimeS20ItemBindingImpl.class, inflate(R.layout.activity_prime_s20_item).getClass());
        assertEquals(ThemeSelectItemLayoutBindingImpl.class, inflate(R.layout.theme_select_item_layout).getClass());
        assertEquals(ThemeSelectLayoutBindingImpl.class, inflate(R.layout.theme_select_layout).getClass());

        // These two bindings live in other packages, so these assignments also check that the
        // inflate call resolves those layouts to these types.
        AdaptiveIconBindingBase icons = inflate(R.layout.activity_adaptiveicon);
        assertEquals(R.id.shape_15, icons.shape15Button.getId());
        assertEquals(R.id.shape_flower_12, icons.flower12Button.getId());
        assertEquals(R.id.icon_theme_masking, icons.iconThemeMaskingSwitch.getId());
        AppItemBinding row = inflate(R.layout.app_item);
        assertEquals(R.id.mark, row.mark.getId());
        assertEquals(R.id.appName, row.appName.getId());
    }
}
