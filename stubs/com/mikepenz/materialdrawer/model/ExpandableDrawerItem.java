// Stand-in for the drawer library (not joined): a row whose tap shows or hides its sub-rows.
package com.mikepenz.materialdrawer.model;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.Arrays;
import java.util.List;

public class ExpandableDrawerItem extends BaseDrawerItem<ExpandableDrawerItem> {
    /** Arrow colour; the arrow keeps the text colour. */
    public ExpandableDrawerItem withArrowColorRes(int colorRes) {
        return this;
    }

    public ExpandableDrawerItem withSubItems(List<IDrawerItem> subItems) {
        this.subItems.addAll(subItems);
        return this;
    }

    public ExpandableDrawerItem withSubItems(IDrawerItem... subItems) {
        return withSubItems(Arrays.asList(subItems));
    }
}
