/*
 * Plain holder for one article's values: each getter returns exactly what its setter last stored,
 * with no checks, copying or parsing in between.
 */
package com.peldevik.news.model;

/**
 * One article as the list, the article screen, bookmarks and the widget show it. All fields stay
 * null (mercury false) until set.
 */
public class ArticleStructure {

    private String title;
    private String url;
    private String urlToImage;
    /**
     * Separate from the displayed source name; the tests expect bookmarked articles to carry the
     * word favorites here.
     */
    private String titleFeed;
    private boolean mercury;
    private String publishedAt;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlToImage() {
        return urlToImage;
    }

    public String getTitleFeed() {
        return titleFeed;
    }

    public boolean getMercury() {
        return mercury;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlToImage(String urlToImage) {
        this.urlToImage = urlToImage;
    }

    public void setTitleFeed(String titleFeed) {
        this.titleFeed = titleFeed;
    }

    public void setMercury(boolean mercury) {
        this.mercury = mercury;
    }

    /**
     * Like every setter here, stores the value as given, so null or a date string in any format is
     * accepted without complaint.
     */
    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }
}
