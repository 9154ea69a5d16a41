package model;

import java.io.Serializable;

/**
 * One wallpaper of the online catalogue.
 */
public class WallpaperData implements Serializable {
    public String name;
    public String category;
    public boolean isLatest;
    /**
     * Both URLs already carry the server prefix; thumbnailUrl may be null.
     */
    public String imageUrl;
    public String thumbnailUrl;
}
