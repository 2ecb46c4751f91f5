/*
 * Looks up the member list, the selection grid and the search box of AllMembersInChatActivity in
 * the given root view and assigns them to its fields. unbind nulls those fields again and can run
 * only once.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class AllMembersInChatActivity_ViewBinding implements Unbinder {
    private AllMembersInChatActivity target;

    public AllMembersInChatActivity_ViewBinding(AllMembersInChatActivity target) {
        // Uses the window's decor view as the search root, so the content layout must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AllMembersInChatActivity_ViewBinding(AllMembersInChatActivity target, View source) {
        this.target = target;

        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
        target.rcvSelect = Utils.findRequiredViewAsType(source, R.id.rcv_select, "field 'rcvSelect'", RecyclerView.class);
        target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    }

    @Override
    public void unbind() {
        AllMembersInChatActivity target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv = null;
        target.rcvSelect = null;
        target.etKey = null;
    }
}
