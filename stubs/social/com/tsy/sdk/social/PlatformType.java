// Stand-in for the tsy social SDK (WeChat/Weibo sign-in and share), not the real library.
package com.tsy.sdk.social;

public enum PlatformType {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA_WB
}
