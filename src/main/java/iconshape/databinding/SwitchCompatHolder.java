package iconshape.databinding;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The switch class of the icon shape screen's masking toggle.
 */
final class SwitchCompatHolder {

    /**
     * Used as a Class object only, never instantiated.
     */
    static final Class<SwitchCompat> SWITCH_CLASS = SwitchCompat.class;

    /**
     * Not instantiable; only the constant is used.
     */
    private SwitchCompatHolder() {
    }
}
