package com.dramero.lzccommon.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives a CoolTagFlowLayout one tag view per item of a list (a null list has no items) and keeps
 * which positions are selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> tagDatas;
    private final Set<Integer> selectedPositions = new HashSet<>();
    private CoolTagFlowLayout attachedLayout;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    /** The tag view for the item at position; parent is the layout it will be added to. */
    public abstract View getView(CoolFlowLayout parent, int position, T item);

    /** Selects exactly these positions and shows them selected in the layout, if one is attached. */
    public void setSelectedList(int... positions) {
        selectedPositions.clear();
        for (int position : positions) {
            selectedPositions.add(position);
        }
        if (attachedLayout != null) {
            attachedLayout.refreshSelection();
        }
    }

    int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    T getItem(int position) {
        return tagDatas.get(position);
    }

    Set<Integer> getSelectedList() {
        return selectedPositions;
    }

    void attachTo(CoolTagFlowLayout layout) {
        this.attachedLayout = layout;
    }
}
