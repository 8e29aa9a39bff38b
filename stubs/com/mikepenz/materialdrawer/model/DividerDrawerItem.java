// Stand-in for the drawer library (not joined): a line between rows.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDrawerItem extends AbstractDrawerItem<DividerDrawerItem, RecyclerView.ViewHolder> {
    public DividerDrawerItem() {
        selectable = false;
    }

    @Override
    public View generateView(Context ctx, ViewGroup parent) {
        View line = new View(ctx);
        // This stub uses a fixed colour, unlike the library, which takes the divider colour from
        // the theme.
        line.setBackgroundColor(0x1F808080);
        line.setMinimumHeight(dp(ctx, 1));
        return line;
    }
}
