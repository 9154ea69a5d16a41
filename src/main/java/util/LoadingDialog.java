package util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.welrovan.android13.R;

/**
 * A dialog showing a spinner and a message, in the given style and layout (which holds a TextView @id/message).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int styleRes, int layoutRes) {
        super(context, styleRes);
        // The layout must hold a TextView with the id message, or setMessage throws.
        setContentView(layoutRes);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.message)).setText(message);
    }
}
