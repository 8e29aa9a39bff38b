// Stand-in for the drawer library (not joined): the drawer's header, a row of profile images. A
// tap on a profile tells the listener and makes that profile the active one.
package com.mikepenz.materialdrawer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AccountHeader {
    /** Told when a profile is tapped, with whether it was already the active one. */
    public interface OnAccountHeaderListener {
        boolean onProfileChanged(View view, IProfile profile, boolean current);
    }

    final HorizontalScrollView view;
    private final LinearLayout row;
    private final List<IProfile> profiles = new ArrayList<>();
    private final OnAccountHeaderListener listener;
    private IProfile active;
    private final long restoredActive;
    Drawer drawer;

    AccountHeader(Context ctx, OnAccountHeaderListener listener, long restoredActive) {
        this.listener = listener;
        this.restoredActive = restoredActive;
        view = new HorizontalScrollView(ctx);
        row = new LinearLayout(ctx);
        int pad = Math.round(8 * ctx.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        view.addView(row);
    }

    /** Adds profiles. */
    public void addProfiles(IProfile[] newProfiles) {
        for (IProfile profile : newProfiles) {
            profiles.add(profile);
            if (profile.getIdentifier() == restoredActive) {
                active = profile;
            }
        }
        show();
    }

    /** Makes this profile the active one, without telling the listener. */
    public void setActiveProfile(IProfile profile) {
        active = profile;
        show();
    }

    public void saveInstanceState(Bundle outState) {
        if (active != null) {
            outState.putLong("header_active", active.getIdentifier());
        }
    }

    private void show() {
        Context ctx = row.getContext();
        int size = Math.round(48 * ctx.getResources().getDisplayMetrics().density);
        row.removeAllViews();
        for (IProfile profile : profiles) {
            ImageView image = new ImageView(ctx);
            image.setPadding(size / 8, size / 8, size / 8, size / 8);
            image.setBackgroundColor(profile == active ? 0x66808080 : 0);
            // Only an icon given by URI is loaded here, so a profile icon given as a drawable,
            // bitmap or resource shows the placeholder, while the library's header shows those
            // too.
            DrawerImageLoader.getLoader().set(image, profile.getIcon() == null ? null : profile.getIcon().getUri(),
                    DrawerImageLoader.getLoader().placeholder(ctx, DrawerImageLoader.Tags.PROFILE.name()), DrawerImageLoader.Tags.PROFILE.name());
            image.setOnClickListener(v -> {
                boolean current = profile == active;
                active = profile;
                show();
                if (listener != null && !listener.onProfileChanged(v, profile, current) && drawer != null) {
                    drawer.closeDrawer();
                }
            });
            row.addView(image, new LinearLayout.LayoutParams(size, size));
        }
    }
}
