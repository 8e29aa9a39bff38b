package com.mikepenz.materialdrawer.model.a;

/**
 * Single-getter contract for anything that exposes a name.
 */
public interface f<T> {
    c.b.c.a.e getName();
}
