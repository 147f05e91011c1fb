/*
 * Binds the six widgets of a TypeAbstractDialog's layout into its fields and routes taps on the
 * complete and add views to its onViewClicked; unbind reverses this. Only those two views are kept
 * here, because they are the only ones whose click listeners unbind must later remove. The fields
 * are null until the constructor has run.
 */
package com.renvivex.scissorsearch.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.ClearEditText;

public class TypeAbstractDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected and rejected.
   */
  private TypeAbstractDialog target;

  private View mTvCompleteView;

  private View mTvAddView;

  @UiThread
  public TypeAbstractDialog_ViewBinding(final TypeAbstractDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_type_desc, "field 'mTvTypeDesc'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", AppCompatTextView.class);
    mTvCompleteView = view;
    // Debounced, so two quick taps on complete call onViewClicked once, and so call doType at most
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNewFolder = Utils.findRequiredViewAsType(source, R.id.et_new_folder, "field 'mEtNewFolder'", ClearEditText.class);
    target.mLayoutNewFolder = Utils.findRequiredViewAsType(source, R.id.layout_new_folder, "field 'mLayoutNewFolder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onViewClicked'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", AppCompatTextView.class);
    mTvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up last; a missing id throws with the quoted description rather than leaving the
    // field null.
    target.mLayoutRecycler = Utils.findRequiredViewAsType(source, R.id.layout_recycler, "field 'mLayoutRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeAbstractDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTypeDesc = null;
    target.mTvComplete = null;
    target.mEtNewFolder = null;
    target.mLayoutNewFolder = null;
    target.mTvAdd = null;
    target.mLayoutRecycler = null;

    // Removing the listeners means a later tap on a still-attached view no longer reaches the
    // unbound dialog.
    mTvCompleteView.setOnClickListener(null);
    mTvCompleteView = null;
    mTvAddView.setOnClickListener(null);
    mTvAddView = null;
  }
}
