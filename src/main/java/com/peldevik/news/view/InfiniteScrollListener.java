/*
 * Starts loading the next page when a downward scroll brings the end of the activity's article
 * list into view.
 */
package com.peldevik.news.view;

import androidx.recyclerview.widget.RecyclerView;

//Manage auto page load at the end of the list
class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    private final MainActivity activity;

    InfiniteScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        if (dy > 0) {
            //Check for scroll down
            activity.lastPageIndex = activity.layoutManager.getChildCount();
            activity.scrollPosition = activity.layoutManager.getItemCount();
            activity.lastLoadedCount = activity.layoutManager.findFirstVisibleItemPosition();

            // Visible count plus first visible position reaching the item total means the end is
            // on screen, e.g. 5 + 15 >= 20; clearing the flag first blocks repeat loads until a
            // result callback sets it again.
            if (activity.hasMoreArticles && (activity.lastPageIndex + activity.lastLoadedCount >= activity.scrollPosition)) {

                activity.hasMoreArticles = false;
                activity.reloadForMode();
            }
        }
    }

}
