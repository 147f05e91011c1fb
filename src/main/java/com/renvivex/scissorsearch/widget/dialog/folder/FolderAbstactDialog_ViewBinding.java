/*
 * Binds the views of a folder dialog's layout to the target's fields, sends clicks on the close
 * and edit buttons to one handler, and later removes those bindings. The constructor looks up each
 * required view in source and casts it to the expected type, and the lookup fails if a view is
 * missing or has the wrong type. The two clickable views are also kept in this class so that
 * unbind can detach their listeners. unbind clears the target's fields and listeners, and a second
 * call throws.
 */
package com.renvivex.scissorsearch.widget.dialog.folder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.dragrecyclerview.DragRecyclerView;

public class FolderAbstactDialog_ViewBinding implements Unbinder {
  private FolderAbstactDialog target;

  private View imgCloseView;
  private View btnEditView;

  @UiThread
  public FolderAbstactDialog_ViewBinding(final FolderAbstactDialog target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error that Utils raises when img_close is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", AppCompatImageButton.class);
    imgCloseView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so quick
    // repeated taps do not call onViewClicked twice. Both buttons call the same onViewClicked and
    // pass the clicked view to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBookshelf = Utils.findRequiredViewAsType(source, R.id.tv_bookshelf, "field 'mTvBookshelf'", AppCompatTextView.class);
    target.mTvActionTip = Utils.findRequiredViewAsType(source, R.id.tv_action_tip, "field 'mTvActionTip'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onViewClicked'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", AppCompatButton.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", LinearLayout.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.recycler_bookshelf, "field 'mDragView'", DragRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderAbstactDialog target = this.target;
    // Clearing target first makes any later call stop at the null check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgClose = null;
    target.mTvBookshelf = null;
    target.mTvActionTip = null;
    target.mBtnEdit = null;
    target.mLayoutEdit = null;
    target.mDragView = null;

    // Removing the listeners drops the anonymous listeners' references to target. Without this,
    // the views would still reach the dialog after unbind.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
