/*
 * Binds OrderDetailActivity's order screen. Status, address, logitics, goods list, remark, time,
 * price and order-number views become plain fields. Seven clickable views each get a debounced
 * listener that forwards the view to onViewClicked. The raw clickable views are kept in this class
 * so unbind can detach their listeners once it has nulled every activity field. The binding works
 * only once: a second unbind throws IllegalStateException.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.albebex.app.view.TimeRunTextView;
import com.dramero.lzccommon.view.MyNestedScrollView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null before clearing
   * anything.
   */
  private OrderDetailActivity target;

  /**
   * One raw View per clickable field; each is set during construction and read only by unbind.
   */
  private View viewImgClose;
  private View viewTvKf;
  private View viewTvCancel;
  private View viewTvConfirm;
  private View viewTvCommit;
  private View viewTvPay;
  private View viewLinearLogitics;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups walk source in the order written; the first missing or wrongly typed id throws,
   * leaving earlier fields assigned and later ones null.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // onViewClicked receives the view itself, not an id, so it must compare ids to know whether
    // tvKf or another clickable view fired.
    view = Utils.findRequiredView(source, R.id.tv_kf, "field 'tvKf' and method 'onViewClicked'");
    target.tvKf = Utils.castView(view, R.id.tv_kf, "field 'tvKf'", TextView.class);
    viewTvKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'imgOrderStatus'", ImageView.class);
    target.tvOrderStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_order_status_tips, "field 'tvOrderStatusTips'", TextView.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.linearAddress = Utils.findRequiredViewAsType(source, R.id.linear_address, "field 'linearAddress'", LinearLayout.class);
    target.tvLogiticsName = Utils.findRequiredViewAsType(source, R.id.tv_logitics_name, "field 'tvLogiticsName'", TextView.class);
    target.tvLogiticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logitics_num, "field 'tvLogiticsNum'", TextView.class);
    // The whole linearLogitics row is the click target, while tvLogiticsName and tvLogiticsNum are
    // bound without listeners.
    view = Utils.findRequiredView(source, R.id.linear_logitics, "field 'linearLogitics' and method 'onViewClicked'");
    target.linearLogitics = Utils.castView(view, R.id.linear_logitics, "field 'linearLogitics'", LinearLayout.class);
    viewLinearLogitics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
    target.linearRemark = Utils.findRequiredViewAsType(source, R.id.linear_remark, "field 'linearRemark'", LinearLayout.class);
    target.linearTime = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'linearTime'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
    // tvCancel, tvPay and tvCommit share one handler with the other clickable views; because the
    // debounce flag is shared by all of them, two taps before the reset fire only the first.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvScoles = Utils.findRequiredViewAsType(source, R.id.tv_scoles, "field 'tvScoles'", TextView.class);
    target.tvOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tvOrderTips'", TextView.class);
    // MyShopCatActivity also binds R.id.tv_confirm; the lookup is made within each activity's own
    // view tree, so each finds its own view.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    // tv_time_run must be the app's TimeRunTextView in the layout; castView throws
    // IllegalStateException on any other class.
    target.tvTimeRun = Utils.findRequiredViewAsType(source, R.id.tv_time_run, "field 'tvTimeRun'", TimeRunTextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // The first unbind sets target to null just below, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.tvOrderStatus = null;
    target.tvKf = null;
    target.imgOrderStatus = null;
    target.tvOrderStatusTips = null;
    target.tvNamePhone = null;
    target.tvAddress = null;
    target.linearAddress = null;
    target.tvLogiticsName = null;
    target.tvLogiticsNum = null;
    target.linearLogitics = null;
    target.rcvGoods = null;
    target.linearRemark = null;
    target.linearTime = null;
    target.nsv = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.tvCommit = null;
    target.tvRemark = null;
    target.tvFee = null;
    target.tvPayMoney = null;
    target.tvReduce = null;
    target.tvPayType = null;
    target.tvOrderNum = null;
    target.tvPayTime = null;
    target.tvOrderTime = null;
    target.tvScoles = null;
    target.tvOrderTips = null;
    target.tvConfirm = null;
    target.tvGoodsNum = null;
    target.tvAllMoney = null;
    target.tvTimeRun = null;

    // Detaching listeners after the fields are nulled relies on these raw copies; without them,
    // the views would keep listeners that reference the activity.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;

    viewTvKf.setOnClickListener(null);
    viewTvKf = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;

    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    viewTvPay.setOnClickListener(null);
    viewTvPay = null;

    viewLinearLogitics.setOnClickListener(null);
    viewLinearLogitics = null;
  }
}
