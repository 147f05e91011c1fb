/*
 * Connects CollectFragment's eleven view fields to views found under the root view passed in.
 * Eight of those views get a tap handler, and every one calls the same onViewClicked(View) with
 * the tapped view, so the fragment tells them apart by id. tv_count, layout_container and
 * layout_types are only looked up and get no listener. unbind nulls the eleven fields and removes
 * the eight listeners, and it may run only once.
 */
package com.renvivex.scissorsearch.modules.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;

/**
 * Binds CollectFragment's views and routes taps on its 8 clickable views to onViewClicked.
 */
public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  /**
   * Each clickable view is also kept here, apart from the fragment's fields, so unbind can still
   * remove its listener after it has nulled those fields.
   */
  private View imgActionMoreView;

  private View tvDocumentView;

  private View tvImgsView;

  private View tvMaterialView;

  private View tvPreciousView;

  private View tvTextView;

  private View tvArticalView;

  private View imgSearchView;

  /**
   * The root is passed in explicitly. Each lookup throws IllegalStateException, naming the field,
   * if the layout lacks the id or holds a view of another type there.
   */
  @UiThread
  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    View view;
    // Found and cast in one call, because this view needs only a field and no listener.
    target.mSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mSelectCount'", AppCompatTextView.class);
    // The same view object goes to three places: the fragment field after the cast, the kept field
    // used by unbind, and the listener.
    view = Utils.findRequiredView(source, R.id.img_action_more, "field 'mImgMore' and method 'onViewClicked'");
    target.mImgMore = Utils.castView(view, R.id.img_action_more, "field 'mImgMore'", AppCompatImageView.class);
    imgActionMoreView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The blocks below repeat that pattern for one view each. All of them lead to the one handler,
    // so onViewClicked must tell them apart by the view passed as p0.
    view = Utils.findRequiredView(source, R.id.tv_document, "field 'mTvDocument' and method 'onViewClicked'");
    target.mTvDocument = Utils.castView(view, R.id.tv_document, "field 'mTvDocument'", AppCompatTextView.class);
    tvDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_imgs, "field 'mTvImgs' and method 'onViewClicked'");
    target.mTvImgs = Utils.castView(view, R.id.tv_imgs, "field 'mTvImgs'", AppCompatTextView.class);
    tvImgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_material, "field 'mTvMaterial' and method 'onViewClicked'");
    target.mTvMaterial = Utils.castView(view, R.id.tv_material, "field 'mTvMaterial'", AppCompatTextView.class);
    tvMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_precious, "field 'mTvPrecious' and method 'onViewClicked'");
    target.mTvPrecious = Utils.castView(view, R.id.tv_precious, "field 'mTvPrecious'", AppCompatTextView.class);
    tvPreciousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'mTvText' and method 'onViewClicked'");
    target.mTvText = Utils.castView(view, R.id.tv_text, "field 'mTvText'", AppCompatTextView.class);
    tvTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_artical, "field 'mTvArtical' and method 'onViewClicked'");
    target.mTvArtical = Utils.castView(view, R.id.tv_artical, "field 'mTvArtical'", AppCompatTextView.class);
    tvArticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'mImgSearch' and method 'onViewClicked'");
    target.mImgSearch = Utils.castView(view, R.id.img_search, "field 'mImgSearch'", AppCompatImageView.class);
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two layouts are only looked up. The order of lookups makes no difference, because each
    // one reads only source.
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
    target.mLayoutTypes = Utils.findRequiredViewAsType(source, R.id.layout_types, "field 'mLayoutTypes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first releases the binding's reference to the fragment, and it also makes
    // any later unbind hit the guard above.
    this.target = null;

    // Nulling the view fields lets a fragment that outlives its view stop holding the old view
    // tree.
    target.mSelectCount = null;
    target.mImgMore = null;
    target.mTvDocument = null;
    target.mTvImgs = null;
    target.mTvMaterial = null;
    target.mTvPrecious = null;
    target.mTvText = null;
    target.mTvArtical = null;
    target.mImgSearch = null;
    target.mLayoutContainer = null;
    target.mLayoutTypes = null;

    // Without removing the listeners, the old views would still call into the fragment after
    // unbind, because each anonymous listener captures target.
    imgActionMoreView.setOnClickListener(null);
    imgActionMoreView = null;
    tvDocumentView.setOnClickListener(null);
    tvDocumentView = null;
    tvImgsView.setOnClickListener(null);
    tvImgsView = null;
    tvMaterialView.setOnClickListener(null);
    tvMaterialView = null;
    tvPreciousView.setOnClickListener(null);
    tvPreciousView = null;
    tvTextView.setOnClickListener(null);
    tvTextView = null;
    tvArticalView.setOnClickListener(null);
    tvArticalView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
  }
}
