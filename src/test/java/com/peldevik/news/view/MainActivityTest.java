/*
 * Tests the main screen from start-up onward, with the StandIn server answering every request.
 * Each test drives the screen as a user would: drawer rows are found by their text, switches and
 * dialog buttons are tapped, and lists are compared by their titles. startMain is the entry most
 * tests share. It marks consent as already asked, runs the splash until it starts the next screen,
 * optionally stores favourite sources, then builds MainActivity and waits for its first load.
 * Tests change server answers with replace and restore, and read Paper books and default
 * preferences back to check what the screen stored.
 */
package com.peldevik.news.view;

import static com.peldevik.news.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.amplify.generated.graphql.ArticlesByCountryQuery;
import com.amazonaws.amplify.generated.graphql.ArticlesByFeedQuery;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.peldevik.news.StandIn;
import com.peldevik.news.model.ArticleStructure;
import com.peldevik.news.model.CountrySources;
import com.peldevik.news.model.CountryStructure;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test gets its own server, so an answer changed with replace lasts only for that test.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /** Runs start-up to the main screen with these favourite sources of the first country. */
    static MainActivity startMain(String... favourites) {
        // Marks the consent dialog as already answered so the splash goes straight on; Launch
        // covers the path where it is still asked.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("gdpr", true).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The countries list read below is expected in Paper once the splash has started its next
        // activity.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        if (favourites.length > 0) {
            CountryStructure country = Paper.book().<ArrayList<CountryStructure>>read("countries").get(0);
            ArrayList<CountrySources> chosen = new ArrayList<>();
            // Keeps the country's order, not the argument order, and silently drops ids the first
            // country does not have.
            for (CountrySources source : country.getSources()) {
                if (Arrays.asList(favourites).contains(source.getId())) {
                    chosen.add(source);
                }
            }
            // Favourites are kept in a Paper book named after the country id, and current_country
            // tells the screen which book to read.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("current_country", country.getId()).apply();
            Paper.book(country.getId()).write("fav_source", chosen);
        }
        // Built from the splash's own intent, so any extras it passes are kept.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle(main);
        return main;
    }

    static void settle(MainActivity main) {
        // Returns after a single idle if no refresh is running.
        waitFor(() -> !main.swipeRefresh.isRefreshing());
    }

    static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (Object item : main.items) {
            // Non-article items are the spliced ads, listed as ad so order checks still show where
            // they fall.
            titles.add(item instanceof ArticleStructure ? ((ArticleStructure) item).getTitle() : "ad");
        }
        return titles;
    }

    static String text(View view) {
        if (view instanceof TextView) {
            // Each text ends with a bar so callers can match one whole text: Sport| is not found
            // inside Sports|. Unlike Launch.print, hidden views are included.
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
        // The drawer layout's second child is the slider, and the slider's second child is the
        // item list; this relies on that exact view order.
        RecyclerView list = (RecyclerView) ((ViewGroup) main.drawer.getDrawerLayout().getChildAt(1)).getChildAt(1);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only bound rows have a view holder, so each position is scrolled to and the looper
            // idled before the holder is looked up.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Matches a row that holds the name as one whole text; a row with a count reads like
            // Bookmarks|2|.
            if (holder != null && text(holder.itemView).contains(name + "|")) {
                return holder.itemView;
            }
        }
        // Failing here is also how tests assert that a row exists, as with Morgenblatt and the
        // no-trends header.
        throw new AssertionError("no drawer row " + name);
    }

    /** Taps a dialog's button; the dialog hands the tap on through the main looper. */
    static void tap(android.app.Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Checks the view itself first, then its children depth-first, returning the first match
        // or null.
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
        // Assumes the row's first child holds the row's views, with the switch as the last of
        // them.
        ViewGroup line = (ViewGroup) ((ViewGroup) row).getChildAt(0);
        return (Switch) line.getChildAt(line.getChildCount() - 1);
    }

    @Test
    public void topNewsShowsFavouriteSourcesNewestFirst() {
        MainActivity main = startMain("uk-daily", "uk-goal");
        // Articles of both favourites are merged into one list ordered newest first, and the
        // placeholder stays hidden.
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
        // Calls the spinner's listener directly with position 0, the first time window; this keeps
        // only the two newest articles and stores time_interval 0.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 0, 0);
        settle(main);
        assertEquals(Arrays.asList("Parliament votes on the budget", "football"), titles(main));
        assertEquals(0, main.prefs.getInt("time_interval", 7));
    }

    @Test
    public void favouriteSwitchAddsAndRemovesSource() {
        MainActivity main = startMain();
        // The test expects General to list the country's general sources, including Daily Herald.
        row(main, "General").performClick();
        settle(main);
        // A first tap adds uk-daily to favoriteSources and to the UK book; a second tap removes it
        // from the book again.
        switchOf(row(main, "Daily Herald")).performClick();
        assertEquals("uk-daily", main.favoriteSources.get(0).getId());
        assertEquals(1, Paper.book("UK").<List<CountrySources>>read("fav_source").size());
        switchOf(row(main, "Daily Herald")).performClick();
        assertTrue(Paper.book("UK").<List<CountrySources>>read("fav_source").isEmpty());
    }

    @Test
    public void countrySwitchSwapsSourcesAndFavourites() {
        MainActivity main = startMain("uk-daily");
        // Drawer child 1 is the slider, its first child holds the header, and the header's child
        // at 1 switches to the second country, which the test expects to be DE.
        ViewGroup header = (ViewGroup) ((ViewGroup) ((ViewGroup) main.drawer.getDrawerLayout().getChildAt(1)).getChildAt(0)).getChildAt(0);
        header.getChildAt(1).performClick();
        settle(main);
        assertEquals("DE", main.prefs.getString("current_country", ""));
        assertEquals("de-morgen", main.sources.get(0).getId());
        // DE has no stored favourites, so the no-favourites placeholder shows.
        assertTrue(main.favoriteSources.isEmpty());
        assertEquals(main.getString(com.peldevik.news.R.string.no_fav_news), main.noNewsView.getText().toString());
        row(main, "General").performClick();
        // row throws unless a Morgenblatt row appears under General, so this line is the check
        // that DE's sources are listed.
        row(main, "Morgenblatt");
    }

    @Test
    public void categoryKeepsFavouritesAndTellsEmptyCasesApart() {
        MainActivity main = startMain("uk-daily", "uk-goal");
        // A category keeps the favourite filter: only uk-goal's football article remains, mode
        // becomes sport and the drawer closes.
        row(main, "Sport").performClick();
        settle(main);
        assertEquals("sport", main.mode);
        assertEquals(Arrays.asList("football"), titles(main));
        assertFalse(main.drawer.isDrawerOpen());
        row(main, "Business").performClick();
        settle(main);
        // No favourite has business articles, so the placeholder names the category instead of
        // saying there are no favourites.
        assertEquals(main.getString(com.peldevik.news.R.string.no_category_news, "Business"), main.noNewsView.getText().toString());
        row(main, "General").performClick();
        settle(main);
        // Time window 0 on General keeps only uk-daily's newest article, against two articles with
        // window 0 across all categories in timeWindowKeepsNewerArticles.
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
        // Lab Notes is a source, not a category, so mode is empty and the title shows the source
        // name.
        assertEquals("", main.mode);
        assertEquals("Lab Notes", main.titleView.getText().toString());
        // The first page holds 50 items and the server's next token is 50; both values come from
        // the server data.
        assertEquals(50, main.items.size());
        assertEquals("Lab report 1", titles(main).get(0));
        assertEquals("50", main.nextToken);
        // Scrolled to the last row so the scroll listener sees that the end has been reached.
        main.recyclerView.scrollToPosition(49);
        shadowOf(Looper.getMainLooper()).idle();
        // With the /graphql answer removed, the next page fails; the list must keep its 50 items
        // and a later scroll must still load.
        standIn.server.replace("/graphql", null);
        new InfiniteScrollListener(main).onScrolled(main.recyclerView, 0, 10);
        settle(main);
        assertEquals(50, main.items.size());
        standIn.server.restore("/graphql");
        // The retry loads the last 10 items; the null token then marks the end and hasMoreArticles
        // turns false.
        new InfiniteScrollListener(main).onScrolled(main.recyclerView, 0, 10);
        settle(main);
        assertEquals(60, main.items.size());
        assertEquals(null, main.nextToken);
        assertFalse(main.hasMoreArticles);
    }

    /** The stand-in server's answer to a query, as the AppSync client hands it to a callback. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static Response answer(GraphQLCall call) throws InterruptedException {
        // The callback runs on the client's own thread, and the queue hands the response over to
        // the test thread.
        BlockingQueue<Response> answers = new LinkedBlockingQueue<>();
        call.enqueue(new GraphQLCall.Callback() {
            @Override
            public void onResponse(Response response) {
                answers.add(response);
            }

            @Override
            public void onFailure(ApolloException e) {
            }
        });
        // onFailure adds nothing, so a failed call, like a slow one, yields null after ten
        // seconds.
        return answers.poll(10, TimeUnit.SECONDS);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void pagesFromTheNetworkThreadReachTheListOnTheUiThread() throws InterruptedException {
        MainActivity main = startMain("uk-daily", "uk-goal", "uk-lab");
        // A separate client built from the app's configuration fetches the raw responses that the
        // screen's callbacks are then given.
        AWSAppSyncClient client = AWSAppSyncClient.builder().awsConfiguration(new AWSConfiguration(main)).build();
        Response country = answer(client.query(ArticlesByCountryQuery.builder().country("UK").build()));
        Response feed = answer(client.query(ArticlesByFeedQuery.builder().feedid("uk-lab").build()));
        Runnable[] deliveries = {() -> new ArticlesCallback(main).onResponse(country), () -> new TopNewsCallback(main).onResponse(country),
                () -> new SearchCallback(main).onResponse(country), () -> new FeedQueryCallback(main).onResponse(feed)};
        for (Runnable delivery : deliveries) {
            main.items.clear();
            // Runs the callback on a plain thread and joins it, so any change it made directly
            // would already be visible.
            Thread network = new Thread(delivery);
            network.start();
            network.join();
            // Still empty after the join: the callback must post its update to the main looper
            // rather than touch items from that thread.
            assertTrue(main.items.isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            // Idling the main looper runs the posted update, which fills the list.
            assertFalse(main.items.isEmpty());
        }
    }

    @Test
    public void refreshReloadsTheCurrentModeFromTheFirstPage() {
        MainActivity main = startMain("uk-daily");
        // A leftover token and a blank article are set up first; the refresh must discard both and
        // start again from the first page.
        main.nextToken = "2";
        main.items.add(new ArticleStructure());
        main.onRefresh();
        settle(main);
        // Only uk-daily's three articles remain, newest first.
        assertEquals(Arrays.asList("Parliament votes on the budget", "election", "Rail strike ends"), titles(main));
    }

    @Test
    public void restoredScreenKeepsOneDrawerAndItsTitle() {
        MainActivity main = startMain("uk-goal");
        row(main, "Sport").performClick();
        settle(main);
        Bundle state = new Bundle();
        // The state is saved from the live screen and handed to setup, as when the system
        // recreates the activity.
        main.onSaveInstanceState(state);
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        assertEquals("Sport", restored.titleView.getText().toString());
        ViewGroup content = restored.findViewById(android.R.id.content);
        // Restoring must not nest a second drawer: the content's first child must not itself hold
        // a DrawerLayout.
        assertFalse(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof DrawerLayout);
    }

    @Test
    public void trendRunsATitleSearch() {
        MainActivity main = startMain();
        row(main, "Trends").performClick();
        row(main, "# election").performClick();
        settle(main);
        // A trend runs a title search: mode becomes search, the title combines the trend label
        // with the word, and only the article titled election matches.
        assertEquals("search", main.mode);
        assertEquals(main.getString(com.peldevik.news.R.string.trend) + "election", main.titleView.getText().toString());
        assertEquals(Arrays.asList("election"), titles(main));
    }

    @Test
    public void failedTrendsShowTheNoTrendsHeader() {
        // A null replacement makes the trends request fail, and the drawer must then show the
        // no_trends header row.
        standIn.server.replace("/trends.json", null);
        MainActivity main = startMain();
        row(main, "Trends").performClick();
        row(main, main.getString(com.peldevik.news.R.string.no_trends));
    }

    @Test
    public void searchIntentRunsATitleSearchAndSavesTheQuery() {
        MainActivity main = startMain();
        row(main, "Search").performClick();
        Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(android.app.SearchManager.QUERY, "football");
        // The search arrives through onNewIntent, as a query sent to an already running activity
        // would.
        main.onNewIntent(search);
        settle(main);
        assertEquals(Arrays.asList("football"), titles(main));
        assertEquals(main.getString(com.peldevik.news.R.string.search_title) + "football", main.titleView.getText().toString());
        // The recent-suggestions provider must have stored the query, so it is the first row of
        // the cursor.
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
        // The bookmarks were written after start-up, so onStart is called again for the drawer to
        // pick them up.
        main.onStart();
        row(main, "Bookmarks").performClick();
        // Stored oldest first and shown reversed, and the row's count reads 2.
        assertEquals(Arrays.asList("newer", "older"), titles(main));
        assertTrue(text(row(main, "Bookmarks")).contains("2|"));
    }

    @Test
    public void themeSwitchKeepsOneThemeAndRestarts() {
        MainActivity main = startMain();
        row(main, "Theme colour").performClick();
        // Turning Blue on writes blue, turns Red off and finishes the screen so that it restarts
        // with the new theme.
        switchOf(row(main, "Blue")).performClick();
        assertEquals("blue", main.prefs.getString("current_theme", "red"));
        assertFalse(switchOf(row(main, "Red")).isChecked());
        assertTrue(main.isFinishing());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        android.util.TypedValue primary = new android.util.TypedValue();
        restarted.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        // The restarted screen's colorPrimary resolves to bluePrimary, so the theme was applied
        // before its views were built.
        assertEquals(restarted.getColor(com.peldevik.news.R.color.bluePrimary), primary.data);
        row(restarted, "Theme colour").performClick();
        // Tapping the active theme again must leave it on, so one theme always stays selected.
        switchOf(row(restarted, "Blue")).performClick();
        assertTrue(switchOf(row(restarted, "Blue")).isChecked());
    }

    @Test
    public void appearanceSwitchesApplyAfterRestart() {
        MainActivity main = startMain("uk-daily");
        row(main, "News appearance").performClick();
        // Appearance switches take effect through a restart; each new screen is built from the
        // intent the old one started.
        switchOf(row(main, "Two columns")).performClick();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(restarted.layoutManager instanceof androidx.recyclerview.widget.GridLayoutManager);
        row(restarted, "News appearance").performClick();
        switchOf(row(restarted, "Cards without images")).performClick();
        MainActivity noImages = Robolectric.buildActivity(MainActivity.class, shadowOf(restarted).getNextStartedActivity()).setup().get();
        // settle and an extra idle let the first row be laid out before its image view is looked
        // up.
        settle(noImages);
        shadowOf(Looper.getMainLooper()).idle();
        // Without images the card has no img_card_main at all, so findViewById returns null.
        assertEquals(null, noImages.recyclerView.getChildAt(0).findViewById(com.peldevik.news.R.id.img_card_main));
    }

    @Test
    public void moreInfoOpensAboutAddSourceAndMail() {
        MainActivity main = startMain();
        row(main, "More info").performClick();
        row(main, "About the app").performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        about.findViewById(com.peldevik.news.R.id.fab_about).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(about).getNextStartedActivity().getAction());
        row(main, "Add a source").performClick();
        AddActivity add = Robolectric.buildActivity(AddActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((com.google.android.material.appbar.AppBarLayout) add.findViewById(com.peldevik.news.R.id.app_bar_add)).setExpanded(false, false);
        // The app bar is collapsed without animation, and idling lets the scroll listener show the
        // add_source title.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(add.getString(com.peldevik.news.R.string.add_source), ((TextView) add.findViewById(com.peldevik.news.R.id.toolbar_title_add)).getText().toString());
        add.findViewById(com.peldevik.news.R.id.fab_add).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(add).getNextStartedActivity().getAction());
        row(main, "Contact us").performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Contact us wraps a SENDTO mail intent in a chooser.
        assertEquals(Intent.ACTION_SENDTO, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
    }

    @Test
    public void privacyPolicyItemShowsConsentAndReopensMain() {
        MainActivity main = startMain();
        row(main, "More info").performClick();
        row(main, "Privacy policy").performClick();
        android.app.Dialog consent = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // button1 is the positive button, whose SourceLoader listener stores consent true and
        // restarts MainActivity.
        tap(consent, android.R.id.button1);
        assertTrue(main.prefs.getBoolean("consent", false));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateNoticeShowsMessageUntilConfirmed() {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        MainActivity main = startMain();
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The default server data carries this update message, and the test expects MainActivity
        // to show it at start.
        assertTrue(text(notice.getWindow().getDecorView()).contains("New sources were added.|"));
        tap(notice, android.R.id.button1);
        // Confirming stores dateOld 2; afterwards a newer date with message set to the string null
        // shows no dialog.
        assertEquals(2, prefs.getInt("dateOld", 0));
        // Reset first, so the null check below only sees dialogs the new screen shows.
        org.robolectric.shadows.ShadowDialog.reset();
        prefs.edit().putInt("date", 3).putString("message", "null").apply();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void backClosesDrawerThenAsksBeforeExit() {
        MainActivity main = startMain();
        main.drawer.openDrawer();
        // With the drawer open, back only closes it.
        main.onBackPressed();
        assertFalse(main.drawer.isDrawerOpen());
        org.robolectric.shadows.ShadowDialog.reset();
        // With the drawer closed, back asks before leaving: button2 keeps the app open and button1
        // finishes it.
        main.onBackPressed();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(ask, android.R.id.button2);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog(), android.R.id.button1);
        assertTrue(main.isFinishing());
    }

    @Test
    public void nativeAdsAreSplicedByFirstAndPeriod() {
        // Server settings for this test: ads_first 3, ads_period 10 and ads_number 3.
        standIn.server.replace("/server.json", "{\"date\": 0, \"dialog_upd\": true, \"message\": \"null\", \"rating\": false, \"mediation\": 1,"
                + " \"ads_period\": 10, \"ads_number\": 3, \"ads_first\": 3, \"widget_old_off\": false}");
        MainActivity main = startMain();
        // No favourites were given, so items hold just these 30 articles.
        for (int i = 0; i < 30; i++) {
            ArticleStructure article = new ArticleStructure();
            article.setTitleFeed("Daily Herald");
            main.items.add(article);
        }
        for (int i = 0; i < 4; i++) {
            // Four ads are loaded, one more than ads_number.
            new NativeAdLoadedListener(main).onUnifiedNativeAdLoaded(new com.google.android.gms.ads.formats.UnifiedNativeAd("Ad " + i, "body"));
        }
        main.insertAds();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < main.items.size(); i++) {
            if (!(main.items.get(i) instanceof ArticleStructure)) {
                positions.add(i);
            }
        }
        // First ad at index 3, then every tenth index: 3, 13, 23. A fourth would go at 33, past
        // the last index 32 of the 33-entry list, and ads_number is 3, so three are placed.
        assertEquals(Arrays.asList(3, 13, 23), positions);
        main.newsAdapter.notifyDataSetChanged();
        main.recyclerView.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Ads are placed in load order, so the row at index 3 shows Ad 0.
        assertTrue(text(main.recyclerView.findViewHolderForAdapterPosition(3).itemView).contains("Ad 0|"));
    }

    @Test
    public void ratingDialogOnItsSessionTurnsLowRatingIntoFeedback() {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        standIn.server.replace("/server.json", "{\"date\": 0, \"dialog_upd\": true, \"message\": \"null\", \"rating\": true, \"mediation\": 0,"
                + " \"ads_period\": 10, \"ads_number\": 3, \"ads_first\": 3, \"widget_old_off\": false}");
        // Starting from rating_session 8, the test expects no rating dialog on the first
        // MainActivity and the dialog on the second one.
        prefs.edit().putInt("rating_session", 8).apply();
        MainActivity main = startMain();
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.app.Dialog rating = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // A rating of 2 with written feedback is expected to end in the feedback thank-you text
        // and rating_done true.
        find(rating.getWindow().getDecorView(), android.widget.RatingBar.class).setRating(2);
        find(rating.getWindow().getDecorView(), android.widget.EditText.class).setText("Bigger fonts");
        // The first Button in the dialog's view tree is the one tapped.
        find(rating.getWindow().getDecorView(), android.widget.Button.class).performClick();
        android.app.Dialog thanks = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(text(thanks.getWindow().getDecorView()).contains(main.getString(com.peldevik.news.R.string.rating_dialog_feedback_thank) + "|"));
        assertTrue(prefs.getBoolean("rating_done", false));
    }

    @Test
    public void favouritesAreKeptOnlyForTheCountrysSources() {
        MainActivity main = startMain();
        // The stored UK favourites include DE's Morgenblatt and a uk-daily entry that has no
        // category.
        Paper.book("UK").write("fav_source", new ArrayList<>(Arrays.asList(new com.google.gson.Gson().fromJson(
                "[{\"id\": \"uk-daily\", \"name\": \"Daily Herald\"}, {\"id\": \"de-morgen\", \"name\": \"Morgenblatt\"}]", CountrySources[].class))));
        ViewGroup header = (ViewGroup) ((ViewGroup) ((ViewGroup) main.drawer.getDrawerLayout().getChildAt(1)).getChildAt(0)).getChildAt(0);
        // Header child 0 reloads the first country, UK, which checks the stored favourites against
        // UK's sources.
        header.getChildAt(0).performClick();
        settle(main);
        // Only uk-daily is kept, now with the category news from UK's source list, and the trimmed
        // list is written back.
        assertEquals(1, main.favoriteSources.size());
        assertEquals("news", main.favoriteSources.get(0).getCategory());
        assertEquals(1, Paper.book("UK").<List<CountrySources>>read("fav_source").size());
        assertEquals(Arrays.asList("Parliament votes on the budget", "election", "Rail strike ends"), titles(main));
    }
}
