/*
 * JavaScript bridge for the web-page article view. clickHighLight parses the page's JSON only to
 * choose an event code, then posts the raw string on the EventBus.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical.web;

import android.webkit.JavascriptInterface;

import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.collect.read.bean.JSBean;
import com.cyvolia.corelib.utils.GsonUtils;
import com.cyvolia.corelib.utils.log.KLogger;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户文章JS回调
 */
public class ArticalWebJSInterface {
    /**
     * Same rule as ArticalJSInterface.callApp: a size above zero posts code 52, otherwise 50. It
     * runs on a WebView background thread.
     */
    @JavascriptInterface
    public void clickHighLight(String jsonstr){
        KLogger.e("网页文章回传："+jsonstr);
        JSBean bean = GsonUtils.parseJsonWithGson(jsonstr,JSBean.class);
        if(bean.getSize() > 0){
            EventBus.getDefault().post(new EventMsg(52,jsonstr));
        }else {
            EventBus.getDefault().post(new EventMsg(50,jsonstr));
        }
    }
}
