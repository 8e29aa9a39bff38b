package com.mikepenz.materialdrawer.model.interfaces;

import com.mikepenz.materialdrawer.holder.StringHolder;

/**
 * Anything that takes a badge text.
 */
public interface Badgeable<T> {
    T withBadge(StringHolder badge);
}
