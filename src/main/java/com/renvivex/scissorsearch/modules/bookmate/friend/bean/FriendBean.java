/*
 * Carries one user's profile and follow state between screens as a Parcelable. writeToParcel
 * writes the seven fields in a fixed order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.renvivex.scissorsearch.modules.bookmate.friend.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user in the following, fans and search lists. select is kept on the client only.
 */
public class FriendBean implements Parcelable {

    private String id;
    private String headimg;
    private String nickName;
    private int classifyCount;
    private int articleCount;
    private int isfriend;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getClassifyCount() {
        return classifyCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    /**
     * 1 when the current user follows this one.
     */
    public int getIsfriend() {
        return isfriend;
    }

    /**
     * Only isfriend and select can change after the bean is built; every other field has a getter
     * only.
     */
    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public FriendBean() {
    }

    /**
     * Reads fields in writeToParcel's order. A new field must go at the same place in both, or
     * later values land in the wrong fields.
     */
    protected FriendBean(Parcel in) {
        id = in.readString();
        headimg = in.readString();
        nickName = in.readString();
        classifyCount = in.readInt();
        articleCount = in.readInt();
        isfriend = in.readInt();
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(headimg);
        dest.writeString(nickName);
        dest.writeInt(classifyCount);
        dest.writeInt(articleCount);
        dest.writeInt(isfriend);
        // The boolean is written as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<FriendBean> CREATOR = new Creator<FriendBean>() {
        @Override
        public FriendBean createFromParcel(Parcel in) {
            return new FriendBean(in);
        }

        @Override
        public FriendBean[] newArray(int size) {
            return new FriendBean[size];
        }
    };
}
