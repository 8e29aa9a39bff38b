/*
 * Shows one article described by intent extras: a header with headline, source, date and image,
 * then the body. When key_MERCURY is true, its default, the article URL goes to the parser
 * endpoint through Retrofit with an OkHttp disk cache and MercuryCallback handles the reply;
 * otherwise the page loads directly in the WebView. onCreate must run populateHeader before
 * branching, since it sets both mercuryEnabled and url. Bookmark and back actions are handed to
 * separate listener classes.
 */
package com.peldevik.news.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldevik.news.MyApplication;
import com.peldevik.news.R;
import com.peldevik.news.api.ApiClient;
import com.peldevik.news.api.ApiService;
import com.peldevik.news.api.cache.NetworkCacheInterceptor;
import com.peldevik.news.api.cache.OfflineCacheInterceptor;
import com.peldevik.news.model.MercuryResponse;
import com.peldevik.news.util.CommonUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Retrofit;

public class ArticleActivity extends AppCompatActivity {

    /**
     * Defaults to true, matching the key_MERCURY default; populateHeader overwrites it from the
     * intent.
     */
    private boolean mercuryEnabled = true;
    /**
     * Article address from key_URL; used for the parser request, for direct loading and by
     * openWebView.
     */
    String url;
    private Button articleButton;
    private NestedScrollView scrollView;
    Context context;
    WebView webView;
    ProgressBar progressBar;
    private Typeface semiBoldFont;
    private Typeface regularFont;


    private void setupButton(Typeface regularFont) {
        articleButton.setTypeface(regularFont);
        // Same listener class as the floating back button in setupFab.
        articleButton.setOnClickListener(new ArticleBackListener(this));

    }


    private void populateHeader(Typeface regularFont, Typeface semiBoldFont) {

        String headline = getIntent().getStringExtra("key_HeadLine");
        String source = getIntent().getStringExtra("key_source");
        // The value favorites marks an article opened from bookmarks; the header then shows a
        // localized label instead of the raw source name.
        if (source.equals("favorites")) {
            source = getString(R.string.from_bookmarks);
        }
        String date = getIntent().getStringExtra("key_date");
        String imgURL = getIntent().getStringExtra("key_imgURL");
        mercuryEnabled = getIntent().getBooleanExtra("key_MERCURY", true);
        Log.i("WP", "mercury: " + mercuryEnabled);
        url = getIntent().getStringExtra("key_URL");

        TextView contentHeadLine = (TextView) findViewById(R.id.content_Headline);
        contentHeadLine.setText(headline);
        contentHeadLine.setTypeface(semiBoldFont);

        TextView contentSource = (TextView) findViewById(R.id.content_Source);
        contentSource.setText(source);
        contentSource.setTypeface(regularFont);

        TextView contentDate = (TextView) findViewById(R.id.content_Date);
        // A key_date that formatDate cannot parse, or the text "null", shows as "--/--".
        contentDate.setText(CommonUtils.formatDate(date));
        contentDate.setTypeface(regularFont);

        ImageView topImage = (ImageView) findViewById(R.id.collapsingImage);
        // Glide loads the image centre-cropped, shows a placeholder until it arrives, then
        // cross-fades it in.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(imgURL)
                .centerCrop();

        requestBuilder.placeholder(R.drawable.ic_placeholder)
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(topImage);
    }

    private void loadFonts() {
        AssetManager assetManager = getApplicationContext().getAssets();
        regularFont = Typeface.createFromAsset(assetManager, "fonts/Montserrat-Regular.ttf");
        semiBoldFont = Typeface.createFromAsset(assetManager, "fonts/Montserrat-SemiBold.ttf");
    }


    private void setupToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_article);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupWebView() {
        webView.setWebViewClient(new ArticleWebClient(this));
    }

    private void fetchMercuryArticle() {
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The network interceptor rewrites only responses fetched from the server, so they enter
        // the cache marked cacheable; application interceptors run in the order added, so the
        // offline rewrite comes before logging.
        builder.addNetworkInterceptor(new NetworkCacheInterceptor());
        builder.addInterceptor(new OfflineCacheInterceptor());
        // 10 * 1024 * 1024 = 10,485,760 bytes, kept in a ResponsesCache folder under the app cache
        // directory.
        builder.cache(new Cache(new File(MyApplication.getInstance().getCacheDir(),
                "ResponsesCache"), 10 * 1024 * 1024));
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(loggingInterceptor);
        // This also replaces ApiClient's shared static Retrofit; the base URL ends in dev/, so the
        // relative parser path resolves beneath it.
        Retrofit retrofit = ApiClient.createApiClient(builder);
        ApiService apiService = retrofit.create(ApiService.class);
        // The article URL is encoded, so its own query and fragment stay part of the parameter.
        String mercuryUrl = "parser?url=" + Uri.encode(url);
        Call<MercuryResponse> call = apiService.fetchMercury(mercuryUrl);

        // enqueue sends the request off the main thread and delivers the result to
        // MercuryCallback.
        call.enqueue(new MercuryCallback(this));

    }

    /**
     * Opens the article in WebViewActivity, passing only the URL under the extra name url, with a
     * slide-left animation.
     */
    final void openWebView() {
        Intent web = new Intent(this, WebViewActivity.class);
        web.putExtra("url", url);
        startActivity(web);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }



    private void setupFavoriteButton() {

        final FloatingActionButton webFab = findViewById(R.id.fabFav);

        // Opened from bookmarks, the button starts in the on state; FavoriteClickListener is given
        // the button itself.
        if (getIntent().getStringExtra("key_source").equals("favorites")) {
            webFab.setImageResource(R.drawable.ic_bookmark_on);
        }

        webFab.setOnClickListener(new FavoriteClickListener(this, webFab));
    }


    private void setupFab() {

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new ArticleBackListener(this));


    }


    private class ArticleChromeClient extends WebChromeClient {
        Context context;

        public ArticleChromeClient(Context context) {
            this.context = context;
        }

    }

    /**
     * Client for parser mode: the page start, finish and resource hooks are empty, and any
     * navigation inside the WebView is cancelled and replaced by a fresh parser request.
     */
    private class ArticleWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onLoadResource(WebView view, String url) {

        }

        /**
         * This variant is called from API 24 on, and the String variant below serves older
         * versions; returning true stops the WebView from following the link.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {

            fetchMercuryArticle();
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            fetchMercuryArticle();
            return true;
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the inflated views use it; unknown stored
        // values keep the manifest theme.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("red")) {

            setTheme(R.style.AppTheme);
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("blue")) {
            setTheme(R.style.AppThemeBlue);
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("dark")) {
            setTheme(R.style.AppThemeDark);
        }


        setContentView(R.layout.activity_article);

        // Lets the layout draw beneath the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        context = this;

        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        articleButton = (Button) findViewById(R.id.article_button);
        scrollView = findViewById(R.id.nestedArticle);

        setupToolbar();
        setupFavoriteButton();
        setupFab();
        // Fonts must be loaded before populateHeader and setupButton, which receive them as
        // arguments.
        loadFonts();
        // Sets url and mercuryEnabled, which the branch below reads.
        populateHeader(regularFont, semiBoldFont);
        setupButton(regularFont);
        if (mercuryEnabled) {

            // Parser mode: JavaScript on and 18 as the default font size for the returned content;
            // the request is sent at once.
            webView.setWebViewClient(new ArticleWebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDefaultFontSize(18);
            fetchMercuryArticle();
        } else {

            // Direct mode hides the article button, clears cached pages and history, fits the page
            // to the screen width with wide viewport plus overview mode, and loads the URL itself.
            articleButton.setVisibility(View.GONE);
            webView.setWebChromeClient(new ArticleChromeClient(this));
            webView.clearCache(true);
            webView.clearHistory();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.loadUrl(url);
            // ArticleWebClient replaces the client after loading has started.
            setupWebView();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_article, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.up_menu) {
            // Scrolls the article back to the top, then still falls through to super, so this item
            // reports the superclass result.
            scrollView.scrollTo(0, 0);
        }


        return super.onOptionsItemSelected(item);
    }
}
