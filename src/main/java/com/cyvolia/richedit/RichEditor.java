package com.cyvolia.richedit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A rich text editor: a WebView over assets/richedit/editor.html, whose contenteditable area is
 * driven through the page's RE object. The page reports its HTML after every change, and
 * getHtml() returns the HTML last set here or reported by the page. Commands given before the
 * page has loaded run once it has; methods may be called from any thread.
 */
public class RichEditor extends WebView {

    /**
     * The page the constructor loads. Everything in exec() goes through its RE object.
     */
    private static final String EDITOR_URL = "file:///android_asset/richedit/editor.html";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Scripts given before the page has finished loading, in call order. exec() only touches this
     * list on the main thread.
     */
    private final List<String> mPendingScripts = new ArrayList<>();
    private boolean mPageReady;
    /**
     * The Bridge writes this on a binder thread and getHtml() may read it on any thread, so it is
     * volatile.
     */
    private volatile String mHtml = "";

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout preview no page is loaded and no scripts are queued.
        if (isInEditMode()) {
            return;
        }
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This flag and the queue are only used on the main thread. Once the flag is set,
                // new scripts run at once, and the queue is drained in its original order.
                mPageReady = true;
                for (String script : mPendingScripts) {
                    evaluateJavascript(script, null);
                }
                mPendingScripts.clear();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The editor page never navigates away.
                return true;
            }
        });
        loadUrl(EDITOR_URL);
    }

    /**
     * The page calls this (on a binder thread) after every change of its content.
     */
    private class Bridge {
        @JavascriptInterface
        public void onHtmlChanged(String html) {
            mHtml = html == null ? "" : html;
        }
    }

    private void exec(final String script) {
        // Hops to the main thread so mPageReady and mPendingScripts are never touched from two
        // threads.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(() -> exec(script));
            return;
        }
        if (mPageReady) {
            evaluateJavascript(script, null);
        } else {
            mPendingScripts.add(script);
        }
    }

    /**
     * Padding inside the editing area, in CSS pixels (dp); the view itself gets no padding.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Null while the WebView constructor runs.
        if (mPendingScripts == null) {
            return;
        }
        exec("RE.setPadding(" + left + "," + top + "," + right + "," + bottom + ");");
    }

    /**
     * Text size in CSS pixels (dp).
     */
    public void setEditorFontSize(int size) {
        exec("RE.setFontSize(" + size + ");");
    }

    public void setEditorFontColor(int color) {
        // Alpha is dropped and only RGB reaches the page. For example, 0x80336699 becomes
        // "#336699".
        exec("RE.setTextColor('" + String.format("#%06X", 0xFFFFFF & color) + "');");
    }

    /**
     * Text shown while the editor is empty.
     */
    public void setPlaceholder(String placeholder) {
        // JSONObject.quote gives a quoted, escaped string literal, so quotes and line breaks in
        // the text cannot end the script. Null becomes "".
        exec("RE.setPlaceholder(" + JSONObject.quote(placeholder == null ? "" : placeholder) + ");");
    }

    public void setHtml(String html) {
        // This is set before the script runs, so getHtml() returns the new HTML even while the
        // script is still queued.
        mHtml = html == null ? "" : html;
        exec("RE.setHtml(" + JSONObject.quote(mHtml) + ");");
    }

    /**
     * The editor's HTML: what setHtml set or the page last reported, with later inserts added.
     */
    public String getHtml() {
        return mHtml;
    }

    public void undo() {
        exec("RE.undo();");
    }

    public void redo() {
        exec("RE.redo();");
    }

    /**
     * Focuses the editing area with the caret at the end of the content.
     */
    public void focusEditor() {
        // requestFocus() has to run on the main thread, so the whole method is posted there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(this::focusEditor);
            return;
        }
        requestFocus();
        exec("RE.focus();");
    }

    /**
     * Inserts HTML at the caret (at the end when the editor has no caret): the template editor
     * hands over its materials as HTML.
     */
    public void insertText(String text) {
        if (text == null) {
            return;
        }
        // This always appends at the end, whatever the caret position. The page's next change
        // report replaces the value.
        mHtml = mHtml + text;
        exec("RE.insertHtml(" + JSONObject.quote(text) + ");");
    }

    /**
     * Inserts an image, followed by a line break, at the caret (at the end without a caret).
     */
    public void insertImage(String url, String alt) {
        String src = url == null ? "" : url;
        String altText = alt == null ? "" : alt;
        // Builds the same tag and line break the page inserts, so getHtml() matches before the
        // page reports. The attribute values are escaped the same way.
        mHtml = mHtml + "<img src=\"" + escapeAttribute(src) + "\" alt=\"" + escapeAttribute(altText) + "\"><br>";
        exec("RE.insertImage(" + JSONObject.quote(src) + "," + JSONObject.quote(altText) + ");");
    }

    /**
     * An attribute value as the page serialises it.
     */
    private static String escapeAttribute(String value) {
        // "&" must be replaced first, or the "&" of the entities added after it would be escaped
        // again. For example, a"b gives a&quot;b.
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("\u00A0", "&nbsp;");
    }
}
