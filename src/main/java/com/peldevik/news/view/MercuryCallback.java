/*
 * Turns a parsed-article reply into a themed HTML page in the article screen's WebView. Whenever
 * the reply holds nothing usable, it falls back to opening the original page. The content is
 * wrapped in a fixed stylesheet that loads the Montserrat font from app assets, and the dark theme
 * adds its own text and background colors. Every path hides the progress bar.
 */
package com.peldevik.news.view;

import android.preference.PreferenceManager;
import android.view.View;

import com.peldevik.news.model.MercuryResponse;

class MercuryCallback implements retrofit2.Callback<MercuryResponse> {
    final ArticleActivity activity;

    MercuryCallback(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(retrofit2.Call<MercuryResponse> call, Throwable t) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.openWebView();
    }

    @Override
    public void onResponse(retrofit2.Call<MercuryResponse> call, retrofit2.Response<MercuryResponse> response) {
        // A failed status and missing content both take the web-view fallback below.
        if (response.isSuccessful() && response.body().getContent() != null) {
            StringBuilder html;
            String articleString = response.body().getContent();
            // Content of 200 characters or fewer counts as a failed parse and goes to the full web
            // view. Content of 201 characters or more is rendered inline.
            if (articleString.length() > 200) {
                // The theme is read from default shared preferences with "red" as the default;
                // only the exact value "dark" selects the dark stylesheet.
                if (PreferenceManager.getDefaultSharedPreferences(activity.context).getString("current_theme", "red").equals("dark")) {
                    html = new StringBuilder();
                    html.append("<html><style type='text/css'>@font-face { font-family: Montserrat; src: url('fonts/Montserrat-Regular.ttf');} body{color: #A5A9AE; background-color: #17212D; word-wrap: break-word; overflow-wrap: break-word;} body p {font-family: Montserrat;}img{display: inline;height: auto;max-width: 100%;}a:link, a:hover, a:active {text-decoration: none; color: inherit;}iframe { border-radius: 8px; max-width: 100%; height: auto; display: block; margin-left: auto; margin-right: auto;}</style><body >" +
                            "<p align=\"justify\" style=\"font-size: 22px; font-family: Montserrat;\">" +
                            "<p>").append(articleString).append("</p> </body></html>");
                } else {
                    html = new StringBuilder();
                    html.append("<html><style type='text/css'>@font-face { font-family: Montserrat; src: url('fonts/Montserrat-Regular.ttf');} body{word-wrap: break-word; overflow-wrap: break-word;} body p {font-family: Montserrat;}img{display: inline;height: auto;max-width: 100%;}a:link, a:hover, a:active {text-decoration: none; color: inherit;}iframe { border-radius: 8px; max-width: 100%; height: auto; display: block; margin-left: auto; margin-right: auto;}</style><body >" +
                            "<p align=\"justify\" style=\"font-size: 22px; font-family: Montserrat;\">" +
                            "<p>").append(articleString).append("</p> </body></html>");
                }

                String template = html.toString();
                activity.webView.loadDataWithBaseURL("file:///android_asset/", template, "text/html", "utf-8", null);
                activity.progressBar.setVisibility(View.INVISIBLE);
            } else {
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.openWebView();
            }

        } else {
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.openWebView();
        }

    }
}
