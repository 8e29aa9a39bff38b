// Stand-in for the drawer library (not served): the common part of every drawer row. It holds the
// row's identifier, tag, name, icon, badge, switch and sub-rows, and builds the row's view.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.a.c_2;
import com.mikepenz.materialdrawer.model.a.f;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class b_2<T, VH extends RecyclerView.ViewHolder> implements c_2<T, VH>, f<T> {
    long identifier = -1;
    Object tag;
    boolean selected, selectable = true, expanded, checked, divider = true;
    c.b.c.a.e name, badge;
    int iconRes;
    Typeface typeface;
    c.b.c.b.b_2 checkedListener;
    final List<c_2> subItems = new ArrayList<>();

    @Override
    public T a(long identifier) {
        this.identifier = identifier;
        return (T) this;
    }

    @Override
    public long e() {
        return identifier;
    }

    public T a(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public T a(boolean selected) {
        this.selected = selected;
        return (T) this;
    }

    @Override
    public boolean a() {
        return selectable;
    }

    @Override
    public T b(boolean selectable) {
        this.selectable = selectable;
        return (T) this;
    }

    @Override
    public boolean d() {
        return selected;
    }

    @Override
    public boolean c() {
        return expanded;
    }

    /** Opens or closes the sub-rows. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<c_2> getSubItems() {
        return subItems;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public c.b.c.a.e getName() {
        return name;
    }

    public c.b.c.a.e getBadge() {
        return badge;
    }

    public void setBadge(c.b.c.a.e badge) {
        this.badge = badge;
    }

    public boolean isChecked() {
        return checked;
    }

    /** The row's kind. */
    @Override
    public int b() {
        return getClass().getName().hashCode();
    }

    /** Whether the row shows a switch. */
    boolean hasSwitch() {
        return false;
    }

    @Override
    public View a(Context ctx, ViewGroup parent) {
        int pad = dp(ctx, 16);
        LinearLayout row = new LinearLayout(ctx);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(ctx, 48));
        row.setPadding(pad, 0, pad, 0);
        if (selected) {
            row.setBackgroundColor(0x33808080);
        }
        if (iconRes != 0) {
            ImageView icon = new ImageView(ctx);
            icon.setImageResource(iconRes);
            row.addView(icon, new LinearLayout.LayoutParams(dp(ctx, 24), dp(ctx, 24)));
        }
        TextView nameView = new TextView(ctx);
        nameView.setText(name == null ? "" : name.a(ctx));
        nameView.setTypeface(typeface);
        nameView.setPadding(pad, 0, pad, 0);
        row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (badge != null) {
            TextView badgeView = new TextView(ctx);
            badgeView.setText(badge.a(ctx));
            badgeView.setPadding(dp(ctx, 8), 0, dp(ctx, 8), 0);
            int shape = ctx.getResources().getIdentifier("material_drawer_badge", "drawable", ctx.getPackageName());
            badgeView.setBackground(new com.mikepenz.materialdrawer.model.b.a_2(new c.b.c.a.a_2(shape, 0xFFFFC107)).a(ctx));
            row.addView(badgeView);
        }
        if (!subItems.isEmpty()) {
            TextView arrow = new TextView(ctx);
            arrow.setText(expanded ? "\u25B4" : "\u25BE");
            row.addView(arrow);
        }
        if (hasSwitch()) {
            Switch toggle = new Switch(ctx);
            toggle.setChecked(checked);
            toggle.setOnCheckedChangeListener((button, isChecked) -> {
                checked = isChecked;
                if (checkedListener != null) {
                    checkedListener.a(this, button, isChecked);
                }
            });
            row.addView(toggle);
        }
        return row;
    }

    static int dp(Context ctx, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }
}
