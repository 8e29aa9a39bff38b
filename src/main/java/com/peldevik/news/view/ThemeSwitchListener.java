package com.peldevik.news.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.mikepenz.materialdrawer.model.a.c_2;

class ThemeSwitchListener implements c.b.c.b.b_2 {
    final MainActivity activity;

    ThemeSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    /*
    Manages all events related to themes toggle
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void a(c_2 drawerItem, CompoundButton compoundButton, boolean b) {
        int id = (int) drawerItem.e();
        SharedPreferences.Editor editor = activity.prefs.edit();

        switch (id) {
            case 401: {
                if (b) {
                    editor.putString("current_theme", "red");
                    editor.apply();
                    activity.themeBlueItem.g(false);
                    activity.themeDarkItem.g(false);
                    activity.drawer.c(activity.themeBlueItem);
                    activity.drawer.c(activity.themeDarkItem);

                } else {
                    activity.themeRedItem.g(true);
                    activity.drawer.c(activity.themeRedItem);
                    return;
                }
                break;
            }
            case 402: {
                if (b) {
                    editor.putString("current_theme", "blue");
                    editor.apply();
                    activity.themeRedItem.g(false);
                    activity.themeDarkItem.g(false);
                    activity.drawer.c(activity.themeRedItem);
                    activity.drawer.c(activity.themeDarkItem);
                } else {
                    activity.themeBlueItem.g(true);
                    activity.drawer.c(activity.themeBlueItem);
                    return;
                }
                break;
            }
            case 403: {
                if (b) {
                    editor.putString("current_theme", "dark");
                    editor.apply();
                    activity.themeRedItem.g(false);
                    activity.themeBlueItem.g(false);
                    activity.drawer.c(activity.themeRedItem);
                    activity.drawer.c(activity.themeBlueItem);
                } else {
                    activity.themeDarkItem.g(true);
                    activity.drawer.c(activity.themeDarkItem);
                    return;
                }
                break;
            }
            default:
                return;
        }
        activity.finish();
        Intent intent = activity.getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
