/*
 * Runs the main news screen: it applies the saved theme, builds a navigation drawer from the
 * stored country list and the current country's sources, and shows articles in a RecyclerView
 * whose adapter reads the shared items list. The mode string picks one of four AppSync queries:
 * feed, current country, title search or category. Each load method builds a query paged by
 * nextToken and hands the reply to one of the callback objects held in fields, while onRefresh and
 * reloadForMode restart that paging. Native ads are fetched into nativeAds and spliced into items
 * by insertAds. Drawer, spinner and dialog events are passed to small listener classes that
 * receive this activity.
 */
package com.peldevik.news.view;

import android.app.SearchManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.SearchRecentSuggestions;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amazonaws.amplify.generated.graphql.ArticlesByCountryQuery;
import com.amazonaws.amplify.generated.graphql.ArticlesByFeedQuery;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.GraphQLCall;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.SwitchDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.peldevik.news.R;
import com.peldevik.news.adapter.ArticleAdapter;
import com.peldevik.news.dialog.RatingDialog;
import com.peldevik.news.model.ArticleStructure;
import com.peldevik.news.model.CountrySources;
import com.peldevik.news.model.CountryStructure;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import type.ModelArticleFilterInput;
import type.ModelFloatFilterInput;
import type.ModelSortDirection;
import type.ModelStringFilterInput;

public class MainActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Countries read from the default Paper book in onCreate; their order also fixes the drawer
     * profile identifiers, since the country at index i gets identifier i + 1000.
     */
    ArrayList<CountryStructure> countries = new ArrayList<>();
    /**
     * Sources of the current country only; populateDrawer groups them into category sections.
     */
    ArrayList<CountrySources> sources = new ArrayList<>();
    /**
     * Backing list handed to ArticleAdapter. It holds both articles and native ad objects, so it
     * is typed Object, and every change must be followed by a notify call on newsAdapter.
     */
    ArrayList<Object> items = new ArrayList<>();
    /**
     * Favorite sources of the current country, persisted under fav_source in a Paper book named
     * after the country id. Drawer switches start checked when a source name appears here, and top
     * mode refuses to load while the list is empty.
     */
    ArrayList<CountrySources> favoriteSources = new ArrayList<>();
    SharedPreferences prefs;
    /**
     * "" means feed, "top" means current-country top news, "search" means title search, and any
     * other value is a category.
     */
    String mode = "";
    ArticleAdapter newsAdapter;
    ArticleStructure currentArticle;
    boolean hasMoreArticles = true;
    int lastLoadedCount, lastPageIndex;
    /**
     * Paging token passed to every query; null asks for the first page, so each reload path resets
     * it before loading.
     */
    String nextToken = null;

    Drawer drawer;
    private AWSAppSyncClient appSyncClient;
    private Typeface typeface;
    private Toolbar toolbar;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    TextView titleView, noNewsView;
    FloatingActionButton fabUp;
    LinearLayout placeHolder;
    LinearLayoutManager layoutManager;
    private Parcelable savedLayoutState;

    /**
     * Assigned in populateDrawer, so they stay null until the drawer has been built.
     */
    SwitchDrawerItem themeRedItem, themeBlueItem, themeDarkItem;
    private SwitchDrawerItem viewImageItem, twoRowsItem;

    /**
     * Result limits per query: the feed asks for 50, country and category queries for 500, and
     * title search for 1000.
     */
    private int feedPageSize = 50, countryPageSize = 500, countryTrendsPageSize = 500, searchPageSize = 1000;
    /**
     * Ad placement defaults, overwritten from preferences in onCreate: how many ads to request,
     * the gap between ads, and the index of the first ad within items.
     */
    private int adsCount = 3, adsPeriod = 10, adsFirst = 3;
    /**
     * searchQuery holds the text of the last search intent; feedId names the feed queried when
     * mode is empty.
     */
    String searchQuery, feedId = "";
    int scrollPosition;
    /**
     * Lookback window in hours used by getTimeCutoff; zero turns the window off.
     */
    long timeIntervalHours;
    AdLoader adLoader;
    /**
     * Native ads loaded by loadAds and waiting for insertAds; cleared whenever a new batch is
     * requested.
     */
    List<com.google.android.gms.ads.formats.UnifiedNativeAd> nativeAds = new ArrayList<>();
    private AccountHeader accountHeader;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView so the inflated views pick it up. A stored
        // value other than red, blue or dark makes no setTheme call and keeps the theme declared
        // for the activity.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        if (sharedPref.getString("current_theme", "red").equals("red")) {
            setTheme(R.style.AppTheme);
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("blue")) {
            setTheme(R.style.AppThemeBlue);
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("dark")) {
            setTheme(R.style.AppThemeDark);
        }

        setContentView(R.layout.activity_main);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Ad settings are read before loadAds, which uses adsCount as the number of ads to
        // request.
        adsFirst = prefs.getInt("ads_first", 3);
        adsCount = prefs.getInt("ads_number", 3);
        adsPeriod = prefs.getInt("ads_period", 10);
        loadAds();

        // The rating dialog is built only when the rating preference is true. It is given a
        // threshold of 3 and a session count of 10, and NewsLoadListener receives its result.
        if (prefs.getBoolean("rating", false)) {
            RatingDialog.Builder ratingDialog = new RatingDialog.Builder(MainActivity.this);
            ratingDialog.threshold(3f);
            ratingDialog.session(10);
            ratingDialog.textColor(R.color.blackInverse);
            ratingDialog.buttonColor(R.color.colorPrimary);
            ratingDialog.listener(new NewsLoadListener(this));
            ratingDialog.build().show();
        }

        // The AppSync client authenticates with Cognito credentials taken from the bundled AWS
        // configuration; every load method sends its query through this one client.
        AWSConfiguration awsConfig = new AWSConfiguration(this);
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(this, awsConfig);
        AWSAppSyncClient.Builder builder = AWSAppSyncClient.builder();
        builder.context(getApplicationContext());
        builder.credentialsProvider(credentialsProvider);
        builder.awsConfiguration(awsConfig);
        appSyncClient = builder.build();

        initDrawerImageLoader();
        // The font is loaded before setupToolbar and setupDrawer, which apply it to the title and
        // to every drawer item.
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Montserrat-Regular.ttf");

        // A two-column grid is used when two_rows is set. The manager must exist before
        // setupRecyclerView attaches it.
        if (prefs.getBoolean("two_rows", false)) {
            layoutManager = new GridLayoutManager(this, 2);
        } else {
            layoutManager = new LinearLayoutManager(this);
        }

        setupToolbar();
        setupRecyclerView();

        recyclerView.addOnScrollListener(new InfiniteScrollListener(this));

        // Countries come from the default Paper book, or an empty list when nothing is stored.
        countries.addAll(Paper.book().read("countries", new ArrayList<CountryStructure>()));

        //GET CURRENT COUNTRY AND ITS SOURCES
        String cCountry = prefs.getString("current_country", "");
        // With a stored country, its sources and its saved favorites are loaded. An id that
        // matches no country leaves both lists empty.
        if (!cCountry.isEmpty()) {
            for (CountryStructure c : countries) {
                if (cCountry.equals(c.getId())) {
                    sources.addAll(c.getSources());
                    favoriteSources.addAll(Paper.book(cCountry).read("fav_source", new ArrayList<CountrySources>()));
                    break;
                }
            }
        } else {
            // With no stored country, the first country becomes current, so countries must not be
            // empty here; favoriteSources stays empty in this branch.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("current_country", countries.get(0).getId());
            editor.apply();
            sources.addAll(countries.get(0).getSources());
        }

        // The adapter keeps the items list itself, so later edits to items appear after a notify
        // call.
        newsAdapter = new ArticleAdapter(this, items);
        recyclerView.setAdapter(newsAdapter);

        titleView.setText(R.string.top_news);
        // The screen starts in top mode with the matching title; the drawer preselects item 100,
        // the top-news entry, to agree with it.
        mode = "top";

        // setupDrawer needs countries, sources and favoriteSources already filled, since it marks
        // the active profile and the checked source switches from them.
        setupDrawer(savedInstanceState, toolbar, typeface);

        fabUp = (FloatingActionButton) findViewById(R.id.fabUP);
        fabUp.setOnClickListener(new ScrollToTopClickListener(this));

        // A second scroll listener, MainActivityCallback, is added alongside the infinite scroll
        // one.
        MainActivityCallback recyclerViewScrollListener = new MainActivityCallback(this);
        recyclerView.addOnScrollListener(recyclerViewScrollListener);

        showUpdateDialog();
    }

    private void initDrawerImageLoader() {
        DrawerImageLoader.init(new DrawerImageLoaderImpl(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the bookmarks badge, item 101, each time the screen becomes visible, so a
        // count changed elsewhere shows up.
        drawer.updateBadge(101L, new StringHolder(getFavoritesCount()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer and header write their state into the same bundle that setupDrawer later
        // passes to withSavedInstance.
        drawer.saveInstanceState(outState);
        accountHeader.saveInstanceState(outState);
        super.onSaveInstanceState(outState);

        // Read back in onRestoreInstanceState, which restores this title; onCreate has already
        // rebuilt the toolbar and drawer from the same bundle.
        outState.putString("title_state", titleView.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        //restore the title; onCreate built the toolbar and the drawer
        if (savedInstanceState != null) {
            titleView.setText(savedInstanceState.getString("title_state"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The spinner is the action view of the spinner menu item. Its entries come from the
        // time_interval array, and its first selection is the stored index, 7 when none is stored.
        MenuItem item = menu.findItem(R.id.spinner);
        Spinner timeSpinner = (Spinner) item.getActionView();

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.time_interval, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeSpinner.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.abc_edit_text_material));
        timeSpinner.setPopupBackgroundResource(R.drawable.spinner);
        timeSpinner.setAdapter(adapter);
        timeSpinner.setSelection(prefs.getInt("time_interval", 7));

        // TimeIntervalListener handles selections from here on.
        timeSpinner.setOnItemSelectedListener(new TimeIntervalListener(this));

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent return this new intent instead of the one that started the
        // activity.
        setIntent(intent);
        handleSearchIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores the list's scroll state when one has been saved in savedLayoutState.
        if (savedLayoutState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(savedLayoutState);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads category articles: mode itself is the category value, compared with eq, and the reply
     * goes to trendsCallback. Hiding the placeholder and starting the refresh indicator first
     * gives feedback while the request runs.
     */
    final void loadCountryArticlesByTime() {
        placeHolder.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        ModelStringFilterInput.Builder trendsWrapper = ModelStringFilterInput.builder();
        trendsWrapper.eq(mode);
        ModelStringFilterInput sourceId = trendsWrapper.build();

        ModelArticleFilterInput.Builder input = ModelArticleFilterInput.builder();
        input.category(sourceId);
        ModelArticleFilterInput filter = input.build();

        ModelFloatFilterInput.ModelFloatFilterInputBuilder floatBuilder = ModelFloatFilterInput.builder();
        // Articles must be newer than the cutoff. Results come newest first, 500 per page,
        // filtered by category equal to mode. nextToken null asks for the first page.
        floatBuilder.gt(getTimeCutoff());
        ModelFloatFilterInput time = floatBuilder.build();

        AWSAppSyncClient appSyncClient = this.appSyncClient;
        ArticlesByCountryQuery.Builder builder = ArticlesByCountryQuery.builder();
        builder.country(prefs.getString("current_country", ""));
        builder.timestamp(time);
        builder.filter(filter);
        builder.limit(countryTrendsPageSize);
        builder.sortDirection(ModelSortDirection.DESC);
        builder.nextToken(nextToken);
        ArticlesByCountryQuery countryQuery = builder.build();

        // The call is asynchronous; the page and any next token reach trendsCallback later.
        appSyncClient.query(countryQuery).responseFetcher(AppSyncResponseFetchers.b).enqueue(trendsCallback);
    }

    /**
     * Loads articles of the feed in feedId, at most 50 per page, newest first and newer than the
     * cutoff, delivering them to feedCallback.
     */
    final void loadFeedArticles() {
        placeHolder.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        ModelFloatFilterInput.ModelFloatFilterInputBuilder floatBuilder = ModelFloatFilterInput.builder();
        floatBuilder.gt(getTimeCutoff());
        ModelFloatFilterInput time = floatBuilder.build();

        AWSAppSyncClient appSyncClient = this.appSyncClient;
        ArticlesByFeedQuery.Builder builder = ArticlesByFeedQuery.builder();
        builder.feedid(feedId);
        builder.timestamp(time);
        builder.limit(feedPageSize);
        builder.sortDirection(ModelSortDirection.DESC);
        builder.nextToken(nextToken);
        ArticlesByFeedQuery feedQuery = builder.build();

        appSyncClient.query(feedQuery).responseFetcher(AppSyncResponseFetchers.b).enqueue(feedCallback);
    }

    /**
     * Loads the current country's articles with no category or title filter, at most 500 per page,
     * and delivers them to countryCallback. The country id comes from preferences and is an empty
     * string when none is stored.
     */
    final void loadCountryArticles() {
        placeHolder.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        ModelFloatFilterInput.ModelFloatFilterInputBuilder floatBuilder = ModelFloatFilterInput.builder();
        floatBuilder.gt(getTimeCutoff());
        ModelFloatFilterInput time = floatBuilder.build();

        AWSAppSyncClient appSyncClient = this.appSyncClient;
        ArticlesByCountryQuery.Builder builder = ArticlesByCountryQuery.builder();
        builder.country(prefs.getString("current_country", ""));
        builder.timestamp(time);
        builder.limit(countryPageSize);
        builder.sortDirection(ModelSortDirection.DESC);
        builder.nextToken(nextToken);
        ArticlesByCountryQuery countryQuery = builder.build();

        appSyncClient.query(countryQuery).responseFetcher(AppSyncResponseFetchers.b).enqueue(countryCallback);
    }

    /**
     * Searches the current country's articles whose title equals searchQuery under eq, which
     * compares the whole title rather than a substring. Up to 1000 per page go to searchCallback.
     */
    final void loadSearchArticles() {
        placeHolder.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        ModelStringFilterInput.Builder searchWrapper = ModelStringFilterInput.builder();
        searchWrapper.eq(searchQuery);
        ModelStringFilterInput sourceId = searchWrapper.build();

        ModelArticleFilterInput.Builder input = ModelArticleFilterInput.builder();
        input.title(sourceId);
        ModelArticleFilterInput filter = input.build();

        ModelFloatFilterInput.ModelFloatFilterInputBuilder floatBuilder = ModelFloatFilterInput.builder();
        floatBuilder.gt(getTimeCutoff());
        ModelFloatFilterInput time = floatBuilder.build();

        AWSAppSyncClient appSyncClient = this.appSyncClient;
        ArticlesByCountryQuery.Builder builder = ArticlesByCountryQuery.builder();
        builder.country(prefs.getString("current_country", ""));
        builder.timestamp(time);
        builder.filter(filter);
        builder.limit(searchPageSize);
        builder.sortDirection(ModelSortDirection.DESC);
        builder.nextToken(nextToken);
        ArticlesByCountryQuery countryQuery = builder.build();

        appSyncClient.query(countryQuery).responseFetcher(AppSyncResponseFetchers.b).enqueue(searchCallback);
    }

    /**
     * Requests a new batch of native ads. The list is cleared first, so insertAds never places ads
     * from an earlier batch a second time.
     */
    private void loadAds() {
        nativeAds.clear();

        // Ads are requested only when the mediation preference is 1 or 2; any other value,
        // including the default 0, leaves nativeAds empty.
        if (prefs.getInt("mediation", 0) == 1 || prefs.getInt("mediation", 0) == 2) {
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");

            // NativeAdLoadedListener receives each loaded ad, and NativeAdFailedListener receives
            // load failures.
            adLoaderBuilder.forUnifiedNativeAd(new NativeAdLoadedListener(this));

            adLoaderBuilder.withAdListener(new NativeAdFailedListener(this));

            adLoader = adLoaderBuilder.build();

            AdRequest adRequest;
            if (!prefs.getBoolean("consent", false)) {
                // non-personalized ads without consent
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = builder.build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }

            // Asks for adsCount ads in one request, 3 by default.
            adLoader.loadAds(adRequest, adsCount);
        }
    }

    @Override
    public void onRefresh() {
        nextToken = null;
        items.clear();
        newsAdapter.notifyDataSetChanged();

        // The mode string selects the query. Empty loads the feed in feedId, "top" loads the
        // current country, and "search" loads by title. Any other value is used as a category filter
        // in loadCountryArticlesByTime. nextToken and items are cleared first so the reload starts
        // from the first page.
        if (mode.isEmpty()) {
            loadFeedArticles();
        } else if (mode.equals("top")) {
            // Top mode needs at least one favorite source. Without one, the placeholder shows the
            // no-favorites message and the indicator started by the swipe is stopped here, because
            // no request is sent.
            if (!favoriteSources.isEmpty()) {
                loadCountryArticles();
            } else {
                noNewsView.setText(R.string.no_fav_news);
                placeHolder.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
                return;
            }
        } else if (mode.equals("search")) {
            loadSearchArticles();
        } else {
            loadCountryArticlesByTime();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it ask to exit, in
        // a dialog that cannot be dismissed without choosing, with ExitClickListener on yes and
        // CancelClickListener on no.
        if (drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            adb.setTitle(R.string.app_name);
            adb.setIcon(R.mipmap.ic_launcher);
            adb.setMessage(R.string.exit_app);
            adb.setCancelable(false);
            adb.setPositiveButton(R.string.yes, new ExitClickListener(this));
            adb.setNegativeButton(R.string.no, new CancelClickListener(this));
            adb.create().show();
        }
    }

    private void handleSearchIntent(Intent intent) {
        // Only ACTION_SEARCH intents are handled; any other intent is ignored.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            searchQuery = intent.getStringExtra(SearchManager.QUERY);

            // The query is saved to recent suggestions with mode 1 before searching, so it appears
            // in later suggestion lists.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, "com.example.MySuggestionProvider", 1);
            suggestions.saveRecentQuery(searchQuery, null);

            titleView.setText(getString(R.string.search_title) + searchQuery);

            // Switching to search mode resets paging and empties the list before reloadForMode,
            // which posts ReloadRunnable for this mode.
            mode = "search";
            nextToken = null;
            items.clear();
            newsAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            reloadForMode();
        }
    }

    /**
     * Chooses a branch by mode, in the same order as onRefresh, but posts a runnable to
     * swipeRefresh instead of loading directly, so the work runs on the main thread after the
     * current pass. Callers clear items and nextToken themselves before calling it.
     */
    final void reloadForMode() {
        if (mode.isEmpty()) {
            swipeRefresh.post(new UpdateRunnable(this));
        } else if (mode.equals("top")) {
            if (!favoriteSources.isEmpty()) {
                swipeRefresh.post(new RefreshRunnable(this));
            } else {
                // No load was started in this branch, so only the placeholder with the
                // no-favorites message is shown.
                noNewsView.setText(R.string.no_fav_news);
                placeHolder.setVisibility(View.VISIBLE);
            }
        } else if (mode.equals("search")) {
            swipeRefresh.post(new ReloadRunnable(this));
        } else {
            swipeRefresh.post(new NavigateRunnable(this));
        }
    }

    final void sendFeedback() {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent sendMail = new Intent(Intent.ACTION_SENDTO);
        sendMail.setData(Uri.parse("mailto: support@feedback.example"));
        startActivity(Intent.createChooser(sendMail, getString(R.string.send_feedback)));
    }

    final void showThankYouDialog() {
        // Shows a thank-you message with a single OK button whose listener is
        // EmptyDialogClickListener.
        AlertDialog.Builder adb = new AlertDialog.Builder(MainActivity.this);
        adb.setMessage(R.string.rating_dialog_feedback_thank);

        adb.setPositiveButton(getString(R.string.ok), new EmptyDialogClickListener(this));
        adb.create().show();
    }

    final void openAddActivity() {
        // Opens AddActivity with the same slide-in-from-right transition used by
        // openAboutActivity.
        startActivity(new Intent(MainActivity.this, AddActivity.class));
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    final void openAboutActivity() {
        startActivity(new Intent(MainActivity.this, AboutActivity.class));
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * Splices the loaded native ads into items, starting at index adsFirst and then every
     * adsPeriod positions, and then requests a fresh batch. Each insert shifts the later items, so
     * with adsFirst 3, adsPeriod 10 and three ads in 50 articles, the ads land at 3, 13 and 23,
     * with nine articles between ads.
     */
    final void insertAds() {
        if (nativeAds.size() > 0) {
            int i = adsFirst, j = 0;
            // With no items, nothing is inserted and no new batch is requested, so the current ads
            // wait for a later call.
            if (!items.isEmpty()) {
                for (j = 0; j < nativeAds.size(); j++) {
                    // When the next slot falls past the end of the list, loadAds clears the
                    // remaining ads. For example, with 15 items and the settings above, only the
                    // ads at 3 and 13 are placed, because the list has grown to 17 when the third
                    // slot is 23.
                    if (i < items.size()) {
                        items.add(i, nativeAds.get(j));
                        i += adsPeriod;
                    } else {
                        loadAds();
                        return;
                    }
                }
            } else {
                return;
            }

            // After every ad is placed, a new batch is requested for the next page.
            loadAds();
        } else {
            // With no ads loaded yet, nothing is inserted and a batch is requested.
            loadAds();
        }
    }

    private void showUpdateDialog() {
        // Shows the stored message only when the saved date value differs from dateOld. A message
        // equal to the text null suppresses the dialog, and a missing message shows a single
        // space.
        if (prefs.getInt("date", 0) != prefs.getInt("dateOld", 0)) {
            String message = prefs.getString("message", " ");
            if (!message.equals("null")) {
                String title;

                // The title is added_new_sources unless dialog_upd is false.
                if (prefs.getBoolean("dialog_upd", true))
                    title = getString(R.string.added_new_sources);
                else
                    title = getString(R.string.attention);

                AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                adb.setIcon(R.mipmap.ic_launcher);
                adb.setTitle(title);
                adb.setMessage(message);
                adb.setCancelable(true);

                // SaveDateDialogClickListener handles OK. The dialog can also be cancelled, and
                // cancelling does not invoke that listener.
                adb.setPositiveButton("OK", new SaveDateDialogClickListener(this));
                adb.create().show();
            }
        }
    }

    /**
     * Compares with the stored theme, defaulting to red as onCreate does, so with nothing stored
     * only the red switch starts checked.
     */
    private boolean isCurrentTheme(String name) {
        if (prefs.getString("current_theme", "red").equals(name))
            return true;

        return false;
    }

    /**
     * Matches favorites by name, while saveFavoriteSources matches them by id.
     */
    private boolean isFavoriteSource(String name) {
        for (CountrySources f : favoriteSources) {
            if (name.equals(f.getName()))
                return true;
        }

        return false;
    }

    /**
     * Binds the list and the pull-to-refresh layout, with this activity as refresh listener so
     * that a swipe calls onRefresh. layoutManager must already be set.
     */
    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.whiteInverse);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The action bar's own title is hidden, so the custom title view in the toolbar, in the loaded
     * font, shows instead. The placeholder and its message view are looked up here for use by the
     * load methods and onRefresh.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_main_activity);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setTypeface(typeface);
        placeHolder = (LinearLayout) findViewById(R.id.layoutPlaceHolder);
        noNewsView = (TextView) findViewById(R.id.tvNoNews);
    }

    /**
     * Builds the country header and then the drawer. Each country becomes a profile whose email
     * line shows the country id, whose icon is a flag image under flags/ on a host read from a
     * system property, and whose identifier is 1000 plus its index. CountryDrawerItemClickListener
     * handles taps on profiles.
     */
    private void setupDrawer(final Bundle savedInstanceState, final Toolbar toolbar, final Typeface typeface) {
        //Create the AccountHeader
        AccountHeaderBuilder accountBuilder = new AccountHeaderBuilder();
        accountBuilder.withActivity(this);
        accountBuilder.withCompactStyle(true);
        accountBuilder.withTypeface(typeface);
        accountBuilder.withOnAccountHeaderListener(new CountryDrawerItemClickListener(this));
        accountBuilder.withSavedInstance(savedInstanceState);

        accountHeader = accountBuilder.build();

        for (int i = 0; i < countries.size(); i++) {
            CountryStructure c = countries.get(i);

            ProfileDrawerItem profileItem = new ProfileDrawerItem();
            profileItem.withName(" ");
            profileItem.withEmail(c.getId());
            profileItem.withIcon(Uri.parse(System.getProperty("assets.example", "https://assets.example/") + "flags/" + c.getFlag()));
            profileItem.withIdentifier(i + 1000);

            accountHeader.addProfiles(new IProfile[]{profileItem});

            String currentCountry = prefs.getString("current_country", "");

            // For the current country, the profile becomes active and saveFavoriteSources trims
            // the favorites to that country's current sources.
            if (currentCountry.equals(c.getId())) {
                accountHeader.setActiveProfile(profileItem);
                saveFavoriteSources(c);
            }
        }

        //Create the drawer
        DrawerBuilder drawerBuilder = new DrawerBuilder();
        drawerBuilder.withAccountHeader(accountHeader);
        drawerBuilder.withActivity(this);
        drawerBuilder.withToolbar(toolbar);
        // Item 100, top news, starts selected. Taps go to DrawerItemSelectListener and long
        // presses to SourceFavoriteClickListener.
        drawerBuilder.withSelectedItem(100L);

        drawerBuilder.withOnDrawerItemClickListener(new DrawerItemSelectListener(this));

        drawerBuilder.withOnDrawerItemLongClickListener(new SourceFavoriteClickListener(this));
        drawerBuilder.withSavedInstance(savedInstanceState);

        drawer = drawerBuilder.build();

        // Items are added after the build through populateDrawer, which can be called again later
        // to rebuild them for another source list.
        populateDrawer(drawer, sources);
    }

    /**
     * Rebuilds every drawer item from scratch; removing all items first means a second call
     * replaces the menu instead of appending to it. Fixed identifiers let listeners tell items
     * apart: 100 top news, 101 bookmarks, 102 search, 201 to 210 the source categories, 301 to 304
     * the info entries, and 401 to 405 the theme and view switches.
     */
    void populateDrawer(final Drawer drawer, ArrayList<CountrySources> sources) {
        drawer.removeAllItems();

        PrimaryDrawerItem topNews = new PrimaryDrawerItem();
        topNews.withIdentifier(100L);
        topNews.withName(R.string.top_news);
        topNews.withIcon(R.drawable.ic_news);
        topNews.withTypeface(typeface);
        topNews.withSelectedTextColorRes(R.color.colorAccent);
        topNews.withSelectedIconColorRes(R.color.colorAccent);

        drawer.addItem(topNews);

        PrimaryDrawerItem favorite = new PrimaryDrawerItem();
        favorite.withIdentifier(101L);
        favorite.withName(R.string.bookmarks);
        favorite.withIcon(R.drawable.ic_bookmark_white);
        favorite.withTypeface(typeface);
        // The badge shows the bookmark count; onStart later updates it through identifier 101.
        favorite.withBadge(getFavoritesCount());

        drawer.addItem(favorite);

        drawer.addItem(new DividerDrawerItem());

        PrimaryDrawerItem search = new PrimaryDrawerItem();
        search.withIdentifier(102L);
        search.withName(R.string.search);
        search.withIcon(R.drawable.ic_search);
        search.withTypeface(typeface);

        drawer.addItem(search);

        //Loading trends from Paper.
        String trendsJson = Paper.book().read("trends", "");
        String[] trends = {"null"};

        try {
            JSONArray countries = new JSONObject(trendsJson).getJSONArray("countries");
            for (int i = 0; i < countries.length(); i++) {
                if (countries.getJSONObject(i).getString("id").equals(prefs.getString("current_country", ""))) {
                    // For example, a trends value of alpha beta gives two items, # alpha and #
                    // beta.
                    trends = countries.getJSONObject(i).getString("trends").split(" ");
                    break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<IDrawerItem> trendsList = new ArrayList<>(); //Trends list

        // The header is added first, so the trends section always appears; getTrendsTitle titles
        // it no_trends when the first entry is null.
        SectionDrawerItem trendsHeader = new SectionDrawerItem();
        trendsHeader.withName(getTrendsTitle(trends));
        trendsHeader.withDivider(false);
        trendsHeader.withTypeface(typeface);
        trendsList.add(trendsHeader);

        for (String trend : trends) {
            if (!trend.equals("null")) {
                PrimaryDrawerItem t = new PrimaryDrawerItem();
                t.withName("# " + trend);
                t.withTypeface(typeface);
                // tag that marks the item as a trend
                t.withTag("trend");

                trendsList.add(t);
            }
        }

        if (!trendsList.isEmpty()) {
            ExpandableDrawerItem trendsExpandable = new ExpandableDrawerItem();
            trendsExpandable.withIcon(R.drawable.ic_trends);
            trendsExpandable.withName(R.string.trends);
            trendsExpandable.withTypeface(typeface);
            trendsExpandable.withArrowColorRes(R.color.white);
            trendsExpandable.withSubItems(trendsList); //Set trends into sub menu
            drawer.addItem(trendsExpandable);
        }

        drawer.addItem(new DividerDrawerItem());

        SectionDrawerItem categoriesHeader = new SectionDrawerItem();
        categoriesHeader.withName(getString(R.string.category));
        categoriesHeader.withDivider(false);
        categoriesHeader.withTypeface(typeface);
        drawer.addItem(categoriesHeader);

        // Each category section holds one switch per source of that category. Each switch is
        // checked when the source is a favorite, and all of them share sourceListener. A section
        // with no sources is left out, and sources whose category matches none of the ten names
        // get no switch.
        ArrayList<IDrawerItem> general = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("news")) {
                SwitchDrawerItem generalItem = new SwitchDrawerItem();
                generalItem.withName(s.getName());
                generalItem.withTypeface(typeface);
                generalItem.withOnCheckedChangeListener(sourceListener);
                generalItem.withChecked(isFavoriteSource(s.getName()));
                general.add(generalItem);
            }
        }

        if (!general.isEmpty()) {
            ExpandableDrawerItem generalCategory = new ExpandableDrawerItem();
            // Identifier 201 marks the general section, built from sources whose category is news.
            generalCategory.withIdentifier(201L);
            generalCategory.withIcon(R.drawable.ic_general);
            generalCategory.withName(R.string.category_general);
            generalCategory.withTypeface(typeface);
            generalCategory.withArrowColorRes(R.color.white);
            generalCategory.withSubItems(general);
            drawer.addItem(generalCategory);
        }

        ArrayList<IDrawerItem> business = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("business")) {
                SwitchDrawerItem businessItem = new SwitchDrawerItem();
                businessItem.withName(s.getName());
                businessItem.withTypeface(typeface);
                businessItem.withOnCheckedChangeListener(sourceListener);
                businessItem.withChecked(isFavoriteSource(s.getName()));
                business.add(businessItem);
            }
        }

        if (!business.isEmpty()) {
            ExpandableDrawerItem businessCategory = new ExpandableDrawerItem();
            businessCategory.withIdentifier(202L);
            businessCategory.withIcon(R.drawable.ic_business);
            businessCategory.withName(R.string.category_business);
            businessCategory.withTypeface(typeface);
            businessCategory.withArrowColorRes(R.color.white);
            businessCategory.withSubItems(business);
            drawer.addItem(businessCategory);
        }

        ArrayList<IDrawerItem> entertainment = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("entertainment")) {
                SwitchDrawerItem entertainmentItem = new SwitchDrawerItem();
                entertainmentItem.withName(s.getName());
                entertainmentItem.withTypeface(typeface);
                entertainmentItem.withOnCheckedChangeListener(sourceListener);
                entertainmentItem.withChecked(isFavoriteSource(s.getName()));
                entertainment.add(entertainmentItem);

            }
        }

        if (!entertainment.isEmpty()) {
            ExpandableDrawerItem entertainmentCategory = new ExpandableDrawerItem();
            entertainmentCategory.withIdentifier(203L);
            entertainmentCategory.withIcon(R.drawable.ic_entertainment);
            entertainmentCategory.withName(R.string.category_entertainment);
            entertainmentCategory.withTypeface(typeface);
            entertainmentCategory.withArrowColorRes(R.color.white);
            entertainmentCategory.withSubItems(entertainment);
            drawer.addItem(entertainmentCategory);
        }

        ArrayList<IDrawerItem> health = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("health")) {
                SwitchDrawerItem healthItem = new SwitchDrawerItem();
                healthItem.withName(s.getName());
                healthItem.withTypeface(typeface);
                healthItem.withOnCheckedChangeListener(sourceListener);
                healthItem.withChecked(isFavoriteSource(s.getName()));
                health.add(healthItem);

            }
        }

        if (!health.isEmpty()) {
            ExpandableDrawerItem healthCategory = new ExpandableDrawerItem();
            healthCategory.withIdentifier(204L);
            healthCategory.withIcon(R.drawable.ic_health);
            healthCategory.withName(R.string.category_health);
            healthCategory.withTypeface(typeface);
            healthCategory.withArrowColorRes(R.color.white);
            healthCategory.withSubItems(health);
            drawer.addItem(healthCategory);
        }

        ArrayList<IDrawerItem> science = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("science")) {
                SwitchDrawerItem scienceItem = new SwitchDrawerItem();
                scienceItem.withName(s.getName());
                scienceItem.withTypeface(typeface);
                scienceItem.withOnCheckedChangeListener(sourceListener);
                scienceItem.withChecked(isFavoriteSource(s.getName()));
                science.add(scienceItem);

            }
        }

        if (!science.isEmpty()) {
            ExpandableDrawerItem scienceCategory = new ExpandableDrawerItem();
            scienceCategory.withIdentifier(205L);
            scienceCategory.withIcon(R.drawable.ic_science);
            scienceCategory.withName(R.string.category_science);
            scienceCategory.withTypeface(typeface);
            scienceCategory.withArrowColorRes(R.color.white);
            scienceCategory.withSubItems(science);
            drawer.addItem(scienceCategory);
        }

        ArrayList<IDrawerItem> sport = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("sport")) {
                SwitchDrawerItem sportItem = new SwitchDrawerItem();
                sportItem.withName(s.getName());
                sportItem.withTypeface(typeface);
                sportItem.withOnCheckedChangeListener(sourceListener);
                sportItem.withChecked(isFavoriteSource(s.getName()));
                sport.add(sportItem);
            }
        }

        if (!sport.isEmpty()) {
            ExpandableDrawerItem sportCategory = new ExpandableDrawerItem();
            sportCategory.withIdentifier(206L);
            sportCategory.withIcon(R.drawable.ic_sport);
            sportCategory.withName(R.string.category_sport);
            sportCategory.withTypeface(typeface);
            sportCategory.withArrowColorRes(R.color.white);
            sportCategory.withSubItems(sport);
            drawer.addItem(sportCategory);
        }

        ArrayList<IDrawerItem> technology = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("technology")) {
                SwitchDrawerItem technologyItem = new SwitchDrawerItem();
                technologyItem.withName(s.getName());
                technologyItem.withTypeface(typeface);
                technologyItem.withOnCheckedChangeListener(sourceListener);
                technologyItem.withChecked(isFavoriteSource(s.getName()));
                technology.add(technologyItem);

            }
        }

        if (!technology.isEmpty()) {
            ExpandableDrawerItem technologyCategory = new ExpandableDrawerItem();
            technologyCategory.withIdentifier(207L);
            technologyCategory.withIcon(R.drawable.ic_technology);
            technologyCategory.withName(R.string.category_technology);
            technologyCategory.withTypeface(typeface);
            technologyCategory.withArrowColorRes(R.color.white);
            technologyCategory.withSubItems(technology);
            drawer.addItem(technologyCategory);
        }

        ArrayList<IDrawerItem> lifestyle = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("lifestyle")) {
                SwitchDrawerItem lifestyleItem = new SwitchDrawerItem();
                lifestyleItem.withName(s.getName());
                lifestyleItem.withTypeface(typeface);
                lifestyleItem.withOnCheckedChangeListener(sourceListener);
                lifestyleItem.withChecked(isFavoriteSource(s.getName()));
                lifestyle.add(lifestyleItem);

            }
        }

        if (!lifestyle.isEmpty()) {
            ExpandableDrawerItem lifestyleCategory = new ExpandableDrawerItem();
            lifestyleCategory.withIdentifier(208L);
            lifestyleCategory.withIcon(R.drawable.ic_lifestyle);
            lifestyleCategory.withName(R.string.category_lifestyle);
            lifestyleCategory.withTypeface(typeface);
            lifestyleCategory.withArrowColorRes(R.color.white);
            lifestyleCategory.withSubItems(lifestyle);
            drawer.addItem(lifestyleCategory);
        }

        ArrayList<IDrawerItem> interesting = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("interesting")) {
                SwitchDrawerItem interestingItem = new SwitchDrawerItem();
                interestingItem.withName(s.getName());
                interestingItem.withTypeface(typeface);
                interestingItem.withOnCheckedChangeListener(sourceListener);
                interestingItem.withChecked(isFavoriteSource(s.getName()));
                interesting.add(interestingItem);
            }
        }

        if (!interesting.isEmpty()) {
            ExpandableDrawerItem interestingCategory = new ExpandableDrawerItem();
            interestingCategory.withIdentifier(209L);
            interestingCategory.withIcon(R.drawable.ic_interesting);
            interestingCategory.withName(getString(R.string.category_interesting));
            interestingCategory.withTypeface(typeface);
            interestingCategory.withArrowColorRes(R.color.white);
            interestingCategory.withSubItems(interesting);
            drawer.addItem(interestingCategory);
        }

        ArrayList<IDrawerItem> regions = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("regions")) {
                SwitchDrawerItem regionsItem = new SwitchDrawerItem();
                regionsItem.withName(s.getName());
                regionsItem.withTypeface(typeface);
                regionsItem.withOnCheckedChangeListener(sourceListener);
                regionsItem.withChecked(isFavoriteSource(s.getName()));
                regions.add(regionsItem);
            }
        }

        if (!regions.isEmpty()) {
            ExpandableDrawerItem regionsCategory = new ExpandableDrawerItem();
            regionsCategory.withIdentifier(210L);
            regionsCategory.withIcon(R.drawable.ic_regions);
            regionsCategory.withName(getString(R.string.category_regions));
            regionsCategory.withTypeface(typeface);
            regionsCategory.withArrowColorRes(R.color.white);
            regionsCategory.withSubItems(regions);
            drawer.addItem(regionsCategory);
        }

        // This divider is created here but added just before the settings header; the more-info
        // section is added last, after the view options.
        DividerDrawerItem first = new DividerDrawerItem();

        ExpandableDrawerItem moreInfo = new ExpandableDrawerItem();
        moreInfo.withIcon(R.drawable.ic_info);
        moreInfo.withName(R.string.more_info);
        moreInfo.withTypeface(typeface);
        moreInfo.withSelectable(false);
        moreInfo.withArrowColorRes(R.color.white);

        SecondaryDrawerItem info1 = new SecondaryDrawerItem();
        info1.withIdentifier(301L);
        info1.withName(R.string.about_the_app);
        info1.withIcon(R.drawable.ic_about);
        info1.withTypeface(typeface);

        SecondaryDrawerItem info2 = new SecondaryDrawerItem();
        info2.withIdentifier(302L);
        info2.withName(R.string.contact_us);
        info2.withIcon(R.drawable.ic_mail);
        info2.withTypeface(typeface);

        SecondaryDrawerItem info3 = new SecondaryDrawerItem();
        info3.withIdentifier(303L);
        info3.withName(R.string.add_source);
        info3.withIcon(R.drawable.ic_add_source);
        info3.withTypeface(typeface);

        SecondaryDrawerItem info4 = new SecondaryDrawerItem();
        info4.withIdentifier(304L);
        info4.withName(getString(R.string.privacy_policy));
        info4.withIcon(R.drawable.ic_policy);
        info4.withTypeface(typeface);

        drawer.addItem(first);

        SectionDrawerItem settingsHeader = new SectionDrawerItem();
        settingsHeader.withName(R.string.settings);
        settingsHeader.withDivider(false);
        settingsHeader.withTypeface(typeface);
        drawer.addItem(settingsHeader);

        ExpandableDrawerItem colorThemes = new ExpandableDrawerItem();
        colorThemes.withIcon(R.drawable.ic_color);
        colorThemes.withName(R.string.theme_color);
        colorThemes.withTypeface(typeface);
        colorThemes.withSelectable(false);
        colorThemes.withArrowColorRes(R.color.white);

        // Theme switches 401 to 403 start checked according to the stored theme and share
        // themeListener.
        themeRedItem = new SwitchDrawerItem();
        themeRedItem.withIdentifier(401L);
        themeRedItem.withName(R.string.theme_red);
        themeRedItem.withOnCheckedChangeListener(themeListener);
        themeRedItem.withChecked(isCurrentTheme("red"));
        themeRedItem.withTypeface(typeface);
        themeRedItem.withSelectable(false);

        themeBlueItem = new SwitchDrawerItem();
        themeBlueItem.withIdentifier(402L);
        themeBlueItem.withName(R.string.theme_blue);
        themeBlueItem.withOnCheckedChangeListener(themeListener);
        themeBlueItem.withChecked(isCurrentTheme("blue"));
        themeBlueItem.withTypeface(typeface);
        themeBlueItem.withSelectable(false);

        themeDarkItem = new SwitchDrawerItem();
        themeDarkItem.withIdentifier(403L);
        themeDarkItem.withName(R.string.theme_dark);
        themeDarkItem.withOnCheckedChangeListener(themeListener);
        themeDarkItem.withChecked(isCurrentTheme("dark"));
        themeDarkItem.withTypeface(typeface);
        themeDarkItem.withSelectable(false);

        colorThemes.withSubItems(themeRedItem, themeBlueItem, themeDarkItem);

        drawer.addItem(colorThemes);

        ExpandableDrawerItem customizeView = new ExpandableDrawerItem();
        customizeView.withIcon(R.drawable.ic_view_news);
        customizeView.withName(getString(R.string.news_appearance));
        customizeView.withTypeface(typeface);
        customizeView.withSelectable(false);
        customizeView.withArrowColorRes(R.color.white);

        // The two-row and no-image switches reflect the two_rows and view_image preferences, both
        // off by default.
        twoRowsItem = new SwitchDrawerItem();
        twoRowsItem.withIdentifier(404L);
        twoRowsItem.withName(getString(R.string.two_rows));
        twoRowsItem.withOnCheckedChangeListener(twoRowsListener);
        twoRowsItem.withChecked(prefs.getBoolean("two_rows", false));
        twoRowsItem.withTypeface(typeface);
        twoRowsItem.withSelectable(false);

        viewImageItem = new SwitchDrawerItem();
        viewImageItem.withIdentifier(405L);
        viewImageItem.withName(getString(R.string.no_image));
        viewImageItem.withOnCheckedChangeListener(viewImageListener);
        viewImageItem.withChecked(prefs.getBoolean("view_image", false));
        viewImageItem.withTypeface(typeface);
        viewImageItem.withSelectable(false);

        customizeView.withSubItems(twoRowsItem, viewImageItem);

        drawer.addItem(customizeView);

        // Info entries are listed as about, add source, contact and privacy policy, which is not
        // identifier order.
        moreInfo.withSubItems(info1, info3, info2, info4);
        drawer.addItem(moreInfo);
    }

    /**
     * Listener fields are initialised when the activity object is constructed, before onCreate, so
     * they already exist when populateDrawer attaches them.
     */
    private OnCheckedChangeListener themeListener = new ThemeSwitchListener(this);

    private OnCheckedChangeListener viewImageListener = new ViewImageToggleListener(this);

    private OnCheckedChangeListener twoRowsListener = new TwoRowsToggleListener(this);

    private OnCheckedChangeListener sourceListener = new CountryToggleListener(this);

    private String getTrendsTitle(String[] trendsArray) {
        // The first word is null only when no trends were found, since populateDrawer starts the
        // array that way.
        return (trendsArray[0].equals("null")) ? getString(R.string.no_trends) : getString(R.string.right_now);
    }

    /**
     * Counts the bookmarked articles stored under favorites in the default Paper book and returns
     * the count as text for the badge; the count is 0 when nothing is stored.
     */
    private String getFavoritesCount() {
        ArrayList<Object> favorites = new ArrayList<>();
        ArrayList<Object> artsRead = Paper.book().read("favorites", new ArrayList<Object>());
        favorites.addAll(artsRead);

        return String.valueOf(favorites.size());
    }

    /**
     * Returns the lower bound, in Unix seconds, for the article timestamp filter. With a 24-hour
     * window it is now minus 86400 seconds. With zero it is 1, which lets every article with a
     * later timestamp through.
     */
    private double getTimeCutoff() {
        return (timeIntervalHours == 0) ? 1 : (System.currentTimeMillis() / 1000 - (timeIntervalHours * 60 * 60));
    }

    /**
     * Keeps only the favorites whose id still matches a source of country c, storing c's own
     * source objects, then writes the result to c's book. A favorite that matches no current
     * source is dropped, and a favorite listed twice is kept twice.
     */
    void saveFavoriteSources(CountryStructure c) {
        List<CountrySources> temp = new ArrayList<>();

        for (CountrySources f : favoriteSources) {
            for (CountrySources s : c.getSources()) {
                if (f.getId().equals(s.getId()))
                    temp.add(s);
            }
        }

        favoriteSources.clear();
        favoriteSources.addAll(temp);

        Paper.book(c.getId()).write("fav_source", favoriteSources);
    }

    /**
     * Each query method enqueues one of these callbacks: loadCountryArticles uses countryCallback,
     * loadFeedArticles feedCallback, loadCountryArticlesByTime trendsCallback and
     * loadSearchArticles searchCallback.
     */
    private GraphQLCall.Callback<ArticlesByCountryQuery.Data> countryCallback = new ArticlesCallback(this);

    private GraphQLCall.Callback<ArticlesByFeedQuery.Data> feedCallback = new FeedQueryCallback(this);

    private GraphQLCall.Callback<ArticlesByCountryQuery.Data> trendsCallback = new TopNewsCallback(this);

    private GraphQLCall.Callback<ArticlesByCountryQuery.Data> searchCallback = new SearchCallback(this);
}
