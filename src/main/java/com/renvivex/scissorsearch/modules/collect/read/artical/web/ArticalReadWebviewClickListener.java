/*
 * Click handler for the three selection-menu buttons of ArticalReadWebview. onClick wraps the call
 * in a join point and passes it to onClickAdvice. onClickAdvice applies ClickFilterHook's minimum
 * delay per clicked view, then lets onClickBody run the matching page script and close the action
 * mode. The join point's static part is built once, when the class loads.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical.web;

import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.utils.ClickFilterHook;
import com.cyvolia.corelib.utils.log.KLogger;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 阅读文章 监听类
 */
class ArticalReadWebviewClickListener implements View.OnClickListener {


    /**
     * Static description of onClick used for the click filter; built once in the static
     * initializer.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ArticalReadWebview.java", ArticalReadWebviewClickListener.class);


        // The filter below reads only the call's arguments, never this signature.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.renvivex.scissorsearch.modules.collect.read.artical.web.ArticalReadWebview$4",
                        "android.view.View",
                        "v",
                        "",
                        "void"), 184);

    }

    @Override
    public void onClick(View view) {
        // The join point carries view as its only argument, which is how onClickAdvice finds the
        // clicked button.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        onClickAdvice(this,view,joinPoint,ClickFilterHook.aspectOf(),(ProceedingJoinPoint) joinPoint);
    }

    // 两次点击间隔不超过 600ms 时过滤掉
    private static final void onClickAdvice(ArticalReadWebviewClickListener source, View v, JoinPoint joinPoint, ClickFilterHook aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        View click = null;
        // Keeps the last View among the arguments; with onClick's single argument, that is the
        // clicked button.
        for (Object arg : proceedingJoinPoint.getArgs()) {
            if (arg instanceof View) {
                click = (View) arg;
            }
        }
        if (click != null) {
            // The last accepted click time is stored on the view itself under the hook's tag key,
            // so each button is throttled separately.
            Object tag = click.getTag(ClickFilterHook.ajc$inlineAccessFieldGet$com_renvivex_scissorsearch_utils_ClickFilterHook$com_renvivex_scissorsearch_utils_ClickFilterHook$TIME_TAG());
            // With no tag the time stays 0, and an epoch-millisecond clock minus 0 always clears
            // the limit, so a button's first click passes.
            long lastClickTime = 0;
            if (tag != null) {
                lastClickTime = (Long) tag;
            }
            long time = Calendar.getInstance().getTimeInMillis();
            // Example: an accepted click at 10000 ms and a new one at 10300 ms differ by 300. If
            // that is not above MIN_CLICK_DELAY_TIME, the click is dropped and the tag keeps
            // 10000, because only accepted clicks update it.
            if (time - lastClickTime > ClickFilterHook.MIN_CLICK_DELAY_TIME) {
                click.setTag(ClickFilterHook.ajc$inlineAccessFieldGet$com_renvivex_scissorsearch_utils_ClickFilterHook$com_renvivex_scissorsearch_utils_ClickFilterHook$TIME_TAG(), time);
                onClickBody(source,v,proceedingJoinPoint);
            } else {
                Log.e("ClickFilterHook", "重复点击,已过滤");
            }
        }
    }
    /**
     * Web view whose script calls and action mode the button clicks act on.
     */
    final ArticalReadWebview webview;
    ArticalReadWebviewClickListener(ArticalReadWebview webview) {
        this.webview = webview;
    }

    private static final void onClickBody(ArticalReadWebviewClickListener source, View v, JoinPoint point) {
        // Highlight and annotation both call addHighlight, but only annotation reads its result
        // and posts it with code 48. An unknown id skips every case.
        switch (v.getId()) {
            case R.id.highline://高亮
                source.webview.evaluateJavascript("javascript:addHighlight()",null);

                break;
            case R.id.annotation:// 批注
                source.webview.evaluateJavascript("javascript:addHighlight()",new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        KLogger.e("value:"+value);
                        EventBus.getDefault().post(new EventMsg(48,value));
                    }
                });
                break;
            case R.id.copy://复制
                source.webview.getSelectedData();
                break;
        }
        // Every click that passes the filter closes the selection menu, whatever its id.
        // mActionMode is set before the buttons exist and cleared only when the mode is destroyed.
        source.webview.mActionMode.finish();
    }

}
