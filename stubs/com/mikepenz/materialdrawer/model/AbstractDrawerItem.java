// Stand-in for the drawer library (not joined): the common part of every drawer row. It holds the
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

import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Nameable;
import com.mikepenz.materialdrawer.model.utils.BadgeDrawableBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Here rows build their views in code on each call to generateView, and several library settings
 * are fixed values or are ignored, as noted below.
 */
@SuppressWarnings("unchecked")
public abstract class AbstractDrawerItem<T, VH extends RecyclerView.ViewHolder> implements IDrawerItem<T, VH>, Nameable<T> {
    long identifier = -1;
    Object tag;
    boolean selected, selectable = true, expanded, checked, divider = true;
    StringHolder name, badge;
    int iconRes;
    Typeface typeface;
    OnCheckedChangeListener checkedListener;
    final List<IDrawerItem> subItems = new ArrayList<>();

    @Override
    public T withIdentifier(long identifier) {
        this.identifier = identifier;
        return (T) this;
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    public T withTag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public T withSetSelected(boolean selected) {
        this.selected = selected;
        return (T) this;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public T withSelectable(boolean selectable) {
        this.selectable = selectable;
        return (T) this;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /** Opens or closes the sub-rows. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<IDrawerItem> getSubItems() {
        return subItems;
    }

    @Override
    public boolean isEnabled() {
        // This always returns true here; the library's rows keep an enabled flag set by
        // withEnabled, and this stub has no such flag.
        return true;
    }

    @Override
    public StringHolder getName() {
        return name;
    }

    public StringHolder getBadge() {
        return badge;
    }

    public void setBadge(StringHolder badge) {
        this.badge = badge;
    }

    public boolean isChecked() {
        return checked;
    }

    /** The row's kind. */
    @Override
    public int getType() {
        // The library gives each row class its own resource id as its type; here the type is the
        // hash of the class name, so two classes share a type only if their names hash alike.
        return getClass().getName().hashCode();
    }

    /** Whether the row shows a switch. */
    boolean hasSwitch() {
        return false;
    }

    @Override
    public View generateView(Context ctx, ViewGroup parent) {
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
        nameView.setText(name == null ? "" : name.getText(ctx));
        nameView.setTypeface(typeface);
        nameView.setPadding(pad, 0, pad, 0);
        row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (badge != null) {
            TextView badgeView = new TextView(ctx);
            badgeView.setText(badge.getText(ctx));
            badgeView.setPadding(dp(ctx, 8), 0, dp(ctx, 8), 0);
            int shape = ctx.getResources().getIdentifier("material_drawer_badge", "drawable", ctx.getPackageName());
            // The badge always gets this fixed shape and colour here, whatever badge style the
            // library would let a row set.
            badgeView.setBackground(new BadgeDrawableBuilder(new BadgeStyle(shape, 0xFFFFC107)).build(ctx));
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
                    checkedListener.onCheckedChanged(this, button, isChecked);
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
