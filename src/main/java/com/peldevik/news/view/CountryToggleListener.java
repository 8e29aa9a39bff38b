/*
 * Keeps the current country's favorite-source list in step with a drawer switch. The drawer item
 * is matched to a source by its display name. Checking the switch replaces any entry with the same
 * name by that source, and unchecking removes it. The updated list is then written to the Paper
 * book named after current_country.
 */
package com.peldevik.news.view;

import android.widget.CompoundButton;

import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.peldevik.news.model.CountrySources;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

class CountryToggleListener implements OnCheckedChangeListener {
    final MainActivity activity;

    CountryToggleListener(MainActivity activity) {
        this.activity = activity;
    }


    /*
    Manages toggle of source "Add to favorite"
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton compoundButton, boolean isChecked) {
        String currentCountry = activity.prefs.getString("current_country", "");
        String drawerItemName = ((Nameable) drawerItem).getName().getText(activity);
        // A copy is iterated so that entries can be removed from favoriteSources inside the loop
        // without a ConcurrentModificationException.
        List<CountrySources> tempList = new ArrayList<>();
        tempList.addAll(activity.favoriteSources);
        for (CountrySources source : activity.sources) {
            String sourceName = source.getName();

            if (drawerItemName.equals(sourceName)) {
                if (isChecked) {
                    // Every same-named entry is removed before the add, so re-checking a source
                    // that is already a favorite leaves only one entry for that name.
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
                // Saving happens only inside the name match, so an item name with no matching
                // source writes nothing.
                Paper.book(currentCountry).write("fav_source", activity.favoriteSources);
            }
        }
    }
}
