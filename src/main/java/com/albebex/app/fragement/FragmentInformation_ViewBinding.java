/*
 * Binds FragmentInformation's four view fields from the inflated layout and routes clicks on the
 * empty view to onViewClicked through a debouncing listener; unbind nulls the fields and removes
 * that listener.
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

public class FragmentInformation_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so a second unbind finds null and throws.
   */
  private FragmentInformation target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View viewEmptyView;

  @UiThread
  public FragmentInformation_ViewBinding(final FragmentInformation target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // the message.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    // One lookup serves as both the emptyView field and the click source for onViewClicked.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView' and method 'onViewClicked'");
    target.emptyView = Utils.castView(view, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    viewEmptyView = view;
    // Debouncing drops repeat clicks that arrive before it re-enables, so a quick double tap runs
    // onViewClicked once.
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
    FragmentInformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.imgNoData = null;
    target.tvNoDataInfo = null;
    target.emptyView = null;

    // The listener is removed so the view no longer holds the fragment.
    viewEmptyView.setOnClickListener(null);
    viewEmptyView = null;
  }
}
