package com.mikepenz.materialdrawer.model.a;

import android.view.View;

/**
 * Callback receiving a drawer item together with the view built for it.
 */
public interface g {
    /**
     * @param drawerItem The drawer item.
     * @param view The view for the drawer item.
     */
    public abstract void a(c_2 drawerItem, View view);
}
