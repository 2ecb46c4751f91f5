/*
 * Finds CSWebviewActivity's single WebView by id in the given view tree and stores it in the
 * activity's webview field; unbind nulls that field and refuses a second call.
 */
package com.albebex.app.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.albebex.app.R;

public class CSWebviewActivity_ViewBinding implements Unbinder {
  private CSWebviewActivity target;

  public CSWebviewActivity_ViewBinding(CSWebviewActivity target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CSWebviewActivity_ViewBinding(CSWebviewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    CSWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
