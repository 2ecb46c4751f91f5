package com.dramero.lzccommon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An adapter of one row layout over a list. The list is the caller's own object, not a copy, so
 * the caller's changes to it show after a notify; null counts as empty. Subclasses fill each row
 * in onBindView, with position as the index into the list.
 *
 * Its fields are private and its methods few on purpose: the anonymous subclasses in the screens
 * use their own mDatas, position, context and helper methods by simple name.
 */
public abstract class CoolCommonRecycleviewAdapter<T> extends RecyclerView.Adapter<CoolRecycleViewHolder> {

    private final Context inflaterContext;
    private final int itemLayoutRes;
    private List<T> rows;
    private CoolOnItemClickListener rowClickListener;

    public CoolCommonRecycleviewAdapter(Context context, List<T> data, int itemLayoutRes) {
        this.inflaterContext = context;
        this.rows = data;
        this.itemLayoutRes = itemLayoutRes;
    }

    public CoolCommonRecycleviewAdapter(List<T> data, Context context, int itemLayoutRes) {
        this(context, data, itemLayoutRes);
    }

    /** Fills the row for list index position. */
    protected abstract void onBindView(CoolRecycleViewHolder holder, int position);

    /** Replaces the list (kept by reference; null allowed). The caller notifies. */
    public void setmDatas(List<T> data) {
        this.rows = data;
    }

    /** Taps and long presses on whole rows; without a listener rows get no click handler. */
    public void setOnItemClickListener(CoolOnItemClickListener listener) {
        this.rowClickListener = listener;
    }

    /** Removes index position from the caller's list and tells the list view. */
    public void removeData(int position) {
        if (rows == null || position < 0 || position >= rows.size()) {
            return;
        }
        rows.remove(position);
        notifyItemRemoved(position);
        // The rows after it move up one, so they are bound again with their new index.
        notifyItemRangeChanged(position, rows.size() - position);
    }

    @Override
    public CoolRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = inflaterContext != null ? inflaterContext : parent.getContext();
        View view = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
        return new CoolRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CoolRecycleViewHolder holder, final int position) {
        final CoolOnItemClickListener listener = rowClickListener;
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v, position);
                    return true;
                }
            });
        }
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }
}
