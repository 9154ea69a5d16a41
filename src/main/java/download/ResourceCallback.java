package download;

/**
 * Told how far a download of ResourceLoader has got.
 */
public interface ResourceCallback {
    /**
     * percent runs from 0 to 100. It is called on the downloading thread, only when the value
     * changes.
     */
    void onProgress(int percent);
}
