/*
 * Custom WebView that renders articles from a bundled HTML page and swaps the text-selection menu
 * for highlight, annotation and copy actions. setup enables JavaScript, registers
 * ArticalJSInterface as "jsi", loads the local page, and installs a client. That client keeps
 * links inside the bundled folder and hands others to external apps. Page start and finish are
 * announced as EventBus messages, and callers then drive the page through script calls such as
 * setArticalId, delhighline and swith. Selecting text starts the custom action mode, whose buttons
 * go to ArticalReadWebviewClickListener, which uses mActionMode and getSelectedData.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical.web;

import android.content.ClipData;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.ScissorSearchApplication;
import com.renvivex.scissorsearch.bean.EventMsg;
import com.cyvolia.corelib.app.ConfigKeys;
import com.cyvolia.corelib.app.Configurator;
import com.cyvolia.corelib.utils.GsonUtils;
import com.cyvolia.corelib.utils.log.KLogger;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 阅读文章内容 WebView组件
 */
public class ArticalReadWebview extends WebView {
    private Context context;
    /**
     * Current selection action mode. It is set when the mode is created and cleared when it is
     * destroyed, so it is null whenever no selection menu is showing.
     */
    ActionMode mActionMode;
    /**
     * Bundled page that every instance loads in setup. Its folder prefix is also what
     * shouldOverrideUrlLoading keeps inside the view.
     */
    private String url = "file:///android_asset/artical/index.html";

    /**
     * Used in place of any callback the framework passes in, so the system's own selection items
     * never appear.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback(){
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            builActionMode(mode);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu is built once in builActionMode and never changes.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Menu items are not used; clicks on the custom view go to the shared listener
            // instead.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Focus is cleared only from KitKat on; on older versions the view keeps focus after
            // the menu closes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                clearFocus();
            }
            mActionMode = null;
        }
    };
    /**
     * One listener is shared by all three action buttons, and it reaches back into this view for
     * mActionMode and its script calls.
     */
    private OnClickListener listener = new ArticalReadWebviewClickListener(this);

    /**
     * Every constructor ends here, so setup, and with it the page load, runs once per instance.
     */
    public ArticalReadWebview(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    public ArticalReadWebview(Context context) {
        this(context, null);
    }

    public ArticalReadWebview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Value sent to switchArticle. It starts at 1 and is overwritten by the page's reply in swith.
     */
    private int articalType = 1;
    protected void setup(Context context){
        this.context = context;
        getSettings().setJavaScriptEnabled(true);  //支持JS
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持JS弹窗
        getSettings().setDefaultTextEncodingName("UTF-8"); //设置文本编码
        // This chrome client is replaced further down by one that logs progress.
        setWebChromeClient(new WebChromeClient());
        // Page scripts reach the bridge under the name "jsi".
        addJavascriptInterface(new ArticalJSInterface(context),"jsi"); // 回调JS
        loadUrl(url);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links inside the bundled article folder load in place. Any other link, http ones
                // included, goes to openExternal, which ignores a null or empty one. Both branches
                // return true, so the WebView never loads the link itself.
                if (url != null && url.startsWith("file:///android_asset/artical/")) {
                    view.loadUrl(url);
                    return true;
                }
                openExternal(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Code 56 is posted on every page start, including in-folder navigations, and code
                // 55 on every finish.
                EventBus.getDefault().post(new EventMsg(56));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                KLogger.e("网页加载完成");

                EventBus.getDefault().post(new EventMsg(55));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // The load is cancelled on any certificate error.
                handler.cancel();
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress); //newProgress  0-100之间
                KLogger.e("网页加载进度 = " + newProgress);
            }
        });

    }

    /**
     * NEW_TASK is added because context may not be an activity. When no app can handle the link,
     * only a log line results.
     */
    private void openExternal(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            KLogger.e("无法打开链接：" + link);
        }
    }

    public void setArticalId(String articalId){
        // Empty ids are skipped; the id, login token and API host are spliced into the script
        // between single quotes.
        if(!TextUtils.isEmpty(articalId))
        evaluateJavascript("javascript:renderArticle('"+articalId+"','android','"+ScissorSearchApplication.getInstance().getToken()+"','"+Configurator.getConfiguration(ConfigKeys.API_HOST)+"')",null);
    }

    /**
     * Both overloads substitute mActionModeCallback for the given callback. The two-argument one
     * always requests TYPE_PRIMARY, whatever type was asked for.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return super.startActionMode(mActionModeCallback);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return super.startActionMode(mActionModeCallback,ActionMode.TYPE_PRIMARY);
    }

    /**
     * Inflates the three-button layout and installs it as the mode's whole custom view.
     * mActionMode is set first because the buttons' listener finishes it.
     */
    private void builActionMode(ActionMode actionMode) {
        mActionMode = actionMode;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.content_pop_artical_action, null);
        v.findViewById(R.id.highline).setOnClickListener(listener);
        v.findViewById(R.id.annotation).setOnClickListener(listener);
        v.findViewById(R.id.copy).setOnClickListener(listener);
        mActionMode.setCustomView(v);
    }

    /**
     * 删除高亮
     */
    public void delhighline(String id){
        // id goes into the script between single quotes, and the page's delHighlight does the
        // removal.
        evaluateJavascript("javascript:delHighlight('"+id+"')",null);
    }

    /**
     * Copies the page's current selection to the clipboard. From KitKat on, getSelectedText's
     * result comes back through the callback. Before KitKat the script runs through loadUrl, which
     * returns no value.
     */
    final void getSelectedData(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript("javascript:getSelectedText()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    KLogger.e("复制内容："+value);
                    ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The script's result comes JSON-encoded: the clipboard gets the plain text.
                    ClipData mClipData = ClipData.newPlainText("Label", GsonUtils.parseJsonWithGson(value, String.class));
                    cm.setPrimaryClip(mClipData);
                }
            });
        } else {
            loadUrl("javascript:getSelectedText()");
        }
    }

    public int swith(){
        evaluateJavascript("javascript:switchArticle('"+articalType+"')", new ValueCallback<String>() {

            @Override
            public void onReceiveValue(String value) {
                KLogger.e("=============value:"+value);
                // Integer.parseInt throws NumberFormatException if the page replies with anything
                // non-numeric, such as "null".
                articalType = Integer.parseInt(value);
            }
        });
        // evaluateJavascript replies later, so this returns the articalType from before the call.
        // Example: the first call sends '1' and returns 1; if the page replies 2, the next call
        // sends '2' and returns 2.
        return articalType;
    }
}
