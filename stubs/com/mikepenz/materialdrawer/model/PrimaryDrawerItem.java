// Stand-in for the drawer library (not joined): a main row with name, icon and badge.
package com.mikepenz.materialdrawer.model;

import com.mikepenz.materialdrawer.holder.StringHolder;

public class PrimaryDrawerItem extends BaseDrawerItem<PrimaryDrawerItem> {
    public PrimaryDrawerItem withBadge(String badge) {
        this.badge = new StringHolder(badge);
        return this;
    }

    /** Icon colour when selected; the placeholder icons keep theirs. */
    public PrimaryDrawerItem withSelectedIconColorRes(int colorRes) {
        return this;
    }

    /** Text colour when selected; the selected row is shown by its background. */
    public PrimaryDrawerItem withSelectedTextColorRes(int colorRes) {
        return this;
    }
}
