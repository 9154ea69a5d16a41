package com.a13.launcher.switchwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The icon of one toggle: a tap runs its template, and the template shows its state here.
 */
public class SwitchViewImageView extends ImageView {

    private SwitchTemplate mTemplate;

    public SwitchViewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setTemplate must run before the first tap or long tap, since both go straight to the
        // template.
        setOnClickListener(v -> mTemplate.onTap());
        setOnLongClickListener(v -> {
            mTemplate.onLongTap();
            return true;
        });
    }

    public void setTemplate(SwitchTemplate template) {
        mTemplate = template;
        // The template draws its first icon and starts following its setting here.
        template.onCreate(this);
    }

    /** Lets the template stop following its setting. */
    public void recycle() {
        if (mTemplate != null) {
            mTemplate.onDestroy();
        }
    }
}
