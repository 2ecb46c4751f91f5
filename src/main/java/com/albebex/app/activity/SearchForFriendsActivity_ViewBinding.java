/*
 * Binds SearchForFriendsActivity's cancel control, key field and result list, plus the empty-state
 * group with its image and text. The cancel view and the whole empty-view LinearLayout both send
 * debounced taps to one onViewClicked(View), which gets the tapped view to branch on. unbind nulls
 * the six fields and then removes both listeners.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;

/**
 * Binds SearchForFriendsActivity's views; clicks on tv_cancel and empty_view go to onViewClicked.
 */
public class SearchForFriendsActivity_ViewBinding implements Unbinder {
  private SearchForFriendsActivity target;

  private View viewTvCancel;
  private View viewEmptyView;

  public SearchForFriendsActivity_ViewBinding(SearchForFriendsActivity target) {
    // Without an explicit root, views are searched across the activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchForFriendsActivity_ViewBinding(final SearchForFriendsActivity target, View source) {
    this.target = target;

    View view;
    // One required lookup supplies both the tvCancel field and the listener's view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    // empty_view must be a LinearLayout in the layout, or castView throws.
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    viewEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state image and text get no click handling. Only their container reacts to taps.
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchForFriendsActivity target = this.target;
    // Once target is null, later unbind calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.etKey = null;
    target.rcv = null;
    target.emptyView = null;
    target.imgNoData = null;
    target.tvNoDataInfo = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    // The empty view's listener holds the activity, so it is detached on unbind.
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
  }
}
