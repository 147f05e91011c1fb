/*
 * Handles taps on the three buttons of the custom text-selection menu. Highlight and annotation
 * both run the page's addHighLight script, and annotation also sends the script's result to
 * ArticalAnnotationCallback. Copy asks the web view for the selected text, and every tap then
 * closes the menu.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical.web;

import android.view.View;

import com.renvivex.scissorsearch.R;

class ArticalClickListener implements View.OnClickListener {

    final ArticalWebReadWebview webview;

    ArticalClickListener(ArticalWebReadWebview webview) {
        this.webview = webview;
    }

    // 重复点击由 ClickFilterHook 切面过滤
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.highline: {
                webview.evaluateJavascript("javascript:addHighLight()", null);
            }
            break;
            case R.id.annotation:
                webview.evaluateJavascript("javascript:addHighLight()", new ArticalAnnotationCallback(this));
                break;
            case R.id.copy: {
                webview.getSelectedData();
            }
            break;
        }
        // This runs for every view id, even one not matched above. onDestroyActionMode then clears
        // mActionMode, so it is only non-null while the menu is showing.
        webview.mActionMode.finish();
    }
}
