// Stand-in for the drawer library (not joined): a row that can stand under another row.
package com.mikepenz.fastadapter;

public interface ISubItem<Item, Parent> {
}
