// Stand-in for the drawer library (not joined): builds the drawer's header.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;

public class AccountHeaderBuilder {
    private Activity activity;
    private AccountHeader.OnAccountHeaderListener listener;
    private Bundle savedInstanceState;

    public AccountHeaderBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** Compact style: the header is one row of profile images either way. */
    public AccountHeaderBuilder withCompactStyle(boolean compact) {
        return this;
    }

    /** The header shows images only, so no text takes the typeface. */
    public AccountHeaderBuilder withTypeface(Typeface typeface) {
        return this;
    }

    public AccountHeaderBuilder withOnAccountHeaderListener(AccountHeader.OnAccountHeaderListener listener) {
        this.listener = listener;
        return this;
    }

    public AccountHeaderBuilder withSavedInstance(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        return this;
    }

    public AccountHeader build() {
        return new AccountHeader(activity, listener, savedInstanceState == null ? -1 : savedInstanceState.getLong("header_active", -1));
    }
}
