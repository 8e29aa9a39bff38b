/*
 * Robolectric tests for the home-screen widget, covering the configuration screen, the provider's
 * updates, the list rows and removal, driven through ShadowAppWidgetManager. Favourite sources
 * live in a Paper book named after each country under "fav_source". Each widget's country goes
 * through WidgetConfig.saveCountry and loadCountry, and fetched articles go to the default book
 * under "widget" plus the widget id. The widget's shown texts are read back from the views the
 * shadow manager holds. Updates finish asynchronously, so tests poll with waitFor, and request
 * failures are forced by pointing the appsync.example property at a dead address.
 */
package com.peldevik.news.widget;

import static com.peldevik.news.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.peldevik.news.R;
import com.peldevik.news.StandIn;
import com.peldevik.news.model.ArticleStructure;
import com.peldevik.news.model.CountrySources;
import com.peldevik.news.view.ArticleActivity;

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
public class NewsAppWidgetTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    /**
     * Parses a JSON array into CountrySources and writes it as the country's whole favourite list,
     * replacing any earlier one.
     */
    private static void favourite(String country, String json) {
        Paper.book(country).write("fav_source", new ArrayList<>(Arrays.asList(new Gson().fromJson(json, CountrySources[].class))));
    }

    /**
     * Falls back to an empty list when nothing is stored yet, so waitFor can test isEmpty() before
     * the first fetch ends.
     */
    private List<ArticleStructure> stored(int id) {
        return Paper.book().read("widget" + id, new ArrayList<>());
    }

    /**
     * A hidden TextView reads as "", so one string comparison checks both visibility and text: a
     * hidden tvNoNews_widget gives "".
     */
    private String shown(int id, int view) {
        TextView text = shadowOf(manager).getViewFor(id).findViewById(view);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void configureListsCountriesSavesTheChoiceAndShowsItsNews() {
        favourite("DE", "[{\"id\": \"de-morgen\", \"name\": \"Morgenblatt\", \"category\": \"news\"}]");
        // Robolectric's createWidget inflates the layout and calls the provider's onUpdate for the
        // new id, which starts the first load.
        int id = shadowOf(manager).createWidget(NewsAppWidget.class, R.layout.news_app_widget);
        WidgetConfig config = Robolectric.buildActivity(WidgetConfig.class,
                new Intent(app, WidgetConfig.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        // The country list fills in after setup() returns, so the test waits for it before
        // checking the order UK, DE.
        waitFor(() -> config.countryNames.contains("UK"));
        assertEquals(Arrays.asList("UK", "DE"), config.countryNames);
        // Calls the listener directly with position 1, selecting countryNames[1], "DE", as a user
        // pick would.
        config.countrySpinner.getOnItemSelectedListener().onItemSelected(config.countrySpinner, null, 1, 1);
        config.findViewById(R.id.btSave_widget_conf).performClick();
        // A configuration activity must answer RESULT_OK carrying the widget id, or the launcher
        // drops the new widget.
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        assertEquals(id, shadowOf(config).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals("DE", WidgetConfig.loadCountry(app, id));
        // Saving starts a fetch for DE's single favourite source, which gives exactly one article.
        waitFor(() -> !stored(id).isEmpty());
        assertEquals("Neue Regierung", stored(id).get(0).getTitle());
        assertEquals(1, stored(id).size());
        assertEquals("DE", shown(id, R.id.tvCountry_widget));
        assertEquals("", shown(id, R.id.tvNoNews_widget));
    }

    @Test
    public void lockedConfigurationPreselectsTheSavedCountry() {
        // With widget_old_off set, the screen is locked: the spinner is disabled, the subscribe
        // text shows and the saved country is preselected.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("widget_old_off", true).apply();
        // The country is saved for id 5 without creating any widget; the configuration screen only
        // needs the saved value.
        WidgetConfig.saveCountry(app, 5, "DE");
        WidgetConfig config = Robolectric.buildActivity(WidgetConfig.class,
                new Intent(app, WidgetConfig.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)).setup().get();
        waitFor(() -> config.countryNames.contains("DE"));
        assertFalse(config.countrySpinner.isEnabled());
        assertEquals(View.VISIBLE, config.findViewById(R.id.tvSubscribe_widget).getVisibility());
        assertEquals(1, config.countrySpinner.getSelectedItemPosition());
        assertEquals("DE", config.selectedCountry);
    }

    @Test
    public void widgetTellsWhyThereIsNoNews() {
        int id = shadowOf(manager).createWidget(NewsAppWidget.class, R.layout.news_app_widget);
        // A new widget with no saved country and no favourites shows no_sources_widget.
        waitFor(() -> shown(id, R.id.tvNoNews_widget).equals(app.getString(R.string.no_sources_widget)));
        WidgetConfig.saveCountry(app, id, "UK");
        favourite("UK", "[{\"id\": \"uk-city\", \"name\": \"City Ledger\", \"category\": \"business\"}]");
        // With a country and a source but no matching articles the message becomes no_news; after
        // the redirect below, the same update shows error_widget instead.
        NewsAppWidget.updateWidget(app, manager, id);
        waitFor(() -> shown(id, R.id.tvNoNews_widget).equals(app.getString(R.string.no_news)));
        System.setProperty("appsync.example", "http://127.0.0.1:1/");
        NewsAppWidget.updateWidget(app, manager, id);
        waitFor(() -> shown(id, R.id.tvNoNews_widget).equals(app.getString(R.string.error_widget)));
    }

    @Test
    public void rowsOpenTheArticleAndRefreshAndRemovalWork() {
        favourite("UK", "[{\"id\": \"uk-goal\", \"name\": \"Goal Line\", \"category\": \"sport\"}]");
        WidgetConfig.saveCountry(app, 7, "UK");
        shadowOf(manager).createWidget(NewsAppWidget.class, R.layout.news_app_widget);
        int id = shadowOf(manager).createWidget(NewsAppWidget.class, R.layout.news_app_widget);
        WidgetConfig.saveCountry(app, id, "UK");
        // AppWidgetProvider.onReceive turns ACTION_APPWIDGET_UPDATE into onUpdate for the ids in
        // EXTRA_APPWIDGET_IDS, here only the second widget.
        Intent refresh = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id});
        new NewsAppWidget().onReceive(app, refresh);
        waitFor(() -> !stored(id).isEmpty());
        assertEquals("football", stored(id).get(0).getTitle());

        // Built the way the list service would build it, with the widget id as extra; onCreate and
        // then onDataSetChanged must run before getCount and getViewAt see the stored articles.
        WidgetViewsFactory factory = new WidgetViewsFactory(app, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        factory.onCreate();
        factory.onDataSetChanged();
        assertEquals(1, factory.getCount());
        // apply() inflates the RemoteViews into a real view so the row's title and source name can
        // be read.
        View row = factory.getViewAt(0).apply(app, null);
        assertEquals("football", ((TextView) row.findViewById(R.id.tvTitle_widget)).getText().toString());
        assertEquals("Goal Line", ((TextView) row.findViewById(R.id.tvFeed_widget)).getText().toString());

        Intent tap = new Intent("\u0441om.peldevik.news.itemonclick").putExtra("key_HeadLine", "football").putExtra("key_source", "Goal Line")
                .putExtra("key_URL", stored(id).get(0).getUrl()).putExtra("key_date", stored(id).get(0).getPublishedAt());
        // The tap reaches the provider as a broadcast with headline, source, URL and date; it must
        // start ArticleActivity with the headline and key_MERCURY true.
        new NewsAppWidget().onReceive(app, tap);
        // The activity is started from the application context, so the application's shadow
        // records it.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("football", opened.getStringExtra("key_HeadLine"));
        assertTrue(opened.getBooleanExtra("key_MERCURY", false));

        // Removal resets the widget's saved country to "INTERNATIONAL EDITION" and deletes its
        // stored articles.
        new NewsAppWidget().onDeleted(app, new int[]{id});
        assertEquals("INTERNATIONAL EDITION", WidgetConfig.loadCountry(app, id));
        assertNull(Paper.book().read("widget" + id));
    }
}
