// Stand-in for the drawer library (not served): a secondary row with name and icon.
package com.mikepenz.materialdrawer.model;

import android.graphics.Typeface;

import androidx.recyclerview.widget.RecyclerView;

public class s extends b_2<s, RecyclerView.ViewHolder> {
    public s a(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public s b(int nameRes) {
        name = new c.b.c.a.e(nameRes);
        return this;
    }

    public s a(String name) {
        this.name = new c.b.c.a.e(name);
        return this;
    }

    public s a(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }
}
