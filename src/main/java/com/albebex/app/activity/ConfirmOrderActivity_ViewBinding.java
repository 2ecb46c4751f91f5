/*
 * The two-argument constructor finds fourteen views by id under the given root, casts each to its
 * declared type and writes it into the activity. Four of them also get debounced listeners that
 * forward the clicked view to one onViewClicked method. Those four are kept in this object's own
 * fields so that unbind, after nulling all fourteen activity fields, can still detach the
 * listeners. Binding needs the layout in place, and unbind works only once.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

/**
 * Binds ConfirmOrderActivity's address panels, goods list, amounts, points, coupon and
 * remark, and sends clicks on submit, coupon and the address panels to onViewClicked.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * These hold the click sources apart from the activity, so unbind can reach them after the
   * activity's fields are gone.
   */
  private View viewTvQuan;
  private View viewTvConfirm;
  private View viewLinearNoAddress;
  private View viewLinearAddress;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Binds against the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvScoles = Utils.findRequiredViewAsType(source, R.id.tv_scoles, "field 'tvScoles'", TextView.class);
    // The coupon text is both a field and a click source, so it is found once as a View, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_quan, "field 'tvQuan' and method 'onViewClicked'");
    target.tvQuan = Utils.castView(view, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    viewTvQuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler with the clicked view, so the handler has to
        // branch on which one it got.
        target.onViewClicked(p0);
      }
    });
    target.tvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'tvShouldPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both the no-address panel and the address panel are bound and made clickable; each is
    // required, so both ids must be in the layout.
    view = Utils.findRequiredView(source, R.id.linear_no_address, "field 'linearNoAddress' and method 'onViewClicked'");
    target.linearNoAddress = Utils.castView(view, R.id.linear_no_address, "field 'linearNoAddress'", LinearLayout.class);
    viewLinearNoAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSendTo = Utils.findRequiredViewAsType(source, R.id.tv_send_to, "field 'tvSendTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_address, "field 'linearAddress' and method 'onViewClicked'");
    target.linearAddress = Utils.castView(view, R.id.linear_address, "field 'linearAddress'", LinearLayout.class);
    viewLinearAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // target is null after the first unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.rcvGoods = null;
    target.tvGoodsNum = null;
    target.tvAllMoney = null;
    target.tvFee = null;
    target.tvScoles = null;
    target.tvQuan = null;
    target.tvShouldPay = null;
    target.tvConfirm = null;
    target.linearNoAddress = null;
    target.tvNamePhone = null;
    target.tvAddress = null;
    target.tvSendTo = null;
    target.linearAddress = null;

    // Listeners go through the saved views because the matching activity fields were already
    // nulled above.
    viewTvQuan.setOnClickListener(null);
    viewTvQuan = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewLinearNoAddress.setOnClickListener(null);
    viewLinearNoAddress = null;
    viewLinearAddress.setOnClickListener(null);
    viewLinearAddress = null;
  }
}
