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
import com.mikepenz.materialdrawer.model.b_2;
import com.mikepenz.materialdrawer.model.k;
import com.mikepenz.materialdrawer.model.m;
import com.mikepenz.materialdrawer.model.p;
import com.mikepenz.materialdrawer.model.r;
import com.mikepenz.materialdrawer.model.s;
import com.mikepenz.materialdrawer.model.u;
import com.mikepenz.materialdrawer.model.v;
import com.mikepenz.materialdrawer.model.a.c_2;
import com.mikepenz.materialdrawer.model.a.d_2;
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

    ArrayList<CountryStructure> countries = new ArrayList<>();
    ArrayList<CountrySources> sources = new ArrayList<>();
    ArrayList<Object> items = new ArrayList<>();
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
     * Pagination token for the next page. null requests the first page.
     */
    String nextToken = null;

    c.b.c.k drawer;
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

    v themeRedItem, themeBlueItem, themeDarkItem;
    private v viewImageItem, twoRowsItem;

    /**
     * Maximum articles requested per page for each kind of query.
     */
    private int feedPageSize = 50, countryPageSize = 500, countryTrendsPageSize = 500, searchPageSize = 1000;
    /**
     * Defaults only; onCreate overwrites them from preferences before the first ad load.
     */
    private int adsCount = 3, adsPeriod = 10, adsFirst = 3;
    String searchQuery, feedId = "";
    int scrollPosition;
    /**
     * Look-back window in hours for all queries. 0 means no time limit.
     */
    long timeIntervalHours;
    AdLoader adLoader;
    List<com.google.android.gms.ads.formats.UnifiedNativeAd> nativeAds = new ArrayList<>();
    private c.b.c.a_2 accountHeader;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme must be set before setContentView to apply to the inflated views. Any stored
        // value other than red, blue or dark leaves the manifest theme in place.
        if (sharedPref.getString("current_theme", "red").equals("red")) {
            setTheme(R.style.AppTheme);
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("blue")) {
            setTheme(R.style.AppThemeBlue);
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("dark")) {
            setTheme(R.style.AppThemeDark);
        }

        setContentView(R.layout.activity_main);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        adsFirst = prefs.getInt("ads_first", 3);
        adsCount = prefs.getInt("ads_number", 3);
        adsPeriod = prefs.getInt("ads_period", 10);
        loadAds();

        if (prefs.getBoolean("rating", false)) {
            RatingDialog.Builder ratingDialog = new RatingDialog.Builder(MainActivity.this);
            ratingDialog.threshold(3f);
            ratingDialog.session(10);
            ratingDialog.textColor(R.color.blackInverse);
            ratingDialog.buttonColor(R.color.colorPrimary);
            ratingDialog.listener(new NewsLoadListener(this));
            ratingDialog.build().show();
        }

        AWSConfiguration awsConfig = new AWSConfiguration(this);
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(this, awsConfig);
        AWSAppSyncClient.Builder builder = AWSAppSyncClient.builder();
        builder.context(getApplicationContext());
        builder.credentialsProvider(credentialsProvider);
        builder.awsConfiguration(awsConfig);
        appSyncClient = builder.build();

        initDrawerImageLoader();
        // Created before setupToolbar and setupDrawer, which both apply it to their views.
        typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Montserrat-Regular.ttf");

        // The layout manager is chosen here because setupRecyclerView attaches whatever
        // layoutManager holds.
        if (prefs.getBoolean("two_rows", false)) {
            layoutManager = new GridLayoutManager(this, 2);
        } else {
            layoutManager = new LinearLayoutManager(this);
        }

        setupToolbar();
        setupRecyclerView();

        recyclerView.addOnScrollListener(new InfiniteScrollListener(this));

        countries.addAll(Paper.book().read("countries", new ArrayList<CountryStructure>()));

        //GET CURRENT COUNTRY AND ITS SOURCES
        String cCountry = prefs.getString("current_country", "");
        // A stored country missing from the list leaves sources and favorites empty. Favorites are
        // read from a Paper book named after the country id.
        if (!cCountry.isEmpty()) {
            for (CountryStructure c : countries) {
                if (cCountry.equals(c.getId())) {
                    sources.addAll(c.getSources());
                    favoriteSources.addAll(Paper.book(cCountry).read("fav_source", new ArrayList<CountrySources>()));
                    break;
                }
            }
        } else {
            // First launch: the first country becomes the current one and is saved. No favorites
            // are loaded on this path.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("current_country", countries.get(0).getId());
            editor.apply();
            sources.addAll(countries.get(0).getSources());
        }

        newsAdapter = new ArticleAdapter(this, items);
        recyclerView.setAdapter(newsAdapter);

        titleView.setText(R.string.top_news);
        mode = "top";

        setupDrawer(savedInstanceState, toolbar, typeface);

        fabUp = (FloatingActionButton) findViewById(R.id.fabUP);
        fabUp.setOnClickListener(new ScrollToTopClickListener(this));

        MainActivityCallback recyclerViewScrollListener = new MainActivityCallback(this);
        recyclerView.addOnScrollListener(recyclerViewScrollListener);

        showUpdateDialog();
    }

    private void initDrawerImageLoader() {
        DrawerImageLoader.a(new DrawerImageLoaderImpl(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // 101L is the bookmarks item's identifier from populateDrawer. The count is re-read from
        // Paper on every start, so bookmarks changed in other screens are counted.
        drawer.a(101L, new c.b.c.a.e(getFavoritesCount()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Drawer and header state go into the same bundle that setupDrawer later receives on
        // restore.
        drawer.a(outState);
        accountHeader.a(outState);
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

        MenuItem item = menu.findItem(R.id.spinner);
        Spinner timeSpinner = (Spinner) item.getActionView();

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.time_interval, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeSpinner.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.abc_edit_text_material));
        timeSpinner.setPopupBackgroundResource(R.drawable.spinner);
        timeSpinner.setAdapter(adapter);
        // The stored value is a position in R.array.time_interval, defaulting to position 7.
        timeSpinner.setSelection(prefs.getInt("time_interval", 7));

        timeSpinner.setOnItemSelectedListener(new TimeIntervalListener(this));

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so getIntent returns this search and not the one that started
        // the activity.
        setIntent(intent);
        handleSearchIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (savedLayoutState != null) {
            recyclerView.getLayoutManager().onRestoreInstanceState(savedLayoutState);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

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

        appSyncClient.query(countryQuery).responseFetcher(AppSyncResponseFetchers.b).enqueue(trendsCallback);
    }

    final void loadFeedArticles() {
        placeHolder.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        ModelFloatFilterInput.ModelFloatFilterInputBuilder floatBuilder = ModelFloatFilterInput.builder();
        floatBuilder.gt(getTimeCutoff());
        ModelFloatFilterInput time = floatBuilder.build();

        AWSAppSyncClient appSyncClient = this.appSyncClient;
        ArticlesByFeedQuery.Builder builder = ArticlesByFeedQuery.builder();
        // An empty feedId is sent as is. Feed pages hold 50 articles.
        builder.feedid(feedId);
        builder.timestamp(time);
        builder.limit(feedPageSize);
        builder.sortDirection(ModelSortDirection.DESC);
        builder.nextToken(nextToken);
        ArticlesByFeedQuery feedQuery = builder.build();

        appSyncClient.query(feedQuery).responseFetcher(AppSyncResponseFetchers.b).enqueue(feedCallback);
    }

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
        // No source filter here, so every source of the current country is returned, 500 per page.
        builder.limit(countryPageSize);
        builder.sortDirection(ModelSortDirection.DESC);
        builder.nextToken(nextToken);
        ArticlesByCountryQuery countryQuery = builder.build();

        appSyncClient.query(countryQuery).responseFetcher(AppSyncResponseFetchers.b).enqueue(countryCallback);
    }

    final void loadSearchArticles() {
        placeHolder.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        ModelStringFilterInput.Builder searchWrapper = ModelStringFilterInput.builder();
        // An eq filter on title returns only articles whose title equals the query exactly. Pages
        // hold up to 1000 articles.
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

    private void loadAds() {
        // The cached ads are always cleared. New ones are requested only when the "mediation"
        // preference is 1 or 2, otherwise the list stays empty and insertAds adds nothing.
        nativeAds.clear();

        if (prefs.getInt("mediation", 0) == 1 || prefs.getInt("mediation", 0) == 2) {
            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");

            adLoaderBuilder.forUnifiedNativeAd(new NativeAdLoadedListener(this));

            adLoaderBuilder.withAdListener(new NativeAdFailedListener(this));

            adLoader = adLoaderBuilder.build();

            AdRequest adRequest;
            if (!prefs.getBoolean("consent", false)) {
                // non-personalized ads without consent
                Bundle extras = new Bundle();
                // The AdMob "npa" extra with value "1" asks for non-personalized ads. It is used
                // whenever consent has not been recorded.
                extras.putString("npa", "1");
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = builder.build();
            } else {
                adRequest = new AdRequest.Builder().build();
            }

            // Requests adsCount ads, which defaults to 3 and comes from the "ads_number"
            // preference.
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
            // Top news needs at least one favorite source. Without one, a placeholder is shown and
            // the spinner is stopped, because no request will stop it.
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
        if (drawer.i()) {
            drawer.a();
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
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            searchQuery = intent.getStringExtra(SearchManager.QUERY);

            // The authority and mode 1, recent queries only, must match the suggestion provider
            // that is declared for search.
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, "com.example.MySuggestionProvider", 1);
            suggestions.saveRecentQuery(searchQuery, null);

            titleView.setText(getString(R.string.search_title) + searchQuery);

            // Switching to search drops the old pagination token and items, so results are not
            // appended to the previous list.
            mode = "search";
            nextToken = null;
            items.clear();
            newsAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            reloadForMode();
        }
    }

    /**
     * Loads are posted to the refresh layout so they run on the UI thread after the current work
     * finishes. Mode values mean the same as in onRefresh.
     */
    final void reloadForMode() {
        if (mode.isEmpty()) {
            swipeRefresh.post(new UpdateRunnable(this));
        } else if (mode.equals("top")) {
            if (!favoriteSources.isEmpty()) {
                swipeRefresh.post(new RefreshRunnable(this));
            } else {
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
        AlertDialog.Builder adb = new AlertDialog.Builder(MainActivity.this);
        adb.setMessage(R.string.rating_dialog_feedback_thank);

        adb.setPositiveButton(getString(R.string.ok), new EmptyDialogClickListener(this));
        adb.create().show();
    }

    final void openAddActivity() {
        startActivity(new Intent(MainActivity.this, AddActivity.class));
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    final void openAboutActivity() {
        startActivity(new Intent(MainActivity.this, AboutActivity.class));
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /**
     * Splices the cached native ads into the article list. Ads start at index adsFirst and then
     * every adsPeriod rows. Each index counts ads already inserted, because the list grows with
     * each insertion. With adsFirst 3, adsPeriod 10, three ads and 30 articles, ads land at 3, 13
     * and 23. Once the next index is at or past the list end, the remaining ads are dropped and
     * loadAds fetches a fresh set. An empty list returns early and keeps the current ads for the
     * next call.
     */
    final void insertAds() {
        if (nativeAds.size() > 0) {
            int i = adsFirst, j = 0;
            if (!items.isEmpty()) {
                for (j = 0; j < nativeAds.size(); j++) {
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

            loadAds();
        } else {
            loadAds();
        }
    }

    private void showUpdateDialog() {
        // Shown only while "date" differs from "dateOld". A stored message of "null" suppresses
        // the dialog.
        if (prefs.getInt("date", 0) != prefs.getInt("dateOld", 0)) {
            String message = prefs.getString("message", " ");
            if (!message.equals("null")) {
                String title;

                // "dialog_upd" selects the title only. The message text comes from the stored
                // preference either way.
                if (prefs.getBoolean("dialog_upd", true))
                    title = getString(R.string.added_new_sources);
                else
                    title = getString(R.string.attention);

                AlertDialog.Builder adb = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                adb.setIcon(R.mipmap.ic_launcher);
                adb.setTitle(title);
                adb.setMessage(message);
                adb.setCancelable(true);

                adb.setPositiveButton("OK", new SaveDateDialogClickListener(this));
                adb.create().show();
            }
        }
    }

    private boolean isCurrentTheme(String name) {
        if (prefs.getString("current_theme", "red").equals(name))
            return true;

        return false;
    }

    /**
     * Matches by name, while saveFavoriteSources matches by id. A source renamed under the same id
     * is kept as a favorite but not shown as checked.
     */
    private boolean isFavoriteSource(String name) {
        for (CountrySources f : favoriteSources) {
            if (name.equals(f.getName()))
                return true;
        }

        return false;
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.whiteInverse);
        recyclerView.setLayoutManager(layoutManager);
    }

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

    private void setupDrawer(final Bundle savedInstanceState, final Toolbar toolbar, final Typeface typeface) {
        //Create the AccountHeader
        c.b.c.j accountBuilder = new c.b.c.j();
        accountBuilder.a(this);
        accountBuilder.a(true);
        accountBuilder.a(typeface);
        accountBuilder.a(new CountryDrawerItemClickListener(this));
        accountBuilder.a(savedInstanceState);

        accountHeader = accountBuilder.a();

        // Each country gets a header profile with a blank name and a flag image built from its
        // flag file name.
        for (int i = 0; i < countries.size(); i++) {
            CountryStructure c = countries.get(i);

            r profileItem = new r();
            profileItem.a((CharSequence) " ");
            profileItem.a(c.getId());
            profileItem.a(Uri.parse(System.getProperty("assets.example", "https://assets.example/") + "flags/" + c.getFlag()));
            // Profile identifiers are 1000 plus the country's index, so the third country gets
            // 1002. Reordering the countries list changes which identifier a country gets. These
            // values stay clear of the drawer item identifiers 100–102, 201–210, 301–304 and
            // 401–405.
            profileItem.a(i + 1000);

            accountHeader.a(new d_2[]{profileItem});

            String currentCountry = prefs.getString("current_country", "");

            // Only the stored current country is selected in the header. Its favorites are
            // filtered and saved again, so favorites whose source has left the country's list are
            // dropped.
            if (currentCountry.equals(c.getId())) {
                accountHeader.a(profileItem);
                saveFavoriteSources(c);
            }
        }

        //Create the drawer
        c.b.c.u drawerBuilder = new c.b.c.u();
        drawerBuilder.a(accountHeader);
        drawerBuilder.a(this);
        drawerBuilder.a(toolbar);
        drawerBuilder.a(100L);

        drawerBuilder.a(new DrawerItemSelectListener(this));

        drawerBuilder.a(new SourceFavoriteClickListener(this));
        drawerBuilder.a(savedInstanceState);

        drawer = drawerBuilder.a();

        populateDrawer(drawer, sources);
    }

    void populateDrawer(final c.b.c.k drawer, ArrayList<CountrySources> sources) {
        drawer.j();

        p topNews = new p();
        topNews.a(100L);
        topNews.b(R.string.top_news);
        topNews.a(R.drawable.ic_news);
        topNews.a(typeface);
        topNews.d(R.color.colorAccent);
        topNews.c(R.color.colorAccent);

        drawer.a(topNews);

        p favorite = new p();
        favorite.a(101L);
        favorite.b(R.string.bookmarks);
        favorite.a(R.drawable.ic_bookmark_white);
        favorite.a(typeface);
        favorite.b(getFavoritesCount());

        drawer.a(favorite);

        drawer.a(new k());

        p search = new p();
        search.a(102L);
        search.b(R.string.search);
        search.a(R.drawable.ic_search);
        search.a(typeface);

        drawer.a(search);

        //Loading trends from Paper.
        String trendsJson = Paper.book().read("trends", "");
        String[] trends = {"null"};

        try {
            JSONArray countries = new JSONObject(trendsJson).getJSONArray("countries");
            for (int i = 0; i < countries.length(); i++) {
                if (countries.getJSONObject(i).getString("id").equals(prefs.getString("current_country", ""))) {
                    trends = countries.getJSONObject(i).getString("trends").split(" ");
                    break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The header is always added first, so the trends group always exists, even with no trend
        // items.
        ArrayList<c_2> trendsList = new ArrayList<>(); //Trends list

        u trendsHeader = new u();
        trendsHeader.a(getTrendsTitle(trends));
        trendsHeader.f(false);
        trendsHeader.a(typeface);
        trendsList.add(trendsHeader);

        for (String trend : trends) {
            // A literal "null" token stands for no trend and gets no item. getTrendsTitle checks
            // the first token to choose the header text.
            if (!trend.equals("null")) {
                p t = new p();
                t.a("# " + trend);
                t.a(typeface);
                // tag that marks the item as a trend
                ((b_2) t).a("trend");

                trendsList.add(t);
            }
        }

        if (!trendsList.isEmpty()) {
            m trendsExpandable = new m();
            trendsExpandable.a(R.drawable.ic_trends);
            trendsExpandable.b(R.string.trends);
            trendsExpandable.a(typeface);
            trendsExpandable.e(R.color.white);
            trendsExpandable.a(trendsList); //Set trends into sub menu
            drawer.a(trendsExpandable);
        }

        drawer.a(new k());

        u categoriesHeader = new u();
        categoriesHeader.a(getString(R.string.category));
        categoriesHeader.f(false);
        categoriesHeader.a(typeface);
        drawer.a(categoriesHeader);

        ArrayList<c_2> general = new ArrayList<>();
        for (CountrySources s : sources) {
            // Category strings must match getCategory exactly. A source whose category is none of
            // the ten listed here gets no drawer entry.
            if (s.getCategory().equals("news")) {
                v generalItem = new v();
                generalItem.a(s.getName());
                generalItem.a(typeface);
                generalItem.a(sourceListener);
                generalItem.g(isFavoriteSource(s.getName()));
                general.add(generalItem);
            }
        }

        if (!general.isEmpty()) {
            m generalCategory = new m();
            // 201–210 identify the category groups in the order they are added. Keep them distinct
            // from the other drawer identifiers.
            generalCategory.a(201L);
            generalCategory.a(R.drawable.ic_general);
            generalCategory.b(R.string.category_general);
            generalCategory.a(typeface);
            generalCategory.e(R.color.white);
            generalCategory.a(general);
            drawer.a(generalCategory);
        }

        ArrayList<c_2> business = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("business")) {
                v businessItem = new v();
                businessItem.a(s.getName());
                businessItem.a(typeface);
                businessItem.a(sourceListener);
                businessItem.g(isFavoriteSource(s.getName()));
                business.add(businessItem);
            }
        }

        if (!business.isEmpty()) {
            m businessCategory = new m();
            businessCategory.a(202L);
            businessCategory.a(R.drawable.ic_business);
            businessCategory.b(R.string.category_business);
            businessCategory.a(typeface);
            businessCategory.e(R.color.white);
            businessCategory.a(business);
            drawer.a(businessCategory);
        }

        ArrayList<c_2> entertainment = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("entertainment")) {
                v entertainmentItem = new v();
                entertainmentItem.a(s.getName());
                entertainmentItem.a(typeface);
                entertainmentItem.a(sourceListener);
                entertainmentItem.g(isFavoriteSource(s.getName()));
                entertainment.add(entertainmentItem);

            }
        }

        if (!entertainment.isEmpty()) {
            m entertainmentCategory = new m();
            entertainmentCategory.a(203L);
            entertainmentCategory.a(R.drawable.ic_entertainment);
            entertainmentCategory.b(R.string.category_entertainment);
            entertainmentCategory.a(typeface);
            entertainmentCategory.e(R.color.white);
            entertainmentCategory.a(entertainment);
            drawer.a(entertainmentCategory);
        }

        ArrayList<c_2> health = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("health")) {
                v healthItem = new v();
                healthItem.a(s.getName());
                healthItem.a(typeface);
                healthItem.a(sourceListener);
                healthItem.g(isFavoriteSource(s.getName()));
                health.add(healthItem);

            }
        }

        if (!health.isEmpty()) {
            m healthCategory = new m();
            healthCategory.a(204L);
            healthCategory.a(R.drawable.ic_health);
            healthCategory.b(R.string.category_health);
            healthCategory.a(typeface);
            healthCategory.e(R.color.white);
            healthCategory.a(health);
            drawer.a(healthCategory);
        }

        ArrayList<c_2> science = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("science")) {
                v scienceItem = new v();
                scienceItem.a(s.getName());
                scienceItem.a(typeface);
                scienceItem.a(sourceListener);
                scienceItem.g(isFavoriteSource(s.getName()));
                science.add(scienceItem);

            }
        }

        if (!science.isEmpty()) {
            m scienceCategory = new m();
            scienceCategory.a(205L);
            scienceCategory.a(R.drawable.ic_science);
            scienceCategory.b(R.string.category_science);
            scienceCategory.a(typeface);
            scienceCategory.e(R.color.white);
            scienceCategory.a(science);
            drawer.a(scienceCategory);
        }

        ArrayList<c_2> sport = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("sport")) {
                v sportItem = new v();
                sportItem.a(s.getName());
                sportItem.a(typeface);
                sportItem.a(sourceListener);
                sportItem.g(isFavoriteSource(s.getName()));
                sport.add(sportItem);
            }
        }

        if (!sport.isEmpty()) {
            m sportCategory = new m();
            sportCategory.a(206L);
            sportCategory.a(R.drawable.ic_sport);
            sportCategory.b(R.string.category_sport);
            sportCategory.a(typeface);
            sportCategory.e(R.color.white);
            sportCategory.a(sport);
            drawer.a(sportCategory);
        }

        ArrayList<c_2> technology = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("technology")) {
                v technologyItem = new v();
                technologyItem.a(s.getName());
                technologyItem.a(typeface);
                technologyItem.a(sourceListener);
                technologyItem.g(isFavoriteSource(s.getName()));
                technology.add(technologyItem);

            }
        }

        if (!technology.isEmpty()) {
            m technologyCategory = new m();
            technologyCategory.a(207L);
            technologyCategory.a(R.drawable.ic_technology);
            technologyCategory.b(R.string.category_technology);
            technologyCategory.a(typeface);
            technologyCategory.e(R.color.white);
            technologyCategory.a(technology);
            drawer.a(technologyCategory);
        }

        ArrayList<c_2> lifestyle = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("lifestyle")) {
                v lifestyleItem = new v();
                lifestyleItem.a(s.getName());
                lifestyleItem.a(typeface);
                lifestyleItem.a(sourceListener);
                lifestyleItem.g(isFavoriteSource(s.getName()));
                lifestyle.add(lifestyleItem);

            }
        }

        if (!lifestyle.isEmpty()) {
            m lifestyleCategory = new m();
            lifestyleCategory.a(208L);
            lifestyleCategory.a(R.drawable.ic_lifestyle);
            lifestyleCategory.b(R.string.category_lifestyle);
            lifestyleCategory.a(typeface);
            lifestyleCategory.e(R.color.white);
            lifestyleCategory.a(lifestyle);
            drawer.a(lifestyleCategory);
        }

        ArrayList<c_2> interesting = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("interesting")) {
                v interestingItem = new v();
                interestingItem.a(s.getName());
                interestingItem.a(typeface);
                interestingItem.a(sourceListener);
                interestingItem.g(isFavoriteSource(s.getName()));
                interesting.add(interestingItem);
            }
        }

        if (!interesting.isEmpty()) {
            m interestingCategory = new m();
            interestingCategory.a(209L);
            interestingCategory.a(R.drawable.ic_interesting);
            interestingCategory.a(getString(R.string.category_interesting));
            interestingCategory.a(typeface);
            interestingCategory.e(R.color.white);
            interestingCategory.a(interesting);
            drawer.a(interestingCategory);
        }

        ArrayList<c_2> regions = new ArrayList<>();
        for (CountrySources s : sources) {
            if (s.getCategory().equals("regions")) {
                v regionsItem = new v();
                regionsItem.a(s.getName());
                regionsItem.a(typeface);
                regionsItem.a(sourceListener);
                regionsItem.g(isFavoriteSource(s.getName()));
                regions.add(regionsItem);
            }
        }

        if (!regions.isEmpty()) {
            m regionsCategory = new m();
            regionsCategory.a(210L);
            regionsCategory.a(R.drawable.ic_regions);
            regionsCategory.a(getString(R.string.category_regions));
            regionsCategory.a(typeface);
            regionsCategory.e(R.color.white);
            regionsCategory.a(regions);
            drawer.a(regionsCategory);
        }

        k first = new k();

        m moreInfo = new m();
        moreInfo.a(R.drawable.ic_info);
        moreInfo.b(R.string.more_info);
        moreInfo.a(typeface);
        moreInfo.d(false);
        moreInfo.e(R.color.white);

        s info1 = new s();
        info1.a(301L);
        info1.b(R.string.about_the_app);
        info1.a(R.drawable.ic_about);
        info1.a(typeface);

        s info2 = new s();
        info2.a(302L);
        info2.b(R.string.contact_us);
        info2.a(R.drawable.ic_mail);
        info2.a(typeface);

        s info3 = new s();
        info3.a(303L);
        info3.b(R.string.add_source);
        info3.a(R.drawable.ic_add_source);
        info3.a(typeface);

        s info4 = new s();
        info4.a(304L);
        info4.a(getString(R.string.privacy_policy));
        info4.a(R.drawable.ic_policy);
        info4.a(typeface);

        drawer.a(first);

        u settingsHeader = new u();
        settingsHeader.a(R.string.settings);
        settingsHeader.f(false);
        settingsHeader.a(typeface);
        drawer.a(settingsHeader);

        m colorThemes = new m();
        colorThemes.a(R.drawable.ic_color);
        colorThemes.b(R.string.theme_color);
        colorThemes.a(typeface);
        colorThemes.d(false);
        colorThemes.e(R.color.white);

        // 401–403 are the theme items, 404 two rows and 405 no image. Each starts checked from the
        // stored preference.
        themeRedItem = new v();
        themeRedItem.a(401L);
        themeRedItem.b(R.string.theme_red);
        themeRedItem.a(themeListener);
        themeRedItem.g(isCurrentTheme("red"));
        themeRedItem.a(typeface);
        themeRedItem.f(false);

        themeBlueItem = new v();
        themeBlueItem.a(402L);
        themeBlueItem.b(R.string.theme_blue);
        themeBlueItem.a(themeListener);
        themeBlueItem.g(isCurrentTheme("blue"));
        themeBlueItem.a(typeface);
        themeBlueItem.f(false);

        themeDarkItem = new v();
        themeDarkItem.a(403L);
        themeDarkItem.b(R.string.theme_dark);
        themeDarkItem.a(themeListener);
        themeDarkItem.g(isCurrentTheme("dark"));
        themeDarkItem.a(typeface);
        themeDarkItem.f(false);

        colorThemes.a(themeRedItem, themeBlueItem, themeDarkItem);

        drawer.a(colorThemes);

        m customizeView = new m();
        customizeView.a(R.drawable.ic_view_news);
        customizeView.a(getString(R.string.news_appearance));
        customizeView.a(typeface);
        customizeView.d(false);
        customizeView.e(R.color.white);

        twoRowsItem = new v();
        twoRowsItem.a(404L);
        twoRowsItem.a(getString(R.string.two_rows));
        twoRowsItem.a(twoRowsListener);
        // Uses the same "two_rows" preference that chooses the grid or list layout in onCreate.
        twoRowsItem.g(prefs.getBoolean("two_rows", false));
        twoRowsItem.a(typeface);
        twoRowsItem.f(false);

        viewImageItem = new v();
        viewImageItem.a(405L);
        viewImageItem.a(getString(R.string.no_image));
        viewImageItem.a(viewImageListener);
        viewImageItem.g(prefs.getBoolean("view_image", false));
        viewImageItem.a(typeface);
        viewImageItem.f(false);

        customizeView.a(twoRowsItem, viewImageItem);

        drawer.a(customizeView);

        // The display order differs from the identifier order: about, add source, contact, then
        // privacy policy.
        moreInfo.a(info1, info3, info2, info4);
        drawer.a(moreInfo);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate. So these listeners
     * are set by the time populateDrawer attaches them.
     */
    private c.b.c.b.b_2 themeListener = new ThemeSwitchListener(this);

    private c.b.c.b.b_2 viewImageListener = new ViewImageToggleListener(this);

    private c.b.c.b.b_2 twoRowsListener = new TwoRowsToggleListener(this);

    private c.b.c.b.b_2 sourceListener = new CountryToggleListener(this);

    /**
     * Only the first element is checked. A first token of "null" selects the no-trends title.
     */
    private String getTrendsTitle(String[] trendsArray) {
        return (trendsArray[0].equals("null")) ? getString(R.string.no_trends) : getString(R.string.right_now);
    }

    /**
     * Returns the stored favorites count as text, for example "4", for the bookmarks item.
     */
    private String getFavoritesCount() {
        ArrayList<Object> favorites = new ArrayList<>();
        ArrayList<Object> artsRead = Paper.book().read("favorites", new ArrayList<Object>());
        favorites.addAll(artsRead);

        return String.valueOf(favorites.size());
    }

    /**
     * Gives the lower bound for article timestamps in epoch seconds; queries keep only articles
     * strictly newer than it. With timeIntervalHours 24, the cutoff is now minus 86400 seconds.
     * With 0, the cutoff is 1, so in practice no time limit applies.
     */
    private double getTimeCutoff() {
        return (timeIntervalHours == 0) ? 1 : (System.currentTimeMillis() / 1000 - (timeIntervalHours * 60 * 60));
    }

    /**
     * Keeps only the favorites whose id still exists among this country's sources and swaps in the
     * current source objects. It then writes the result back to that country's Paper book. A
     * favorite stored twice is kept twice.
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
     * Initialized at construction like the listeners above, so the load methods can enqueue these
     * callbacks from onCreate on.
     */
    private GraphQLCall.Callback<ArticlesByCountryQuery.Data> countryCallback = new ArticlesCallback(this);

    private GraphQLCall.Callback<ArticlesByFeedQuery.Data> feedCallback = new FeedQueryCallback(this);

    private GraphQLCall.Callback<ArticlesByCountryQuery.Data> trendsCallback = new TopNewsCallback(this);

    private GraphQLCall.Callback<ArticlesByCountryQuery.Data> searchCallback = new SearchCallback(this);
}
