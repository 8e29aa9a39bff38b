/*
 * Startup screen that applies the saved theme, starts the mobile ads SDK and, when a network is
 * available, runs a fixed chain: download the server config, store its values in shared
 * preferences, download trends and save them with Paper, then request the country list, whose
 * callback takes over. Each step is started from the completion callback of the one before, so
 * they run in order. A failed config download skips parsing and trends and goes straight to the
 * country request. Without a network only the no-internet message is shown.
 */
package com.peldevik.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.peldevik.news.MyApplication;
import com.peldevik.news.R;
import com.peldevik.news.api.ApiClient;
import com.peldevik.news.api.ApiService;
import com.peldevik.news.api.cache.NetworkCacheInterceptor;
import com.peldevik.news.api.cache.OfflineCacheInterceptor;
import com.peldevik.news.util.SourceLoader;
import com.peldevik.news.util.CommonUtils;

import io.paperdb.Paper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Default shared preferences, set in onCreate, written by parseConfig and read for the ad
     * consent flag.
     */
    SharedPreferences prefs;

    private Context context;
    private Activity activity;

    private TextView noInternetView;

    private String message;
    /**
     * The base address comes from the config.example system property when set, else the literal
     * default; the file name is appended to either.
     */
    private String serverUrl = System.getProperty("config.example", "https://config.example/") + "server.json";
    private String trendsUrl = System.getProperty("config.example", "https://config.example/") + "trends.json";

    /**
     * Parsed config values are copied into prefs under the same key names as in the JSON.
     */
    private boolean widgetOldOff;
    private boolean dialogUpdate;
    private boolean rating;
    private int mediation;
    private int adsPeriod;
    private int adsFirst;
    private int adsNumber;
    private int date;
    /**
     * Static, so the interstitial loaded here can still be reached through the class after this
     * activity finishes.
     */
    static com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Starts MainActivity from the given activity and finishes that activity so back navigation
     * does not return to it.
     */
    public static void launchMainActivity(Activity activity) {

        //Start next activity
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);

        //Close this activity
        activity.finish();
    }

    //Parse config fetched from server
    private void parseConfig(String result) {

        // "500" is the download tasks' fallback for any failure, so nothing is parsed or saved and
        // the trends download is skipped.
        if (result.equals("500")) {

            //Go to next screen
            fetchCountries();
            return;
        }

        try {

            JSONObject reader = new JSONObject(result);
            // Each getter throws JSONException on a missing or mistyped key, so one bad field
            // stops the parse and no preference is written.
            date = reader.getInt("date");
            dialogUpdate = reader.getBoolean("dialog_upd");
            message = reader.getString("message");
            rating = reader.getBoolean("rating");
            mediation = reader.getInt("mediation");
            adsPeriod = reader.getInt("ads_period");
            adsNumber = reader.getInt("ads_number");
            adsFirst = reader.getInt("ads_first");
            widgetOldOff = reader.getBoolean("widget_old_off");

            // Reached only when all nine keys parsed, so the stored values come from one config.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("date", date);
            editor.putBoolean("dialog_upd", dialogUpdate);
            editor.putString("message", message);
            editor.putBoolean("rating", rating);
            editor.putInt("mediation", mediation);
            editor.putInt("ads_period", adsPeriod);
            editor.putInt("ads_first", adsFirst);
            editor.putInt("ads_number", adsNumber);
            editor.putBoolean("widget_old_off", widgetOldOff);
            editor.apply();

        } catch (JSONException e) {

            Log.i("WP", "parseJson() " + e.getMessage());

        } catch (Exception e) {

            // Either catch only logs; execution falls through to the trends download, which runs
            // whether or not the config parsed.
            Log.i("WP", "parseJson() " + e.getMessage());
        }

        //Fetch latest trends
        new TrendsFetchTask().execute(trendsUrl);
    }

    //Launch task to fetch config from server
    private class ConfigFetchTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        /**
         * Runs off the UI thread and returns the whole response body, or "500" after a bad URL or
         * an I/O error.
         */
        @Override
        protected String doInBackground(String... params) {

            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {

                //Fetch the JSON file at the given URL
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // getInputStream throws IOException for HTTP error statuses, so those also end in
                // the fallback.
                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));
                StringBuffer buffer = new StringBuffer();
                String line;

                while ((line = reader.readLine()) != null) buffer.append(line + "\n");

                // readLine drops line breaks, so each line gets a newline back and a two-line body
                // ends with a trailing newline.
                return buffer.toString();

            } catch (MalformedURLException e) {

                Log.i("WP", "JsonTask " + e.getMessage());

            } catch (IOException e) {

                Log.i("WP", "JsonTask " + e.getMessage());

            } finally {

                // The finally block runs after the return above too, so the connection and reader
                // are released on every path.
                if (connection != null) connection.disconnect();

                try {

                    if (reader != null) reader.close();

                } catch (IOException e) {

                    Log.i("WP", "JsonTask " + e.getMessage());
                }
            }

            //Fallback
            return "500";
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // onPostExecute runs on the UI thread, so parseConfig and the task it starts begin
            // from there.
            parseConfig(result);
        }
    }

    //Launch task to fetch trends from server
    private class TrendsFetchTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        /**
         * Same download as the config task, with the same "500" fallback.
         */
        @Override
        protected String doInBackground(String... params) {

            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {

                //Fetch the JSON file at the given URL
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                InputStream stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));
                StringBuffer buffer = new StringBuffer();
                String line;

                while ((line = reader.readLine()) != null) buffer.append(line + "\n");

                return buffer.toString();

            } catch (MalformedURLException e) {

                Log.i("WP", "JsonTask " + e.getMessage());

            } catch (IOException e) {

                Log.i("WP", "JsonTask " + e.getMessage());

            } finally {

                if (connection != null) connection.disconnect();

                try {

                    if (reader != null) reader.close();

                } catch (IOException e) {

                    Log.i("WP", "JsonTask " + e.getMessage());
                }
            }

            //Fallback
            return "500";
        }

        /**
         * Whatever string came back, including the "500" fallback, is written under "trends" in
         * Paper's default book before the country request starts.
         */
        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            //Save trends
            Paper.book().write("trends", result);

            //Go to next screen
            fetchCountries();
        }
    }

    //Fetch countries from API
    private void fetchCountries() {

        //Set interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies of the country request.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        //Caching system
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        // The offline interceptor is an application interceptor, which also sees cache hits; the
        // network one runs only for requests that reach the server.
        httpClient.addInterceptor(new OfflineCacheInterceptor());
        httpClient.addNetworkInterceptor(new NetworkCacheInterceptor());
        // 10485760 bytes is a 10 MiB response cache in the app's cache directory.
        httpClient.cache(new Cache(new File(MyApplication.getInstance().getCacheDir(), "ResponsesCache"), 10485760L));
        httpClient.connectTimeout(60L, TimeUnit.SECONDS);
        httpClient.readTimeout(60L, TimeUnit.SECONDS);

        // The country request goes out asynchronously, and CountryCallback, given this activity,
        // handles its response.
        ApiClient.createS3Client(httpClient).create(ApiService.class).fetchCountries("country.json").enqueue(new CountryCallback(this));
    }

    /**
     * With no network it only shows the message; nothing here retries.
     */
    private void checkConnectionAndLoad() {

        //Check for connectivity and load config
        if (!CommonUtils.isNetworkAvailable()) {

            noInternetView.setVisibility(View.VISIBLE);

        } else {

            //Fetch latest server configuration
            new ConfigFetchTask().execute(serverUrl);
        }
    }

    //Initiate Google Mobile Ads SDK
    private void initAds() {

        // AdsInitListener receives this activity for the SDK's initialization callback.
        com.google.android.gms.ads.MobileAds.initialize(this, new AdsInitListener(this));
    }

    //Open main activity
    final void openMainActivity() {

        // Same as launchMainActivity, for this activity.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void showUpdateDialog() {

        // Uses the context and activity stored in onCreate, so it must not be called before
        // onCreate sets them.
        SourceLoader update = new SourceLoader(activity, context, false);
        update.load();
    }

    public void loadInterstitialAd() {

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Without a stored true consent flag, the request carries the AdMob npa=1 extra, which
        // asks for non-personalized ads.
        if (!prefs.getBoolean("consent", false)) {

            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            interstitialAd.loadAd(adRequest);

        } else {

            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);
        }

        interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Manage theme
        if (PreferenceManager.getDefaultSharedPreferences(SplashActivity.this).getString("current_theme", "red").equals("red")) {

            setTheme(R.style.AppTheme);

        } else if (PreferenceManager.getDefaultSharedPreferences(SplashActivity.this).getString("current_theme", "red").equals("blue")) {

            setTheme(R.style.AppThemeBlue);

        } else if (PreferenceManager.getDefaultSharedPreferences(SplashActivity.this).getString("current_theme", "red").equals("dark")) {

            setTheme(R.style.AppThemeDark);
        }

        // Inflated after the theme is chosen, since setTheme only affects views inflated later; a
        // stored theme other than red, blue or dark keeps the manifest's theme.
        setContentView(R.layout.activity_splash);

        // prefs and noInternetView are set below before checkConnectionAndLoad, whose chain reads
        // them.
        context = this;
        activity = this;

        //Get preferences
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        //Get views
        noInternetView = findViewById(R.id.tvNoInternetSplash);

        //Init Google Mobile Ads SDK
        initAds();

        //Load config and trends
        checkConnectionAndLoad();
    }
}
