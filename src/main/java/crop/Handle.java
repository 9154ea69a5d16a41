package crop;

/**
 * The part of a crop window that a touch grabs.
 */
public enum Handle {
    /**
     * Four corners, four sides, and CENTER for the window as a whole.
     */
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, TOP, RIGHT, BOTTOM, CENTER
}
