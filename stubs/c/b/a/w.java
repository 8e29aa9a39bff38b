// Stand-in for the drawer library (not served): a row that can stand under another row.
package c.b.a;

public interface w<Item, Parent> {
}
