package com.a13.cropper.cropwindow;

/**
 * The crop window drawn over the image.
 */
public class CropOverlayView {

    /**
     * Whether a touch inside the window grabs a nearby edge before the whole window: it moves the whole window.
     */
    public static boolean prefersEdges() {
        // Always false: a touch inside the window moves the whole window.
        return false;
    }
}
