/*
 * Passes every broadcast it receives, with its context and intent, straight to
 * ListenClipboardService.startForWeakLock; the intent's action is never checked here.
 */
package com.renvivex.scissorsearch.widget.clipcollect;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class BootCompletedReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        ListenClipboardService.startForWeakLock(context, intent);
    }
}
