/*
 * Shows the bundled bookmate page from the app's assets and wires it both ways: the page calls
 * native code through the object registered as jsi, and native code calls the page's functions
 * through evaluateJavascript. When a page under the asset folder finishes loading, it receives the
 * token, nickname, user id and API host through getInfo. The public add and delete methods escape
 * their arguments and then forward them to the page's addComment, addReply and delDynamic
 * functions.
 */
package com.renvivex.scissorsearch.modules.bookmate.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.modules.my.bean.UserInfoBean;
import com.cyvolia.corelib.app.ConfigKeys;
import com.cyvolia.corelib.app.Configurator;
import com.cyvolia.corelib.utils.log.KLogger;

public class BookmateWebview extends WebView implements View.OnLongClickListener{
    private Context context;
    private boolean isPrepar;
    /**
     * The prefix is checked both when deciding navigation and after a page finishes; syq.html
     * under it is the first page loaded.
     */
    private static final String PAGES = "file:///android_asset/circle/";
    private String url = PAGES + "syq.html";
    private UserInfoBean userInfo;


    public BookmateWebview(Context context) {
        this(context, null);
    }

    public BookmateWebview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookmateWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    protected void setup(Context context) {
        this.context = context;
        userInfo = ScissorSearchApplication.getInstance().getUserInfo();
        // 设置支持JavaScript
        getSettings().setJavaScriptEnabled(true);//支持js
        getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        getSettings().setDefaultTextEncodingName("UTF-8");
        setWebChromeClient(new WebChromeClient());
        // The page reaches BookmateJSIterface as the global jsi.
        addJavascriptInterface(new BookmateJSIterface(context), "jsi");
        loadUrl(url);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from navigating on its own, so the string
                // overload decides whether the URL is loaded here or handed off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    shouldOverrideUrlLoading(view, request.getUrl().toString());
                }
                return true;
            }

            // 只有自带的书友圈页面在本视图中打开（它们能调用jsi并拿到token），其他链接交给浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(PAGES)) {
                    view.loadUrl(url);
                } else {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        KLogger.e("无法打开链接：" + url);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isPrepar = true;
                // Only asset pages receive the token and user data, and each value is escaped so
                // that a quote in a nickname cannot end the JS string.
                if (url.startsWith(PAGES))
                    view.evaluateJavascript("javascript:getInfo('"+escapeJs(ScissorSearchApplication.getInstance().getToken())+"','"+ escapeJs(userInfo.getNickName())+"','"+escapeJs(userInfo.getId())+"','"+escapeJs(Configurator.<String>getConfiguration(ConfigKeys.API_HOST))+"')", null);
            }
        });
        setOnLongClickListener(this);
    }

    // 转义引号、反斜杠和换行，避免拼接进JS字符串时被截断或注入
    private static String escapeJs(String value) {
        // A null value stays null, so the caller's concatenation puts the text null between the
        // quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added later for quotes and line
        // breaks are not doubled again: it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public void addComment(String dynamicId, String commentContent) {
        evaluateJavascript("javascript:addComment('"+escapeJs(dynamicId)+"','"+escapeJs(commentContent)+"')", null);
    }

    public void addReply(String dynamicId, String content, String commentId, String replyUid, String replyNickName) {
        evaluateJavascript("javascript:addReply('"+escapeJs(dynamicId)+"','"+escapeJs(content)+"','"+escapeJs(commentId)+"','"+escapeJs(replyUid)+"','"+escapeJs(replyNickName)+"')", null);
    }

    public void delMyself(String dynamicId, String commentId) {
        evaluateJavascript("javascript:delDynamic('"+escapeJs(dynamicId)+"','"+escapeJs(commentId)+"')", null);
    }
    @Override
    public boolean onLongClick(View v) {
        KLogger.e("书友圈长按");
        return true;
    }
}
