/*
 * All setup runs in one pass in the constructor. Each of the 26 views is looked up by id under the
 * root and cast to the type its activity field declares, including library views such as the Baidu
 * MapView, a BannerView, a nested scroll view and two WebViews. Seven of them also get debounced
 * click listeners, all forwarding to the single onViewClicked. Those seven are stored in this
 * object so unbind can detach them after clearing the activity's fields. unbind must be called at
 * most once.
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
import com.baidu.mapapi.map.MapView;
import com.dramero.lzccommon.view.MyNestedScrollView;
import com.dramero.lzccommon.view.banner.BannerView;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

/**
 * Binds ExprienceActivityDetailActivity's banner, details, map, web views and lists, and
 * sends clicks on the head, back, share, sign-up, follow and "all" views to onViewClicked.
 */
public class ExprienceActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Owner of the bound fields; null once unbind has run.
   */
  private ExprienceActivityDetailActivity target;

  /**
   * The seven click sources are recorded separately because unbind nulls the activity's own
   * references to them before removing listeners.
   */
  private View viewImgHead;
  private View viewImgBack;
  private View viewImgShare;
  private View viewTvSign;
  private View viewImgAttention;
  private View viewTvAllPics;
  private View viewTvSignedPerson;

  /**
   * The one-argument form binds against the window's decor view, so the activity must already have
   * set its layout.
   */
  public ExprienceActivityDetailActivity_ViewBinding(ExprienceActivityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExprienceActivityDetailActivity_ViewBinding(final ExprienceActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable id is fetched once with findRequiredView, which throws IllegalStateException
    // naming imgBack and onViewClicked if the id is missing. castView then assigns it, so the
    // field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debounce ignores clicks on any bound view until the main thread runs its posted
    // re-enable, so a quick second tap right after back or share is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is whichever of the seven views was tapped; the one handler receives them all.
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
    // Views without listeners use findRequiredViewAsType, which looks up and casts in one call and
    // also throws when the id is absent or the type does not match.
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOpenLevel = Utils.findRequiredViewAsType(source, R.id.tv_open_level, "field 'tvOpenLevel'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvScoleTips = Utils.findRequiredViewAsType(source, R.id.tv_scole_tips, "field 'tvScoleTips'", TextView.class);
    target.tvScoles = Utils.findRequiredViewAsType(source, R.id.tv_scoles, "field 'tvScoles'", TextView.class);
    // The head image must be a CoolCircleImageView; a plain ImageView under img_head fails the
    // cast.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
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
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPersonSummary = Utils.findRequiredViewAsType(source, R.id.tv_person_summary, "field 'tvPersonSummary'", TextView.class);
    // Two separate WebViews, webview_summary here and webview_tips below, are both required in the
    // layout.
    target.webviewSummary = Utils.findRequiredViewAsType(source, R.id.webview_summary, "field 'webviewSummary'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    // nsv must be a MyNestedScrollView, not a plain scroll view, or the cast throws.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_signed_person, "field 'tvSignedPerson' and method 'onViewClicked'");
    target.tvSignedPerson = Utils.castView(view, R.id.tv_signed_person, "field 'tvSignedPerson'", TextView.class);
    viewTvSignedPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearPersons = Utils.findRequiredViewAsType(source, R.id.linear_persons, "field 'linearPersons'", LinearLayout.class);
    // The Baidu MapView is only located and assigned here; this binding makes no map calls.
    target.mMapview = Utils.findRequiredViewAsType(source, R.id.m_mapview, "field 'mMapview'", MapView.class);
    target.webviewTips = Utils.findRequiredViewAsType(source, R.id.webview_tips, "field 'webviewTips'", WebView.class);
    target.rcvPics = Utils.findRequiredViewAsType(source, R.id.rcv_pics, "field 'rcvPics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_pics, "field 'tvAllPics' and method 'onViewClicked'");
    target.tvAllPics = Utils.castView(view, R.id.tv_all_pics, "field 'tvAllPics'", TextView.class);
    viewTvAllPics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExprienceActivityDetailActivity target = this.target;
    // target was cleared by the first unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references; the listeners are removed
    // separately below.
    target.imgBack = null;
    target.imgShare = null;
    target.bannerAds = null;
    target.tvTitle = null;
    target.tvOpenLevel = null;
    target.tvOpenTime = null;
    target.tvAddress = null;
    target.tvScoleTips = null;
    target.tvScoles = null;
    target.imgHead = null;
    target.imgAttention = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvPersonSummary = null;
    target.webviewSummary = null;
    target.tvSign = null;
    target.tvTopTitle = null;
    target.imgTop = null;
    target.nsv = null;
    target.rcv = null;
    target.tvSignedPerson = null;
    target.linearPersons = null;
    target.mMapview = null;
    target.webviewTips = null;
    target.rcvPics = null;
    target.tvAllPics = null;

    // Listeners are removed in a different order than they were set, which has no effect because
    // each view is handled on its own.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;

    viewImgShare.setOnClickListener(null);
    viewImgShare = null;

    viewTvSign.setOnClickListener(null);
    viewTvSign = null;

    viewImgAttention.setOnClickListener(null);
    viewImgAttention = null;

    viewTvAllPics.setOnClickListener(null);
    viewTvAllPics = null;

    viewTvSignedPerson.setOnClickListener(null);
    viewTvSignedPerson = null;
  }
}
