/*
 * Connects a FragmentFindInformation to the views in its inflated layout. The constructor finds
 * the indicator, filter image and pager by id and assigns them to the fragment's fields, and it
 * sends taps on the filter image to onViewClicked. unbind clears those fields and the listener, so
 * the fragment keeps no views once its layout is gone.
 */
package com.albebex.app.fragement;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;
import com.dramero.lzccommon.view.magicindicator.MagicIndicator;

public class FragmentFindInformation_ViewBinding implements Unbinder {
  private FragmentFindInformation target;

  private View viewImgFilter;

  public FragmentFindInformation_ViewBinding(final FragmentFindInformation target, View source) {
    this.target = target;

    View view;
    target.magicindator2 = Utils.findRequiredViewAsType(source, R.id.magicindator2, "field 'magicindator2'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.img_filter, "field 'imgFilter' and method 'onViewClicked'");
    target.imgFilter = Utils.castView(view, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    // Kept separately so unbind can still remove the listener after the fragment's field is
    // cleared.
    viewImgFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pager2 = Utils.findRequiredViewAsType(source, R.id.pager2, "field 'pager2'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentFindInformation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.magicindator2 = null;
    target.imgFilter = null;
    target.pager2 = null;

    viewImgFilter.setOnClickListener(null);
    viewImgFilter = null;
  }
}
