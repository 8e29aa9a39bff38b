package com.mikepenz.materialdrawer.model.a;

/**
 * Single-method contract that produces a T from an entry.
 */
public interface a_2<T> {
    T a(c.b.c.a.e entry);
}
