/*
 * Saves a piece of text passed in the intent as a collection entry, and shows a success toast when
 * the server accepts it. The text comes from the "collectContent" extra and goes to
 * CollectAction.collectAdd with an empty first argument and fixed numbers. The reply is parsed
 * with ResponseUtils, and only a status of 2000 brings up the one-second toast.
 */
package com.renvivex.scissorsearch.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.renvivex.scissorsearch.R;
import com.renvivex.scissorsearch.modules.collect.bookshelf.data.CollectAction;
import com.renvivex.scissorsearch.net.ResponseResult;
import com.renvivex.scissorsearch.net.ResponseUtils;
import com.cyvolia.corelib.net.callback.ISuccess;
import com.cyvolia.uilib.CustomToast;

/**
 * 收藏文字IntentService类
 */
public class CollectTextService extends IntentService {

    public CollectTextService() {
        super("CollectTextService");
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent is ignored and nothing is sent.
        if (intent != null) {
            String collectContent = intent.getStringExtra("collectContent");
            CollectAction.collectAdd("", collectContent, 2, 2, new ISuccess() {
                @Override
                public void onSuccess(String response) {
                    ResponseResult responseResult = ResponseUtils.getResult(response,
                            Object.class, Object.class);
                    if (responseResult.getStatus() == 2000) {
                        new CustomToast(getApplicationContext(), R.drawable.icon_gou, "保存成功")
                                .show(1000);
                    }
                }
            });
        }
    }
}
