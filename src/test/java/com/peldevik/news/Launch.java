/*
 * Follows start-up from the launcher intent. Each activity is built and set up through
 * Robolectric, and the loop moves on to whatever the current activity starts next, until a screen
 * holding the swipe-refresh list appears. A dialog met on the way is treated as the consent
 * dialog, printed and answered. Once the list stops refreshing, the screen's visible texts are
 * printed and its decor view is drawn into a bitmap and saved; the StandIn rule runs the server
 * the app talks to.
 */
package com.peldevik.news;

import static com.peldevik.news.StandIn.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start on its host: with the stand-in server running, launches the launcher activity
 * as the system does, follows start-up to the main screen, prints the texts it shows and saves a
 * picture of it to target/main-screen.png. Run: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start(launcher);
        // Ends once the current activity's layout holds swipe_refresh_layout; each pass moves
        // exactly one activity forward.
        while (screen.findViewById(R.id.swipe_refresh_layout) == null) {
            // An effectively final copy, because the lambdas below may not capture screen, which
            // the loop reassigns.
            Activity current = screen;
            // Idles the main looper until start-up either starts the next activity or shows a
            // dialog; ten seconds without either fails the test.
            waitFor(() -> shadowOf(current).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
            if (shadowOf(current).peekNextStartedActivity() == null) {
                // The consent dialog: answer it as a user would, without personalised ads.
                Dialog dialog = ShadowDialog.getLatestDialog();
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView());
                // button2 is the negative button, whose SourceLoader listener stores consent false
                // and then starts the main screen.
                dialog.findViewById(android.R.id.button2).performClick();
                // Clears the remembered dialog; otherwise a later pass's wait would see this old
                // dialog at once, find no started activity and tap it again.
                ShadowDialog.reset();
                waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            }
            screen = start(shadowOf(current).getNextStartedActivity());
        }
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_layout);
        // The list fills in the background, so waiting for the refresh to end makes the printout
        // and the picture show loaded rows.
        waitFor(() -> !refresh.isRefreshing());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // The Config qualifiers give a 360 by 640 dp screen at xhdpi, a factor of 2, so a
        // full-screen decor view yields a 720 by 1280 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes draw render real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Builds the activity named by the intent's component and passes the intent so its extras
        // reach it; setup runs create, start and resume. An intent without an explicit component
        // would throw here.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void print(View view) {
        // Skips an invisible or gone view together with its whole subtree, so hidden texts are
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are printed, each indented by two spaces; buttons are included
        // because they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so texts appear in the order of the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
