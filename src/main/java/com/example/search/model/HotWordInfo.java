package com.example.search.model;

/**
 * A trending search: its title, the link it opens and the news date.
 */
public class HotWordInfo {

    /**
     * Every field is null until its setter runs. Nothing here checks the link or the date.
     */
    private String mTitle;
    private String mTitleLink;
    private String mNewsDate;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitleLink() {
        return mTitleLink;
    }

    public void setTitleLink(String titleLink) {
        mTitleLink = titleLink;
    }

    public String getNewsDate() {
        return mNewsDate;
    }

    public void setNewsDate(String newsDate) {
        mNewsDate = newsDate;
    }
}
