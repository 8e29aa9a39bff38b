package com.mikepenz.materialdrawer.model.interfaces;

import android.view.View;

/**
 * Callback receiving a drawer item together with the view built for it.
 */
public interface OnPostBindViewListener {
    /**
     * @param drawerItem The drawer item.
     * @param view The view for the drawer item.
     */
    public abstract void onBindView(IDrawerItem drawerItem, View view);
}
