package com.dramero.lzccommon.adapter;

import android.view.View;

/** Taps on the rows of a CoolCommonRecycleviewAdapter; positions are indexes into its list. */
public interface CoolOnItemClickListener {

    void onItemClick(int position);

    void onItemLongClick(View view, int position);
}
