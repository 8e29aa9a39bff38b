package com.peldevik.news.view;

import static com.peldevik.news.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldevik.news.StandIn;
import com.peldevik.news.model.ArticleStructure;
import com.peldevik.news.model.CountrySources;
import com.peldevik.news.model.CountryStructure;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Runs start-up to the main screen with these favourite sources of the first country. */
    static MainActivity startMain(String... favourites) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("gdpr", true).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        if (favourites.length > 0) {
            CountryStructure country = Paper.book().<ArrayList<CountryStructure>>read("countries").get(0);
            ArrayList<CountrySources> chosen = new ArrayList<>();
            for (CountrySources source : country.getSources()) {
                if (Arrays.asList(favourites).contains(source.getId())) {
                    chosen.add(source);
                }
            }
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("current_country", country.getId()).apply();
            Paper.book(country.getId()).write("fav_source", chosen);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle(main);
        return main;
    }

    static void settle(MainActivity main) {
        waitFor(() -> !main.swipeRefresh.isRefreshing());
    }

    static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (Object item : main.items) {
            titles.add(item instanceof ArticleStructure ? ((ArticleStructure) item).getTitle() : "ad");
        }
        return titles;
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** The drawer's row that shows this text. */
    static View row(MainActivity main, String name) {
        RecyclerView list = (RecyclerView) ((ViewGroup) main.drawer.getDrawerLayout().getChildAt(1)).getChildAt(1);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && text(holder.itemView).contains(name + "|")) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no drawer row " + name);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Switch switchOf(View row) {
        ViewGroup line = (ViewGroup) ((ViewGroup) row).getChildAt(0);
        return (Switch) line.getChildAt(line.getChildCount() - 1);
    }

    @Test
    public void topNewsShowsFavouriteSourcesNewestFirst() {
        MainActivity main = startMain("uk-daily", "uk-goal");
        assertEquals(Arrays.asList("Parliament votes on the budget", "football", "election", "Rail strike ends"), titles(main));
        assertEquals(View.GONE, main.placeHolder.getVisibility());
    }

    @Test
    public void topNewsWithoutFavouritesShowsPlaceholder() {
        MainActivity main = startMain();
        assertTrue(main.items.isEmpty());
        assertEquals(main.getString(com.peldevik.news.R.string.no_fav_news), main.noNewsView.getText().toString());
    }

    @Test
    public void timeWindowKeepsNewerArticles() {
        MainActivity main = startMain("uk-daily", "uk-goal");
        Spinner spinner = find(main.getWindow().getDecorView(), Spinner.class);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        settle(main);
        assertEquals(Arrays.asList("Parliament votes on the budget", "football"), titles(main));
        assertEquals(0, main.prefs.getInt("time_interval", 7));
    }

    @Test
    public void favouriteSwitchAddsAndRemovesSource() {
        MainActivity main = startMain();
        row(main, "General").performClick();
        settle(main);
        switchOf(row(main, "Daily Herald")).performClick();
        assertEquals("uk-daily", main.favoriteSources.get(0).getId());
        assertEquals(1, Paper.book("UK").<List<CountrySources>>read("fav_source").size());
        switchOf(row(main, "Daily Herald")).performClick();
        assertTrue(Paper.book("UK").<List<CountrySources>>read("fav_source").isEmpty());
    }

    @Test
    public void countrySwitchSwapsSourcesAndFavourites() {
        MainActivity main = startMain("uk-daily");
        ViewGroup header = (ViewGroup) ((ViewGroup) ((ViewGroup) main.drawer.getDrawerLayout().getChildAt(1)).getChildAt(0)).getChildAt(0);
        header.getChildAt(1).performClick();
        settle(main);
        assertEquals("DE", main.prefs.getString("current_country", ""));
        assertEquals("de-morgen", main.sources.get(0).getId());
        assertTrue(main.favoriteSources.isEmpty());
        assertEquals(main.getString(com.peldevik.news.R.string.no_fav_news), main.noNewsView.getText().toString());
        row(main, "General").performClick();
        row(main, "Morgenblatt");
    }

    @Test
    public void categoryKeepsFavouritesAndTellsEmptyCasesApart() {
        MainActivity main = startMain("uk-daily", "uk-goal");
        row(main, "Sport").performClick();
        settle(main);
        assertEquals("sport", main.mode);
        assertEquals(Arrays.asList("football"), titles(main));
        assertFalse(main.drawer.i());
        row(main, "Business").performClick();
        settle(main);
        assertEquals(main.getString(com.peldevik.news.R.string.no_category_news, "Business"), main.noNewsView.getText().toString());
        row(main, "General").performClick();
        settle(main);
        new TimeIntervalListener(main).onItemSelected(null, null, 0, 0);
        settle(main);
        assertEquals(Arrays.asList("Parliament votes on the budget"), titles(main));
    }

    @Test
    public void sourceFeedLoadsPagesWhileATokenExists() {
        MainActivity main = startMain();
        row(main, "Science").performClick();
        settle(main);
        row(main, "Lab Notes").performClick();
        settle(main);
        assertEquals("", main.mode);
        assertEquals("Lab Notes", main.titleView.getText().toString());
        assertEquals(50, main.items.size());
        assertEquals("Lab report 1", titles(main).get(0));
        assertEquals("50", main.nextToken);
        main.recyclerView.scrollToPosition(49);
        shadowOf(Looper.getMainLooper()).idle();
        new InfiniteScrollListener(main).onScrolled(main.recyclerView, 0, 10);
        settle(main);
        assertEquals(60, main.items.size());
        assertEquals(null, main.nextToken);
        assertFalse(main.hasMoreArticles);
    }

    @Test
    public void refreshReloadsTheCurrentModeFromTheFirstPage() {
        MainActivity main = startMain("uk-daily");
        main.nextToken = "2";
        main.items.add(new ArticleStructure());
        main.onRefresh();
        settle(main);
        assertEquals(Arrays.asList("Parliament votes on the budget", "election", "Rail strike ends"), titles(main));
    }

    @Test
    public void trendRunsATitleSearch() {
        MainActivity main = startMain();
        row(main, "Trends").performClick();
        row(main, "# election").performClick();
        settle(main);
        assertEquals("search", main.mode);
        assertEquals(main.getString(com.peldevik.news.R.string.trend) + "election", main.titleView.getText().toString());
        assertEquals(Arrays.asList("election"), titles(main));
    }

    @Test
    public void searchIntentRunsATitleSearchAndSavesTheQuery() {
        MainActivity main = startMain();
        row(main, "Search").performClick();
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(android.app.SearchManager.QUERY, "football");
        main.onNewIntent(search);
        settle(main);
        assertEquals(Arrays.asList("football"), titles(main));
        assertEquals(main.getString(com.peldevik.news.R.string.search_title) + "football", main.titleView.getText().toString());
        android.database.Cursor recent = main.getContentResolver().query(android.net.Uri.parse("content://com.example.MySuggestionProvider/suggestions"), null, null, null, null);
        assertTrue(recent.moveToFirst());
        assertEquals("football", recent.getString(recent.getColumnIndex("query")));
    }

    @Test
    public void bookmarksListNewestFirstWithACount() {
        ArrayList<ArticleStructure> saved = new ArrayList<>();
        for (String title : new String[]{"older", "newer"}) {
            ArticleStructure article = new ArticleStructure();
            article.setTitle(title);
            article.setTitleFeed("favorites");
            saved.add(article);
        }
        MainActivity main = startMain();
        Paper.book().write("favorites", saved);
        main.onStart();
        row(main, "Bookmarks").performClick();
        assertEquals(Arrays.asList("newer", "older"), titles(main));
        assertTrue(text(row(main, "Bookmarks")).contains("2|"));
    }
}
