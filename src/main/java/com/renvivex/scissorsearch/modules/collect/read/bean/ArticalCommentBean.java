/*
 * Holds one comment record as eleven private fields, each reached through one getter and one
 * setter that do nothing beyond reading or writing that field. No value is checked or computed, so
 * the Strings read null and the two ints read 0 until set. Field names and types match
 * AnnotationCommentBean exactly; only the declaration order differs.
 */
package com.renvivex.scissorsearch.modules.collect.read.bean;

public class ArticalCommentBean {

    private String commentNickName;
    private String headimg;
    private String replycontent;
    /**
     * No bound is kept here: a negative number passed to the setter is stored and returned
     * unchanged.
     */
    private int praiseCount;
    private String commentUid;
    private String addtime;
    private String id;
    private String replyNickName;
    private String replyUid;
    /**
     * Stored as a plain int; this class never reads it, so what its values mean is left to the
     * code that sets and reads it.
     */
    private int ispraise;
    private String content;

    public String getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public String getCommentNickName() {
        return commentNickName;
    }

    public void setCommentNickName(String commentNickName) {
        this.commentNickName = commentNickName;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getReplycontent() {
        return replycontent;
    }

    public void setReplycontent(String replycontent) {
        this.replycontent = replycontent;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getCommentUid() {
        return commentUid;
    }

    public void setCommentUid(String commentUid) {
        this.commentUid = commentUid;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public int getIspraise() {
        return ispraise;
    }

    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
