/*
 * Shows a prompt built in code, with five whole stars, a hidden feedback box and two buttons. It
 * keeps its progress in default shared preferences under two keys: "rating_session" counts calls
 * to show() between displays, and "rating_done" turns show() into a no-op once set. A high enough
 * rating, or non-empty feedback, sets the flag and closes the dialog. "Later" closes it without
 * setting the flag. Settings come only from the Builder, which is the only way to construct it.
 */
package com.peldevik.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peldevik.news.R;
import com.peldevik.news.common.util.ResultNotifier;

/**
 * Asks for a star rating once every "session" starts, until the user has rated. A rating below the
 * threshold asks for feedback, which goes to the listener.
 */
public class RatingDialog extends Dialog {

    private final Builder builder;
    private final SharedPreferences prefs;
    private RatingBar ratingBar;
    private EditText feedbackView;
    private Button submitButton;

    private RatingDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // Default shared preferences, so both keys survive app restarts.
        prefs = PreferenceManager.getDefaultSharedPreferences(builder.context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes raw pixels, not dp.
        layout.setPadding(48, 48, 48, 48);

        TextView titleView = new TextView(context);
        titleView.setText(R.string.rating_title);
        titleView.setTextColor(ContextCompat.getColor(context, builder.textColor));
        layout.addView(titleView);

        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // A step of 1 limits ratings to whole stars, 1 to 5.
        ratingBar.setStepSize(1);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> onRated(rating));
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        feedbackView = new EditText(context);
        feedbackView.setHint(R.string.rating_feedback_hint);
        // Hidden until a rating below the threshold reveals it along with the submit button.
        feedbackView.setVisibility(View.GONE);
        layout.addView(feedbackView);

        submitButton = new Button(context);
        submitButton.setText(R.string.rating_submit);
        submitButton.setTextColor(ContextCompat.getColor(context, builder.buttonColor));
        submitButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(v -> submitFeedback());
        layout.addView(submitButton);

        Button laterButton = new Button(context);
        laterButton.setText(R.string.rating_later);
        laterButton.setTextColor(ContextCompat.getColor(context, builder.buttonColor));
        // Closes without setting "rating_done", so the prompt can come back on a later session.
        laterButton.setOnClickListener(v -> dismiss());
        layout.addView(laterButton);

        setContentView(layout);
    }

    /**
     * Counts this start and shows the dialog on every "session"-th one, unless the user has rated.
     */
    @Override
    public void show() {
        if (prefs.getBoolean("rating_done", false)) {
            return;
        }
        // Example with session = 3: the first call stores 1 and the second stores 2. The third
        // reaches 3, resets the count to 0 and shows the dialog.
        int count = prefs.getInt("rating_session", 0) + 1;
        if (count >= builder.session) {
            prefs.edit().putInt("rating_session", 0).apply();
            super.show();
        } else {
            prefs.edit().putInt("rating_session", count).apply();
        }
    }

    private void onRated(float rating) {
        // With the default threshold of 3, a rating of 3 counts as done, while a rating of 2
        // reveals the feedback field.
        if (rating >= builder.threshold) {
            prefs.edit().putBoolean("rating_done", true).apply();
            dismiss();
        } else {
            feedbackView.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    private void submitFeedback() {
        String feedback = feedbackView.getText().toString().trim();
        // Blank or whitespace-only text shows an error and keeps the dialog open, with nothing
        // stored.
        if (feedback.isEmpty()) {
            feedbackView.setError(getContext().getString(R.string.rating_feedback_hint));
            return;
        }
        prefs.edit().putBoolean("rating_done", true).apply();
        dismiss();
        // The listener is optional, and it is called only after the dialog has been dismissed.
        if (builder.listener != null) {
            builder.listener.onResult(feedback);
        }
    }

    public static class Builder {
        private final Context context;
        private float threshold = 3f;
        /**
         * The count starts at 1 on the first call, so the default of 1, or any value up to 1,
         * shows the dialog on every call.
         */
        private int session = 1;
        /**
         * A colour resource id, resolved with ContextCompat.getColor in onCreate, not a raw ARGB
         * value.
         */
        private int textColor = android.R.color.black;
        private int buttonColor = android.R.color.black;
        private ResultNotifier.Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Ratings below this ask for feedback. */
        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        /** The dialog shows on every session-th start. */
        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder textColor(int colorRes) {
            this.textColor = colorRes;
            return this;
        }

        public Builder buttonColor(int colorRes) {
            this.buttonColor = colorRes;
            return this;
        }

        public Builder listener(ResultNotifier.Listener listener) {
            this.listener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }
    }
}
