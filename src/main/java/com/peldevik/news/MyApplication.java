/*
 * Stores the running Application in a static field in onCreate and initialises Paper storage with
 * it. getInstance returns null before onCreate has run.
 */
package com.peldevik.news;

import android.app.Application;

import io.paperdb.Paper;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Paper.init(this);
    }
}
