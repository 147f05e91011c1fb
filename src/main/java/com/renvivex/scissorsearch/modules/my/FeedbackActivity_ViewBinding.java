/*
 * Binds FeedbackActivity's two input fields and its submit view, whose taps call the activity's
 * no-argument onViewClicked. unbind clears the three fields and then removes the submit listener.
 */
package com.renvivex.scissorsearch.modules.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.rwidgethelper.RTextView;

/**
 * Binds FeedbackActivity's views and routes taps on rtv_submit to onViewClicked.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View rtvSubmitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Looks in the activity's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_input is missing or is not an AppCompatEditText. The same rule applies to
    // et_contact.
    target.mETInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mETInput'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_submit, "field 'mRTVSubmit' and method 'onViewClicked'");
    target.mRTVSubmit = Utils.castView(view, R.id.rtv_submit, "field 'mRTVSubmit'", RTextView.class);
    rtvSubmitView = view;
    // Taps arriving before the debouncer's main-thread reset are dropped, so a quick double tap on
    // submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mETContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mETContact'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETInput = null;
    target.mRTVSubmit = null;
    target.mETContact = null;

    // Removing the listener stops the submit view from keeping the activity reachable after
    // unbind.
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
