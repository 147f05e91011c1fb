/*
 * Carries one item's details between screens as a Parcelable. writeToParcel writes the eighteen
 * fields in declaration order, and the Parcel constructor, called through CREATOR, reads them back
 * in the same order and types. Only ispraise, praiseCount, iscollect and state have setters, so a
 * screen can update the praise, precious and visibility values on the bean it holds. The other
 * fields have no setters and are filled only from a Parcel.
 */
package com.renvivex.scissorsearch.modules.collect.read.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article (or note, or document) opened in the reader or the editor.
 */
public class ArticalDetailBean implements Parcelable {

    private String id;
    private String title;
    /**
     * HTML.
     */
    private String content;
    private String addtime;
    /**
     * 0 article, 1 note.
     */
    private int type;
    /**
     * 1 for a document.
     */
    private int typeid;
    /**
     * 1 when the source page was fetched and parsed.
     */
    private int reptileStatus;
    /**
     * The address of the original page.
     */
    private String source;
    /**
     * The source label; the file address for a document.
     */
    private String url;
    private int commentCount;
    private int postilCount;
    /**
     * The bookshelf the item is on.
     */
    private String classifyname;
    /**
     * 1 when the current user praised it.
     */
    private int ispraise;
    private int praiseCount;
    private String articleDesc;
    private String imgurl;
    /**
     * 1 when marked precious.
     */
    private int iscollect;
    /**
     * 1 public, 2 private.
     */
    private int state;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getType() {
        return type;
    }

    public int getTypeid() {
        return typeid;
    }

    public int getReptileStatus() {
        return reptileStatus;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getPostilCount() {
        return postilCount;
    }

    public String getClassifyname() {
        return classifyname;
    }

    public int getIspraise() {
        return ispraise;
    }

    /**
     * ispraise and praiseCount are separate fields, and setting one does not change the other.
     * Recording a praise takes both calls, for instance setIspraise(1) and setPraiseCount going
     * from 4 to 5.
     */
    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getArticleDesc() {
        return articleDesc;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getIscollect() {
        return iscollect;
    }

    /**
     * Stored as given with no range check. Per the field comment, 1 means precious.
     */
    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getState() {
        return state;
    }

    /**
     * Any int is stored unchecked, even though the field comment names only 1 and 2.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Leaves strings null and ints 0. A bean built this way reads as an article (type 0) with
     * state 0, which is neither public nor private.
     */
    public ArticalDetailBean() {
    }

    /**
     * Each read must match writeToParcel's order and type. Inserting a field on one side only
     * corrupts every field after it.
     */
    protected ArticalDetailBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        // content carries the whole HTML. Parcelling a long article into an Intent can exceed the
        // binder transaction size limit, and the send then fails.
        content = in.readString();
        addtime = in.readString();
        type = in.readInt();
        typeid = in.readInt();
        reptileStatus = in.readInt();
        source = in.readString();
        url = in.readString();
        commentCount = in.readInt();
        postilCount = in.readInt();
        classifyname = in.readString();
        ispraise = in.readInt();
        praiseCount = in.readInt();
        articleDesc = in.readString();
        imgurl = in.readString();
        iscollect = in.readInt();
        state = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(addtime);
        dest.writeInt(type);
        dest.writeInt(typeid);
        dest.writeInt(reptileStatus);
        dest.writeString(source);
        dest.writeString(url);
        dest.writeInt(commentCount);
        dest.writeInt(postilCount);
        dest.writeString(classifyname);
        dest.writeInt(ispraise);
        dest.writeInt(praiseCount);
        dest.writeString(articleDesc);
        dest.writeString(imgurl);
        dest.writeInt(iscollect);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name when rebuilding a bean from a Parcel.
     */
    public static final Creator<ArticalDetailBean> CREATOR = new Creator<ArticalDetailBean>() {
        @Override
        public ArticalDetailBean createFromParcel(Parcel in) {
            return new ArticalDetailBean(in);
        }

        @Override
        public ArticalDetailBean[] newArray(int size) {
            return new ArticalDetailBean[size];
        }
    };
}
