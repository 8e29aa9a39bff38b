/*
 * Locks the web view to vertical touch movement. Multi-touch events are consumed outright, which
 * blocks pinch gestures. For single touches, every move, up and cancel event is rewritten to the x
 * position recorded at touch down.
 */
package com.peldevik.news.view;

import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener {
    final WebViewActivity activity;

    WebTouchListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getPointerCount() > 1) {
            return true;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    activity.touchX = event.getX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    // Only x is pinned; y passes through unchanged, so vertical scrolling still
                    // works.
                    event.setLocation(activity.touchX, event.getY());
                    break;
            }
        }

        // Returning false lets the WebView handle the adjusted event itself.
        return false;
    }
}
