// Stand-in for the drawer library (not served): a row with a switch.
package com.mikepenz.materialdrawer.model;

public class v extends BaseDrawerItem<v> {
    public v a(c.b.c.b.b_2 listener) {
        checkedListener = listener;
        return this;
    }

    public v g(boolean checked) {
        this.checked = checked;
        return this;
    }

    public v f(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    @Override
    boolean hasSwitch() {
        return true;
    }
}
