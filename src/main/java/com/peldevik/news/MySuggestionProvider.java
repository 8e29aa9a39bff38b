/*
 * Recent-search suggestion provider; mode 1 equals DATABASE_MODE_QUERIES, so only query text is
 * saved.
 */
package com.peldevik.news;

import android.content.SearchRecentSuggestionsProvider;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider {
    public MySuggestionProvider() {
        setupSuggestions("com.example.MySuggestionProvider", 1);
    }
}
