// Stand-in for the drawer library (not served): a profile of the drawer's header, with a name, an
// e-mail line and an image.
package com.mikepenz.materialdrawer.model;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.a.d_2;

public class r extends b_2<r, RecyclerView.ViewHolder> implements d_2<r> {
    private c.b.c.a.e email;
    private c.b.c.a.d_2 icon;

    public r a(CharSequence name) {
        this.name = new c.b.c.a.e(name);
        return this;
    }

    public r a(String email) {
        this.email = new c.b.c.a.e(email);
        return this;
    }

    public r a(Uri icon) {
        this.icon = new c.b.c.a.d_2(icon);
        return this;
    }

    @Override
    public c.b.c.a.e g() {
        return email;
    }

    @Override
    public c.b.c.a.d_2 getIcon() {
        return icon;
    }
}
