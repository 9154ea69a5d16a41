/*
 * Holds the apps that the apps view lists, in their order.
 */
package com.a13.launcher;

import java.util.ArrayList;

public class AllAppsList {

    public final ArrayList<AppInfo> data = new ArrayList<>();
}
