package com.peldevik.news.view;

import android.view.View;

/**
 * Handles only drawer items whose id is strictly between 200 and 300; every other item returns
 * false.
 */
class SourceFavoriteClickListener implements c.b.c.k.b_2 {

    final MainActivity activity;

    SourceFavoriteClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean a(View view, int position, com.mikepenz.materialdrawer.model.a.c_2 drawerItem) {

        //Manage source drawer list
        if (drawerItem.e() > 200L && drawerItem.e() < 300L) {

            //Manage favorites
            if (drawerItem.d()) {

                //Clear selection
                activity.drawer.e().b();

            } else {

                //Replace selection
                activity.drawer.e().b(position);
                drawerItem.b(true);
            }

            // Returns true for every item in the 201–299 range, whether it was selected or not.
            return true;

        } else {

            return false;
        }
    }
}
