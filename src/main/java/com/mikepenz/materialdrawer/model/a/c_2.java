package com.mikepenz.materialdrawer.model.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import c.b.a.m;
import c.b.a.s;
import c.b.a.w;

/**
 * Item contract whose view is built by a(Context, ViewGroup) and bound through VH.
 */
public interface c_2<T, VH extends RecyclerView.ViewHolder> extends s<T, VH>, m<T, c_2>, w<c_2, c_2> {

    /**
     * Creates the view for this item
     *
     * @param ctx
     * @param parent
     * @return the created view
     */
    public View a(Context ctx, ViewGroup parent);

    @Override
    public T a(boolean selected);

    @Override
    public boolean a();

    public int b();

    @Override
    boolean c();

    Object getTag();

    @Override
    boolean isEnabled();
}
