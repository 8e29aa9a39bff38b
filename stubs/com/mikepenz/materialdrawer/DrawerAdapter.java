// Stand-in for the drawer library (not joined): the drawer's list. It shows the rows and the
// sub-rows of open rows, keeps the selection and hands taps to the drawer.
package com.mikepenz.materialdrawer;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<IDrawerItem> items = new ArrayList<>();
    final List<IDrawerItem> shown = new ArrayList<>();
    Drawer drawer;

    /** Clears the selection. */
    public void deselect() {
        for (IDrawerItem item : all()) {
            item.withSetSelected(false);
        }
        notifyDataSetChanged();
    }

    /** Selects the row at this position of the shown list. */
    public void select(int position) {
        deselect();
        shown.get(position).withSetSelected(true);
        notifyDataSetChanged();
    }

    /** The rows and all their sub-rows. */
    List<IDrawerItem> all() {
        List<IDrawerItem> all = new ArrayList<>();
        for (IDrawerItem item : items) {
            all.add(item);
            all.addAll(item.getSubItems());
        }
        return all;
    }

    void refresh() {
        shown.clear();
        for (IDrawerItem item : items) {
            shown.add(item);
            if (item.isExpanded()) {
                shown.addAll(item.getSubItems());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        IDrawerItem item = shown.get(position);
        frame.removeAllViews();
        // A fresh row view is made by generateView on every bind, while the library's adapter
        // reuses the holder's view and only binds the item to it.
        frame.addView(item.generateView(frame.getContext(), frame));
        boolean sub = !items.contains(item);
        frame.setPadding(sub ? indent(frame) : 0, 0, 0, 0);
        frame.setOnClickListener(v -> drawer.onClick(v, holder.getAdapterPosition()));
        frame.setOnLongClickListener(v -> drawer.onLongClick(v, holder.getAdapterPosition()));
    }

    private static int indent(FrameLayout frame) {
        return Math.round(24 * frame.getResources().getDisplayMetrics().density);
    }
}
