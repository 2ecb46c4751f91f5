/*
 * Wires NowTimeDetailActivity's moment screen. Plain lookups fill the name, summary, photo list,
 * address, time, like row, person and comment lists, the counts and the MyNestedScrollView. Nine
 * views are found, cast into the activity's fields, remembered here and given debounced listeners
 * that all forward to onViewClicked, so the activity must branch on the clicked view's id. unbind
 * first nulls every activity field, then detaches and forgets each remembered view.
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
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

/**
 * Binds NowTimeDetailActivity's moment, like and comment views, and sends clicks on the
 * close, head, like, share, report, comment, follow and "all" views to onViewClicked.
 */
public class NowTimeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind; a null here marks the binding as used up.
   */
  private NowTimeDetailActivity target;

  /**
   * Each of these fields mirrors one clickable activity field, so its listener can be removed
   * after the activity side is nulled.
   */
  private View viewImgClose;
  private View viewImgHead;
  private View viewImgLike;
  private View viewImgShare;
  private View viewImgRepost;
  private View viewTvAddCommit;
  private View viewImgAttention;
  private View viewTvAllComments;
  private View viewTvAllLike;

  public NowTimeDetailActivity_ViewBinding(NowTimeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups search source, which is the decor view when the one-argument constructor is used; any
   * absent id throws an IllegalStateException with the quoted field and method description.
   */
  public NowTimeDetailActivity_ViewBinding(final NowTimeDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    // The debouncing flag is shared by all such listeners, so after one tap a second tap on this
    // or any other bound view is ignored until the main thread runs the posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    // img_head must be a CoolCircleImageView in the layout; castView throws IllegalStateException
    // if the view has another class.
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CoolCircleImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_attention, "field 'imgAttention' and method 'onViewClicked'");
    target.imgAttention = Utils.castView(view, R.id.img_attention, "field 'imgAttention'", ImageView.class);
    viewImgAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.rcvPhotos = Utils.findRequiredViewAsType(source, R.id.rcv_photos, "field 'rcvPhotos'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_repost, "field 'imgRepost' and method 'onViewClicked'");
    target.imgRepost = Utils.castView(view, R.id.img_repost, "field 'imgRepost'", ImageView.class);
    viewImgRepost = view;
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
    target.linearLike = Utils.findRequiredViewAsType(source, R.id.linear_like, "field 'linearLike'", LinearLayout.class);
    // rcvPersons and rcvComments, like rcvPhotos, are bound without listeners here; taps on their
    // rows do not pass through onViewClicked from this class.
    target.rcvPersons = Utils.findRequiredViewAsType(source, R.id.rcv_persons, "field 'rcvPersons'", RecyclerView.class);
    target.rcvComments = Utils.findRequiredViewAsType(source, R.id.rcv_comments, "field 'rcvComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_commit, "field 'tvAddCommit' and method 'onViewClicked'");
    target.tvAddCommit = Utils.castView(view, R.id.tv_add_commit, "field 'tvAddCommit'", TextView.class);
    viewTvAddCommit = view;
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
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    // tvAllLike and tvAllComments both forward to onViewClicked, so telling them apart is left to
    // the handler's id check.
    view = Utils.findRequiredView(source, R.id.tv_all_like, "field 'tvAllLike' and method 'onViewClicked'");
    target.tvAllLike = Utils.castView(view, R.id.tv_all_like, "field 'tvAllLike'", TextView.class);
    viewTvAllLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearCommis = Utils.findRequiredViewAsType(source, R.id.linear_commis, "field 'linearCommis'", LinearLayout.class);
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
    // nsv is looked up last; if it were missing, every earlier field would already be assigned
    // when the exception is thrown.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
    // @OnClick also names the raw id 2131297563, which no resource here has and the click
    // method has no case for, so no view is bound for it.
  }

  @Override
  public void unbind() {
    NowTimeDetailActivity target = this.target;
    // Guards against a second unbind: the first call clears this.target before anything else, so a
    // repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.imgHead = null;
    target.imgAttention = null;
    target.tvName = null;
    target.tvSummary = null;
    target.rcvPhotos = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.imgRepost = null;
    target.imgShare = null;
    target.linearLike = null;
    target.rcvPersons = null;
    target.rcvComments = null;
    target.tvAddCommit = null;
    target.imgLike = null;
    target.tvLikeNum = null;
    target.tvAllLike = null;
    target.linearCommis = null;
    target.tvCommentsNum = null;
    target.tvAllComments = null;
    target.nsv = null;

    // Removing each listener drops the anonymous class that holds the final target, so the
    // detached views stop pointing back at the activity.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;

    viewImgHead.setOnClickListener(null);
    viewImgHead = null;

    viewImgLike.setOnClickListener(null);
    viewImgLike = null;

    viewImgShare.setOnClickListener(null);
    viewImgShare = null;

    viewImgRepost.setOnClickListener(null);
    viewImgRepost = null;

    viewTvAddCommit.setOnClickListener(null);
    viewTvAddCommit = null;

    viewImgAttention.setOnClickListener(null);
    viewImgAttention = null;

    viewTvAllComments.setOnClickListener(null);
    viewTvAllComments = null;

    // Each setOnClickListener(null) must come before its field is nulled, or the view could not be
    // reached; the order among the pairs does not matter.
    viewTvAllLike.setOnClickListener(null);
    viewTvAllLike = null;
  }
}
