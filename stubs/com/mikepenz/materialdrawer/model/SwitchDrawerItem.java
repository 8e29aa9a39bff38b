// Stand-in for the drawer library (not joined): a row with a switch.
package com.mikepenz.materialdrawer.model;

import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;

public class SwitchDrawerItem extends BaseDrawerItem<SwitchDrawerItem> {
    public SwitchDrawerItem withOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedListener = listener;
        return this;
    }

    public SwitchDrawerItem withChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    @Override
    boolean hasSwitch() {
        return true;
    }
}
