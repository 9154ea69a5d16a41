package com.extra.iconshape.activity;

import android.app.Activity;

/**
 * The icon shape settings screen, bound by AdaptiveIconBinding.
 */
public class IconShapeSettingActivity extends Activity {
}
