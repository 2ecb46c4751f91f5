package com.dramero.lzccommon.recycleview.interfaces;

import android.view.View;

/** A long press on a row of an LRecyclerViewAdapter; position is the index into the data. */
public interface OnItemLongClickListener {

    void onItemLongClick(View view, int position);
}
