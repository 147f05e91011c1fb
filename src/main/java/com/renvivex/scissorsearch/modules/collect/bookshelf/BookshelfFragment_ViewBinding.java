/*
 * Fills the fragment's tab, button and pager fields from the inflated view by id, and fails at
 * once if a required view is missing or has the wrong type. Clicks on the more button go through a
 * debouncing listener to onViewClicked. unbind reverses all of this, and it throws if it is called
 * a second time.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf;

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

public class BookshelfFragment_ViewBinding implements Unbinder {
	private BookshelfFragment target;

	private View imbMoreView;

	@UiThread
	public BookshelfFragment_ViewBinding(final BookshelfFragment target, View source) {
		this.target = target;

		target.mLayoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'mLayoutTab'",
				TabLayout.class);
		// A single lookup serves both the field and the click method, and its label names both in
		// any error.
		View view = Utils.findRequiredView(source, R.id.imb_tab_more, "field 'mImbMore' and method 'onViewClicked'");
		target.mImbMore = Utils.castView(view, R.id.imb_tab_more, "field 'mImbMore'", AppCompatImageButton.class);
		imbMoreView = view;
		// ButterKnife's debouncing listener ignores a click that follows another too closely, so a
		// double tap opens the dialog once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.layout_viewpager, "field 'mViewPager'",
				ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Clearing target at once makes a second unbind fail on the null check.
		BookshelfFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLayoutTab = null;
		target.mImbMore = null;
		target.mViewPager = null;

		// The button is kept in its own field, so its listener can still be removed after the
		// fragment's field is cleared.
		imbMoreView.setOnClickListener(null);
		imbMoreView = null;
	}
}
