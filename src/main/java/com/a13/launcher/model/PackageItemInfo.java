/*
 * Acts as the map key of the widget catalogue: equals and hashCode both look only at packageName.
 * Separate instances for the same package therefore share one map entry, and a null name equals
 * another null name.
 */
package com.a13.launcher.model;

import java.util.Objects;

/**
 * A package that provides widgets; packages are equal by name.
 */
public class PackageItemInfo {

    public final String packageName;

    public PackageItemInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PackageItemInfo && Objects.equals(packageName, ((PackageItemInfo) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
