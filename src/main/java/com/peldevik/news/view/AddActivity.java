/*
 * Screen that applies the saved theme, shows a toolbar whose app bar offset is watched by
 * AddScrollListener, wires its floating button to AddClickListener, and loads two fonts from
 * assets. The up arrow and the back key both leave through onBackPressed, which plays a slide-out
 * animation; sendFeedback opens an email chooser.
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

public class AddActivity extends AppCompatActivity {

    Typeface regularFont;
    private Typeface semiBoldFont;


    private void loadFonts() {
        AssetManager assetManager = getApplicationContext().getAssets();
        regularFont = Typeface.createFromAsset(assetManager, "fonts/Montserrat-Regular.ttf");
        semiBoldFont = Typeface.createFromAsset(assetManager, "fonts/Montserrat-SemiBold.ttf");
    }


    private void setupToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_layout_add);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title_add);

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_add);
        appBarLayout.addOnOffsetChangedListener(new AddScrollListener(this, toolbarTitle));
    }

    private void setupFab() {

        FloatingActionButton fab = findViewById(R.id.fab_add);
        fab.setOnClickListener(new AddClickListener(this));

    }

    protected void sendFeedback() {
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto: feedback@mail.example"));
        startActivity(Intent.createChooser(intent, getString(R.string.send_feedback)));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide replaces the default exit animation of the finishing
        // activity.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be applied before setContentView inflates views; red is the default when
        // nothing is stored, and a value other than red, blue or dark leaves the manifest theme.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("red")) {

            setTheme(R.style.AppTheme);
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("blue")) {
            setTheme(R.style.AppThemeBlue);
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getString("current_theme", "red").equals("dark")) {
            setTheme(R.style.AppThemeDark);
        }


        setContentView(R.layout.activity_add);

        setupToolbar();
        setupFab();
        // Fonts load after the listeners are attached; those listeners are given the activity, not
        // the typefaces.
        loadFonts();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same path as the back key, so it gets the same animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
