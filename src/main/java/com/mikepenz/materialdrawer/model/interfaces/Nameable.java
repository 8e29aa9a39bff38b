/*
 * Gives an item's name as a StringHolder.
 */
package com.mikepenz.materialdrawer.model.interfaces;

import com.mikepenz.materialdrawer.holder.StringHolder;

public interface Nameable<T> {
    StringHolder getName();
}
