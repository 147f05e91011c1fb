/*
 * Sets an ArticalContent's mWebview to the ArticalReadWebview with id webview under the source
 * view, and clears it in unbind. Each binding serves one target and can be unbound only once.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.read.artical.web.ArticalReadWebview;

/**
 * Binds ArticalContent's views.
 */
public class ArticalReadAbstractActivity$ArticalContent_ViewBinding implements Unbinder {
  private ArticalReadAbstractActivity.ArticalContent target;

  @UiThread
  public ArticalReadAbstractActivity$ArticalContent_ViewBinding(ArticalReadAbstractActivity.ArticalContent target,
      View source) {
    this.target = target;

    // Throws, naming mWebview, if source has no webview id or the view there is not an
    // ArticalReadWebview.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", ArticalReadWebview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticalReadAbstractActivity.ArticalContent target = this.target;
    // Guards against a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
