package com.a13.launcher.setting;

import android.graphics.Path;
import android.graphics.drawable.shapes.PathShape;

/**
 * The arrow of a popup: a triangle path in a box of the given size.
 */
final class TriangleShape extends PathShape {

    /**
     * Path coordinates lie in a width-by-height box. PathShape scales them to the bounds it draws
     * into.
     */
    TriangleShape(Path path, float width, float height) {
        super(path, width, height);
    }
}
