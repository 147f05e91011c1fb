/*
 * Connects MyFragment to the views in the root it is given: nineteen views are looked up and
 * stored in the fragment's fields, and sixteen of them, plus tv_contact, get a click listener that
 * forwards the tapped view to the fragment's single onViewClicked. The constructor does all
 * lookups at once, so the fragment can use its view fields as soon as binding returns. The binder
 * keeps its own reference to every listened view, and unbind later uses those references to detach
 * the listeners and drop the fragment's view fields. A binder may be unbound only once.
 */
package com.renvivex.scissorsearch.modules.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvivex.scissorsearch.R;
import com.cyvolia.uilib.CircleImageView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds MyFragment's views and routes taps on its 16 clickable views to onViewClicked.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is what marks the binder as already
   * unbound.
   */
  private MyFragment target;

  /**
   * Each of these sixteen fields keeps a view that got a listener, so unbind can reach it again;
   * the fragment's own fields are nulled before the listeners are cleared, and tv_contact has no
   * fragment field at all.
   */
  private View layoutHeaderInfoView;

  private View layoutCollectView;

  private View tvBindWechatView;

  private View tvSourseView;

  private View tvLoginTypeView;

  private View tvServerView;

  private View tvFeedbackView;

  private View tvHelpView;

  private View tvSettingView;

  private View tvQuitView;

  private View tvMsgView;

  private View tvFansView;

  private View tvAttentionView;

  private View tvMultipleView;

  private View layoutMsgView;

  private View tvContactView;

  /**
   * Takes the inflated fragment root as source. Each Butter Knife lookup throws
   * IllegalStateException, with the quoted field or method text in its message, if the id is
   * absent or the view has the wrong class, so a layout missing any of these ids fails here rather
   * than on first use.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener.
    View view;
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", CircleImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
    // The view is found and cast in two steps because the same uncast reference is kept for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.layout_header_info, "field 'mLayoutInfo' and method 'onViewClicked'");
    target.mLayoutInfo = Utils.castView(view, R.id.layout_header_info, "field 'mLayoutInfo'", LinearLayout.class);
    layoutHeaderInfoView = view;
    // DebouncingOnClickListener drops a tap that comes before clicks are re-enabled on the main
    // thread; the enable flag is shared by all such listeners, so two rapid taps, even on
    // different views here, give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked has to tell the sixteen sources apart, for
        // example by getId.
        target.onViewClicked(p0);
      }
    });
    // The switch is stored as a field only and gets no listener from this binder.
    target.mSBCollect = Utils.findRequiredViewAsType(source, R.id.sb_collect, "field 'mSBCollect'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.layout_collect, "field 'mLayoutCollect' and method 'onViewClicked'");
    target.mLayoutCollect = Utils.castView(view, R.id.layout_collect, "field 'mLayoutCollect'", LinearLayout.class);
    layoutCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_wechat, "field 'mTvBindWechat' and method 'onViewClicked'");
    target.mTvBindWechat = Utils.castView(view, R.id.tv_bind_wechat, "field 'mTvBindWechat'", AppCompatTextView.class);
    tvBindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sourse, "field 'mTvSourse' and method 'onViewClicked'");
    target.mTvSourse = Utils.castView(view, R.id.tv_sourse, "field 'mTvSourse'", AppCompatTextView.class);
    tvSourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'mTvLoginType' and method 'onViewClicked'");
    target.mTvLoginType = Utils.castView(view, R.id.tv_login_type, "field 'mTvLoginType'", AppCompatTextView.class);
    tvLoginTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server, "field 'mTvServer' and method 'onViewClicked'");
    target.mTvServer = Utils.castView(view, R.id.tv_server, "field 'mTvServer'", AppCompatTextView.class);
    tvServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onViewClicked'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", AppCompatTextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClicked'");
    target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", AppCompatTextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClicked'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", AppCompatTextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "field 'mTvQuit' and method 'onViewClicked'");
    target.mTvQuit = Utils.castView(view, R.id.tv_quit, "field 'mTvQuit'", AppCompatTextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg' and method 'onViewClicked'");
    target.mTvMsg = Utils.castView(view, R.id.tv_msg, "field 'mTvMsg'", AppCompatTextView.class);
    tvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'mTvFans' and method 'onViewClicked'");
    target.mTvFans = Utils.castView(view, R.id.tv_fans, "field 'mTvFans'", AppCompatTextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'mTvAttention' and method 'onViewClicked'");
    target.mTvAttention = Utils.castView(view, R.id.tv_attention, "field 'mTvAttention'", AppCompatTextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multiple, "field 'mTvMultiple' and method 'onViewClicked'");
    target.mTvMultiple = Utils.castView(view, R.id.tv_multiple, "field 'mTvMultiple'", AppCompatTextView.class);
    tvMultipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a field only; no click is routed for this image.
    target.mImgDot = Utils.findRequiredViewAsType(source, R.id.img_dot, "field 'mImgDot'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_msg, "field 'mLayoutMsg' and method 'onViewClicked'");
    target.mLayoutMsg = Utils.castView(view, R.id.layout_msg, "field 'mLayoutMsg'", RelativeLayout.class);
    layoutMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound for tv_contact, so the fragment gets no field for it and unbind has
    // no fragment field to clear for it.
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    tvContactView = view;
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
    MyFragment target = this.target;
    // A second unbind lands here, because the first one nulled target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the binder no longer holds the fragment even if a later step
    // throws.
    this.target = null;

    // Nulling the fragment's fields keeps it from holding views of a torn-down layout.
    target.mImgHeader = null;
    target.mTvDesc = null;
    target.mLayoutInfo = null;
    target.mSBCollect = null;
    target.mLayoutCollect = null;
    target.mTvBindWechat = null;
    target.mTvSourse = null;
    target.mTvLoginType = null;
    target.mTvServer = null;
    target.mTvFeedback = null;
    target.mTvHelp = null;
    target.mTvSetting = null;
    target.mTvQuit = null;
    target.mTvMsg = null;
    target.mTvFans = null;
    target.mTvAttention = null;
    target.mTvMultiple = null;
    target.mImgDot = null;
    target.mLayoutMsg = null;

    // Each anonymous listener captured the fragment, so clearing it breaks the
    // view-to-listener-to-fragment chain; nulling the binder's field then drops the view too.
    layoutHeaderInfoView.setOnClickListener(null);
    layoutHeaderInfoView = null;
    layoutCollectView.setOnClickListener(null);
    layoutCollectView = null;
    tvBindWechatView.setOnClickListener(null);
    tvBindWechatView = null;
    tvSourseView.setOnClickListener(null);
    tvSourseView = null;
    tvLoginTypeView.setOnClickListener(null);
    tvLoginTypeView = null;
    tvServerView.setOnClickListener(null);
    tvServerView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    tvMultipleView.setOnClickListener(null);
    tvMultipleView = null;
    layoutMsgView.setOnClickListener(null);
    layoutMsgView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
  }
}
