package com.dramero.lzccommon.recycleview.interfaces;

/** An LRecyclerView was scrolled to its last row and asks for the next page. */
public interface OnLoadMoreListener {

    void onLoadMore();
}
