// Stand-in for the drawer library (not served): the drawer, a side panel of androidx DrawerLayout
// with the header and the list of rows.
package c.b.c;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mikepenz.materialdrawer.model.a.c_2;

public class k {
    /** Told when a row is tapped; returning false closes the drawer. */
    public interface a_2 {
        boolean a(View view, int position, c_2 drawerItem);
    }

    /** Told when a row is held. */
    public interface b_2 {
        boolean a(View view, int position, c_2 drawerItem);
    }

    final DrawerLayout layout;
    final DrawerAdapter adapter;
    a_2 clickListener;
    b_2 longClickListener;
    long selectedIdentifier = -1;

    k(DrawerLayout layout, DrawerAdapter adapter) {
        this.layout = layout;
        this.adapter = adapter;
        adapter.drawer = this;
    }

    public DrawerLayout getDrawerLayout() {
        return layout;
    }

    public DrawerAdapter e() {
        return adapter;
    }

    public void a(c_2 item) {
        if (item.e() == selectedIdentifier && selectedIdentifier != -1) {
            item.a(true);
        }
        adapter.items.add(item);
        adapter.refresh();
    }

    /** Removes every row. */
    public void j() {
        adapter.items.clear();
        adapter.refresh();
    }

    /** Shows the row's changed state. */
    public void c(c_2 item) {
        adapter.refresh();
    }

    /** Sets the badge of the row with this identifier. */
    public void a(long identifier, c.b.c.a.e badge) {
        for (c_2 item : adapter.all()) {
            if (item.e() == identifier) {
                ((com.mikepenz.materialdrawer.model.b_2) item).setBadge(badge);
            }
        }
        adapter.refresh();
    }

    public boolean i() {
        return layout.isDrawerOpen(GravityCompat.START);
    }

    public void openDrawer() {
        layout.openDrawer(GravityCompat.START, false);
    }

    public void a() {
        layout.closeDrawer(GravityCompat.START, false);
    }

    /** Saves the selection and whether the drawer is open. */
    public void a(Bundle outState) {
        for (c_2 item : adapter.all()) {
            if (item.d()) {
                outState.putLong("drawer_selection", item.e());
            }
        }
        outState.putBoolean("drawer_open", i());
    }

    boolean onClick(View view, int position) {
        if (position < 0) {
            return false;
        }
        c_2 item = adapter.shown.get(position);
        if (item instanceof com.mikepenz.materialdrawer.model.k || item instanceof com.mikepenz.materialdrawer.model.u) {
            return false;
        }
        boolean expandable = !item.getSubItems().isEmpty();
        if (expandable) {
            ((com.mikepenz.materialdrawer.model.b_2) item).setExpanded(!item.c());
        } else if (item.a()) {
            adapter.b();
            item.a(true);
        }
        adapter.refresh();
        boolean handled = clickListener != null && clickListener.a(view, position, item);
        if (!handled && !expandable) {
            a();
        }
        return handled;
    }

    boolean onLongClick(View view, int position) {
        return position >= 0 && longClickListener != null && longClickListener.a(view, position, adapter.shown.get(position));
    }
}
