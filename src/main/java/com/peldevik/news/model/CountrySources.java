package com.peldevik.news.model;

/**
 * One news source of a country: its feed id, its name and its category. All fields stay null
 * until read from the countries response.
 */
public class CountrySources {

    private String id;
    private String name;
    private String category;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
