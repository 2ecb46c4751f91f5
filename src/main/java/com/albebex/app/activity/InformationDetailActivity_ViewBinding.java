/*
 * Fills InformationDetailActivity's fields with the views of its layout, found by id. It also
 * hooks nine clickable views, from imgBack to tvComment, to the shared onViewClicked(View), which
 * branches on the clicked view's id. Each of those nine views is also kept in a private field, so
 * unbind can detach its listener after the activity's own field has been nulled. Construction
 * needs the layout already inflated, and unbind may run only once per binding.
 */
package com.albebex.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.banner.BannerView;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

/**
 * Binds InformationDetailActivity's views and routes the header, action-bar and "查看全部" taps to
 * onViewClicked. The raw id 2131297563 in its @OnClick names no view of this layout and has no
 * case in the switch, so nothing is bound for it.
 */
public class InformationDetailActivity_ViewBinding implements Unbinder {
  private InformationDetailActivity target;

  /**
   * One field for each view that got a listener; views that were only assigned need no field here,
   * since only listeners must be undone.
   */
  private View viewImgBack;
  private View viewImgHead;
  private View viewImgAttention;
  private View viewImgFavorite;
  private View viewImgLike;
  private View viewImgShare;
  private View viewTvAllLike;
  private View viewTvAllComments;
  private View viewTvComment;

  public InformationDetailActivity_ViewBinding(InformationDetailActivity target) {
    // With only the activity given, lookups search the window's decor view, so they cover
    // everything set as the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in declaration order. The first missing id or wrong widget type throws
   * IllegalStateException naming the field, so the screen fails at bind time rather than later on
   * a null field.
   */
  public InformationDetailActivity_ViewBinding(final InformationDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, instead of findRequiredViewAsType, because the same
    // View is needed untyped for the listener and for the saved reference.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // Every listener forwards the clicked View itself, so onViewClicked can switch on getId().
    // Adding a clickable view needs both a listener here and a matching case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerView.class);
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    // The layout's img_head must be a CoolCircleImageView; any other widget type makes castView
    // throw with the field name in the message.
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CoolCircleImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_attention, "field 'imgAttention' and method 'onViewClicked'");
    target.imgAttention = Utils.castView(view, R.id.img_attention, "field 'imgAttention'", ImageView.class);
    viewImgAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_favorite, "field 'imgFavorite' and method 'onViewClicked'");
    target.imgFavorite = Utils.castView(view, R.id.img_favorite, "field 'imgFavorite'", ImageView.class);
    viewImgFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_like, "field 'imgLike' and method 'onViewClicked'");
    target.imgLike = Utils.castView(view, R.id.img_like, "field 'imgLike'", ImageView.class);
    viewImgLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored like any other view; this binding only assigns the WebView and does not configure or
    // load it.
    target.webviewDetail = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'webviewDetail'", WebView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_like, "field 'tvAllLike' and method 'onViewClicked'");
    target.tvAllLike = Utils.castView(view, R.id.tv_all_like, "field 'tvAllLike'", TextView.class);
    viewTvAllLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLike = Utils.findRequiredViewAsType(source, R.id.linear_like, "field 'linearLike'", LinearLayout.class);
    // rcvPersons and rcvComments are bound as plain RecyclerViews, so the layout may hold any
    // RecyclerView subclass for them.
    target.rcvPersons = Utils.findRequiredViewAsType(source, R.id.rcv_persons, "field 'rcvPersons'", RecyclerView.class);
    target.tvCommentsNum = Utils.findRequiredViewAsType(source, R.id.tv_comments_num, "field 'tvCommentsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comments, "field 'tvAllComments' and method 'onViewClicked'");
    target.tvAllComments = Utils.castView(view, R.id.tv_all_comments, "field 'tvAllComments'", TextView.class);
    viewTvAllComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearCommit = Utils.findRequiredViewAsType(source, R.id.linear_commit, "field 'linearCommit'", LinearLayout.class);
    // tvComment is a separate click target from linearCommit; only tvComment forwards taps.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup. No step depends on another here, so new bindings can be added anywhere in the
    // constructor.
    target.rcvComments = Utils.findRequiredViewAsType(source, R.id.rcv_comments, "field 'rcvComments'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InformationDetailActivity target = this.target;
    // A second unbind fails loudly here instead of nulling fields on an activity that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding itself keeps no reference to the activity from this point on.
    this.target = null;

    // Every bound field is nulled, so the activity keeps no view references after unbind. Code
    // that reads these fields later, such as a late network callback, would see null.
    target.imgBack = null;
    target.tvTopTitle = null;
    target.imgTop = null;
    target.nsv = null;
    target.bannerAds = null;
    target.imgHead = null;
    target.tvName = null;
    target.imgAttention = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.imgFavorite = null;
    target.imgLike = null;
    target.imgShare = null;
    target.webviewDetail = null;
    target.tvLikeNum = null;
    target.tvAllLike = null;
    target.linearLike = null;
    target.rcvPersons = null;
    target.tvCommentsNum = null;
    target.tvAllComments = null;
    target.linearCommit = null;
    target.tvComment = null;
    target.rcvComments = null;

    // Detached through the saved references, because the activity's matching fields were just set
    // to null. Each saved reference is nulled after its listener is removed.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    viewImgHead.setOnClickListener(null);
    viewImgHead = null;

    viewImgAttention.setOnClickListener(null);
    viewImgAttention = null;

    viewImgFavorite.setOnClickListener(null);
    viewImgFavorite = null;

    viewImgLike.setOnClickListener(null);
    viewImgLike = null;

    viewImgShare.setOnClickListener(null);
    viewImgShare = null;

    viewTvAllLike.setOnClickListener(null);
    viewTvAllLike = null;

    viewTvAllComments.setOnClickListener(null);
    viewTvAllComments = null;

    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
  }
}
