/*
 * Connects the activity's annotated fields and its click handler to views in the activity's
 * layout. The constructor looks up each view by id, and each must exist and have the expected
 * type. It also puts a debounced click listener on the empty view that calls onViewClicked. unbind
 * clears those fields and the listener, and it may run only once.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;

public class MoreCityActivitiesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second call to unbind relies on this to detect that the bindings are
   * already cleared.
   */
  private MoreCityActivitiesActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View viewEmptyView;

  @UiThread
  public MoreCityActivitiesActivity_ViewBinding(MoreCityActivitiesActivity target) {
    // The whole window's decor view is the root used for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCityActivitiesActivity_ViewBinding(final MoreCityActivitiesActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    // The empty view is looked up once as a plain View, then cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    viewEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCityActivitiesActivity target = this.target;
    // A second unbind throws rather than clearing again.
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
