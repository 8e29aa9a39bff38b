/*
 * Makes the three theme switches in the drawer act like radio buttons. Turning one on saves its
 * theme name under current_theme, unchecks the other two and restarts the main screen with the new
 * preference. Turning off the active one just re-checks it and returns without a restart.
 * Identifiers other than 401–403 are ignored.
 */
package com.peldevik.news.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

class ThemeSwitchListener implements OnCheckedChangeListener {
    final MainActivity activity;

    ThemeSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    /*
    Manages all events related to themes toggle
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton compoundButton, boolean isChecked) {
        int id = (int) drawerItem.getIdentifier();
        SharedPreferences.Editor editor = activity.prefs.edit();

        switch (id) {
            case 401: {
                if (isChecked) {
                    editor.putString("current_theme", "red");
                    // apply writes to disk asynchronously but updates the in-memory preferences at
                    // once, so the restarted screen reads the new theme.
                    editor.apply();
                    activity.themeBlueItem.withChecked(false);
                    activity.themeDarkItem.withChecked(false);
                    // Each changed item is passed to updateItem so the drawer shows its new
                    // checked state.
                    activity.drawer.updateItem(activity.themeBlueItem);
                    activity.drawer.updateItem(activity.themeDarkItem);

                } else {
                    // Switching off the selected theme would leave no theme selected, so the
                    // switch is forced back on and the method returns before any restart.
                    activity.themeRedItem.withChecked(true);
                    activity.drawer.updateItem(activity.themeRedItem);
                    return;
                }
                break;
            }
            case 402: {
                if (isChecked) {
                    editor.putString("current_theme", "blue");
                    editor.apply();
                    activity.themeRedItem.withChecked(false);
                    activity.themeDarkItem.withChecked(false);
                    activity.drawer.updateItem(activity.themeRedItem);
                    activity.drawer.updateItem(activity.themeDarkItem);
                } else {
                    activity.themeBlueItem.withChecked(true);
                    activity.drawer.updateItem(activity.themeBlueItem);
                    return;
                }
                break;
            }
            case 403: {
                if (isChecked) {
                    editor.putString("current_theme", "dark");
                    editor.apply();
                    activity.themeRedItem.withChecked(false);
                    activity.themeBlueItem.withChecked(false);
                    activity.drawer.updateItem(activity.themeRedItem);
                    activity.drawer.updateItem(activity.themeBlueItem);
                } else {
                    activity.themeDarkItem.withChecked(true);
                    activity.drawer.updateItem(activity.themeDarkItem);
                    return;
                }
                break;
            }
            default:
                // The early return keeps unknown items from triggering the restart below.
                return;
        }
        // Finishing and then restarting the same intent with NEW_TASK and CLEAR_TASK clears the
        // current task's stack and recreates the screen from scratch.
        activity.finish();
        Intent intent = activity.getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
