/*
 * Binds a MultipleCollectActionBottomDialog to five text views under a root view and sends a tap
 * on any of them to the dialog's single onViewClicked. That method receives the tapped view, so it
 * has to tell the five apart from that argument. The constructor fills the dialog's fields and the
 * binding's own view references in the same pass, and unbind then empties both and detaches every
 * listener. All five ids must be present in the inflated layout as AppCompatTextView instances, or
 * construction throws.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds MultipleCollectActionBottomDialog's views and routes taps on its 5 clickable views to
 * onViewClicked.
 */
public class MultipleCollectActionBottomDialog_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind call hits the null check and throws instead of
   * touching views that were already released.
   */
  private MultipleCollectActionBottomDialog target;

  private View tvActionCollectView;

  private View tvActionTypeView;

  private View tvActionPrivateView;

  private View tvActionDelView;

  private View tvActionPublicView;

  @UiThread
  public MultipleCollectActionBottomDialog_ViewBinding(final MultipleCollectActionBottomDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_action_collect, "field 'mTvActionCollect' and method 'onViewClicked'");
    target.mTvActionCollect = Utils.castView(view, R.id.tv_action_collect, "field 'mTvActionCollect'", AppCompatTextView.class);
    tvActionCollectView = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that comes before the main thread
    // re-enables clicks after the previous accepted one. That guard is shared by all its
    // listeners, so quick repeated taps here reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured final constructor parameter, not the target field, so
        // clearing the field in unbind does not stop this call; only removing the listener does.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_type, "field 'mTvActionType' and method 'onViewClicked'");
    target.mTvActionType = Utils.castView(view, R.id.tv_action_type, "field 'mTvActionType'", AppCompatTextView.class);
    tvActionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_private, "field 'mTvActionPrivate' and method 'onViewClicked'");
    target.mTvActionPrivate = Utils.castView(view, R.id.tv_action_private, "field 'mTvActionPrivate'", AppCompatTextView.class);
    tvActionPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_del, "field 'mTvActionDel' and method 'onViewClicked'");
    target.mTvActionDel = Utils.castView(view, R.id.tv_action_del, "field 'mTvActionDel'", AppCompatTextView.class);
    tvActionDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_public, "field 'mTvActionPublic' and method 'onViewClicked'");
    target.mTvActionPublic = Utils.castView(view, R.id.tv_action_public, "field 'mTvActionPublic'", AppCompatTextView.class);
    tvActionPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleCollectActionBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActionCollect = null;
    target.mTvActionType = null;
    target.mTvActionPrivate = null;
    target.mTvActionDel = null;
    target.mTvActionPublic = null;

    // Removing the listeners drops the anonymous classes that capture the dialog, so these views
    // no longer keep it reachable after unbind.
    tvActionCollectView.setOnClickListener(null);
    tvActionCollectView = null;
    tvActionTypeView.setOnClickListener(null);
    tvActionTypeView = null;
    tvActionPrivateView.setOnClickListener(null);
    tvActionPrivateView = null;
    tvActionDelView.setOnClickListener(null);
    tvActionDelView = null;
    tvActionPublicView.setOnClickListener(null);
    tvActionPublicView = null;
  }
}
