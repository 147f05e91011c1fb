// Stand-in for the tsy social SDK (WeChat/Weibo sign-in and share), not the real library.
package com.tsy.sdk.social.share_media;

import android.graphics.Bitmap;

public class ShareTextImageMedia implements IShareMedia {
    private String mText;
    private Bitmap mImage;

    public void setText(String text) {
        mText = text;
    }

    public void setImage(Bitmap image) {
        mImage = image;
    }

    public String getText() {
        return mText;
    }

    public Bitmap getImage() {
        return mImage;
    }
}
