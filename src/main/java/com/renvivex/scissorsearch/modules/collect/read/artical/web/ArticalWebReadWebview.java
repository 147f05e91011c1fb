/*
 * A WebView for reading an article in which selected text can be highlighted, annotated or copied
 * through page scripts. setup enables JavaScript, registers ArticalWebJSInterface as jsi, and
 * loads jQuery and highlighter.js from assets into strings. After each page finishes loading,
 * those strings are injected and EventBus messages are posted. Both startActionMode overloads
 * replace the system selection menu with a custom layout whose buttons go to ArticalClickListener.
 * That listener calls back into this view through mActionMode and getSelectedData. setArticalId
 * hands the host, token, article id and user id to the page's setInfo script.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical.web;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.cyvolia.corelib.app.ConfigKeys;
import com.cyvolia.corelib.app.Configurator;
import com.cyvolia.corelib.utils.GsonUtils;
import com.cyvolia.corelib.utils.log.KLogger;

import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

public class ArticalWebReadWebview extends WebView {

    private Context context;
    /**
     * Paths inside the app's assets folder, opened once in setup.
     */
    private String jQuery = "jquery.min.js";
    private String hlighterJS = "artical/js/highlighter.js";
    /**
     * These hold the decoded script text and are injected on every onPageFinished. If setup's read
     * throws first, they stay null and the page is sent the script text null.
     */
    String jqueryStr, hlighterStr;
    private String articalId = "";

    public ArticalWebReadWebview(Context context) {
        this(context, null);
    }

    public ArticalWebReadWebview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so setup runs exactly once whichever constructor layout
     * inflation uses.
     */
    public ArticalWebReadWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    protected void setup(Context context) {
        this.context = context;
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        /*设置js可交互*/
        getSettings().setJavaScriptEnabled(true);
        /*设置支持缩放网页,默认是true*/
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setUseWideViewPort(true);
        /*设置自适应屏幕*/
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDefaultTextEncodingName("UTF-8");

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                KLogger.e("网页加载进度 = " + newProgress);
            }
        });

        // Page scripts reach ArticalWebJSInterface through the global name jsi.
        addJavascriptInterface(new ArticalWebJSInterface(), "jsi");

        setWebViewClient(new WebViewClient() {
            /**
             * url显示的处理
             *
             * @param view 选中当前处理view
             * @param url 需要处理的url
             * @return 遮蔽系统默认处理
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same view, and returning true stops the system from
                // also handling the URL. Each page opened this way gets the scripts injected again
                // in onPageFinished.
                KLogger.e("加载地址：" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Posted at the start of every page load, before the injection in onPageFinished.
                EventBus.getDefault().post(new EventMsg(56));
            }

            /**
             * 加载完成后的处理
             * @param view 选中当前处理view
             * @param url 需要处理的url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                KLogger.e("网页加载完成");
                // jQuery is injected before the highlighter script, and only after that is
                // EventMsg 55 posted.
                view.loadUrl("javascript:"+jqueryStr);
                view.loadUrl("javascript:"+hlighterStr);
                EventBus.getDefault().post(new EventMsg(55));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }

            // This overload is only called from API 23 on, where WebResourceError exists, and it
            // also fires for failing subresources. Older devices get the deprecated overload
            // below.
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                KLogger.e("网页加载错误，error = " + error.getDescription() + ",错误代码" + error.getErrorCode());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                KLogger.e("网页加载错误（淘汰）" + description + ",错误代码" + errorCode);
            }

            // Logs the HTTP status of any failing request, whether for the main page or a
            // resource.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                KLogger.e("网页加载错误onReceivedHttpError，error = " + errorResponse.getStatusCode());
            }
        });

        // Each asset is read with one read call into a buffer sized by available(), then decoded
        // as UTF-8. highlighter.js is read first, so if it fails neither string is set.
        try {
            InputStream hlighter = context.getResources().getAssets().open(hlighterJS);
            int lengthhlighter = hlighter.available();
            byte[] bufferhl = new byte[lengthhlighter];
            hlighter.read(bufferhl);
            hlighter.close();
            hlighterStr = new String(bufferhl, "UTF-8");

            InputStream jquery = context.getResources().getAssets().open(jQuery);
            int lenghtjq = jquery.available();
            byte[] bufferjq = new byte[lenghtjq];
            jquery.read(bufferjq);
            jquery.close();
            jqueryStr = new String(bufferjq, "utf-8");
        } catch (IOException e) {
            // The failure is only printed and the view keeps working without the helper scripts.
            e.printStackTrace();
        }
    }

    /**
     * Whatever callback or type the caller passes is ignored, so every text selection uses
     * mActionModeCallback. The typed overload always asks for TYPE_PRIMARY instead of a floating
     * mode.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(mActionModeCallback);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(mActionModeCallback, ActionMode.TYPE_PRIMARY);
    }

    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode systemMode, Menu menu) {
            // Records the mode and installs the custom button layout. Returning true lets the mode
            // start.
            builActionMode(systemMode);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // System menu items are consumed without action, because the buttons inside the custom
            // view are handled by listener instead.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Drops focus when the menu closes on KitKat and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                clearFocus();
            }
            mActionMode = null;
        }
    };

    /**
     * This is package-visible so ArticalClickListener can finish the menu. It is set in
     * builActionMode and nulled in onDestroyActionMode.
     */
    ActionMode mActionMode;

    /**
     * 构建自定义菜单
     */
    private void builActionMode(ActionMode mode) {
        // It is assigned before setCustomView, which is called on this field.
        this.mActionMode = mode;
        View actionView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate
                (R.layout.content_pop_artical_action, null);
        actionView.findViewById(R.id.highline).setOnClickListener(listener);
        actionView.findViewById(R.id.annotation).setOnClickListener(listener);
        actionView.findViewById(R.id.copy).setOnClickListener(listener);
        /** 设置自定义菜单布局 */
        mActionMode.setCustomView(actionView);

    }

    /**
     * One instance is shared by the highlight, annotation and copy buttons.
     */
    private View.OnClickListener listener = new ArticalClickListener(this);

    /**
     * The type sent to switchArticle, starting at 1 and replaced by each script result.
     */
    private int articalType = 1;
    /**
     * 切换划线类型
     *
     * @return 切换前的划线类型，新值由页面脚本异步返回
     */
    public int swith() {
        evaluateJavascript("javascript:switchArticle('" + articalType + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The result must be a bare JSON number such as 2, which sets articalType to 2. A
                // quoted string or null makes parseInt throw NumberFormatException.
                articalType = Integer.parseInt(value);
            }
        });
        return articalType;
    }

    /**
     * 删除划线
     *
     * @param id 划线标识
     */
    public void delhighline(String id) {
        // The id is placed inside single quotes in the script, so it must not contain a quote or
        // backslash.
        evaluateJavascript("javascript:removeHighLight('" + id + "')", null);
    }

    /**
     * 获取选中数据
     */
    final void getSelectedData() {
        // evaluateJavascript exists from KitKat on. Older devices run the script through loadUrl,
        // which returns nothing, so nothing reaches the clipboard there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript("javascript:getSelectedText()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    KLogger.e("复制内容：" + value);
                    // For a selection of Hi the script returns "Hi" with quotes, and Gson turns it
                    // back into Hi before it is copied.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData，脚本结果是JSON编码的字符串，先还原为原文
                    ClipData mClipData = ClipData.newPlainText("Label", GsonUtils.parseJsonWithGson(value, String.class));
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                }
            });
        } else {
            loadUrl("javascript:getSelectedText()");
        }
    }

    /**
     * 设置文章ID
     *
     * @param articalId 文章ID
     */
    public void setArticalId(final String articalId) {
        this.articalId = articalId;
        // Host, token and article id are passed as quoted strings and the user id as a bare value,
        // for example setInfo('host','tok','a1',7). getUserInfo() must be non-null here, or this
        // call throws.
        evaluateJavascript("javascript:setInfo('"+Configurator.getConfiguration(ConfigKeys.API_HOST)+"','"+ (ScissorSearchApplication.getInstance().getToken())+"','"+articalId+"',"+(ScissorSearchApplication.getInstance().getUserInfo().getId())+")",null);
    }
}
