package com.a13.launcher;

import android.content.ComponentName;

/**
 * An item picked to be added: its kind and what provides it.
 */
public class PendingAddItemInfo {

    /**
     * Both fields start unset, as 0 and null.
     */
    public int itemType;
    public ComponentName componentName;
}
