package com.peldevik.news.view;

import android.widget.CompoundButton;

import com.mikepenz.materialdrawer.model.a.c_2;
import com.mikepenz.materialdrawer.model.a.f;
import com.peldevik.news.model.CountrySources;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

class CountryToggleListener implements c.b.c.b.b_2 {
    final MainActivity activity;

    CountryToggleListener(MainActivity activity) {
        this.activity = activity;
    }


    /*
    Manages toggle of source "Add to favorite"
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void a(c_2 drawerItem, CompoundButton compoundButton, boolean b) {
        String currentCountry = activity.prefs.getString("current_country", "");
        String drawerItemName = ((f) drawerItem).getName().a(activity);
        List<CountrySources> tempList = new ArrayList<>();
        tempList.addAll(activity.favoriteSources);
        for (CountrySources source : activity.sources) {
            String sourceName = source.getName();

            if (drawerItemName.equals(sourceName)) {
                if (b) {
                    for (CountrySources sourceTemp : tempList) {
                        if (source.getName().equals(sourceTemp.getName()))
                            activity.favoriteSources.remove(sourceTemp);
                    }
                    activity.favoriteSources.add(source);
                } else {
                    for (CountrySources sourceTemp : tempList) {
                        if (source.getName().equals(sourceTemp.getName()))
                            activity.favoriteSources.remove(sourceTemp);
                    }
                }
                Paper.book(currentCountry).write("fav_source", activity.favoriteSources);
            }
        }
    }
}
