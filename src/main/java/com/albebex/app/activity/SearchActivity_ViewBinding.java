/*
 * Looks up SearchActivity's key field, the cancel and clear controls, the hot-search container and
 * the two tag flow layouts. Cancel and clear clicks are routed to onViewClicked(View). unbind
 * clears the six fields before removing the two listeners, and a second call throws.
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
import com.dramero.lzccommon.view.flowlayout.CoolTagFlowLayout;

/**
 * Binds SearchActivity's views; clicks on tv_cancel and tv_clear go to onViewClicked.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewTvCancel;
  private View viewTvClear;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Lookups start from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    // The view at tv_clear must be an ImageView, or castView throws.
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", ImageView.class);
    viewTvClear = view;
    // Both controls call the same method with the tapped view, so that method must tell them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearHot = Utils.findRequiredViewAsType(source, R.id.linear_hot, "field 'linearHot'", LinearLayout.class);
    // flHistory and flHot must both be CoolTagFlowLayout instances in the layout.
    target.flHistory = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'flHistory'", CoolTagFlowLayout.class);
    target.flHot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'flHot'", CoolTagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // The null check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.tvCancel = null;
    target.tvClear = null;
    target.linearHot = null;
    target.flHistory = null;
    target.flHot = null;

    // Detaching the listeners releases the captured activity from tv_cancel and tv_clear.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
