/*
 * Data holder for one feed: its id, a logo string and its article list, each stored and returned
 * exactly as given, with no copying or checks.
 */
package com.peldevik.news.model;

import java.util.ArrayList;

public class NewsResponse {

    private String id;
    private String logo;
    private ArrayList<ArticleStructure> articles;

    public ArrayList<ArticleStructure> getArticles() {
        return articles;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public void setArticles(ArrayList<ArticleStructure> articles) {
        this.articles = articles;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }


}
