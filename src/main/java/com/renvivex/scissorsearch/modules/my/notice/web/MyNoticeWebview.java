/*
 * Loads a bundled notices page and fills it with data from the server. When the page finishes
 * loading, it posts the user's token to the notice-list endpoint. If the reply's status is 2000,
 * the reply's list is passed as a script literal to the page's showNotices. Page scripts reach the
 * app through the interface object registered as "jsi".
 */
package com.renvivex.scissorsearch.modules.my.notice.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.my.notice.NoticeJSInterface;

/**
 * The notices page (assets/notice/notice.html). Once it has loaded, the user's notices are fetched
 * and handed to the page's showNotices(rows). A tap on a notice comes back through
 * NoticeJSInterface ("jsi").
 */
public class MyNoticeWebview extends WebView {

    private static final String PAGE = "file:///android_asset/notice/notice.html";

    public MyNoticeWebview(Context context) {
        this(context, null);
    }

    public MyNoticeWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        // Registered before loadUrl, since an added interface only shows up in pages loaded after
        // the call.
        addJavascriptInterface(new NoticeJSInterface(context), "jsi");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished load, so a reload fetches the list again.
                loadNotices();
            }
        });
        // Loading starts in the constructor, so inflating the view is enough to start it.
        loadUrl(PAGE);
    }

    private void loadNotices() {
        RestClient.builder()
                .url("app/yzLogin/notice/getNoticeList")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JsonObject root = JsonParser.parseString(response).getAsJsonObject();
                        // Any other status leaves the page as it is.
                        if (root.get("status").getAsInt() == 2000) {
                            // The JsonElement's text is valid script, so a list of [{"id":1}]
                            // becomes showNotices([{"id":1}]); an absent list gives
                            // showNotices(null).
                            evaluateJavascript("showNotices(" + root.get("list") + ")", null);
                        }
                    }
                })
                .build().post();
    }
}
