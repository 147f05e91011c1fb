/*
 * Shows the user agreement page in a WebView with JavaScript enabled, under a navigation bar
 * titled with the agreement name.
 */
package com.renvivex.scissorsearch.modules.personal;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.base.BaseCommonActivity;
import com.renvivex.scissorsearch.widget.DefaultNavigationBar;

//用户协议webview
public class UserProtocolActivity extends BaseCommonActivity {


    @BindView(R.id.webview)
    WebView mWebview;

    @Override
    protected void initToolbar() {
        // The base toolbar setup runs before the titled navigation bar is built.
        super.initToolbar();
        new DefaultNavigationBar.Builder(this).setTitleText("用户协议").create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        mWebview.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView. Its override only
        // defers to the default, so requests load normally.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);

            }
        });
        mWebview.setWebChromeClient(new WebChromeClient());
        // The page is loaded once here in initView; nothing reloads it later.
        mWebview.loadUrl("https://www.app-vendor.example/help/protocolInfo.html");

    }
}
