// Stand-in for the drawer library (not joined): a profile of the drawer's header, with a name, an
// e-mail line and an image.
package com.mikepenz.materialdrawer.model;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

public class ProfileDrawerItem extends AbstractDrawerItem<ProfileDrawerItem, RecyclerView.ViewHolder> implements IProfile<ProfileDrawerItem> {
    private StringHolder email;
    private ImageHolder icon;

    public ProfileDrawerItem withName(CharSequence name) {
        this.name = new StringHolder(name);
        return this;
    }

    public ProfileDrawerItem withEmail(String email) {
        this.email = new StringHolder(email);
        return this;
    }

    public ProfileDrawerItem withIcon(Uri icon) {
        this.icon = new ImageHolder(icon);
        return this;
    }

    @Override
    public StringHolder getEmail() {
        return email;
    }

    @Override
    public ImageHolder getIcon() {
        return icon;
    }
}
