// Stand-in for the drawer library (not served): a row with a switch.
package com.mikepenz.materialdrawer.model;

import android.graphics.Typeface;

import androidx.recyclerview.widget.RecyclerView;

public class v extends b_2<v, RecyclerView.ViewHolder> {
    public v b(int nameRes) {
        name = new c.b.c.a.e(nameRes);
        return this;
    }

    public v a(String name) {
        this.name = new c.b.c.a.e(name);
        return this;
    }

    public v a(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public v a(c.b.c.b.b_2 listener) {
        checkedListener = listener;
        return this;
    }

    public v g(boolean checked) {
        this.checked = checked;
        return this;
    }

    public v f(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    @Override
    boolean hasSwitch() {
        return true;
    }
}
