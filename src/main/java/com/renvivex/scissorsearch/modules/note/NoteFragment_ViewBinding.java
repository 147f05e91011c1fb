/*
 * Connects NoteFragment to the views in the root it is given. The swipe-refresh container and the
 * list are only stored. Three image buttons are stored and forward taps to the fragment's one
 * onViewClicked. unbind clears the five fields and then detaches the three listeners through
 * references this binder kept, once only.
 */
package com.renvivex.scissorsearch.modules.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds NoteFragment's views and routes taps on imb_clock, imb_new_note, imb_search to
 * onViewClicked.
 */
public class NoteFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private NoteFragment target;

  private View imbClockView;

  private View imbNewNoteView;

  private View imbSearchView;

  /**
   * Takes the inflated fragment root explicitly; a missing id or wrong class throws
   * IllegalStateException here.
   */
  @UiThread
  public NoteFragment_ViewBinding(final NoteFragment target, View source) {
    this.target = target;

    View view;
    // Stored only; refresh and list behaviour are set up by the fragment, not here.
    target.mLayoutSwipe = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'mLayoutSwipe'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // All three buttons share onViewClicked, which must branch on the tapped view.
    view = Utils.findRequiredView(source, R.id.imb_clock, "field 'mImbClock' and method 'onViewClicked'");
    target.mImbClock = Utils.castView(view, R.id.imb_clock, "field 'mImbClock'", AppCompatImageButton.class);
    imbClockView = view;
    // Debounced, with the flag shared by all such listeners, so taps on two buttons in quick
    // succession give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_new_note, "field 'mImbNewNote' and method 'onViewClicked'");
    target.mImbNewNote = Utils.castView(view, R.id.imb_new_note, "field 'mImbNewNote'", AppCompatImageButton.class);
    imbNewNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_search, "field 'mImbSearch' and method 'onViewClicked'");
    target.mImbSearch = Utils.castView(view, R.id.imb_search, "field 'mImbSearch'", AppCompatImageButton.class);
    imbSearchView = view;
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
    NoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's view fields so it does not hold views from a destroyed layout.
    target.mLayoutSwipe = null;
    target.mRecyclerView = null;
    target.mImbClock = null;
    target.mImbNewNote = null;
    target.mImbSearch = null;

    // Each listener captured the fragment; clearing it breaks that reference from the view.
    imbClockView.setOnClickListener(null);
    imbClockView = null;
    imbNewNoteView.setOnClickListener(null);
    imbNewNoteView = null;
    imbSearchView.setOnClickListener(null);
    imbSearchView = null;
  }
}
