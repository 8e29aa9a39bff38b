/*
 * Shows a URL from the launch intent in a full-screen WebView, with the URL as the toolbar title
 * and back navigation that slides in from the left. The theme is chosen from current_theme before
 * the layout is inflated. The page loads only on a fresh start; on recreation, the WebView state
 * and the title come back from the saved bundle. The webView, progressBar and touchX fields are
 * shared with WebPageClient and WebTouchListener.
 */
package com.peldevik.news.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.peldevik.news.R;

public class WebViewActivity extends androidx.appcompat.app.AppCompatActivity {

    private String url;
    WebView webView;
    /**
     * X position of the latest touch down, written and read by WebTouchListener.
     */
    float touchX;
    private TextView titleView;
    ProgressBar progressBar;
    private Typeface typeface;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_web_view);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleView = (TextView) findViewById(R.id.toolbar_title_web_view);
        titleView.setTypeface(typeface);
        // The title shows the raw URL from the intent rather than the page's own title.
        titleView.setText(url);
    }

    private void setupWebView() {
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setWebViewClient(new WebPageClient(this));
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setOnTouchListener(new WebTouchListener(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super.onBackPressed so it applies to this screen's
        // closing animation.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView to affect the inflated views; a value other
        // than red, blue or dark keeps the theme from the manifest.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("red")) {
            setTheme(R.style.AppTheme);
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("blue")) {
            setTheme(R.style.AppThemeBlue);
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("dark")) {
            setTheme(R.style.AppThemeDark);
        }
        setContentView(R.layout.activity_web_view);
       typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Montserrat-Regular.ttf");
        url = getIntent().getStringExtra("url");
        setupToolbar();

        webView = (WebView) findViewById(R.id.webView_article);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Only a fresh launch loads the URL; after recreation the page comes back from the bundle
        // in onRestoreInstanceState.
        if (savedInstanceState == null) {
            webView.loadUrl(url);
        }
        setupWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The toolbar is set up again, and its title is then replaced with the URL text saved
            // in the bundle.
            setupToolbar();
            webView.restoreState(savedInstanceState);
            titleView.setText(savedInstanceState.getString("save_text_webView"));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The URL is saved under save_text_webView next to the WebView's own state, so both
        // survive recreation.
        outState.putString("save_text_webView", url);
        webView.saveState(outState);
    }

    /**
     * Adds no overrides, so chrome events get WebChromeClient's default handling.
     */
    private class ChromeClient extends WebChromeClient {
        Context context;

        public ChromeClient(Context context) {
            this.context = context;
        }
    }
}
