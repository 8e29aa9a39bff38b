// Stand-in for the drawer library (not served): a row that can stand under another row.
package com.mikepenz.fastadapter;

public interface ISubItem<Item, Parent> {
}
