/*
 * Binds GalleryTabActivity's tab layout, pager, more button and upload text to views under a root
 * view, and routes clicks on both buttons to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root. The clickable views are kept in fields so that unbind
 * can detach their listeners as well as null the activity's fields.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.rwidgethelper.RTextView;

public class GalleryTabActivity_ViewBinding implements Unbinder {
  private GalleryTabActivity target;

  /**
   * Holds the more button so its click listener can be removed on unbind.
   */
  private View view2131230883;

  /**
   * Holds the upload view for the same reason.
   */
  private View view2131231244;

  @UiThread
  public GalleryTabActivity_ViewBinding(GalleryTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GalleryTabActivity_ViewBinding(final GalleryTabActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.imb_tab_more, "field 'mImbMore' and method 'onViewClicked'");
    target.mImbMore = Utils.castView(view, R.id.imb_tab_more, "field 'mImbMore'", AppCompatImageButton.class);
    view2131230883 = view;
    // The debouncing listener drops clicks that follow too closely and passes the rest to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.layout_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_update_img, "field 'mRTextUpdateImg' and method 'onViewClicked'");
    target.mRTextUpdateImg = Utils.castView(view, R.id.tv_update_img, "field 'mRTextUpdateImg'", RTextView.class);
    view2131231244 = view;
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
    GalleryTabActivity target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTab = null;
    target.mImbMore = null;
    target.mViewPager = null;
    target.mRTextUpdateImg = null;

    // Removing the listeners stops the views from calling into the activity after its fields are
    // cleared.
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
  }
}
