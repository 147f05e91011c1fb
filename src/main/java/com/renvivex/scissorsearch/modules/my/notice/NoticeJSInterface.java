/*
 * Exposed to page JavaScript: a notice click calls detailInfo, which routes by type either to
 * ReaderHelper or to the annotation comment list.
 */
package com.renvivex.scissorsearch.modules.my.notice;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.renvivex.scissorsearch.modules.collect.read.ReaderHelper;
import com.renvivex.scissorsearch.modules.collect.read.TextAnnotationCommentListActivity;
import com.cyvolia.corelib.utils.log.KLogger;

public class NoticeJSInterface {


    private Context context;

    public NoticeJSInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void detailInfo(String type, String id) {
        KLogger.e("点击通知："+type+",id="+id);
        // type must be a decimal integer string, or parseInt throws. 0 passes id to
        // ReaderHelper.goRead, 1 opens the comment list for id, and any other number does nothing.
        if(Integer.parseInt(type)==0){
            ReaderHelper.getInstance(context).goRead("jiansou", id);
        }else if(Integer.parseInt(type)==1){
            TextAnnotationCommentListActivity.startActivity(context,id);
        }
    }
}
