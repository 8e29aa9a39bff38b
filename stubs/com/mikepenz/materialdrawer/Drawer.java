// Stand-in for the drawer library (not joined): the drawer, a side panel of androidx DrawerLayout
// with the header and the list of rows.
package com.mikepenz.materialdrawer;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

public class Drawer {
    /** Told when a row is tapped; returning false closes the drawer. */
    public interface OnDrawerItemClickListener {
        boolean onItemClick(View view, int position, IDrawerItem drawerItem);
    }

    /** Told when a row is held. */
    public interface OnDrawerItemLongClickListener {
        boolean onItemLongClick(View view, int position, IDrawerItem drawerItem);
    }

    final DrawerLayout layout;
    final DrawerAdapter adapter;
    OnDrawerItemClickListener clickListener;
    OnDrawerItemLongClickListener longClickListener;
    long selectedIdentifier = -1;

    Drawer(DrawerLayout layout, DrawerAdapter adapter) {
        this.layout = layout;
        this.adapter = adapter;
        adapter.drawer = this;
    }

    public DrawerLayout getDrawerLayout() {
        return layout;
    }

    public DrawerAdapter getAdapter() {
        return adapter;
    }

    public void addItem(IDrawerItem item) {
        if (item.getIdentifier() == selectedIdentifier && selectedIdentifier != -1) {
            item.withSetSelected(true);
        }
        adapter.items.add(item);
        adapter.refresh();
    }

    /** Removes every row. */
    public void removeAllItems() {
        adapter.items.clear();
        adapter.refresh();
    }

    /** Shows the row's changed state. */
    public void updateItem(IDrawerItem item) {
        adapter.refresh();
    }

    /** Sets the badge of the row with this identifier. */
    public void updateBadge(long identifier, StringHolder badge) {
        for (IDrawerItem item : adapter.all()) {
            if (item.getIdentifier() == identifier) {
                ((AbstractDrawerItem) item).setBadge(badge);
            }
        }
        adapter.refresh();
    }

    public boolean isDrawerOpen() {
        return layout.isDrawerOpen(GravityCompat.START);
    }

    public void openDrawer() {
        // Opens at once without the slide, while the library's drawer animates it open.
        layout.openDrawer(GravityCompat.START, false);
    }

    /**
     * Closes at once, without the animation the library's drawer uses.
     */
    public void closeDrawer() {
        layout.closeDrawer(GravityCompat.START, false);
    }

    /** Saves the selection and whether the drawer is open. */
    public void saveInstanceState(Bundle outState) {
        for (IDrawerItem item : adapter.all()) {
            if (item.isSelected()) {
                outState.putLong("drawer_selection", item.getIdentifier());
            }
        }
        outState.putBoolean("drawer_open", isDrawerOpen());
    }

    boolean onClick(View view, int position) {
        if (position < 0) {
            return false;
        }
        IDrawerItem item = adapter.shown.get(position);
        if (item instanceof DividerDrawerItem || item instanceof SectionDrawerItem) {
            return false;
        }
        boolean expandable = !item.getSubItems().isEmpty();
        if (expandable) {
            ((AbstractDrawerItem) item).setExpanded(!item.isExpanded());
        } else if (item.isSelectable()) {
            adapter.deselect();
            item.withSetSelected(true);
        }
        adapter.refresh();
        boolean handled = clickListener != null && clickListener.onItemClick(view, position, item);
        if (!handled && !expandable) {
            closeDrawer();
        }
        return handled;
    }

    boolean onLongClick(View view, int position) {
        return position >= 0 && longClickListener != null && longClickListener.onItemLongClick(view, position, adapter.shown.get(position));
    }
}
