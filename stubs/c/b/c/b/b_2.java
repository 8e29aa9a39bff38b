// Stand-in for the drawer library (not served): told when a row's switch changes.
package c.b.c.b;

import android.widget.CompoundButton;

import com.mikepenz.materialdrawer.model.a.c_2;

public interface b_2 {
    void a(c_2 drawerItem, CompoundButton buttonView, boolean isChecked);
}
