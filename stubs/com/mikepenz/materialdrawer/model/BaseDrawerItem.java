// Stand-in for the drawer library (not served): a row with a name, a typeface and an icon.
package com.mikepenz.materialdrawer.model;

import android.graphics.Typeface;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class BaseDrawerItem<T> extends b_2<T, RecyclerView.ViewHolder> {
    public T a(int iconRes) {
        this.iconRes = iconRes;
        return (T) this;
    }

    public T b(int nameRes) {
        name = new c.b.c.a.e(nameRes);
        return (T) this;
    }

    public T a(String name) {
        this.name = new c.b.c.a.e(name);
        return (T) this;
    }

    public T a(Typeface typeface) {
        this.typeface = typeface;
        return (T) this;
    }
}
