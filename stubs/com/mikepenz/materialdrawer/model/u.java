// Stand-in for the drawer library (not served): a section title between rows.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class u extends b_2<u, RecyclerView.ViewHolder> {
    public u a(String name) {
        this.name = new c.b.c.a.e(name);
        return this;
    }

    public u a(int nameRes) {
        name = new c.b.c.a.e(nameRes);
        return this;
    }

    public u a(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /** Whether a line stands above the title. */
    public u f(boolean divider) {
        this.divider = divider;
        return this;
    }

    @Override
    public View a(Context ctx, ViewGroup parent) {
        TextView title = new TextView(ctx);
        title.setText(name.a(ctx));
        title.setTypeface(typeface);
        title.setAlpha(0.6f);
        title.setPadding(dp(ctx, 16), dp(ctx, divider ? 16 : 8), dp(ctx, 16), dp(ctx, 8));
        return title;
    }
}
