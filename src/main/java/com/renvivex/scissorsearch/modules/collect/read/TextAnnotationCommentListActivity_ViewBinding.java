/*
 * Fills the activity's view fields with the views found by id in a source view, and routes clicks
 * on the follow, new comment, praise and share views to onViewClicked. Utils.findRequiredView and
 * findRequiredViewAsType throw IllegalStateException when a view is missing or has the wrong type.
 * unbind then clears every field and listener once.
 */
package com.renvivex.scissorsearch.modules.collect.read;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.CircleImageView;
import com.cyvolia.uilib.DrawableTextView;

public class TextAnnotationCommentListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so a second unbind can be detected.
   */
  private TextAnnotationCommentListActivity target;

  /**
   * These four views are kept only so that unbind can detach their click listeners.
   */
  private View viewTvFocus;
  private View viewTvNewComment;
  private View viewImgPraise;
  private View viewImgShare;

  @UiThread
  public TextAnnotationCommentListActivity_ViewBinding(TextAnnotationCommentListActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextAnnotationCommentListActivity_ViewBinding(final TextAnnotationCommentListActivity target,
      View source) {
    this.target = target;

    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", CircleImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", AppCompatTextView.class);
    // The view is found once and then cast, because the same instance is both stored in the field
    // and given the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onViewClicked'");
    target.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", AppCompatTextView.class);
    viewTvFocus = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // handled the previous one, so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTvCommentContent'", AppCompatTextView.class);
    target.mTvOriginText = Utils.findRequiredViewAsType(source, R.id.tv_origin_text, "field 'mTvOriginText'", AppCompatTextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycle_layout, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_comment, "field 'mTvNewComment' and method 'onViewClicked'");
    target.mTvNewComment = Utils.castView(view, R.id.tv_new_comment, "field 'mTvNewComment'", DrawableTextView.class);
    viewTvNewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_praise, "field 'mImgPraise' and method 'onViewClicked'");
    target.mImgPraise = Utils.castView(view, R.id.img_praise, "field 'mImgPraise'", AppCompatImageView.class);
    viewImgPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", AppCompatImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLayoutOperation = Utils.findRequiredViewAsType(source, R.id.layout_operation, "field 'mLayoutOperation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextAnnotationCommentListActivity target = this.target;
    // A second unbind fails here instead of dereferencing the cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHeader = null;
    target.mTvNickName = null;
    target.mTvFocus = null;
    target.mTvCommentContent = null;
    target.mTvOriginText = null;
    target.mRecycler = null;
    target.mTvNewComment = null;
    target.mImgPraise = null;
    target.mImgShare = null;
    target.mLayoutOperation = null;

    // Detaching the listeners stops them from calling onViewClicked on a target whose fields are
    // now null.
    viewTvFocus.setOnClickListener(null);
    viewTvFocus = null;
    viewTvNewComment.setOnClickListener(null);
    viewTvNewComment = null;
    viewImgPraise.setOnClickListener(null);
    viewImgPraise = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
  }
}
