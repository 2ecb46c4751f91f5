package com.dramero.lzccommon.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a CoolCommonRecycleviewAdapter. Views found by id are remembered for the next bind. */
public class CoolRecycleViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public CoolRecycleViewHolder(View itemView) {
        super(itemView);
    }

    /** The view with this id inside the row, typed as the caller's variable (null if absent). */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (V) view;
    }
}
