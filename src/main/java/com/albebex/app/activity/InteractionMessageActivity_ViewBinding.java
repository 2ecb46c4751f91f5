/*
 * Binds InteractionMessageActivity's list, its no-data image and text, and the emptyView
 * container. Taps on tv_no_data_info go to the activity's no-argument onViewClicked. unbind clears
 * the four fields and that single listener, and may run once.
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

/**
 * Binds InteractionMessageActivity's list and empty view; a click on tv_no_data_info goes to
 * onViewClicked.
 */
public class InteractionMessageActivity_ViewBinding implements Unbinder {
  private InteractionMessageActivity target;

  /**
   * Only tv_no_data_info gets a listener, so it is the one view that needs keeping for unbind.
   */
  private View viewTvNoDataInfo;

  public InteractionMessageActivity_ViewBinding(InteractionMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InteractionMessageActivity_ViewBinding(final InteractionMessageActivity target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_data_info, "field 'tvNoDataInfo' and method 'onViewClicked'");
    target.tvNoDataInfo = Utils.castView(view, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    viewTvNoDataInfo = view;
    // The emptyView that wraps the text is not clickable; only the text view forwards taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked View is dropped because the handler takes no parameter; with a single source
        // it needs no id check.
        target.onViewClicked();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InteractionMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.imgNoData = null;
    target.tvNoDataInfo = null;
    target.emptyView = null;

    // Removes the listener through the saved view, because the activity's tvNoDataInfo field was
    // nulled above.
    viewTvNoDataInfo.setOnClickListener(null);
    viewTvNoDataInfo = null;
  }
}
