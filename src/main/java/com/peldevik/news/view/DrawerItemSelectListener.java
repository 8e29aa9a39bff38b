/*
 * Routes clicks on the main screen's drawer items. The item's numeric identifier picks the action.
 * Identifier 100 and the range 201–210 set a feed mode, reset paging and the list, and reload.
 * Identifier 101 shows saved bookmarks, 102 opens search, and 301–304 open other screens, send
 * feedback or reload sources. After the switch, two further checks run on every click: a "trend"
 * tag turns the item into a search, and an item whose name matches a country source switches the
 * screen to that source's feed.
 */
package com.peldevik.news.view;

import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.peldevik.news.R;
import com.peldevik.news.util.SourceLoader;
import com.peldevik.news.model.ArticleStructure;
import com.peldevik.news.model.CountrySources;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("ConstantConditions")
class DrawerItemSelectListener implements Drawer.OnDrawerItemClickListener {
    final MainActivity activity;

    DrawerItemSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    /*
    Manages click events on all Drawer items
     */
    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        // The long identifier is narrowed to an int. With no default case, unknown identifiers
        // skip the switch and go straight to the tag and name checks below.
        switch ((int) drawerItem.getIdentifier()) {
            case 100: {
                activity.mode = "top";
                activity.titleView.setText(R.string.top_news);
                // Clearing nextToken and items before reloadForMode makes the reload start from
                // the first page instead of appending to the old list.
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.reloadForMode();
                break;
            }
            case 101: {
                activity.mode = "";
                activity.titleView.setText(R.string.bookmarks);
                activity.nextToken = null;
                activity.items.clear();
                // Bookmarks come from Paper's "favorites" entry, which defaults to an empty list.
                // Reversing the list puts the most recently saved first, because
                // FavoriteClickListener appends new favorites at the end.
                activity.items.addAll(Paper.book().read("favorites", new ArrayList<ArticleStructure>()));
                Collections.reverse(activity.items);
                activity.recyclerView.scrollToPosition(0);
                // No reload runs for bookmarks, so the adapter is notified directly and the
                // refresh spinner and placeholder are cleared by hand.
                activity.newsAdapter.notifyDataSetChanged();
                activity.swipeRefresh.setRefreshing(false);
                activity.placeHolder.setVisibility(View.GONE);
                break;
            }
            case 102: {
                // Delegates to the standard Activity search request and changes no mode or list
                // state here.
                activity.onSearchRequested();
                break;
            }
            // The category cases 201–210 differ only in their mode string. Each takes its title
            // from the item's name. Unlike case 100, each also closes the drawer and clears the
            // selection, so no category stays highlighted.
            case 201: {
                activity.mode = "news";
                activity.titleView.setText(((Nameable) drawerItem).getName().getText(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.closeDrawer();
                activity.drawer.getAdapter().deselect();
                activity.reloadForMode();
                break;
            }
            case 202: {
                activity.mode = "business";
                activity.titleView.setText(((Nameable) drawerItem).getName().getText(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.closeDrawer();
                activity.drawer.getAdapter().deselect();
                activity.reloadForMode();
                break;
            }
            case 203: {
                activity.mode = "entertainment";
                activity.titleView.setText(((Nameable) drawerItem).getName().getText(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.closeDrawer();
                activity.drawer.getAdapter().deselect();
                activity.reloadForMode();
                break;
            }
            case 204: {
                activity.mode = "health";
                activity.titleView.setText(((Nameable) drawerItem).getName().getText(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.closeDrawer();
                activity.drawer.getAdapter().deselect();
                activity.reloadForMode();
                break;
            }
            case 205: {
                activity.mode = "science";
                activity.titleView.setText(((Nameable) drawerItem).getName().getText(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.closeDrawer();
                activity.drawer.getAdapter().deselect();
                activity.reloadForMode();
                break;
            }
            case 206: {
                activity.mode = "sport";
                activity.titleView.setText(((Nameable) drawerItem).getName().getText(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.closeDrawer();
                activity.drawer.getAdapter().deselect();
                activity.reloadForMode();
                break;
            }
            case 207: {
                activity.mode = "technology";
                activity.titleView.setText(((Nameable) drawerItem).getName().getText(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.closeDrawer();
                activity.drawer.getAdapter().deselect();
                activity.reloadForMode();
                break;
            }
            case 208: {
                activity.mode = "lifestyle";
                activity.titleView.setText(((Nameable) drawerItem).getName().getText(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.closeDrawer();
                activity.drawer.getAdapter().deselect();
                activity.reloadForMode();
                break;
            }
            case 209: {
                activity.mode = "interesting";
                activity.titleView.setText(((Nameable) drawerItem).getName().getText(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.closeDrawer();
                activity.drawer.getAdapter().deselect();
                activity.reloadForMode();
                break;
            }
            case 210: {
                activity.mode = "regions";
                activity.titleView.setText(((Nameable) drawerItem).getName().getText(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.closeDrawer();
                activity.drawer.getAdapter().deselect();
                activity.reloadForMode();
                break;
            }
            case 301: {
                activity.openAboutActivity();
                break;
            }
            case 302: {
                activity.sendFeedback();
                break;
            }
            case 303: {
                activity.openAddActivity();
                break;
            }
            case 304: {
                // A new loader is built around the activity and started at once; it is not kept,
                // so each click starts a separate load.
                SourceLoader loader = new SourceLoader(activity, activity, false);
                loader.load();
                break;
            }
        }
        // The tag check runs whatever the switch did, so a tagged item can also have matched a
        // case above.
        if (drawerItem.getTag() != null) {
            if (drawerItem.getTag().equals("trend")) {
                // substring(2) skips the first two characters of the item name, so "1 weather"
                // becomes "weather"; the remainder serves as both the query and the title suffix.
                activity.searchQuery = ((Nameable) drawerItem).getName().getText(activity).substring(2);
                activity.titleView.setText(activity.getString(R.string.trend) + activity.searchQuery);
                activity.mode = "search";
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.reloadForMode();
            }
        }
        // A name match here overrides any mode set above. The loop does not stop at the first
        // match, so each same-named source triggers a reload and the last one's id stays in
        // feedId.
        String drawerItemName = ((Nameable) drawerItem).getName().getText(activity);
        for (CountrySources source : activity.sources) {
            String sourceName = source.getName();

            if (drawerItemName.equals(sourceName)) {
                activity.mode = "";
                activity.titleView.setText(source.getName());
                // The matched source's id is recorded before the reload, and the mode is set to
                // empty.
                activity.feedId = source.getId();
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.reloadForMode();
            }
        }
        // Returning false lets the drawer library carry on with its own default handling of the
        // click.
        return false;
    }
}
