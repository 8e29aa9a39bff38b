package com.peldevik.news.view;

import android.view.View;

import com.mikepenz.materialdrawer.model.a.c_2;
import com.mikepenz.materialdrawer.model.a.f;
import com.peldevik.news.R;
import com.peldevik.news.util.SourceLoader;
import com.peldevik.news.model.ArticleStructure;
import com.peldevik.news.model.CountrySources;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("ConstantConditions")
class DrawerItemSelectListener implements c.b.c.k.a_2 {
    final MainActivity activity;

    DrawerItemSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    /*
    Manages click events on all Drawer items
     */
    @Override
    public boolean a(View view, int i, c_2 drawerItem) {
        switch ((int) drawerItem.e()) {
            case 100: {
                activity.mode = "top";
                activity.titleView.setText(R.string.top_news);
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
                activity.items.addAll(Paper.book().read("favorites", new ArrayList<ArticleStructure>()));
                Collections.reverse(activity.items);
                activity.recyclerView.scrollToPosition(0);
                activity.newsAdapter.notifyDataSetChanged();
                activity.swipeRefresh.setRefreshing(false);
                activity.placeHolder.setVisibility(View.GONE);
                break;
            }
            case 102: {
                activity.onSearchRequested();
                break;
            }
            case 201: {
                activity.mode = "news";
                activity.titleView.setText(((f) drawerItem).getName().a(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.a();
                activity.drawer.e().b();
                activity.reloadForMode();
                break;
            }
            case 202: {
                activity.mode = "business";
                activity.titleView.setText(((f) drawerItem).getName().a(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.a();
                activity.drawer.e().b();
                activity.reloadForMode();
                break;
            }
            case 203: {
                activity.mode = "entertainment";
                activity.titleView.setText(((f) drawerItem).getName().a(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.a();
                activity.drawer.e().b();
                activity.reloadForMode();
                break;
            }
            case 204: {
                activity.mode = "health";
                activity.titleView.setText(((f) drawerItem).getName().a(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.a();
                activity.drawer.e().b();
                activity.reloadForMode();
                break;
            }
            case 205: {
                activity.mode = "science";
                activity.titleView.setText(((f) drawerItem).getName().a(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.a();
                activity.drawer.e().b();
                activity.reloadForMode();
                break;
            }
            case 206: {
                activity.mode = "sport";
                activity.titleView.setText(((f) drawerItem).getName().a(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.a();
                activity.drawer.e().b();
                activity.reloadForMode();
                break;
            }
            case 207: {
                activity.mode = "technology";
                activity.titleView.setText(((f) drawerItem).getName().a(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.a();
                activity.drawer.e().b();
                activity.reloadForMode();
                break;
            }
            case 208: {
                activity.mode = "lifestyle";
                activity.titleView.setText(((f) drawerItem).getName().a(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.a();
                activity.drawer.e().b();
                activity.reloadForMode();
                break;
            }
            case 209: {
                activity.mode = "interesting";
                activity.titleView.setText(((f) drawerItem).getName().a(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.a();
                activity.drawer.e().b();
                activity.reloadForMode();
                break;
            }
            case 210: {
                activity.mode = "regions";
                activity.titleView.setText(((f) drawerItem).getName().a(activity));
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.drawer.a();
                activity.drawer.e().b();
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
                SourceLoader loader = new SourceLoader(activity, activity, false);
                loader.load();
                break;
            }
        }
        if (drawerItem.getTag() != null) {
            if (drawerItem.getTag().equals("trend")) {
                activity.searchQuery = ((f) drawerItem).getName().a(activity).substring(2);
                activity.titleView.setText(activity.getString(R.string.trend) + activity.searchQuery);
                activity.mode = "search";
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.reloadForMode();
            }
        }
        String drawerItemName = ((f) drawerItem).getName().a(activity);
        for (CountrySources source : activity.sources) {
            String sourceName = source.getName();

            if (drawerItemName.equals(sourceName)) {
                activity.mode = "";
                activity.titleView.setText(source.getName());
                activity.feedId = source.getId();
                activity.nextToken = null;
                activity.items.clear();
                activity.recyclerView.scrollToPosition(0);
                activity.reloadForMode();
            }
        }
        return false;
    }
}
