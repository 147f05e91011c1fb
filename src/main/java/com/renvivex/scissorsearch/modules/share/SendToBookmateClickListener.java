/*
 * Click listener for the send button. It runs shareToBookmate only when the tapped view's last
 * accepted click is older than ClickFilterHook.MIN_CLICK_DELAY_TIME. onClick builds an AspectJ
 * join point from the static part set up at class load and passes it to handleClick. handleClick
 * finds the view among the join point's arguments and keeps the last accepted click time in that
 * view's tag under ClickFilterHook's TIME_TAG.
 */
package com.renvivex.scissorsearch.modules.share;

import android.util.Log;
import android.view.View;

import com.renvivex.scissorsearch.utils.ClickFilterHook;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SendToBookmateClickListener implements View.OnClickListener {
    final SendToBookmate outer;
  SendToBookmateClickListener(SendToBookmate outer) {
    this.outer = outer;
  }

  @Override
  public void onClick(View p1) {
    JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, p1);
    SendToBookmateClickListener.handleClick(this, p1, point, ClickFilterHook.aspectOf(), (ProceedingJoinPoint) point);
  }
  static {
      // Runs once at class load, so clickJoinPoint is set before any onClick can use it.
      SendToBookmateClickListener.ajc$preClinit();
  }
  private static final void performClick(SendToBookmateClickListener param, View v) {
      param.outer.shareToBookmate();
  }
  // 过滤600毫秒内的重复点击
  private static final void handleClick(SendToBookmateClickListener param, View v, JoinPoint joinPoint, ClickFilterHook aspectOf, ProceedingJoinPoint pjp) {
      View view = null;
      Object[] args = pjp.getArgs();
      int len = args.length;
      for(int i=0;i<len;++i){
          Object arg = args[i];
          if(arg instanceof View){
              view = (View) arg;
          }
      }
      // With no View argument the click is dropped. A view without a tag counts from 0, so its
      // first click always passes.
      if(view!=null) {
          long lastClickTime=0;
          Object key = view.getTag(ClickFilterHook.ajc$inlineAccessFieldGet$com_renvivex_scissorsearch_utils_ClickFilterHook$com_renvivex_scissorsearch_utils_ClickFilterHook$TIME_TAG());
          if(key!=null){
              lastClickTime = (Long) key;
          }
          long currentTime = Calendar.getInstance().getTimeInMillis();
          if ((currentTime - lastClickTime) > ClickFilterHook.MIN_CLICK_DELAY_TIME) {
              view.setTag(ClickFilterHook.ajc$inlineAccessFieldGet$com_renvivex_scissorsearch_utils_ClickFilterHook$com_renvivex_scissorsearch_utils_ClickFilterHook$TIME_TAG(), currentTime);
                // A dropped click leaves the tag untouched, so the window counts from the last
                // accepted click. With a 600 ms delay, clicks at 1000, 1400 and 1700 ms run, drop
                // and run.
                performClick(param,v);
          }else {
              Log.e("ClickFilterHook","重复点击,已过滤");
          }
      }
  }
  private static void ajc$preClinit() {
      Factory factory = new Factory("SendToBookmate.java", SendToBookmateClickListener.class);
      clickJoinPoint = factory.makeSJP("method-execution",
              factory.makeMethodSig("1", "onClick", "com.renvivex.scissorsearch.modules.share.SendToBookmate$1", "android.view.View", "v", "", "void"), 55);}
  /**
   * Has no initializer, so the value assigned by ajc$preClinit in the static block is kept.
   */
  private static JoinPoint.StaticPart clickJoinPoint;
}
