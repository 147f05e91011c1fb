/*
 * Models a highlight reported by the reader page, together with its annotations, and lets both be
 * parcelled. JSBean writes its four scalar fields and then the annotation list. Each ListBean in
 * that list writes its own eleven fields. The outer Parcel constructor rebuilds the list through
 * ListBean.CREATOR, so the two parcel layouts are nested and must stay in step.
 */
package com.renvivex.scissorsearch.modules.collect.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A highlighted passage as the reader page reports it, with the annotations made on it.
 */
public class JSBean implements Parcelable {

    /**
     * The highlight's id.
     */
    private String id;
    /**
     * The selected text.
     */
    private String content;
    private String articalId;
    /**
     * The number of annotations; above 0 the highlight has some.
     */
    private int size;
    /**
     * size is stored separately and never derived from this list. A highlight can report size 3
     * while list is null or shorter, and nothing here reconciles the two.
     */
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getArticalId() {
        return articalId;
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean. It
     * is null for a bean built with the default constructor.
     */
    public List<ListBean> getList() {
        return list;
    }

    public JSBean() {
    }

    protected JSBean(Parcel in) {
        id = in.readString();
        content = in.readString();
        articalId = in.readString();
        size = in.readInt();
        // createTypedArrayList reads each element with ListBean.CREATOR. A list written as null
        // comes back as null, not as an empty list.
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(articalId);
        dest.writeInt(size);
        // Elements are written without their class names, so the reader must already know the
        // element type. That is why the constructor passes ListBean.CREATOR.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JSBean> CREATOR = new Creator<JSBean>() {
        @Override
        public JSBean createFromParcel(Parcel in) {
            return new JSBean(in);
        }

        @Override
        public JSBean[] newArray(int size) {
            return new JSBean[size];
        }
    };

    /**
     * One annotation: who wrote it, on which text, and its praise and comment counts.
     */
    public static class ListBean implements Parcelable {

        private String id;
        private String uid;
        private String headimg;
        private String nickName;
        private String content;
        private String choose_content;
        /**
         * 1 when the current user praised it.
         */
        private int praise;
        private int praise_count;
        private int comment_count;
        /**
         * 1 when the current user follows the author.
         */
        private int myfriend;
        private String articleId;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getChoose_content() {
            return choose_content;
        }

        public int getPraise() {
            return praise;
        }

        /**
         * praise and praise_count are independent. Marking a praise takes both setPraise(1) and
         * raising praise_count, for example from 2 to 3.
         */
        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getMyfriend() {
            return myfriend;
        }

        /**
         * Only the flag is stored here, and no count or list changes with it.
         */
        public void setMyfriend(int myfriend) {
            this.myfriend = myfriend;
        }

        public String getArticleId() {
            return articleId;
        }

        public ListBean() {
        }

        /**
         * Must mirror writeToParcel field for field. Because this layout sits inside JSBean's
         * parcel, any shift also corrupts the outer bean's later reads.
         */
        protected ListBean(Parcel in) {
            id = in.readString();
            uid = in.readString();
            headimg = in.readString();
            nickName = in.readString();
            content = in.readString();
            choose_content = in.readString();
            praise = in.readInt();
            praise_count = in.readInt();
            comment_count = in.readInt();
            myfriend = in.readInt();
            articleId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(uid);
            dest.writeString(headimg);
            dest.writeString(nickName);
            dest.writeString(content);
            dest.writeString(choose_content);
            dest.writeInt(praise);
            dest.writeInt(praise_count);
            dest.writeInt(comment_count);
            dest.writeInt(myfriend);
            dest.writeString(articleId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * JSBean's Parcel constructor uses this CREATOR, so it must stay public and static.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
