/*
 * Binds a FragmentSearchActvities layout to the fragment's fields: the list, the no-data image and
 * text, and the empty view, whose taps are forwarded to onViewClicked. Each view is found by id
 * under the given root, and a missing view or a view of the wrong type fails with the quoted field
 * name. unbind reverses all of this exactly once: it nulls the fields the fragment's callbacks
 * check and detaches the empty-view listener.
 */
package com.albebex.app.fragement;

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

public class FragmentSearchActvities_ViewBinding implements Unbinder {
  private FragmentSearchActvities target;

  /**
   * Kept so that unbind can clear the listener installed below.
   */
  private View viewEmptyView;

  @UiThread
  public FragmentSearchActvities_ViewBinding(final FragmentSearchActvities target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    viewEmptyView = view;
    // A debouncing listener, so a burst of taps on the empty view produces a single retry.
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
    FragmentSearchActvities target = this.target;
    // Nulling target before anything else makes a repeated unbind throw at once.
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
