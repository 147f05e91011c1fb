/*
 * Fills a TextAdapter.TextViewHolder's img and text fields with views looked up by id in its item
 * view, and sets them back to null on unbind.
 */
package com.renvivex.scissorsearch.widget.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

public class TextAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private TextAdapter.TextViewHolder target;

  @UiThread
  public TextAdapter$TextViewHolder_ViewBinding(TextAdapter.TextViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and the quoted field name goes
    // into that error message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img'", AppCompatImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'text'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextAdapter.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second call to unbind hits the check above.
    this.target = null;

    target.img = null;
    target.text = null;
  }
}
