// Stand-in for the drawer library (not served): a main row with name, icon and badge.
package com.mikepenz.materialdrawer.model;

import android.graphics.Typeface;

import androidx.recyclerview.widget.RecyclerView;

public class p extends b_2<p, RecyclerView.ViewHolder> {
    public p a(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public p b(int nameRes) {
        name = new c.b.c.a.e(nameRes);
        return this;
    }

    public p a(String name) {
        this.name = new c.b.c.a.e(name);
        return this;
    }

    public p a(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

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
