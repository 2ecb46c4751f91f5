/*
 * Fills MeActivity's view fields from its layout and sends clicks on fourteen views to the one
 * onViewClicked method, which tells them apart by id. Each clickable view is found once, cast to
 * its field's type, given a debouncing listener and kept in a private view field. The display-only
 * views (imgHead2, tvName, tvPhone, the three counters and viewMyOrder) get no listener. unbind
 * reverses both halves and may run only once.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.view.round.CoolCircleImageView;

/**
 * Binds MeActivity's profile views, counters and entry rows; every row and the sign button call
 * onViewClicked.
 */
public class MeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a null here marks the binding as spent.
   */
  private MeActivity target;

  /**
   * Each private view field below holds one clickable view for unbind, which needs it to remove
   * the listener even after the matching MeActivity field is nulled.
   */
  private View viewImgHead;

  private View viewTvSign;

  private View viewImgSet;

  private View viewLinearMyAddress;

  private View viewLinearWallet;

  private View viewLinearFans;

  private View viewLinearOnline;

  private View viewLinearMyQrcode;

  private View viewLinearInvite;

  private View viewLinearMyOrder;

  private View viewLinearMyAttention;

  private View viewLinearMyFavorite;

  private View viewLinearMySend;

  private View viewLinearMyActivities;

  public MeActivity_ViewBinding(MeActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order, so the first missing id stops binding with an exception and later
   * fields stay unset.
   */
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the description names both, so a missing
    // img_head is reported for each use.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    // castView throws if the found view is not a CoolCircleImageView, naming imgHead in the
    // message.
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CoolCircleImageView.class);
    viewImgHead = view;
    // All fourteen listeners debounce: a tap that comes before the main thread has run again after
    // an accepted tap is dropped, across every debounced view at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view goes through so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // The second head image is display-only and gets no listener.
    target.imgHead2 = Utils.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", CoolCircleImageView.class);
    // tvName and tvPhone take text only; no click is wired.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The three counters are bound for display only; none gets a listener.
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
    target.tvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'tvAttentionNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    // tvSign is both a field MeActivity can change and a click target.
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked'");
    // img_set must be an ImageView, not the circle image type used for the head.
    target.imgSet = Utils.castView(view, R.id.img_set, "field 'imgSet'", ImageView.class);
    viewImgSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_address, "field 'linearMyAddress' and method 'onViewClicked'");
    // Every row must be a LinearLayout; a row built from another layout type fails the cast when
    // the activity binds.
    target.linearMyAddress = Utils.castView(view, R.id.linear_my_address, "field 'linearMyAddress'", LinearLayout.class);
    viewLinearMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wallet, fans, online, QR code and invite rows repeat the same four steps as the address
    // row.
    view = Utils.findRequiredView(source, R.id.linear_wallet, "field 'linearWallet' and method 'onViewClicked'");
    target.linearWallet = Utils.castView(view, R.id.linear_wallet, "field 'linearWallet'", LinearLayout.class);
    viewLinearWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_fans, "field 'linearFans' and method 'onViewClicked'");
    target.linearFans = Utils.castView(view, R.id.linear_fans, "field 'linearFans'", LinearLayout.class);
    viewLinearFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_online, "field 'linearOnline' and method 'onViewClicked'");
    target.linearOnline = Utils.castView(view, R.id.linear_online, "field 'linearOnline'", LinearLayout.class);
    viewLinearOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_qrcode, "field 'linearMyQrcode' and method 'onViewClicked'");
    target.linearMyQrcode = Utils.castView(view, R.id.linear_my_qrcode, "field 'linearMyQrcode'", LinearLayout.class);
    viewLinearMyQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_invite, "field 'linearInvite' and method 'onViewClicked'");
    target.linearInvite = Utils.castView(view, R.id.linear_invite, "field 'linearInvite'", LinearLayout.class);
    viewLinearInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewMyOrder is typed as plain View, so any view with this id passes; it takes no clicks,
    // unlike linear_my_order below.
    target.viewMyOrder = Utils.findRequiredViewAsType(source, R.id.view_my_order, "field 'viewMyOrder'", View.class);
    view = Utils.findRequiredView(source, R.id.linear_my_order, "field 'linearMyOrder' and method 'onViewClicked'");
    target.linearMyOrder = Utils.castView(view, R.id.linear_my_order, "field 'linearMyOrder'", LinearLayout.class);
    viewLinearMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The attention, favourite, sent and activities rows follow the same pattern as the order row.
    view = Utils.findRequiredView(source, R.id.linear_my_attention, "field 'linearMyAttention' and method 'onViewClicked'");
    target.linearMyAttention = Utils.castView(view, R.id.linear_my_attention, "field 'linearMyAttention'", LinearLayout.class);
    viewLinearMyAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_favorite, "field 'linearMyFavorite' and method 'onViewClicked'");
    target.linearMyFavorite = Utils.castView(view, R.id.linear_my_favorite, "field 'linearMyFavorite'", LinearLayout.class);
    viewLinearMyFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_my_send, "field 'linearMySend' and method 'onViewClicked'");
    target.linearMySend = Utils.castView(view, R.id.linear_my_send, "field 'linearMySend'", LinearLayout.class);
    viewLinearMySend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the fourteen click targets; adding a row means a lookup, a cast, a kept view field,
    // a listener and both clears in unbind.
    view = Utils.findRequiredView(source, R.id.linear_my_activities, "field 'linearMyActivities' and method 'onViewClicked'");
    target.linearMyActivities = Utils.castView(view, R.id.linear_my_activities, "field 'linearMyActivities'", LinearLayout.class);
    viewLinearMyActivities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeActivity target = this.target;
    // Called twice, unbind throws instead of failing on already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field clears come first; the listener removal below works from the private view fields, not
    // these.
    target.imgHead = null;
    target.imgHead2 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvSendNum = null;
    target.tvAttentionNum = null;
    target.tvFansNum = null;
    target.tvSign = null;
    target.imgSet = null;
    target.linearMyAddress = null;
    target.linearWallet = null;
    target.linearFans = null;
    target.linearOnline = null;
    target.linearMyQrcode = null;
    target.linearInvite = null;
    target.viewMyOrder = null;
    target.linearMyOrder = null;
    target.linearMyAttention = null;
    target.linearMyFavorite = null;
    target.linearMySend = null;
    target.linearMyActivities = null;

    // Removing each listener drops the anonymous object that holds target, so the view no longer
    // keeps the activity reachable.
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
    viewImgSet.setOnClickListener(null);
    viewImgSet = null;
    viewLinearMyAddress.setOnClickListener(null);
    viewLinearMyAddress = null;
    viewLinearWallet.setOnClickListener(null);
    viewLinearWallet = null;
    viewLinearFans.setOnClickListener(null);
    viewLinearFans = null;
    viewLinearOnline.setOnClickListener(null);
    viewLinearOnline = null;
    viewLinearMyQrcode.setOnClickListener(null);
    viewLinearMyQrcode = null;
    viewLinearInvite.setOnClickListener(null);
    viewLinearInvite = null;
    viewLinearMyOrder.setOnClickListener(null);
    viewLinearMyOrder = null;
    viewLinearMyAttention.setOnClickListener(null);
    viewLinearMyAttention = null;
    viewLinearMyFavorite.setOnClickListener(null);
    viewLinearMyFavorite = null;
    viewLinearMySend.setOnClickListener(null);
    viewLinearMySend = null;
    // This ends the fourteen removals; any view kept above but missed here would keep its listener
    // and the activity.
    viewLinearMyActivities.setOnClickListener(null);
    viewLinearMyActivities = null;
  }
}
