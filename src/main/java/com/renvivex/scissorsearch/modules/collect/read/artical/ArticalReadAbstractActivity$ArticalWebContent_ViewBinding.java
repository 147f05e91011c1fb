/*
 * Sets an ArticalWebContent's mWebview to the view with id webview under source and clears it in
 * unbind. The lookup expects an ArticalWebReadWebview, while the ArticalContent binding expects an
 * ArticalReadWebview under the same id.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.read.artical.web.ArticalWebReadWebview;

/**
 * Binds ArticalWebContent's views.
 */
public class ArticalReadAbstractActivity$ArticalWebContent_ViewBinding implements Unbinder {
  private ArticalReadAbstractActivity.ArticalWebContent target;

  @UiThread
  public ArticalReadAbstractActivity$ArticalWebContent_ViewBinding(ArticalReadAbstractActivity.ArticalWebContent target,
      View source) {
    this.target = target;

    // Throws, naming mWebview, if the view with id webview is absent or is not an
    // ArticalWebReadWebview.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", ArticalWebReadWebview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticalReadAbstractActivity.ArticalWebContent target = this.target;
    // Only one unbind is allowed. The first one nulls target, and a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
