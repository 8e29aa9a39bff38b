// Stand-in for the drawer library (not joined): a row with a name, a typeface and an icon.
package com.mikepenz.materialdrawer.model;

import android.graphics.Typeface;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.holder.StringHolder;

@SuppressWarnings("unchecked")
public abstract class BaseDrawerItem<T> extends AbstractDrawerItem<T, RecyclerView.ViewHolder> {
    public T withIcon(int iconRes) {
        this.iconRes = iconRes;
        return (T) this;
    }

    public T withName(int nameRes) {
        name = new StringHolder(nameRes);
        return (T) this;
    }

    public T withName(String name) {
        this.name = new StringHolder(name);
        return (T) this;
    }

    public T withTypeface(Typeface typeface) {
        this.typeface = typeface;
        return (T) this;
    }
}
