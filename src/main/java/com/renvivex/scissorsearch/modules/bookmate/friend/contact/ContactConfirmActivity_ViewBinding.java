/*
 * Connects ContactConfirmActivity to its layout. The constructor looks up tv_bind_contact, stores
 * it in the activity's tvBindContact field and makes a tap on it call onViewClicked. unbind undoes
 * all of that, and it may run only once; a second call throws.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.rwidgethelper.RTextView;

/**
 * Binds ContactConfirmActivity's views and routes taps on tv_bind_contact to onViewClicked.
 */
public class ContactConfirmActivity_ViewBinding implements Unbinder {
  private ContactConfirmActivity target;

  private View tvBindContactView;

  @UiThread
  public ContactConfirmActivity_ViewBinding(ContactConfirmActivity target) {
    // Binds against the window's decor view, so setContentView must have run first or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactConfirmActivity_ViewBinding(final ContactConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bind_contact, "field 'tvBindContact' and method 'onViewClicked'");
    target.tvBindContact = Utils.castView(view, R.id.tv_bind_contact, "field 'tvBindContact'", RTextView.class);
    tvBindContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactConfirmActivity target = this.target;
    // A second unbind stops here instead of dereferencing the view that the first call already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBindContact = null;

    tvBindContactView.setOnClickListener(null);
    tvBindContactView = null;
  }
}
