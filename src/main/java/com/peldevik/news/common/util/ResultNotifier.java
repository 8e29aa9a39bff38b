package com.peldevik.news.common.util;

/**
 * Holds the type of listener that receives a result text.
 */
public final class ResultNotifier {

    public interface Listener {
        void onResult(String result);
    }
}
