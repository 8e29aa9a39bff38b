// Stand-in for the drawer library (not joined): a text given as a string or a string resource.
package com.mikepenz.materialdrawer.holder;

import android.content.Context;

public class StringHolder {
    private final CharSequence text;
    private final int textRes;

    public StringHolder(CharSequence text) {
        this.text = text;
        this.textRes = 0;
    }

    public StringHolder(int textRes) {
        this.text = null;
        this.textRes = textRes;
    }

    public CharSequence getText() {
        return text;
    }

    public String getText(Context ctx) {
        return text != null ? text.toString() : ctx.getString(textRes);
    }
}
