/*
 * Connects MainActivity's pager and tab strip fields and routes clicks on six buttons to
 * onViewClicked, keeping each clicked view so unbind can detach its listener. Every listener holds
 * the activity, so unbind clears the fields, drops those listeners and allows only one call.
 */
package com.albebex.app.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.view.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View viewTvFind;

  private View viewTvBuy;

  private View viewTvOnly;

  private View viewTvMe;
  private View viewImgContact;

  private View viewImgMessage;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, views are searched for under the window's decor view, which contains
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view is not a ViewPager; the quoted text names the
    // field in the message.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_find, "method 'onViewClicked'");
    viewTvFind = view;
    // Debouncing drops a click that arrives before the main thread has run again after an accepted
    // one, so a double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_only, "method 'onViewClicked'");
    viewTvOnly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me, "method 'onViewClicked'");
    viewTvMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_contact, "method 'onViewClicked'");
    viewImgContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "method 'onViewClicked'");
    viewImgMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws; the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.magicIndicator = null;

    // Removing the listener breaks the view's hold on the activity that the anonymous listener
    // captured.
    viewTvFind.setOnClickListener(null);
    viewTvFind = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTvOnly.setOnClickListener(null);
    viewTvOnly = null;
    viewTvMe.setOnClickListener(null);
    viewTvMe = null;

    viewImgContact.setOnClickListener(null);
    viewImgContact = null;
    viewImgMessage.setOnClickListener(null);
    viewImgMessage = null;
  }
}
