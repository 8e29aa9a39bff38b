/*
 * On a long press, toggles the selection of a source entry in the drawer and consumes the event;
 * long presses on other drawer items return false.
 */
package com.peldevik.news.view;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

class SourceFavoriteClickListener implements Drawer.OnDrawerItemLongClickListener {

    final MainActivity activity;

    SourceFavoriteClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view, int position, IDrawerItem drawerItem) {

        //Manage source drawer list
        if (drawerItem.getIdentifier() > 200L && drawerItem.getIdentifier() < 300L) {

            //Manage favorites
            if (drawerItem.isSelected()) {

                //Clear selection
                activity.drawer.getAdapter().deselect();

            } else {

                //Replace selection
                activity.drawer.getAdapter().select(position);
                drawerItem.withSelectable(true);
            }

            // True marks the long press as handled for source items only.
            return true;

        } else {

            return false;
        }
    }
}
