/*
 * Setup screen shown when a widget is added. It starts with a cancelled result, reads the widget
 * id from the launching intent, fills a country spinner that at first holds only a loading entry,
 * and queues a network fetch of the country list whose CountryCallback receives this activity. The
 * spinner listener records the pick, and the save button stores it and refreshes the widget.
 * loadCountry and saveCountry use the same preference file and per-widget key as NewsAppWidget.
 */
package com.peldevik.news.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.peldevik.news.MyApplication;
import com.peldevik.news.R;
import com.peldevik.news.api.ApiClient;
import com.peldevik.news.api.ApiService;
import com.peldevik.news.api.cache.NetworkCacheInterceptor;
import com.peldevik.news.api.cache.OfflineCacheInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class WidgetConfig extends Activity {

    /**
     * Stays invalid unless the launching intent carries a widget id.
     */
    int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Saved unchanged if the user never picks a country; it matches the default used when reading.
     */
    String selectedCountry = "INTERNATIONAL EDITION";
    View.OnClickListener saveClickListener = new SaveWidgetClickListener(this);
    /**
     * Backs the spinner adapter. Its first entry is the loading text, which CountrySpinnerListener
     * refuses to select.
     */
    ArrayList<String> countryNames = new ArrayList<>();
    ArrayAdapter<String> adapter;
    Spinner countrySpinner;
    private TextView subscribeNotice;

    /**
     * Uses the same file name and "country" plus id key as NewsAppWidget.updateWidget, so both
     * return the same country; ids with nothing stored give the international edition.
     */
    static String loadCountry(Context context, int widgetId) {
        SharedPreferences preferences = context.getSharedPreferences("com.peldevik.news.widget" +
                ".NewsAppWidget", Context.MODE_PRIVATE);
        return preferences.getString("country" + widgetId, "INTERNATIONAL EDITION");
    }

    static void saveCountry(Context context, int widgetId, String countryCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.peldevik.news.widget" +
                ".NewsAppWidget", Context.MODE_PRIVATE).edit();
        editor.putString("country" + widgetId, countryCode);
        // commit writes before returning, so the widget update that follows in
        // SaveWidgetClickListener reads the new country.
        editor.commit();
    }

    private void fetchCountries(final Context context, final int widgetId) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Each call builds a new client with a 10 MiB on-disk response cache in the app cache
        // directory, a 5-second connect timeout and a 3-second read timeout, and logs full bodies.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        httpClient.addInterceptor(new OfflineCacheInterceptor());
        httpClient.addNetworkInterceptor(new NetworkCacheInterceptor());
        File httpCacheDir = new File(MyApplication.getInstance().getCacheDir(), "ResponsesCache");
        Cache cache = new Cache(httpCacheDir, 10 * 1024 * 1024); // 10 MiB
        httpClient.cache(cache);
        httpClient.connectTimeout(5, TimeUnit.SECONDS);
        httpClient.readTimeout(3, TimeUnit.SECONDS);
        ApiService service = ApiClient.createS3Client(httpClient).create(ApiService.class);
        // The fetch is asynchronous; its callback receives this activity and the widget id.
        service.fetchCountries("country.json").enqueue(new CountryCallback(this, context, widgetId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting with RESULT_CANCELED means that backing out of this screen cancels adding the
        // widget; only the save button sets RESULT_OK.
        setResult(RESULT_CANCELED);
        setContentView(R.layout.widget_config);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // finish() does not return from onCreate, so the statements below still run before the
        // activity closes.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
        fetchCountries(this, widgetId);
        View saveButton = findViewById(R.id.btSave_widget_conf);
        saveButton.setOnClickListener(saveClickListener);
        subscribeNotice = (TextView) findViewById(R.id.tvSubscribe_widget);
        countrySpinner = (Spinner) findViewById(R.id.spCountry_widget_conf);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // When the "widget_old_off" preference is true, the country can't be changed and a
        // subscription notice is shown; selectedCountry then keeps its default.
        if(sharedPreferences.getBoolean("widget_old_off", false)) {
            countrySpinner.setEnabled(false);
            subscribeNotice.setVisibility(View.VISIBLE);
        }
        // Placeholder entry shown until the country list arrives.
        countryNames.add(getString(R.string.loading_widget));
        adapter = new ArrayAdapter<>(this, R.layout.spinner_item, countryNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(adapter);
        countrySpinner.setOnItemSelectedListener(new CountrySpinnerListener(this));
    }
}
