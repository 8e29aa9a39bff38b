// Stand-in for the drawer library (not served): a secondary row with name and icon.
package com.mikepenz.materialdrawer.model;

public class SecondaryDrawerItem extends BaseDrawerItem<SecondaryDrawerItem> {
}
