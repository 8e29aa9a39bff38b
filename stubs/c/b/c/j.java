// Stand-in for the drawer library (not served): builds the drawer's header.
package c.b.c;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;

public class j {
    private Activity activity;
    private a_2.b_2 listener;
    private Bundle savedInstanceState;

    public j a(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** Compact style: the header is one row of profile images either way. */
    public j a(boolean compact) {
        return this;
    }

    /** The header shows images only, so no text takes the typeface. */
    public j a(Typeface typeface) {
        return this;
    }

    public j a(a_2.b_2 listener) {
        this.listener = listener;
        return this;
    }

    public j a(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return this;
    }

    public a_2 a() {
        return new a_2(activity, listener, savedInstanceState == null ? -1 : savedInstanceState.getLong("header_active", -1));
    }
}
