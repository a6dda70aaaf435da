/*
 * Keeps the rows in dataList: getItemCount and onBindViewHolder read it, while add, addAll, remove
 * and clear change it and then send the matching notify call. Each change must be followed by its
 * notify call, or the view's row count and positions fall out of step with the list.
 */
package com.zalravia.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Single-layout RecyclerView adapter that keeps its own items: the subclass binds a row in
 * bindData; a click on a row goes to the OnItemClickListener with its position.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected final Context mContext;
    private final int layoutId;
    private final ArrayList<T> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecyclerAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    public RecyclerAdapter(Context context, int layoutId, T[] data) {
        this(context, layoutId);
        if (data != null) dataList.addAll(Arrays.asList(data));
    }

    public abstract void bindData(RecyclerViewHolder holder, T item, int position);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The listener is set again on every bind. The position is read when the click happens
        // rather than captured here, so a row moved by later inserts or removals reports where it
        // is now. A click on a row that is being removed (NO_POSITION) is dropped.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, pos);
            }
        });
        bindData(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public T getItem(int position) {
        // Out of range gives null rather than throwing: with three items, getItem(3) and
        // getItem(-1) both return null.
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public ArrayList<T> getAll() {
        // This is the live list, not a copy. Changes made through it send no notify call, so the
        // caller must notify.
        return dataList;
    }

    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    public void add(T item) {
        dataList.add(item);
        notifyItemInserted(dataList.size() - 1);
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) return;
        int start = dataList.size();
        dataList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void remove(int position) {
        if (position < 0 || position >= dataList.size()) return;
        dataList.remove(position);
        // Rows after the removed one are rebound so bindData sees their new positions. Removing
        // index 2 of 5 leaves 4 items and marks positions 2 to 3 changed (start 2, count 2).
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dataList.size() - position);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }
}
