// Stand-in for the drawer library (not joined): a section title between rows.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.holder.StringHolder;

/**
 * The library's section row is never enabled or selectable; this one keeps the base defaults, so
 * it counts as both.
 */
public class SectionDrawerItem extends AbstractDrawerItem<SectionDrawerItem, RecyclerView.ViewHolder> {
    public SectionDrawerItem withName(String name) {
        this.name = new StringHolder(name);
        return this;
    }

    public SectionDrawerItem withName(int nameRes) {
        name = new StringHolder(nameRes);
        return this;
    }

    public SectionDrawerItem withTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /** Whether a line stands above the title. */
    public SectionDrawerItem withDivider(boolean divider) {
        // The library shows a divider line above the title when this is set; this stub draws no
        // line and only raises the top padding from 8 to 16 dp.
        this.divider = divider;
        return this;
    }

    @Override
    public View generateView(Context ctx, ViewGroup parent) {
        TextView title = new TextView(ctx);
        title.setText(name.getText(ctx));
        title.setTypeface(typeface);
        title.setAlpha(0.6f);
        title.setPadding(dp(ctx, 16), dp(ctx, divider ? 16 : 8), dp(ctx, 16), dp(ctx, 8));
        return title;
    }
}
