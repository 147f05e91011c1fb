// Stand-in for the tsy social SDK (WeChat/Weibo sign-in and share), not the real library.
package com.tsy.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tsy.sdk.social.listener.AuthListener;
import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.IShareMedia;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No WeChat or Weibo app is reached: sign-in answers cancelled and share answers failed, unless
 * setAccount gave the platform an account, which sign-in then hands to the listener. Every share
 * is kept, with its answer, for shares().
 */
public class SocialApi {

    private static final Map<PlatformType, Map<String, String>> ACCOUNTS = new EnumMap<>(PlatformType.class);
    private static final List<Share> SHARES = new ArrayList<>();
    private static SocialApi sInstance;

    /**
     * A share the app asked for and how it was answered: completed, or failed (not signed in).
     */
    public static final class Share {
        public final PlatformType platform;
        public final IShareMedia media;
        public final boolean completed;

        Share(PlatformType platform, IShareMedia media, boolean completed) {
            this.platform = platform;
            this.media = media;
            this.completed = completed;
        }
    }

    public static synchronized SocialApi get(Context context) {
        if (sInstance == null) {
            sInstance = new SocialApi();
        }
        return sInstance;
    }

    /**
     * The account a platform's sign-in gives: for WEIXIN code, openid, access_token and the user
     * info fields; for SINA_WB access_token and uid. Null removes it.
     */
    public static void setAccount(PlatformType type, Map<String, String> account) {
        if (account == null) {
            ACCOUNTS.remove(type);
        } else {
            ACCOUNTS.put(type, new HashMap<>(account));
        }
    }

    /**
     * The account given for the platform (WeChat's for its moments too), or null.
     */
    public static Map<String, String> account(PlatformType type) {
        return ACCOUNTS.get(type == PlatformType.WEIXIN_CIRCLE ? PlatformType.WEIXIN : type);
    }

    /**
     * The shares asked for so far, oldest first.
     */
    public static synchronized List<Share> shares() {
        return new ArrayList<>(SHARES);
    }

    public void doOauthVerify(Activity activity, PlatformType type, AuthListener listener) {
        Map<String, String> account = account(type);
        if (account == null) {
            listener.onCancel(type);
        } else {
            listener.onComplete(type, new HashMap<>(account));
        }
    }

    public void doShare(Activity activity, PlatformType type, IShareMedia media, ShareListener listener) {
        synchronized (SocialApi.class) {
            SHARES.add(new Share(type, media, account(type) != null));
        }
        if (account(type) == null) {
            listener.onError(type, "share failed: not signed in");
        } else {
            listener.onComplete(type);
        }
    }

    /**
     * This stub does nothing here. The real SDK forwards the result to the platform's sign-in
     * handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
