/*
 * Exercises the article screen and the web page screen against pages served by the StandIn server.
 * Each test builds the activity from an intent made by article, or reaches it from a real list row
 * through MainActivityTest.startMain. It uses waitFor wherever content arrives in the background.
 * Parsed content is checked through what the screen passed to its WebView with
 * loadDataWithBaseURL, and direct loading through the last loaded URL. Bookmarks are checked in
 * Paper's default book under favorites.
 */
package com.peldevik.news.view;

import static com.peldevik.news.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldevik.news.R;
import com.peldevik.news.StandIn;
import com.peldevik.news.model.ArticleStructure;
import com.peldevik.news.util.CommonUtils;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
    /**
     * The rule starts the server before each test, so standIn.server.base() is ready whenever
     * article is called.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * No image URL is given. The tests expect HTML loaded as data when key_MERCURY is true and the
     * key_URL page loaded directly when it is false. A key_source of favorites marks an article
     * opened from bookmarks.
     */
    private Intent article(String page, boolean mercury, String source) {
        return new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putExtra("key_HeadLine", "Parliament votes on the budget")
                .putExtra("key_source", source)
                .putExtra("key_date", "Wed Dec 16 21:00:00 UTC 2026")
                .putExtra("key_imgURL", (String) null)
                .putExtra("key_URL", standIn.server.base() + "pages/" + page)
                .putExtra("key_MERCURY", mercury);
    }

    private static String loadedData(ArticleActivity activity) {
        // Null until the screen has called loadDataWithBaseURL, which makes this usable as a
        // waitFor condition.
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(activity.webView).getLastLoadDataWithBaseURL();
        return data == null ? null : data.data;
    }

    @Test
    public void listRowOpensArticleWithParsedContent() {
        // Only uk-daily is a favourite, so the first row is that source's newest article.
        MainActivity main = MainActivityTest.startMain("uk-daily");
        main.recyclerView.getChildAt(0).performClick();
        // The intent the row started is reused unchanged, so the test covers the extras the list
        // really sends.
        Intent opened = shadowOf(main).getNextStartedActivity();
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, opened).setup().get();
        assertEquals("Parliament votes on the budget", ((TextView) activity.findViewById(R.id.content_Headline)).getText().toString());
        assertEquals("Daily Herald", ((TextView) activity.findViewById(R.id.content_Source)).getText().toString());
        // Compared through formatDate itself, so this check does not depend on the default locale
        // or time zone.
        assertEquals(CommonUtils.formatDate(opened.getStringExtra("key_date")), ((TextView) activity.findViewById(R.id.content_Date)).getText().toString());
        waitFor(() -> loadedData(activity) != null);
        // Paragraph text from the page survives, while the page's navigation line does not, and
        // neither does the background colour that the dark-theme test finds in the dark template.
        assertTrue(loadedData(activity).contains("<p>Parliament voted on the budget late on Tuesday"));
        assertTrue(!loadedData(activity).contains("Home | World"));
        assertTrue(!loadedData(activity).contains("#17212D"));
    }

    @Test
    public void darkThemeUsesTheDarkTemplate() {
        // Written before the activity is built, so it is in place while the screen starts and
        // picks its template.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("current_theme", "dark").apply();
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, article("budget.html", true, "Daily Herald")).setup().get();
        waitFor(() -> loadedData(activity) != null);
        assertTrue(loadedData(activity).contains("background-color: #17212D"));
    }

    @Test
    public void shortContentOpensTheWebPageScreen() {
        // short.html goes through the parser; the test expects the screen to pass the original URL
        // on to WebViewActivity instead of showing parsed text.
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, article("short.html", true, "Goal Line")).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(standIn.server.base() + "pages/short.html", web.getStringExtra("url"));
    }

    @Test
    public void withoutParserTheUrlLoadsDirectlyAndButtonsOpenThePage() {
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, article("budget.html", false, "Daily Herald")).setup().get();
        // Without the parser, the WebView is given the page URL directly.
        assertEquals(standIn.server.base() + "pages/budget.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.article_button).getVisibility());
        activity.findViewById(R.id.fab).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Scrolled away from the top first, so the zero afterwards proves the up_menu item
        // scrolled back.
        activity.findViewById(R.id.nestedArticle).scrollTo(0, 300);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.up_menu));
        assertEquals(0, activity.findViewById(R.id.nestedArticle).getScrollY());
    }

    @Test
    public void bookmarkButtonSavesAndRemovesByUrl() {
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, article("budget.html", false, "Daily Herald")).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fabFav).getVisibility());
        activity.findViewById(R.id.fabFav).performClick();
        // Read with an empty default, so a missing list would give size 0 rather than null.
        List<ArticleStructure> saved = Paper.book().read("favorites", new ArrayList<>());
        assertEquals(1, saved.size());
        assertEquals("favorites", saved.get(0).getTitleFeed());
        assertEquals(standIn.server.base() + "pages/budget.html", saved.get(0).getUrl());

        // Opening the same URL with favorites as the source is how a bookmark is opened; the
        // source line then shows the from_bookmarks text instead of that word.
        ArticleActivity fromBookmarks = Robolectric.buildActivity(ArticleActivity.class, article("budget.html", false, "favorites")).setup().get();
        assertEquals(fromBookmarks.getString(R.string.from_bookmarks), ((TextView) fromBookmarks.findViewById(R.id.content_Source)).getText().toString());
        assertEquals(View.VISIBLE, fromBookmarks.findViewById(R.id.fabFav).getVisibility());
        // This intent carries only the URL, and the stored entry is gone afterwards, so removal
        // matches by URL; the screen then starts MainActivity.
        fromBookmarks.findViewById(R.id.fabFav).performClick();
        assertTrue(Paper.book().<List<ArticleStructure>>read("favorites").isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(fromBookmarks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageScreenLoadsTheUrlAndKeepsItsTitle() {
        String url = standIn.server.base() + "pages/budget.html";
        // The controller is kept so the activity can be recreated later in this test, as after a
        // configuration change.
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url)).setup();
        assertEquals(url, shadowOf(controller.get().webView).getLastLoadedUrl());
        assertEquals(url, ((TextView) controller.get().findViewById(R.id.toolbar_title_web_view)).getText().toString());
        // Recreation rebuilds the activity from its saved state, and the title must survive it.
        controller.recreate();
        assertEquals(url, ((TextView) controller.get().findViewById(R.id.toolbar_title_web_view)).getText().toString());
        WebView restored = controller.get().webView;
        // The test calls onPageFinished itself on the recreated WebView's client, checking that
        // the new screen also wires the progress bar to hide.
        restored.getWebViewClient().onPageFinished(restored, url);
        assertEquals(View.GONE, controller.get().progressBar.getVisibility());
    }

    @Test
    public void formatDateReadsTheArticleDateOrNull() {
        // formatDate's output depends on the default locale and time zone, so both are fixed
        // first.
        java.util.Locale.setDefault(java.util.Locale.ENGLISH);
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
        // A Date.toString-style input becomes day name, day, month and 24-hour time; the literal
        // string null and an ISO 8601 string both give the fallback --/--.
        assertEquals("Wed, 16 Dec 21:00", CommonUtils.formatDate("Wed Dec 16 21:00:00 UTC 2026"));
        assertEquals("--/--", CommonUtils.formatDate("null"));
        assertEquals("--/--", CommonUtils.formatDate("2026-12-16T21:00:00Z"));
    }
}
