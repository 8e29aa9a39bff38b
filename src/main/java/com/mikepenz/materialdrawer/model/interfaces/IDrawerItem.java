package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ISubItem;

/**
 * Item contract whose view is built by generateView(Context, ViewGroup) and bound through VH.
 */
public interface IDrawerItem<T, VH extends RecyclerView.ViewHolder> extends IItem<T, VH>, IExpandable<T, IDrawerItem>, ISubItem<IDrawerItem, IDrawerItem> {

    /**
     * Creates the view for this item
     *
     * @param ctx
     * @param parent
     * @return the created view
     */
    public View generateView(Context ctx, ViewGroup parent);

    @Override
    public T withSetSelected(boolean selected);

    @Override
    public boolean isSelectable();

    public int getType();

    @Override
    boolean isExpanded();

    Object getTag();

    @Override
    boolean isEnabled();
}
