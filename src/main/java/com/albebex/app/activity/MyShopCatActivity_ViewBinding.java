/*
 * Fills MyShopCatActivity with its cart views. linearAll, tvShouldPay and tvConfirm become
 * clickable through debounced listeners that all call the same onViewClicked. The list, checkbox,
 * empty-state views and content layout are bound as plain fields. Each clickable view is stored
 * twice, cast in the activity and as a raw View here, so unbind can still clear its listener after
 * the activity's fields are set to null.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.recycleview.recyclerview.LRecyclerView;

/**
 * Binds MyShopCatActivity's cart list, select-all bar and empty view, and sends clicks on
 * select-all, the total and checkout to onViewClicked.
 */
public class MyShopCatActivity_ViewBinding implements Unbinder {
  private MyShopCatActivity target;

  private View viewLinearAll;
  private View viewTvShouldPay;
  private View viewTvConfirm;

  public MyShopCatActivity_ViewBinding(MyShopCatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written; the first missing id throws an IllegalStateException naming
   * the field, and the fields assigned before it stay set.
   */
  public MyShopCatActivity_ViewBinding(final MyShopCatActivity target, View source) {
    this.target = target;

    View view;
    // The whole select-all row is the click target, while cbAll is bound below with no listener of
    // its own here.
    view = Utils.findRequiredView(source, R.id.linear_all, "field 'linearAll' and method 'onViewClicked'");
    target.linearAll = Utils.castView(view, R.id.linear_all, "field 'linearAll'", LinearLayout.class);
    viewLinearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_should_pay, "field 'tvShouldPay' and method 'onViewClicked'");
    target.tvShouldPay = Utils.castView(view, R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
    viewTvShouldPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", LRecyclerView.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_data_info, "field 'tvNoDataInfo'", TextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyShopCatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call throw at the check above.
    this.target = null;

    target.linearAll = null;
    target.tvShouldPay = null;
    target.tvConfirm = null;
    target.rcv = null;
    target.cbAll = null;
    target.imgNoData = null;
    target.tvNoDataInfo = null;
    target.emptyView = null;
    target.linearContent = null;

    // Listeners are cleared only after the activity fields are nulled; this order works because
    // the raw views are kept in this class.
    viewLinearAll.setOnClickListener(null);
    viewLinearAll = null;
    viewTvShouldPay.setOnClickListener(null);
    viewTvShouldPay = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
