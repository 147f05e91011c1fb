/*
 * Bridge object exposed to page JavaScript. The page reports results as JSON strings, which are
 * re-posted on the EventBus, and the page can ask the app to open an image in ImageActivity.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical.web;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.renvivex.scissorsearch.bean.EventMsg;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.modules.collect.read.ImageActivity;
import com.renvivex.scissorsearch.modules.collect.read.bean.JSBean;
import com.cyvolia.corelib.utils.GsonUtils;
import com.cyvolia.corelib.utils.log.KLogger;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章详情webview 回调的JS
 */
public class ArticalJSInterface {
    private Context context;
    public ArticalJSInterface(Context context){
        this.context = context;
    }

    /**
     * Runs on a WebView background thread, not the main thread. The raw JSON string is forwarded,
     * not the parsed bean. The bean's size only chooses the event code: 52 when it is above zero,
     * otherwise 50.
     */
    @JavascriptInterface
    public void callApp(String msg) {
        KLogger.e("回传："+msg);
        JSBean bean = GsonUtils.parseJsonWithGson(msg,JSBean.class);
        if(bean.getSize() > 0){
            EventBus.getDefault().post(new EventMsg(52,msg));
        }else {
            EventBus.getDefault().post(new EventMsg(50,msg));
        }

    }

    /**
     * Passes the URL to ImageActivity under key "img". context must be a BaseCommonActivity, or
     * the cast throws.
     */
    @JavascriptInterface
    public void showImg(String imgUrl){
        KLogger.e("图片地址："+imgUrl );
        Bundle bundle = new Bundle();
        bundle.putString("img",imgUrl);
        ((BaseCommonActivity)context).startActivity(ImageActivity.class,bundle);
    }
}
