/*
 * Copies the activity's group-name field and private radio button into its fields, and sends taps
 * on the create view to onViewClicked through a debouncing listener. unbind clears those fields
 * and the listener, and throws if it is called a second time.
 */
package com.albebex.app.im.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class SelectCreateGroupTypeActivity_ViewBinding implements Unbinder {
  private SelectCreateGroupTypeActivity target;

  private View viewTvCreate;

  public SelectCreateGroupTypeActivity_ViewBinding(SelectCreateGroupTypeActivity target) {
    // With no source given, views are searched from the window's decor view, which holds the whole
    // screen's content.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCreateGroupTypeActivity_ViewBinding(final SelectCreateGroupTypeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or has another type, the quoted text names the field in the lookup's
    // error.
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    target.rbPrivate = Utils.findRequiredViewAsType(source, R.id.rb_private, "field 'rbPrivate'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "method 'onViewClicked'");
    // The tapped view is kept so that unbind can detach its listener later.
    viewTvCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCreateGroupTypeActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etGroupName = null;
    target.rbPrivate = null;

    viewTvCreate.setOnClickListener(null);
    viewTvCreate = null;
  }
}
