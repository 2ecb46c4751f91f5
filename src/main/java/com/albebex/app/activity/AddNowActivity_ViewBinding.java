/*
 * Wires AddNowActivity's text box, picture grid, add button and place label to the views in its
 * window. Clicks on the add button and the place row go to onViewClicked, which switches on the
 * view id. The place row is bound only for its click and has no field of its own. unbind releases
 * the four fields and both listeners, and throws if called a second time.
 */
package com.albebex.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class AddNowActivity_ViewBinding implements Unbinder {
  private AddNowActivity target;

  private View viewImgAdd;
  private View viewLinearAddress;

  public AddNowActivity_ViewBinding(AddNowActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddNowActivity_ViewBinding(final AddNowActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    viewImgAdd = view;
    // Debouncing drops a repeated tap before the first is handled, so one tap cannot start two
    // captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // This binding is for the click only; the view is kept solely so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.linear_address, "method 'onViewClicked'");
    viewLinearAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNowActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rcv = null;
    target.imgAdd = null;
    target.tvAddress = null;

    // Detaching both listeners releases their references to the activity.
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;

    viewLinearAddress.setOnClickListener(null);
    viewLinearAddress = null;
  }
}
