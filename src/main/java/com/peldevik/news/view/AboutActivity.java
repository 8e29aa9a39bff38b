/*
 * Builds the about screen. onCreate first applies the theme named by the current_theme preference,
 * then inflates the layout and wires the toolbar, the floating button and the font. The toolbar's
 * built-in title is hidden, and a separate title view is handed to an AboutScrollListener that is
 * told of the app bar's offset changes. onButtonClick opens a chooser for a mail intent, and
 * MainActivityTest expects a tap on the floating button to end in such a chooser. Back from the
 * system and from the toolbar's up arrow both end in the same slide-out transition.
 */
package com.peldevik.news.view;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldevik.news.R;

/**
 * About screen, built like AddActivity: a toolbar, a scroll-aware title and one floating button
 * that writes to the developers.
 */
public class AboutActivity extends AppCompatActivity {

    Typeface regularFont;

    /**
     * Reads the font from the app's assets into regularFont; createFromAsset throws if the asset
     * is missing.
     */
    private void loadFonts() {
        AssetManager assetManager = getApplicationContext().getAssets();
        regularFont = Typeface.createFromAsset(assetManager, "fonts/Montserrat-Regular.ttf");
    }

    private void setupToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_layout_about);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden because the toolbar_title_about view shows the title
        // instead.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title_about);

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_about);
        appBarLayout.addOnOffsetChangedListener(new AboutScrollListener(this, toolbarTitle));
    }

    private void setupFab() {

        FloatingActionButton fab = findViewById(R.id.fab_about);
        fab.setOnClickListener(new AboutClickListener(this));
    }

    void onButtonClick() {
        // ACTION_SENDTO with a mailto URI targets mail apps only, and the chooser lets the user
        // pick one each time.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto: feedback@mail.example"));
        startActivity(Intent.createChooser(intent, getString(R.string.send_feedback)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so this slide animation replaces the default transition of the
        // finishing activity.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView so the layout is inflated with it; a value
        // other than red, blue or dark leaves the activity's default theme in place.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("red")) {
            setTheme(R.style.AppTheme);
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("blue")) {
            setTheme(R.style.AppThemeBlue);
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("dark")) {
            setTheme(R.style.AppThemeDark);
        }

        setContentView(R.layout.activity_about);

        // The views are wired only after setContentView, since every findViewById here needs the
        // inflated layout.
        setupToolbar();
        setupFab();
        loadFonts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and goes through onBackPressed, so
        // it gets the same transition.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
