package com.a13.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.welrovan.android13.R;

/**
 * An app's icon with its title below; a tap starts the app.
 */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setSingleLine(true);
    }

    public void applyFromApplicationInfo(AppInfo info) {
        setText(info.title);
        int size = getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        info.icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, info.icon, null, null);
        setTag(info);
        setOnClickListener(v -> {
            try {
                getContext().startActivity(info.getIntent());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }
}
