/*
 * Connects EditActivity's layout to its fields and its click handling. The constructor looks up
 * nine views by id and stores them in the activity's fields. Seven of them also get a debounced
 * listener that calls onViewClicked with the tapped view, and each of those seven is kept in a
 * field of its own. unbind undoes both steps and may run only once per binding.
 */
package com.renvivex.scissorsearch.modules.note.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.richedit.RichEditor;

/**
 * Binds EditActivity's views and routes taps on its 7 clickable views to onViewClicked.
 */
public class EditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is how unbind detects a second call.
   */
  private EditActivity target;

  /**
   * These seven fields exist only so unbind can remove each click listener; the activity's own
   * fields for the same views are nulled separately.
   */
  private View imgCloseView;

  private View tvPicView;

  private View tvCameraView;

  private View tvFolderView;

  private View tvUndoView;

  private View tvRedoView;

  private View tvSaveView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException if the id is missing from the layout
    // or the view is not of the given class, so a layout change fails here rather than later.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", AppCompatEditText.class);
    // Found once as a plain View, then cast for the field and kept for the listener, because this
    // view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", AppCompatImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked receives the tapped view, and since all seven clickable views share it,
        // that view is the only thing that tells the taps apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'mTvPic' and method 'onViewClicked'");
    target.mTvPic = Utils.castView(view, R.id.tv_pic, "field 'mTvPic'", AppCompatTextView.class);
    tvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'mTvCamera' and method 'onViewClicked'");
    target.mTvCamera = Utils.castView(view, R.id.tv_camera, "field 'mTvCamera'", AppCompatTextView.class);
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_folder, "field 'mTvFolder' and method 'onViewClicked'");
    target.mTvFolder = Utils.castView(view, R.id.tv_folder, "field 'mTvFolder'", AppCompatTextView.class);
    tvFolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_undo, "field 'mTvUndo' and method 'onViewClicked'");
    target.mTvUndo = Utils.castView(view, R.id.tv_undo, "field 'mTvUndo'", AppCompatTextView.class);
    tvUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_redo, "field 'mTvRedo' and method 'onViewClicked'");
    target.mTvRedo = Utils.castView(view, R.id.tv_redo, "field 'mTvRedo'", AppCompatTextView.class);
    tvRedoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", AppCompatTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rich editor has no click binding, so unbind only nulls its field.
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.webview_editor, "field 'mEditor'", RichEditor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even if the activity object is still referenced.
    target.mEtTitle = null;
    target.mImgClose = null;
    target.mTvPic = null;
    target.mTvCamera = null;
    target.mTvFolder = null;
    target.mTvUndo = null;
    target.mTvRedo = null;
    target.mTvSave = null;
    target.mEditor = null;

    // Removing the listeners drops their references to the activity, so a view kept elsewhere
    // cannot keep it alive.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvPicView.setOnClickListener(null);
    tvPicView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    tvFolderView.setOnClickListener(null);
    tvFolderView = null;
    tvUndoView.setOnClickListener(null);
    tvUndoView = null;
    tvRedoView.setOnClickListener(null);
    tvRedoView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
