// Stand-in for the drawer library (not served): a row that opens and closes a list of sub-rows.
package c.b.a;

import java.util.List;

public interface m<T, Item> {
    /** Whether the sub-rows are shown. */
    boolean c();

    List<Item> getSubItems();
}
