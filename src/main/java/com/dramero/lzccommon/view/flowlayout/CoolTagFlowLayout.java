package com.dramero.lzccommon.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A flow layout of tags built by a TagAdapter. Tapping a tag selects it alone (the tag views get
 * the selected state, so a selector background or text colour highlights it), reports a changed
 * selection to the OnSelectListener and then the tap to the OnTagClickListener.
 */
public class CoolTagFlowLayout extends CoolFlowLayout {

    /** A tap on the tag view at position. */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, CoolFlowLayout parent);
    }

    /** The selected positions after a tap changed them. */
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> tagAdapter;
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public CoolTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces all tags with the adapter's. */
    public void setAdapter(TagAdapter<?> adapter) {
        this.tagAdapter = adapter;
        adapter.attachTo(this);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = tagView(adapter, i);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(v, position);
                }
            });
            addView(tagView);
        }
        refreshSelection();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    private <T> View tagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    /** Marks the adapter's selected positions as selected and all other tags as not. */
    void refreshSelection() {
        Set<Integer> selected = tagAdapter.getSelectedList();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }

    private void onTagTapped(View view, int position) {
        Set<Integer> selected = tagAdapter.getSelectedList();
        if (selected.size() != 1 || !selected.contains(position)) {
            tagAdapter.setSelectedList(position);
            if (onSelectListener != null) {
                onSelectListener.onSelected(new HashSet<>(selected));
            }
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }
}
