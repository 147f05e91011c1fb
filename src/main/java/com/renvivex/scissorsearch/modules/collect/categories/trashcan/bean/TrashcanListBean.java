/*
 * Holds one recycle-bin entry and lets it pass between Android components as a Parcelable.
 * writeToParcel flattens the eleven fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Only count and select have setters; the
 * other fields are filled only from a Parcel.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One recycle-bin row. Rows come grouped by addtime, and count is the size of the row's group.
 * select is kept on the client only.
 */
public class TrashcanListBean implements Parcelable {

    private String id;
    /**
     * 0 article, 1 note.
     */
    private int type;
    private String title;
    private String content;
    private String imgurl;
    private String addtime;
    /**
     * 2 private.
     */
    private int state;
    private String classifyName;
    private int count;
    private boolean select;
    /**
     * Readable only through isHeader and set only from a Parcel, so a bean made with the default
     * constructor always reports false.
     */
    private boolean header;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getState() {
        return state;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isHeader() {
        return header;
    }

    public TrashcanListBean() {
    }

    /**
     * Each read must match writeToParcel in order and type. Moving or retyping one side shifts
     * every later field, for example reading addtime's string into state's int.
     */
    protected TrashcanListBean(Parcel in) {
        id = in.readString();
        type = in.readInt();
        title = in.readString();
        content = in.readString();
        imgurl = in.readString();
        addtime = in.readString();
        state = in.readInt();
        classifyName = in.readString();
        count = in.readInt();
        // Each boolean travels as one byte. Any nonzero byte reads back as true, and writeToParcel
        // writes only 0 or 1.
        select = in.readByte() != 0;
        header = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imgurl);
        dest.writeString(addtime);
        dest.writeInt(state);
        dest.writeString(classifyName);
        dest.writeInt(count);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeByte((byte) (header ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up a public static field with this exact name to rebuild beans, such as from
     * an Intent extra. newArray lets arrays of beans be unparcelled.
     */
    public static final Creator<TrashcanListBean> CREATOR = new Creator<TrashcanListBean>() {
        @Override
        public TrashcanListBean createFromParcel(Parcel in) {
            return new TrashcanListBean(in);
        }

        @Override
        public TrashcanListBean[] newArray(int size) {
            return new TrashcanListBean[size];
        }
    };
}
