package com.dramero.lzccommon.recycleview.interfaces;

/** An LRecyclerView asks for its first page again: pulled down and released, or refresh(). */
public interface OnRefreshListener {

    void onRefresh();
}
