/*
 * Holds the country list that Gson fills from the fetchCountries reply; the getter hands out the
 * stored list itself, not a copy.
 */
package com.peldevik.news.model;

import java.util.ArrayList;

public class CountryResponse {

    private ArrayList<CountryStructure> countries;

    public ArrayList<CountryStructure> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<CountryStructure> countries) {
        this.countries = countries;
    }
}
