// Stand-in for the drawer library (not served): the drawer's list. It shows the rows and the
// sub-rows of open rows, keeps the selection and hands taps to the drawer.
package c.b.c;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.model.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<c_2> items = new ArrayList<>();
    final List<c_2> shown = new ArrayList<>();
    k drawer;

    /** Clears the selection. */
    public void b() {
        for (c_2 item : all()) {
            item.a(false);
        }
        notifyDataSetChanged();
    }

    /** Selects the row at this position of the shown list. */
    public void b(int position) {
        b();
        shown.get(position).a(true);
        notifyDataSetChanged();
    }

    /** The rows and all their sub-rows. */
    List<c_2> all() {
        List<c_2> all = new ArrayList<>();
        for (c_2 item : items) {
            all.add(item);
            all.addAll(item.getSubItems());
        }
        return all;
    }

    void refresh() {
        shown.clear();
        for (c_2 item : items) {
            shown.add(item);
            if (item.c()) {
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
        c_2 item = shown.get(position);
        frame.removeAllViews();
        frame.addView(item.a(frame.getContext(), frame));
        boolean sub = !items.contains(item);
        frame.setPadding(sub ? indent(frame) : 0, 0, 0, 0);
        frame.setOnClickListener(v -> drawer.onClick(v, holder.getAdapterPosition()));
        frame.setOnLongClickListener(v -> drawer.onLongClick(v, holder.getAdapterPosition()));
    }

    private static int indent(FrameLayout frame) {
        return Math.round(24 * frame.getResources().getDisplayMetrics().density);
    }
}
