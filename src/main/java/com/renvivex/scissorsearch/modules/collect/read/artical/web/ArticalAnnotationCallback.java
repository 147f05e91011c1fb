/*
 * Receives the result of the highlight script run for the annotation button, logs it, and posts it
 * on the default EventBus as an EventMsg with code 48 for any subscriber.
 */
package com.renvivex.scissorsearch.modules.collect.read.artical.web;

import android.webkit.ValueCallback;

import com.renvivex.scissorsearch.bean.EventMsg;
import com.cyvolia.corelib.utils.log.KLogger;

import org.greenrobot.eventbus.EventBus;

class ArticalAnnotationCallback implements ValueCallback<String> {
    final ArticalClickListener clickListener;

    ArticalAnnotationCallback(ArticalClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onReceiveValue(String value) {
        KLogger.e("value:" + value);
        EventBus.getDefault().post(new EventMsg(48,value));
    }
}
