/*
 * Handles a country pick in the drawer's account header: it saves the pick, swaps in that
 * country's sources and stored favorites, rebuilds the drawer list, then resets the article list
 * and paging state and reloads top news.
 */
package com.peldevik.news.view;

import android.content.SharedPreferences;
import android.view.View;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.peldevik.news.R;
import com.peldevik.news.model.CountrySources;
import com.peldevik.news.model.CountryStructure;

import io.paperdb.Paper;

import java.util.ArrayList;

class CountryDrawerItemClickListener implements AccountHeader.OnAccountHeaderListener {

    final MainActivity activity;

    CountryDrawerItemClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onProfileChanged(View view, IProfile profile, boolean current) {

        //Save country choice into shared preferences
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("current_country", profile.getEmail().getText().toString());
        editor.apply();

        //Get sources
        String selectedCountry = profile.getEmail().getText().toString();
        for (CountryStructure country: activity.countries) {

            // The profile's email text serves as the country id; with no match, sources and
            // favorites stay unchanged but the reset and reload below still happen.
            if (selectedCountry.equals(country.getId())) {

                activity.sources.clear();
                activity.sources.addAll(country.getSources());

                //Country change, so we reload favorite sources
                activity.favoriteSources.clear();
                // Favorites are kept per country in a Paper book named by the country id, and an
                // empty list is used when none were stored.
                ArrayList<CountrySources> fav = Paper.book(country.getId()).read("fav_source", new ArrayList<>());
                activity.favoriteSources.addAll(fav);

                activity.saveFavoriteSources(country);

                //Update source drawer list
                activity.populateDrawer(activity.drawer, country.getSources());

                break;
            }
        }

        activity.mode = "top";
        activity.titleView.setText(R.string.top_news);

        // A null token makes the reload count as a first page, so the result callbacks insert ads
        // again.
        activity.nextToken = null;
        activity.items.clear();

        activity.recyclerView.scrollToPosition(0);

        //Get news from API
        activity.reloadForMode();

        return false;
    }
}
