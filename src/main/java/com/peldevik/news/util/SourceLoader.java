/*
 * Shows the privacy-policy consent dialog and records the answer. load builds and shows the
 * dialog, and gives each of its two buttons a ConsentListener holding the consent value for that
 * button. A click writes both preference flags and then starts the main screen through
 * SplashActivity.launchMainActivity, so the flags are in place before the next screen reads them.
 */
package com.peldevik.news.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import com.peldevik.news.R;
import com.peldevik.news.view.SplashActivity;

/**
 * The consent dialog of the privacy policy. The choice is stored as "gdpr" (asked) and "consent"
 * (personalised ads allowed), and the main screen opens after it.
 */
public class SourceLoader {

    private final Activity activity;
    private final Context context;
    /**
     * When true the user can cancel the dialog, for example with back; that closes it without
     * calling any ConsentListener, so nothing is stored and the main screen is not started.
     */
    private final boolean cancelable;

    public SourceLoader(Activity activity, Context context, boolean cancelable) {
        this.activity = activity;
        this.context = context;
        this.cancelable = cancelable;
    }

    public void load() {
        AlertDialog.Builder adb = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        adb.setTitle(R.string.privacy_policy);
        adb.setMessage(R.string.privacy_policy_text);
        adb.setCancelable(cancelable);
        // The positive button records consent true and the negative button records false.
        adb.setPositiveButton(R.string.personalised, new ConsentListener(true));
        adb.setNegativeButton(R.string.non_personalised, new ConsentListener(false));
        adb.create().show();
    }

    private class ConsentListener implements DialogInterface.OnClickListener {
        private final boolean consent;

        ConsentListener(boolean consent) {
            this.consent = consent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("gdpr", true);
            editor.putBoolean("consent", consent);
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the screen started on the next line already sees both values.
            editor.apply();
            SplashActivity.launchMainActivity(activity);
        }
    }
}
