/*
 * Binds HappyBuyDetailActivity's seventeen view fields, from the header images through the banner,
 * texts, two RecyclerViews and scroll view to the bottom bar, to views in a root view. Seven of
 * them (img_back, img_share, tv_all_comments, img_car, img_kf, tv_add_car, tv_buy) also get a
 * debounced listener that calls onViewClicked with the clicked view. Each of those seven is also
 * kept raw in its own field. unbind nulls every field, removes the seven listeners and throws if
 * it is called again.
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
import com.dramero.lzccommon.view.banner.BannerView;

/**
 * Binds HappyBuyDetailActivity's header, banner, texts, lists and bottom bar, and sends
 * clicks on back, all comments, service, cart, share, add to cart and buy to onViewClicked.
 */
public class HappyBuyDetailActivity_ViewBinding implements Unbinder {
  private HappyBuyDetailActivity target;

  /**
   * These are the raw views of the seven clickable ids; unbind needs them because it nulls the
   * activity's fields before removing listeners.
   */
  private View viewImgBack;
  private View viewImgShare;
  private View viewTvAllComments;
  private View viewImgCar;
  private View viewImgKf;
  private View viewTvAddCar;
  private View viewTvBuy;

  public HappyBuyDetailActivity_ViewBinding(HappyBuyDetailActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HappyBuyDetailActivity_ViewBinding(final HappyBuyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookup, then cast: findRequiredView throws if img_back is absent, and castView throws if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onViewClicked, passing the clicked view so it can
        // branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view at banner_ads must be the library's BannerView, or the typed lookup throws.
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.banner_ads, "field 'bannerAds'", BannerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rcvPhotos = Utils.findRequiredViewAsType(source, R.id.rcv_photos, "field 'rcvPhotos'", RecyclerView.class);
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
    // The two lists, rcvPhotos and rcvComments, are only assigned here; their adapters are set
    // elsewhere in the activity.
    target.rcvComments = Utils.findRequiredViewAsType(source, R.id.rcv_comments, "field 'rcvComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_car, "field 'imgCar' and method 'onViewClicked'");
    target.imgCar = Utils.castView(view, R.id.img_car, "field 'imgCar'", ImageView.class);
    viewImgCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kf, "field 'imgKf' and method 'onViewClicked'");
    target.imgKf = Utils.castView(view, R.id.img_kf, "field 'imgKf'", ImageView.class);
    viewImgKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    viewTvAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nsv, tvTopTitle and linearCommit are display-only here, and no click is routed from them.
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", MyNestedScrollView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.linearCommit = Utils.findRequiredViewAsType(source, R.id.linear_commit, "field 'linearCommit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HappyBuyDetailActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgTop = null;
    target.imgShare = null;
    target.bannerAds = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.rcvPhotos = null;
    target.tvCommentsNum = null;
    target.tvAllComments = null;
    target.rcvComments = null;
    target.imgCar = null;
    target.imgKf = null;
    target.tvAddCar = null;
    target.tvBuy = null;
    target.nsv = null;
    target.tvTopTitle = null;
    target.linearCommit = null;

    // Listeners are removed from the saved raw views, since the matching target fields were nulled
    // just above.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewTvAllComments.setOnClickListener(null);
    viewTvAllComments = null;
    viewImgCar.setOnClickListener(null);
    viewImgCar = null;
    viewImgKf.setOnClickListener(null);
    viewImgKf = null;
    viewTvAddCar.setOnClickListener(null);
    viewTvAddCar = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
  }
}
