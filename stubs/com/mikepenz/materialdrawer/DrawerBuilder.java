// Stand-in for the drawer library (not joined): builds the drawer. It wraps the activity's content
// in an androidx DrawerLayout, adds the side panel (header and list) and the toolbar's toggle.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DrawerBuilder {
    private Activity activity;
    private Toolbar toolbar;
    private AccountHeader header;
    private long selectedIdentifier = -1;
    private Drawer.OnDrawerItemClickListener clickListener;
    private Drawer.OnDrawerItemLongClickListener longClickListener;
    private Bundle savedInstanceState;

    public DrawerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DrawerBuilder withToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public DrawerBuilder withAccountHeader(AccountHeader header) {
        this.header = header;
        return this;
    }

    /** The identifier of the row selected at first. */
    public DrawerBuilder withSelectedItem(long identifier) {
        selectedIdentifier = identifier;
        return this;
    }

    public DrawerBuilder withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener listener) {
        clickListener = listener;
        return this;
    }

    public DrawerBuilder withOnDrawerItemLongClickListener(Drawer.OnDrawerItemLongClickListener listener) {
        longClickListener = listener;
        return this;
    }

    public DrawerBuilder withSavedInstance(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return this;
    }

    public Drawer build() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View main = content.getChildAt(0);
        content.removeView(main);
        DrawerLayout layout = new DrawerLayout(activity);
        layout.addView(main, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        TypedArray colors = activity.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        panel.setBackgroundColor(colors.getColor(0, 0xFFFFFFFF));
        colors.recycle();
        panel.setClickable(true);
        if (header != null) {
            panel.addView(header.view);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        DrawerAdapter adapter = new DrawerAdapter();
        list.setAdapter(adapter);
        panel.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        int width = Math.round(300 * activity.getResources().getDisplayMetrics().density);
        layout.addView(panel, new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        if (toolbar != null) {
            // The open and close descriptions are passed as 0, so the navigation button gets no
            // content description, while the library passes its own string resources here.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, layout, toolbar, 0, 0);
            layout.addDrawerListener(toggle);
            toggle.syncState();
        }
        Drawer drawer = new Drawer(layout, adapter);
        drawer.clickListener = clickListener;
        drawer.longClickListener = longClickListener;
        drawer.selectedIdentifier = selectedIdentifier;
        if (header != null) {
            header.drawer = drawer;
        }
        if (savedInstanceState != null) {
            drawer.selectedIdentifier = savedInstanceState.getLong("drawer_selection", selectedIdentifier);
            if (savedInstanceState.getBoolean("drawer_open")) {
                drawer.openDrawer();
            }
        }
        return drawer;
    }
}
