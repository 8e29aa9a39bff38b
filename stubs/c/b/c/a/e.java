// Stand-in for the drawer library (not served): a text given as a string or a string resource.
package c.b.c.a;

import android.content.Context;

public class e {
    private final CharSequence text;
    private final int textRes;

    public e(CharSequence text) {
        this.text = text;
        this.textRes = 0;
    }

    public e(int textRes) {
        this.text = null;
        this.textRes = textRes;
    }

    public CharSequence a() {
        return text;
    }

    public String a(Context ctx) {
        return text != null ? text.toString() : ctx.getString(textRes);
    }
}
