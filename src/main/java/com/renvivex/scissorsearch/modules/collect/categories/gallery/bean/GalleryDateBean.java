/*
 * Holds one date group of gallery images, a creation time string and its image list, and can be
 * passed between Android components as a Parcelable. The parcel is written field by field, time
 * first, then the list, which is rebuilt on reading through GalleryDetailBean's CREATOR.
 */
package com.renvivex.scissorsearch.modules.collect.categories.gallery.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GalleryDateBean implements Parcelable {
    private String createtime;
    private List<GalleryDetailBean> imageList;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public List<GalleryDetailBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<GalleryDetailBean> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createtime);
        dest.writeTypedList(this.imageList);
    }

    public GalleryDateBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; changing one order without the
     * other would mix up the data.
     */
    protected GalleryDateBean(Parcel in) {
        this.createtime = in.readString();
        this.imageList = in.createTypedArrayList(GalleryDetailBean.CREATOR);
    }

    public static final Parcelable.Creator<GalleryDateBean> CREATOR = new Parcelable.Creator<GalleryDateBean>() {
        @Override
        public GalleryDateBean createFromParcel(Parcel source) {
            return new GalleryDateBean(source);
        }

        @Override
        public GalleryDateBean[] newArray(int size) {
            return new GalleryDateBean[size];
        }
    };
}
