/*
 * Fills AllSharePhotosActivity's list, no-data image, no-data text and empty-view fields from a
 * source view, and makes taps on the empty view call onViewClicked. With only the activity given,
 * the source is its window's decor view, so the layout must already be set; each lookup is
 * required and fails at bind time if the id is absent. unbind clears the fields and the listener
 * and may run once, because it nulls target and a repeat call throws.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;

public class AllSharePhotosActivity_ViewBinding implements Unbinder {
  private AllSharePhotosActivity target;

  /**
   * Held so unbind can remove the listener from the same view after the activity's emptyView field
   * is nulled.
   */
  private View viewEmptyView;

  public AllSharePhotosActivity_ViewBinding(AllSharePhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllSharePhotosActivity_ViewBinding(final AllSharePhotosActivity target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    viewEmptyView = view;
    // Debouncing keeps quick repeated taps on the empty view from each calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AllSharePhotosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.imgNoData = null;
    target.tvNoDataInfo = null;
    target.emptyView = null;

    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
  }
}
