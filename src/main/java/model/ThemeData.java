package model;

import java.io.Serializable;

/**
 * The theme shown on the theme detail screen.
 */
public class ThemeData implements Serializable {
    /**
     * Serializable, so every field added must be serializable too.
     */
    public String name;
    public String packageName;
    public String previewUrl;
    /** The catalogue id of an online theme; null for a local one. */
    public String onlineId;
    public int onlineLikeCount;
    public int localLikeCount;
    public boolean isDownloaded;
    public boolean isLiked;
    public boolean isApplied;
}
