package com.renvivex.scissorsearch.widget.clipcollect;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;

import com.cyvolia.corelib.utils.log.KLogger;

/**
 * Watches the clipboard: each newly copied text is offered for collecting in the floating tip
 * (TipViewController). While a tip is up, a new copy replaces its text. The tip needs the
 * permission to draw over other apps on Android 6 and later; without it nothing is shown.
 */
public class ListenClipboardService extends Service implements TipViewController.ViewDismissHandler {

    private ClipboardManager mClipboardManager;
    private TipViewController mTipViewController;

    /**
     * Kept in a field so onDestroy removes the same listener that onCreate added.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener mClipChangedListener =
            new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    showTip();
                }
            };

    /**
     * Starts the service from a broadcast (the device finished booting), holding a wake lock
     * until the service has started.
     */
    public static void startForWeakLock(Context context, Intent broadcast) {
        Intent intent = new Intent(context, ListenClipboardService.class);
        WakefulBroadcastReceiver.startWakefulService(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManager.addPrimaryClipChangedListener(mClipChangedListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Releases the wake lock taken in startForWeakLock. A sticky restart delivers a null
            // intent, and then no lock is held.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
        // The system restarts the service after killing it, so watching the clipboard resumes.
        return START_STICKY;
    }

    private void showTip() {
        ClipData clip = mClipboardManager.getPrimaryClip();
        // An empty clipboard shows nothing.
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        // Only the first item is offered. coerceToText also turns a URI or intent item into text.
        CharSequence text = clip.getItemAt(0).coerceToText(this);
        // Text made only of whitespace is not offered.
        if (TextUtils.isEmpty(text) || TextUtils.getTrimmedLength(text) == 0) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            KLogger.e("没有悬浮窗权限，不显示收藏提示");
            return;
        }
        // Only one tip is ever up. A new copy replaces its text rather than stacking another
        // window.
        if (mTipViewController != null) {
            mTipViewController.updateContent(text);
        } else {
            mTipViewController = new TipViewController(getApplication(), text);
            mTipViewController.setViewDismissHandler(this);
            mTipViewController.show();
        }
    }

    @Override
    public void onViewDismiss() {
        // Lets the next copy build a fresh tip.
        mTipViewController = null;
    }

    @Override
    public void onDestroy() {
        mClipboardManager.removePrimaryClipChangedListener(mClipChangedListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
