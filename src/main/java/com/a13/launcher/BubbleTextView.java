/*
 * Shows an app's title under its icon and starts the app when tapped. The icon scale and the title
 * colour are stored in fields, so a later icon or visibility change applies them again. Hiding the
 * title paints it transparent rather than removing it, which leaves the cell's layout unchanged.
 */
package com.a13.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.welrovan.android13.R;

/**
 * An app's icon with its title below; a tap starts the app.
 */
public class BubbleTextView extends TextView {

    private float mIconScale = 1f;
    /**
     * While false, the title is drawn transparent.
     */
    private boolean mTextVisible = true;
    /**
     * The colour the title shows when it is visible, kept while it is hidden.
     */
    private int mTextColor = Color.WHITE;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setSingleLine(true);
        // Begins with the colour that the theme or the XML attributes gave.
        mTextColor = getCurrentTextColor();
    }

    public void applyFromApplicationInfo(AppInfo info) {
        setText(info.title);
        setCompoundDrawables(null, info.icon, null, null);
        // The new drawable needs bounds before setCompoundDrawables can draw it, so the current
        // scale is applied again.
        updateIconScale(mIconScale);
        setTag(info);
        // A start failure, such as an app with no matching activity, is printed, and the launcher
        // carries on.
        setOnClickListener(v -> {
            try {
                getContext().startActivity(info.getIntent());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    /** Sizes the icon to the app icon size times the scale. */
    public void updateIconScale(float scale) {
        mIconScale = scale;
        Drawable icon = getCompoundDrawables()[1];
        if (icon != null) {
            // For example, an app_icon_size of 48 px at scale 1.25 gives a 60 px square.
            int size = Math.round(getResources().getDimensionPixelSize(R.dimen.app_icon_size) * scale);
            icon.setBounds(0, 0, size, size);
            setCompoundDrawables(null, icon, null, null);
        }
    }

    public void setShadow(boolean shadow) {
        if (shadow) {
            // A soft shadow with a 4 px radius, 2 px below the text.
            setShadowLayer(4f, 0f, 2f, 0x8A000000);
        } else {
            setShadowLayer(0f, 0f, 0f, 0);
        }
    }

    @Override
    public void setTextColor(int color) {
        mTextColor = color;
        // While the title is hidden, the colour is only stored until setTextVisibility(true) shows
        // it.
        super.setTextColor(mTextVisible ? color : Color.TRANSPARENT);
    }

    /** Hides or shows the title, keeping its colour. */
    public void setTextVisibility(boolean visible) {
        mTextVisible = visible;
        super.setTextColor(visible ? mTextColor : Color.TRANSPARENT);
    }
}
