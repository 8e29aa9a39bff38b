/*
 * One country entry as read from the countries reply: an id, a flag string and its list of
 * sources, each filled by field name.
 */
package com.peldevik.news.model;

import java.util.ArrayList;

public class CountryStructure {

    private String id;
    private String flag;
    private ArrayList<CountrySources> sources;

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public ArrayList<CountrySources> getSources() {
        return sources;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSources(ArrayList<CountrySources> sources) {
        this.sources = sources;
    }

}
