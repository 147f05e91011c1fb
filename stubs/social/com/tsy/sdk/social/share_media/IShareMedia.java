// Stand-in for the tsy social SDK (WeChat/Weibo sign-in and share), not the real library.
package com.tsy.sdk.social.share_media;

/**
 * What is shared.
 */
public interface IShareMedia {
}
