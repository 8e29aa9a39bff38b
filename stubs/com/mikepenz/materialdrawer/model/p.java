// Stand-in for the drawer library (not served): a main row with name, icon and badge.
package com.mikepenz.materialdrawer.model;

public class p extends BaseDrawerItem<p> {
    public p b(String badge) {
        this.badge = new c.b.c.a.e(badge);
        return this;
    }

    /** Icon colour when selected; the placeholder icons keep theirs. */
    public p c(int colorRes) {
        return this;
    }

    /** Text colour when selected; the selected row is shown by its background. */
    public p d(int colorRes) {
        return this;
    }
}
