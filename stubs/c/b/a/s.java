// Stand-in for the drawer library (not served): a row of the drawer's list.
package c.b.a;

import androidx.recyclerview.widget.RecyclerView;

public interface s<T, VH extends RecyclerView.ViewHolder> extends p<T> {
    /** Sets whether the row is selected. */
    T a(boolean selected);

    /** Whether a tap may select the row. */
    boolean a();

    /** Sets whether a tap may select the row. */
    T b(boolean selectable);

    /** Whether the row is selected. */
    boolean d();

    boolean isEnabled();
}
