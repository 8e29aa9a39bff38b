// Stand-in for the drawer library (not joined): a secondary row with name and icon.
package com.mikepenz.materialdrawer.model;

public class SecondaryDrawerItem extends BaseDrawerItem<SecondaryDrawerItem> {
}
