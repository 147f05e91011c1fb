/*
 * A Parcelable picture entry. The Parcel constructor reads id, imgurl and then select as a byte,
 * the same order in which writeToParcel writes them, so both sides must change together.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One collected picture. select is kept on the client only.
 */
public class GalleryDetailBean implements Parcelable {

    private String id;
    private String imgurl;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Leaves id and imgurl null and select false. There are no setters for id or imgurl, so only a
     * Parcel or code that writes the fields directly fills them.
     */
    public GalleryDetailBean() {
    }

    protected GalleryDetailBean(Parcel in) {
        id = in.readString();
        imgurl = in.readString();
        // A non-zero byte means selected; writeToParcel writes 1 or 0.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(imgurl);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GalleryDetailBean> CREATOR = new Creator<GalleryDetailBean>() {
        @Override
        public GalleryDetailBean createFromParcel(Parcel in) {
            return new GalleryDetailBean(in);
        }

        @Override
        public GalleryDetailBean[] newArray(int size) {
            return new GalleryDetailBean[size];
        }
    };
}
