/*
 * Mutable holder for a site shortcut; each field starts null and its setter stores the argument
 * unchecked.
 */
package site;

/**
 * A site shortcut: its name, icon address and page address.
 */
public class SiteIconInfo {

    private String mName;
    /**
     * The icon is kept as a string address, not as a loaded image.
     */
    private String mIcon;
    private String mUrl;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
