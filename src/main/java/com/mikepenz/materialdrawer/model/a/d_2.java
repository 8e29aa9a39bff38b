package com.mikepenz.materialdrawer.model.a;

import c.b.a.p;

/**
 * Extends p with a name, an icon and a second entry.
 */
public interface d_2<T> extends p<T> {
    boolean a();

    c.b.c.a.e g();

    c.b.c.a.d_2 getIcon();

    c.b.c.a.e getName();
}
