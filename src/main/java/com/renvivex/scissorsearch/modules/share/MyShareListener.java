/*
 * Logs each share outcome, whether completed, failed with its message, or cancelled, together with
 * the platform, and takes no other action.
 */
package com.renvivex.scissorsearch.modules.share;

import com.cyvolia.corelib.utils.log.KLogger;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.listener.ShareListener;

public class MyShareListener implements ShareListener {

    @Override
    public void onComplete(PlatformType platform_type) {
        KLogger.e( platform_type + " share onComplete");
    }

    @Override
    public void onError(PlatformType platform_type, String err_msg) {
        KLogger.e( platform_type + " share onError:" + err_msg);
    }

    @Override
    public void onCancel(PlatformType platform_type) {
        KLogger.e( platform_type + " share onCancel");
    }
}
