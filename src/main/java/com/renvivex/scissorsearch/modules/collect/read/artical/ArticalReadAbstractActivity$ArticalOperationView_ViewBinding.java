/*
 * Wires an ArticalOperationView to its praise and report rows. The constructor finds five views
 * under source and stores them in the target's fields. Taps on the two rows go to the target's
 * onViewClicked with the tapped view, so that one handler tells the rows apart by view. Both
 * tappable views are also kept here so unbind can remove their listeners after clearing the
 * target's fields.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds ArticalOperationView's views and routes taps on layout_praise, layout_report to
 * onViewClicked.
 */
public class ArticalReadAbstractActivity$ArticalOperationView_ViewBinding implements Unbinder {
  private ArticalReadAbstractActivity.ArticalOperationView target;

  private View layoutPraiseView;

  private View layoutReportView;

  @UiThread
  public ArticalReadAbstractActivity$ArticalOperationView_ViewBinding(final ArticalReadAbstractActivity.ArticalOperationView target,
      View source) {
    this.target = target;

    View view;
    // Uses findRequiredView and then castView, rather than one typed lookup, because the untyped
    // view is also kept in layoutPraiseView and given the listener.
    view = Utils.findRequiredView(source, R.id.layout_praise, "field 'mLayoutPraise' and method 'onViewClicked'");
    target.mLayoutPraise = Utils.castView(view, R.id.layout_praise, "field 'mLayoutPraise'", LinearLayout.class);
    layoutPraiseView = view;
    // DebouncingOnClickListener ignores further taps until its reset runs on the main thread, so a
    // quick burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", AppCompatTextView.class);
    // The same two-step lookup is used for the report row. The error text names both the field and
    // the handler that need layout_report.
    view = Utils.findRequiredView(source, R.id.layout_report, "field 'mLayoutReport' and method 'onViewClicked'");
    target.mLayoutReport = Utils.castView(view, R.id.layout_report, "field 'mLayoutReport'", LinearLayout.class);
    layoutReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mTvReport'", AppCompatTextView.class);
    target.mLayoutOperation = Utils.findRequiredViewAsType(source, R.id.layout_operation, "field 'mLayoutOperation'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticalReadAbstractActivity.ArticalOperationView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutPraise = null;
    target.mTvPraise = null;
    target.mLayoutReport = null;
    target.mTvReport = null;
    target.mLayoutOperation = null;

    // The anonymous listeners hold target. Setting them to null here keeps the views from holding
    // on to the target after unbinding.
    layoutPraiseView.setOnClickListener(null);
    layoutPraiseView = null;
    layoutReportView.setOnClickListener(null);
    layoutReportView = null;
  }
}
