/*
 * Connects ModifyGenderActivity to its two gender options. Each is stored in a field and has a
 * debounced listener that forwards the tapped view to the activity's one onViewClicked. unbind
 * clears both fields, then detaches both listeners through references this binder kept. A second
 * unbind throws IllegalStateException.
 */
package com.renvivex.scissorsearch.modules.my.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.DrawableTextView;

/**
 * Binds ModifyGenderActivity's views and routes taps on tv_male, tv_female to onViewClicked.
 */
public class ModifyGenderActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which is how unbind spots a repeated call.
   */
  private ModifyGenderActivity target;

  private View tvMaleView;

  private View tvFemaleView;

  @UiThread
  public ModifyGenderActivity_ViewBinding(ModifyGenderActivity target) {
    // Looks in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyGenderActivity_ViewBinding(final ModifyGenderActivity target, View source) {
    this.target = target;

    View view;
    // Male and female share one handler, so onViewClicked has to tell them apart by the view it
    // gets.
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'mTvMale' and method 'onViewClicked'");
    target.mTvMale = Utils.castView(view, R.id.tv_male, "field 'mTvMale'", DrawableTextView.class);
    tvMaleView = view;
    // The debounce flag is shared across listeners, so a quick tap on male then female yields only
    // the first call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'mTvFemale' and method 'onViewClicked'");
    target.mTvFemale = Utils.castView(view, R.id.tv_female, "field 'mTvFemale'", DrawableTextView.class);
    tvFemaleView = view;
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
    ModifyGenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are dropped first, then the listeners that hold the activity.
    target.mTvMale = null;
    target.mTvFemale = null;

    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
  }
}
