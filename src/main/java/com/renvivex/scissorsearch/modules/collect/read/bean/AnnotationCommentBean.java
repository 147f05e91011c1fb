/*
 * Carries one comment record as eleven private fields, each with one getter and one setter that
 * only read or write that field. Nothing is checked or derived: the Strings stay null and the two
 * ints stay 0 until their setters run, and any value a setter receives is kept unchanged.
 * ArticalCommentBean holds the same eleven names and types, declared in another order.
 */
package com.renvivex.scissorsearch.modules.collect.read.bean;

public class AnnotationCommentBean {
    /**
     * Kept as a String, so the bean neither parses nor orders times; whatever text is set comes
     * back from the getter as it was.
     */
    private String addtime;
    private String commentNickName;
    private String commentUid;
    private String content;
    private String headimg;
    private String id;
    /**
     * An int rather than a boolean, and the class puts no range on it; any number passed to the
     * setter is stored.
     */
    private int ispraise;
    private int praiseCount;
    private String replyNickName;
    private String replyUid;
    private String replycontent;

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
