/*
 * Parcelable value holding a string id, a name and a count, so it can travel in an Intent or
 * Bundle.
 */
package com.renvivex.scissorsearch.widget.dialog.type.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bookshelf or a picture type, with the number of items in it.
 */
public class TypeBean implements Parcelable {

    private String id;
    private String name;
    /**
     * count has no setter; it stays 0 unless it is read from a parcel.
     */
    private int count;

    public TypeBean() {
    }

    public TypeBean(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, name, count. Changing one order
     * without the other mixes up the values.
     */
    protected TypeBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
        @Override
        public TypeBean createFromParcel(Parcel in) {
            return new TypeBean(in);
        }

        @Override
        public TypeBean[] newArray(int size) {
            return new TypeBean[size];
        }
    };
}
