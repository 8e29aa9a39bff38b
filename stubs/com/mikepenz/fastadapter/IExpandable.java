// Stand-in for the drawer library (not joined): a row that opens and closes a list of sub-rows.
package com.mikepenz.fastadapter;

import java.util.List;

public interface IExpandable<T, Item> {
    /** Whether the sub-rows are shown. */
    boolean isExpanded();

    List<Item> getSubItems();
}
