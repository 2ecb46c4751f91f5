/*
 * Fills twenty-two fields of SignedActivityDetailActivity from its window and sends clicks on five
 * of those views to onViewClicked, passing the clicked view each time. The other seventeen, from
 * the title and times to the remark and the scroll view, are only looked up. The view fields hold
 * the five clickable views until unbind, which nulls all twenty-two activity fields and then
 * removes the listeners.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.round.CoolCircleImageView;
import com.dramero.lzccommon.view.round.CoolCustomRoundAngleImageView;

/**
 * Binds SignedActivityDetailActivity's views and sends clicks on the head, call, chat, cancel and
 * 晒图 views to onViewClicked.
 */
public class SignedActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null makes a second unbind throw.
   */
  private SignedActivityDetailActivity target;

  /**
   * Kept apart from the activity's fields so the listeners can still be removed after those fields
   * are nulled.
   */
  private View viewImgHead;
  private View viewImgCall;
  private View viewImgChat;
  private View viewTvCancel;
  private View viewTvPic;

  public SignedActivityDetailActivity_ViewBinding(SignedActivityDetailActivity target) {
    // The decor view is the default root, so every id below has to be somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SignedActivityDetailActivity_ViewBinding(final SignedActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Lookups run in this order, so the first missing id is the one reported.
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
    target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
    viewTvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_pic must be declared as a CoolCustomRoundAngleImageView, or the cast in this lookup
    // throws.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", CoolCustomRoundAngleImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_single_price, "field 'tvSinglePrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    // img_head has to be a CoolCircleImageView for this cast to pass.
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CoolCircleImageView.class);
    viewImgHead = view;
    // All five listeners lead to the same onViewClicked(View); the activity picks the action from
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onViewClicked'");
    target.imgCall = Utils.castView(view, R.id.img_call, "field 'imgCall'", ImageView.class);
    viewImgCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_chat, "field 'imgChat' and method 'onViewClicked'");
    target.imgChat = Utils.castView(view, R.id.img_chat, "field 'imgChat'", ImageView.class);
    viewImgChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvBabyNums = Utils.findRequiredViewAsType(source, R.id.tv_baby_nums, "field 'tvBabyNums'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The scroll view must be a MyNestedScrollView or a subclass for this cast to pass.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // Debouncing stops a fast double tap on cancel from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignedActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object lives on.
    target.tvTitle = null;
    target.tvPic = null;
    target.imgPic = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvType = null;
    target.tvSinglePrice = null;
    target.tvMoney = null;
    target.tvBuyNum = null;
    target.tvName = null;
    target.imgHead = null;
    target.imgCall = null;
    target.imgChat = null;
    target.tvSlogan = null;
    target.tvAddress = null;
    target.tvMobile = null;
    target.tvPersonNum = null;
    target.tvBabyNums = null;
    target.tvTime = null;
    target.tvRemark = null;
    target.nsv = null;
    target.tvCancel = null;

    // Each clickable view drops its listener, which holds the activity, before the reference here
    // is cleared.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;

    viewImgCall.setOnClickListener(null);
    viewImgCall = null;

    viewImgChat.setOnClickListener(null);
    viewImgChat = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    viewTvPic.setOnClickListener(null);
    viewTvPic = null;
  }
}
