/*
 * Holds one user's profile as plain fields. Being Serializable, a whole instance can travel in an
 * Intent extra or Bundle. The profile fields (nickname, head image, summary, sex, isopen,
 * isfriend, wx_remark) have setters, so screens can change a local copy. The id and the six
 * counters have only getters, so the methods here never change them.
 */
package com.renvivex.scissorsearch.modules.my.bean;

import java.io.Serializable;

/**
 * A user as the server describes it, with the counters shown on the profile.
 */
public class UserInfoBean implements Serializable {

    /**
     * Has no setter; only code that fills fields directly can set it.
     */
    private String id;
    private String nickName;
    private String headimg;
    private String summary;
    /**
     * These three are plain ints; the class gives their values no meaning of its own.
     */
    private int sex;
    private int isopen;
    private int isfriend;
    private String wx_remark;
    /**
     * The six counters stay 0 unless whatever fills the bean sets them, and nothing in this class
     * changes them after that.
     */
    private int noReadCount;
    private int fansCount;
    private int friendCount;
    private int articleSoureCount;
    private int articleCount;
    private int classifyCount;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsopen() {
        return isopen;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }

    public int getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
    }

    public String getWx_remark() {
        return wx_remark;
    }

    public void setWx_remark(String wx_remark) {
        this.wx_remark = wx_remark;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public int getArticleSoureCount() {
        return articleSoureCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getClassifyCount() {
        return classifyCount;
    }
}
