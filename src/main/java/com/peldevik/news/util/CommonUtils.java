/*
 * Shared helpers: display formatting of article dates, a connectivity check that
 * OfflineCacheInterceptor runs before each request, and a list scroll listener that decides when
 * to call onHide and onShow.
 */
package com.peldevik.news.util;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevik.news.MyApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {


    /**
     * Expects input like "Mon Jan 05 14:30:00 GMT 2020" and gives e.g. "Mon, 05 Jan 14:30" in the
     * device locale. The literal text "null" marks a missing date and, like a date in another
     * form, yields "--/--".
     */
    public static String formatDate(String date) {

        String formatedDate;
        if (!date.equals("null")) {
            // The parser uses Locale.ENGLISH so day and month names parse the same whatever the
            // device language; only the output follows the device locale.
            DateFormat df = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
            Date articleDate = null;
            try {
                articleDate = df.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return "--/--";
            }
            SimpleDateFormat outputFormat = new SimpleDateFormat("E, dd MMM HH:mm",
                    Locale.getDefault());
            formatedDate = outputFormat.format(articleDate);
        } else {
            formatedDate = "--/--";
        }


        return formatedDate;
    }


    /**
     * True when there is an active network that is connected or still connecting, and false when
     * there is no active network at all.
     */
    public static boolean isNetworkAvailable() {

        ConnectivityManager cm = (ConnectivityManager)
                MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }


    // Calls onHide / onShow once the list has scrolled more than 20 pixels in one direction.
    public static abstract class HideOnScrollListener extends RecyclerView.OnScrollListener {
        private int scrollOffset = 0;
        private boolean visible = true;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The threshold is checked before this event's dy is added, so the callback fires on
            // the event after the total passes 20: dy 15 then 10 gives 25, and the next event
            // hides.
            if (visible && scrollOffset > 20) {
                onHide();
                scrollOffset = 0;
                visible = false;
            } else if (!visible && scrollOffset < -20) {
                onShow();
                scrollOffset = 0;
                visible = true;
            }

            // Only movement toward a change counts, down while shown and up while hidden; movement
            // the other way neither adds nor subtracts.
            if ((visible && dy > 0) || (!visible && dy < 0)){
                scrollOffset += dy;
            }

        }

        protected abstract void onHide();

        protected abstract void onShow();
    }

}
