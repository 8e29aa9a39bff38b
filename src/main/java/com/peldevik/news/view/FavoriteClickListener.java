/*
 * Toggles whether the shown article is stored in Paper's "favorites" list, using the launch
 * intent's extras as the article data. If the screen was opened from favorites, a click removes
 * every saved entry with the same URL and returns to the main screen. Otherwise it appends a new
 * entry built from the extras and hides the button.
 */
package com.peldevik.news.view;

import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldevik.news.model.ArticleStructure;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

class FavoriteClickListener implements View.OnClickListener {
    final ArticleActivity activity;
    final FloatingActionButton button;

    FavoriteClickListener(ArticleActivity activity, FloatingActionButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The launch intent must carry key_source, because the extra itself is the receiver of
        // equals.
        if (activity.getIntent().getStringExtra("key_source").equals("favorites")) {
            List<ArticleStructure> items = new ArrayList<>();
            items.addAll(Paper.book().read("favorites", new ArrayList<ArticleStructure>()));

            // A copy is iterated so that removal is allowed during the loop; every entry with the
            // URL is removed, including duplicates saved earlier.
            for (ArticleStructure value : new ArrayList<>(items)) {
                if (value.getUrl().equals(activity.getIntent().getStringExtra("key_URL"))) {
                    items.remove(value);
                }
            }
            Paper.book().write("favorites", items);
            Intent backIntent = new Intent(activity, MainActivity.class);
            activity.startActivity(backIntent);
        } else {
            ArticleStructure article = new ArticleStructure();
            article.setTitle(activity.getIntent().getStringExtra("key_HeadLine"));
            article.setUrl(activity.getIntent().getStringExtra("key_URL"));
            article.setUrlToImage(activity.getIntent().getStringExtra("key_imgURL"));
            article.setPublishedAt(activity.getIntent().getStringExtra("key_date"));
            // key_MERCURY defaults to true when the extra is absent.
            article.setMercury(activity.getIntent().getBooleanExtra("key_MERCURY", true));
            article.setTitleFeed("favorites");
            List<ArticleStructure> items = new ArrayList<>();
            items.addAll(Paper.book().read("favorites", new ArrayList<ArticleStructure>()));
            // Appending keeps the newest favorite last, which the bookmark list later reverses.
            items.add(article);
            Paper.book().write("favorites", items);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) button.getLayoutParams();
            // Clearing the anchor before hiding means visibility changes driven by the anchor in
            // the CoordinatorLayout no longer apply to the button.
            params.setAnchorId(View.NO_ID);
            button.setLayoutParams(params);
            button.hide();
        }
    }
}
