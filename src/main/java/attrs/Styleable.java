package attrs;

import com.welrovan.android13.R;

/**
 * The attribute sets of the app's own views.
 */
public final class Styleable {

    /**
     * The same array object as R's, not a copy.
     */
    public static final int[] ClearAdCircle = R.styleable.ClearAdCircle;

    private Styleable() {
    }
}
