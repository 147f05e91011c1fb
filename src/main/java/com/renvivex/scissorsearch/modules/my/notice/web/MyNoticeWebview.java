package com.renvivex.scissorsearch.modules.my.notice.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvolia.corelib.net.RestClient;
import com.cyvolia.corelib.net.callback.IError;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.my.notice.NoticeJSInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices page (assets/notice/notice.html). The notices are fetched here, page after page,
 * and handed to the page's addNotices(rows, last); loadFailed() tells it a request failed. A tap
 * on a notice comes back through NoticeJSInterface ("jsi").
 */
public class MyNoticeWebview extends WebView {

    private static final String PAGE = "file:///android_asset/notice/notice.html";
    private static final int COUNT = 20;

    /**
     * Calls waiting for the page to finish loading.
     */
    private final List<String> mPending = new ArrayList<>();
    private boolean mPageReady;

    public MyNoticeWebview(Context context) {
        this(context, null);
    }

    public MyNoticeWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");
        addJavascriptInterface(new NoticeJSInterface(context), "jsi");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPageReady = true;
                for (String script : mPending) {
                    evaluateJavascript(script, null);
                }
                mPending.clear();
            }
        });
        loadUrl(PAGE);
        loadNotices(1);
    }

    /**
     * Fetches one page of notices and the next ones after it, until a page comes back short.
     */
    private void loadNotices(final int page) {
        RestClient.builder()
                .url("app/yzLogin/notice/getNoticeList")
                .params("token", ScissorSearchApplication.getInstance().getToken())
                .params("page", page)
                .params("count", COUNT)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JsonObject root = JsonParser.parseString(response).getAsJsonObject();
                        JsonElement list = root.get("list");
                        if (root.get("status").getAsInt() != 2000) {
                            callPage("loadFailed()");
                            return;
                        }
                        JsonArray rows = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
                        boolean last = rows.size() < COUNT;
                        callPage("addNotices(" + rows + "," + last + ")");
                        if (!last) {
                            loadNotices(page + 1);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(int code, String msg) {
                        callPage("loadFailed()");
                    }
                })
                .build().post();
    }

    private void callPage(String script) {
        if (mPageReady) {
            evaluateJavascript(script, null);
        } else {
            mPending.add(script);
        }
    }
}
