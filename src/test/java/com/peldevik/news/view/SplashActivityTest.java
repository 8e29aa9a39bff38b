/*
 * Robolectric tests run SplashActivity against the StandIn rule's local server and check what
 * start-up leaves behind. They check config values copied into default SharedPreferences, trends
 * and countries written to Paper, and which follows: MainActivity, a dialog or a toast. Each test
 * varies one input before start-up: preset prefs, a replaced or dropped server file, no active
 * network, or a storage host pointed at a dead address. startUp then waits for the outcome, and
 * the test reads prefs, Paper books and Robolectric shadows.
 */
package com.peldevik.news.view;

import static com.peldevik.news.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.peldevik.news.R;
import com.peldevik.news.StandIn;
import com.peldevik.news.model.CountryStructure;

import io.paperdb.Paper;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The rule's server field is what tests rewrite with replace(), and its base() address is how
     * a redirected storage host is restored.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The same default preferences the activity writes, so tests can both preset keys before
     * start-up and read the results after.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * setup() runs create, start and resume, but the splash work finishes later, so this polls
     * until an activity start, a dialog or a toast exists; callers must assert which one it was.
     */
    private SplashActivity startUp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so next() can still take it
        // afterwards.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null || ShadowToast.getLatestToast() != null);
        return splash;
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue; with nothing started it
     * returns null and this throws NullPointerException.
     */
    private static String next(SplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startUpStoresConfigTrendsAndCountriesThenOpensMain() {
        // A stored gdpr flag skips the consent dialog that a first start shows (see
        // firstStartAsksForConsentAndRecordsIt).
        prefs.edit().putBoolean("gdpr", true).apply();
        SplashActivity splash = startUp();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertEquals(2, prefs.getInt("date", 0));
        assertEquals("New sources were added.", prefs.getString("message", ""));
        assertEquals(3, prefs.getInt("ads_first", 0));
        assertEquals(10, prefs.getInt("ads_period", 0));
        assertFalse(prefs.getBoolean("widget_old_off", true));
        assertTrue(Paper.book().<String>read("trends").contains("election football"));
        assertEquals("UK", Paper.book().<List<CountryStructure>>read("countries").get(0).getId());
        assertEquals("uk-daily", Paper.book().<List<CountryStructure>>read("countries").get(0).getSources().get(0).getId());
    }

    @Test
    public void withoutNetworkOnlyTheNoInternetTextShows() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Built without startUp because nothing starts, no dialog and no toast appear here, so
        // waiting for one would not end.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvNoInternetSplash).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // No countries in Paper proves nothing was fetched while offline.
        assertNull(Paper.book().read("countries"));
    }

    @Test
    public void badOrFailedConfigKeepsOldPrefsAndGoesOn() {
        prefs.edit().putBoolean("gdpr", true).putInt("date", 7).putInt("mediation", 1).apply();
        // An answer with only these two fields counts as bad: neither its date nor its mediation
        // replaces the preset 7 and 1.
        standIn.server.replace("/server.json", "{\"date\": 9, \"mediation\": 0}");
        assertEquals(MainActivity.class.getName(), next(startUp()));
        assertEquals(7, prefs.getInt("date", 0));
        assertEquals(1, prefs.getInt("mediation", 0));
        // Dropping server.json makes the config request fail outright; start-up still reaches
        // MainActivity and the old date survives.
        standIn.server.replace("/server.json", null);
        assertEquals(MainActivity.class.getName(), next(startUp()));
        assertEquals(7, prefs.getInt("date", 0));
    }

    @Test
    public void countriesFailureShowsServerNotResponding() {
        prefs.edit().putBoolean("gdpr", true).apply();
        // Redirects the storage host to port 1 on localhost so the countries request cannot
        // connect, which must end in the server_not_response toast and no next screen.
        System.setProperty("storage.example", "http://127.0.0.1:1/");
        SplashActivity splash = startUp();
        assertEquals(splash.getString(R.string.server_not_response), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Clears the latest toast so the second startUp waits for a new one instead of returning
        // at once on the first.
        ShadowToast.reset();
        System.setProperty("storage.example", standIn.server.base());
        // A missing country.json on a reachable server must give the same toast as an unreachable
        // host.
        standIn.server.replace("/country.json", null);
        splash = startUp();
        assertEquals(splash.getString(R.string.server_not_response), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstStartAsksForConsentAndRecordsIt() {
        SplashActivity splash = startUp();
        // button2 is the dialog's negative button: declining still records that the question was
        // asked (gdpr true) with consent false, then opens MainActivity and finishes the splash.
        MainActivityTest.tap(ShadowDialog.getLatestDialog(), android.R.id.button2);
        assertTrue(prefs.getBoolean("gdpr", false));
        assertFalse(prefs.getBoolean("consent", true));
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitialPathGoesOnToMainWhenNoAdIsHad() {
        prefs.edit().putBoolean("gdpr", true).apply();
        // mediation 2 takes the interstitial path; no ad loads in the test, so start-up must still
        // reach MainActivity.
        standIn.server.replace("/server.json", "{\"date\": 0, \"dialog_upd\": true, \"message\": \"null\", \"rating\": false, \"mediation\": 2,"
                + " \"ads_period\": 10, \"ads_number\": 3, \"ads_first\": 3, \"widget_old_off\": false}");
        SplashActivity splash = startUp();
        assertEquals(2, prefs.getInt("mediation", 0));
        assertEquals(MainActivity.class.getName(), next(splash));
    }
}
