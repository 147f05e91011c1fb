/*
 * Holds one note as read from the server and carries it between screens as a Parcelable. Every
 * field except count has only a getter. The Parcel constructor reads back, field by field, exactly
 * what writeToParcel writes.
 */
package com.renvivex.scissorsearch.modules.note.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A note in the notes list. Notes come grouped by addtime, and count is the size of the note's
 * group.
 */
public class NoteBean implements Parcelable {

    private String id;
    private String title;
    /**
     * HTML.
     */
    private String content;
    private String imgurl;
    private String addtime;
    /**
     * The reminder time, empty when there is none.
     */
    private String warntime;
    /**
     * This is the only field with a setter, so it is the only one that can change after the object
     * is built.
     */
    private int count;

    public String getId() {
        return id;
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

    public String getWarntime() {
        return warntime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public NoteBean() {
    }

    /**
     * Reads six strings and then the int count, in the same order that writeToParcel writes them.
     * Changing the order on one side only would shift values into the wrong fields.
     */
    protected NoteBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        imgurl = in.readString();
        addtime = in.readString();
        warntime = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imgurl);
        dest.writeString(addtime);
        dest.writeString(warntime);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<NoteBean> CREATOR = new Creator<NoteBean>() {
        @Override
        public NoteBean createFromParcel(Parcel in) {
            return new NoteBean(in);
        }

        @Override
        public NoteBean[] newArray(int size) {
            return new NoteBean[size];
        }
    };
}
