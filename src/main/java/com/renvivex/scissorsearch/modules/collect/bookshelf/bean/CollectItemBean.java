/*
 * Holds one collected item and lets it travel between screens as a Parcelable. The Parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them: eight strings,
 * five ints, then select as one byte. Changing one side without the other shifts every later
 * field. select is written too, so a selection made on the client survives the trip.
 */
package com.renvivex.scissorsearch.modules.collect.bookshelf.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A collected item (article, text, document or note) as the collect lists give it. select is kept
 * on the client only.
 */
public class CollectItemBean implements Parcelable {

    private String id;
    private String title;
    /**
     * HTML.
     */
    private String content;
    private String imgurl;
    /**
     * The source shown under the item; the file location for a document.
     */
    private String url;
    private String addtime;
    /**
     * The reminder time, empty when there is none.
     */
    private String warntime;
    /**
     * The bookshelf the item is on.
     */
    private String classifyName;
    /**
     * 1 public, 2 private.
     */
    private int state;
    /**
     * 1 when marked precious.
     */
    private int iscollect;
    private int reptileStatus;
    /**
     * 1 for a document.
     */
    private int typeid;
    /**
     * 1 when pinned to the top.
     */
    private int stickStatus;
    /**
     * A client-side flag: it is false after construction and is carried through a Parcel as one
     * byte.
     */
    private boolean select;

    /**
     * Leaves every field at its default: null strings, 0 ints and select false.
     */
    public CollectItemBean() {
    }

    /**
     * Builds an item that carries only an id and a bookshelf name; every other field keeps its
     * default.
     */
    public CollectItemBean(String id, String classifyName) {
        this.id = id;
        this.classifyName = classifyName;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getWarntime() {
        return warntime;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getReptileStatus() {
        return reptileStatus;
    }

    public int getTypeid() {
        return typeid;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Reads in the same order writeToParcel writes. readString returns null for a string written
     * as null, so unset strings come back null.
     */
    protected CollectItemBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        imgurl = in.readString();
        url = in.readString();
        addtime = in.readString();
        warntime = in.readString();
        classifyName = in.readString();
        state = in.readInt();
        iscollect = in.readInt();
        reptileStatus = in.readInt();
        typeid = in.readInt();
        stickStatus = in.readInt();
        // Any non-zero byte counts as selected, while writeToParcel writes only 0 or 1.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imgurl);
        dest.writeString(url);
        dest.writeString(addtime);
        dest.writeString(warntime);
        dest.writeString(classifyName);
        dest.writeInt(state);
        dest.writeInt(iscollect);
        dest.writeInt(reptileStatus);
        dest.writeInt(typeid);
        dest.writeInt(stickStatus);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the item holds no file descriptors.
        return 0;
    }

    /**
     * The Parcelable contract requires this exact name. Android looks it up when it reads a
     * CollectItemBean from a Parcel or Bundle.
     */
    public static final Creator<CollectItemBean> CREATOR = new Creator<CollectItemBean>() {
        @Override
        public CollectItemBean createFromParcel(Parcel in) {
            return new CollectItemBean(in);
        }

        @Override
        public CollectItemBean[] newArray(int size) {
            // Returns an array of nulls of the given size for the Parcel to fill.
            return new CollectItemBean[size];
        }
    };
}
