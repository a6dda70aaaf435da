/*
 * Caches each child view in a SparseArray keyed by its id, so a reused holder searches itemView
 * only on the first lookup of an id. The typed getters just narrow getView.
 */
package com.zalravia.common.base.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of RecyclerAdapter and RecyclerDelegateAdapter; looks views up by id once and keeps
 * them.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A missing id is stored as null and searched again next time. The cast is unchecked, so a
        // wrong type fails at the caller's assignment.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public AppCompatTextView getAppCompatText(int id) {
        return getView(id);
    }

    public AppCompatImageView getAppCompatImage(int id) {
        return getView(id);
    }
}
