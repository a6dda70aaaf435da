/*
 * Keeps its rows in dataList, and each method that changes the list then tells vlayout which rows
 * moved: through changed for adds, inserts and replacements, and directly in remove and clear. The
 * position handed to onBindViewHolder indexes this section's dataList, and the click handler
 * reports that bound position. So positions stay current only because every shift rebinds the rows
 * after it. The LayoutHelper given at construction is the one returned to vlayout for this
 * section.
 */
package com.zalravia.common.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One section of a vlayout DelegateAdapter: a single-layout list laid out by the given LayoutHelper,
 * keeping its own items. The subclass binds a row in bindData. Changes notify the affected rows,
 * or the whole section when setEnableNotifyDataSetChanged(true) (needed where rows depend on their
 * neighbours, such as a trailing "add" cell).
 */
public abstract class RecyclerDelegateAdapter<T> extends DelegateAdapter.Adapter<RecyclerViewHolder> {

    protected final Context mContext;
    private final LayoutHelper layoutHelper;
    private final int layoutId;
    private final ArrayList<T> dataList = new ArrayList<>();
    private RecyclerAdapter.OnItemClickListener onItemClickListener;
    private boolean enableNotifyDataSetChanged = false;

    public RecyclerDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.layoutId = layoutId;
    }

    public RecyclerDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, T[] data) {
        this(context, layoutHelper, layoutId);
        if (data != null) dataList.addAll(Arrays.asList(data));
    }

    public abstract void bindData(RecyclerViewHolder holder, T item, int position);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Unlike RecyclerAdapter, the click reports the position captured at bind time. The
        // holder's adapter position is checked only to drop clicks on a row that is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        bindData(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(RecyclerAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setEnableNotifyDataSetChanged(boolean enable) {
        this.enableNotifyDataSetChanged = enable;
    }

    public T getItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public ArrayList<T> getAll() {
        // Live list: edits through it send no notify call and rebind no rows, so the positions
        // bound for clicks stay as they were until the caller notifies.
        return dataList;
    }

    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    public void add(T item) {
        dataList.add(item);
        changed(dataList.size() - 1, 1, true);
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) return;
        int start = dataList.size();
        dataList.addAll(items);
        changed(start, items.size(), true);
    }

    /** Inserts the item before the given position (clamped to the list). */
    public void insert(T item, int position) {
        // Clamped into 0..size: with three items, position 7 appends at index 3 and position -2
        // inserts at index 0.
        int index = Math.max(0, Math.min(position, dataList.size()));
        dataList.add(index, item);
        changed(index, 1, true);
    }

    public void insertAll(List<T> items, int position) {
        if (items == null || items.isEmpty()) return;
        int index = Math.max(0, Math.min(position, dataList.size()));
        // The items go in as one block, in their own order, starting at index.
        dataList.addAll(index, items);
        changed(index, items.size(), true);
    }

    public void replace(int position, T item) {
        if (position < 0 || position >= dataList.size()) return;
        dataList.set(position, item);
        // A replacement shifts nothing, so without the full-refresh flag only this one row is
        // rebound.
        changed(position, 1, false);
    }

    public void remove(int position) {
        if (position < 0 || position >= dataList.size()) return;
        dataList.remove(position);
        if (enableNotifyDataSetChanged) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            // Rebinds the tail: removing index 1 of 4 leaves 3 items and marks positions 1 to 2
            // changed.
            notifyItemRangeChanged(position, dataList.size() - position);
        }
    }

    public void clear() {
        dataList.clear();
        // Clearing always refreshes the whole section, whatever the flag.
        notifyDataSetChanged();
    }

    private void changed(int start, int count, boolean inserted) {
        if (enableNotifyDataSetChanged) {
            notifyDataSetChanged();
        } else if (inserted) {
            // After the inserted range, the rows from start to the end are rebound so their bound
            // positions move up. Inserting 2 items at index 1 into 3 gives size 5, then inserted
            // (1, 2) and changed (1, 4).
            notifyItemRangeInserted(start, count);
            notifyItemRangeChanged(start, dataList.size() - start);
        } else {
            notifyItemRangeChanged(start, count);
        }
    }
}
