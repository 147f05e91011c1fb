/*
 * Stores the MyNoticeWebview from the layout into MyNoticeActivity's webview field, and clears it
 * again on unbind.
 */
package com.renvivex.scissorsearch.modules.my.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.my.notice.web.MyNoticeWebview;

/**
 * Binds MyNoticeActivity's views.
 */
public class MyNoticeActivity_ViewBinding implements Unbinder {
  private MyNoticeActivity target;

  @UiThread
  public MyNoticeActivity_ViewBinding(MyNoticeActivity target) {
    // Uses the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNoticeActivity_ViewBinding(MyNoticeActivity target, View source) {
    this.target = target;

    // Inflating the layout has already built the view and started its page load; this only looks
    // it up and checks its class.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyNoticeWebview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws.
    this.target = null;

    target.webview = null;
  }
}
