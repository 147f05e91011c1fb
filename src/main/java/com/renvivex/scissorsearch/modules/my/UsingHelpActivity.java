/*
 * Shows a help page in a WebView: startActivity puts an optional url extra in the intent, initView
 * loads that url or the built-in help page, and Back walks the WebView history before closing the
 * activity.
 */
package com.renvivex.scissorsearch.modules.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;

/**
 * The help pages, shown in a WebView; links open in the same view and Back goes back through them.
 */
public class UsingHelpActivity extends BaseCommonActivity {

    private static final String EXTRA_URL = "url";
    /**
     * The help home page, shown when no page is given.
     */
    private static final String HELP_URL = "https://www.app-help.example/help/help.html";

    private WebView mWebview;

    /**
     * url may be null; initView then loads HELP_URL.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, UsingHelpActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        new DefaultNavigationBar.Builder(this).setTitleText("使用帮助").create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mWebview = findViewById(R.id.webview);
        mWebview.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes the WebView load clicked links itself instead of
        // handing them to another app.
        mWebview.setWebViewClient(new WebViewClient());
        mWebview.setWebChromeClient(new WebChromeClient());
        String url = getIntent().getStringExtra(EXTRA_URL);
        // An absent extra gives null here, so a startActivity call with null opens HELP_URL.
        mWebview.loadUrl(url != null ? url : HELP_URL);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before initView has assigned the view; with no
        // history left, the activity closes normally.
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
