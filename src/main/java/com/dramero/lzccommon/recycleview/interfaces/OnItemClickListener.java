package com.dramero.lzccommon.recycleview.interfaces;

import android.view.View;

/** A tap on a row of an LRecyclerViewAdapter; position is the index into the data. */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
