/*
 * Connects FriendDetailActivity's header images, name and count texts, two RecyclerViews, scroll
 * view and title texts to views in a root view. Clicks on eight of those views go to one
 * onViewClicked(View). Each clickable view is looked up, cast to its field type and also kept in
 * its own view field, so unbind can remove its listener after the activity's fields are nulled.
 * unbind clears all nineteen fields and eight listeners, and it can run only once.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

/**
 * Binds FriendDetailActivity's profile header, both lists and the title bar, and sends
 * clicks on the back, head, more, counts, "all" links and chat views to onViewClicked.
 */
public class FriendDetailActivity_ViewBinding implements Unbinder {
  private FriendDetailActivity target;

  /**
   * These hold the raw views of the eight clickable ids, kept only so unbind can detach their
   * listeners.
   */
  private View viewImgBack;
  private View viewImgHead;
  private View viewImgMore;
  private View viewTvFansNum;
  private View viewTvAttentionNum;
  private View viewTvAllActivity;
  private View viewTvAllNow;
  private View viewTvChat;

  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    // Lookup, then cast: findRequiredView throws if img_back is missing, and castView throws if
    // the view is not an ImageView, each naming the field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the single onViewClicked can tell the eight sources
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    // img_more is bound before img_head; the order has no effect, as each lookup finds its view on
    // its own.
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CoolCircleImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields such as tvName, tvWan and tvSlogan get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tvFansNum' and method 'onViewClicked'");
    target.tvFansNum = Utils.castView(view, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    viewTvFansNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention_num, "field 'tvAttentionNum' and method 'onViewClicked'");
    target.tvAttentionNum = Utils.castView(view, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    viewTvAttentionNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWan = Utils.findRequiredViewAsType(source, R.id.tv_wan, "field 'tvWan'", TextView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_activity, "field 'tvAllActivity' and method 'onViewClicked'");
    target.tvAllActivity = Utils.castView(view, R.id.tv_all_activity, "field 'tvAllActivity'", TextView.class);
    viewTvAllActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_now, "field 'tvAllNow' and method 'onViewClicked'");
    target.tvAllNow = Utils.castView(view, R.id.tv_all_now, "field 'tvAllNow'", TextView.class);
    viewTvAllNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcvMoments = Utils.findRequiredViewAsType(source, R.id.rcv_moments, "field 'rcvMoments'", RecyclerView.class);
    // The view at nsv must be the library's MyNestedScrollView or a subclass, or the typed lookup
    // throws.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvHisActivitys = Utils.findRequiredViewAsType(source, R.id.tv_his_activitys, "field 'tvHisActivitys'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    viewTvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHisNow = Utils.findRequiredViewAsType(source, R.id.tv_his_now, "field 'tvHisNow'", TextView.class);
    // @OnClick also names the raw id 2131297563, which no resource here has and the click
    // method has no case for, so no view is bound for it.
  }

  @Override
  public void unbind() {
    FriendDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds views after unbinding.
    target.imgTop = null;
    target.imgBg = null;
    target.imgBack = null;
    target.imgMore = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvFansNum = null;
    target.tvAttentionNum = null;
    target.tvWan = null;
    target.tvSlogan = null;
    target.tvAllActivity = null;
    target.rcv = null;
    target.tvAllNow = null;
    target.rcvMoments = null;
    target.nsv = null;
    target.tvTitleName = null;
    target.tvHisActivitys = null;
    target.tvChat = null;
    target.tvHisNow = null;

    // Each listener is removed from its saved raw view, which breaks the listener's reference back
    // to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    viewImgHead.setOnClickListener(null);
    viewImgHead = null;

    viewImgMore.setOnClickListener(null);
    viewImgMore = null;

    viewTvFansNum.setOnClickListener(null);
    viewTvFansNum = null;

    viewTvAttentionNum.setOnClickListener(null);
    viewTvAttentionNum = null;

    viewTvAllActivity.setOnClickListener(null);
    viewTvAllActivity = null;

    viewTvAllNow.setOnClickListener(null);
    viewTvAllNow = null;

    viewTvChat.setOnClickListener(null);
    viewTvChat = null;
  }
}
