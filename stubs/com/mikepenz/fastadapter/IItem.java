// Stand-in for the drawer library (not joined): a row of the drawer's list.
package com.mikepenz.fastadapter;

import androidx.recyclerview.widget.RecyclerView;

public interface IItem<T, VH extends RecyclerView.ViewHolder> extends IIdentifyable<T> {
    /** Sets whether the row is selected. */
    T withSetSelected(boolean selected);

    /** Whether a tap may select the row. */
    boolean isSelectable();

    /** Sets whether a tap may select the row. */
    T withSelectable(boolean selectable);

    /** Whether the row is selected. */
    boolean isSelected();

    boolean isEnabled();
}
