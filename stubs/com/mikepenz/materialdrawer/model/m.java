// Stand-in for the drawer library (not served): a row whose tap shows or hides its sub-rows.
package com.mikepenz.materialdrawer.model;

import com.mikepenz.materialdrawer.model.a.c_2;

import java.util.Arrays;
import java.util.List;

public class m extends BaseDrawerItem<m> {
    /** Arrow colour; the arrow keeps the text colour. */
    public m e(int colorRes) {
        return this;
    }

    public m d(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public m a(List<c_2> subItems) {
        this.subItems.addAll(subItems);
        return this;
    }

    public m a(c_2... subItems) {
        return a(Arrays.asList(subItems));
    }
}
