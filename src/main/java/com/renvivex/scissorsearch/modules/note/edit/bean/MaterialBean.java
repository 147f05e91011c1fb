/*
 * Holds one material item and passes it between screens as a Parcelable; only select can change
 * after creation.
 */
package com.renvivex.scissorsearch.modules.note.edit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A collected passage used as material for a note. select is kept on the client only.
 */
public class MaterialBean implements Parcelable {

    private String title;
    private String content;
    private String source;
    private String addtime;
    private String classifyName;
    /**
     * Stays false until setSelect is called, and it is written to the parcel, so a selection
     * survives being passed between screens.
     */
    private boolean select;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSource() {
        return source;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public MaterialBean() {
    }

    /**
     * Reads five strings and one byte in the same order that writeToParcel writes them. Reordering
     * one side only would put values in the wrong fields.
     */
    protected MaterialBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        source = in.readString();
        addtime = in.readString();
        classifyName = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written below.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(source);
        dest.writeString(addtime);
        dest.writeString(classifyName);
        // The flag is stored as one byte: 1 for true and 0 for false.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<MaterialBean> CREATOR = new Creator<MaterialBean>() {
        @Override
        public MaterialBean createFromParcel(Parcel in) {
            return new MaterialBean(in);
        }

        @Override
        public MaterialBean[] newArray(int size) {
            return new MaterialBean[size];
        }
    };
}
