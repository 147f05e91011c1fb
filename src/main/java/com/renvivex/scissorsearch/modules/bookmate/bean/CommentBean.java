/*
 * Plain data holder for one comment on a post, with its nested replies and its author, like and
 * reply details. It has only getters and setters and does no checks. Unset strings and the list
 * stay null, and unset ints stay 0.
 */
package com.renvivex.scissorsearch.modules.bookmate.bean;

import java.util.List;

public class CommentBean {

  /**
   * ispraise : 1
   * content :
   * reply : [{"replyUid":1,"replyContent":"如果你不是傻子，就不会说出这些没有意义的话","replyNickname":""}]
   */

  private String ispraise;
  /**
   * May be empty, as in the sample above; nothing here rejects an empty or null value.
   */
  private String content;
  /**
   * getReply returns this same list object, so callers that change it change the comment's
   * replies.
   */
  private List<ReplyBean> reply;
  private String id;
  /**
   * Held as an int even though ispraise is a String, so a missing value reads as 0 rather than
   * null.
   */
  private int replyUid;
  private String commentNickName;
  private String headimg;//回复人头像
  private String replycontent;//评论文字
  /**
   * Plain int with no lower bound; setPraiseCount accepts negatives.
   */
  private int praiseCount;//评论点赞数
  private int commentUid;//评论人id
  private String addtime;//评论的时间
  /**
   * Kept separate from commentNickName, so a comment can carry both the author's and the
   * replied-to user's nicknames.
   */
  private String replyNickName;

  public int getReplyUid() {
    return replyUid;
  }

  public void setReplyUid(int replyUid) {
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

  public int getCommentUid() {
    return commentUid;
  }

  public void setCommentUid(int commentUid) {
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

  public String getIspraise() {
    return ispraise;
  }

  public void setIspraise(String ispraise) {
    this.ispraise = ispraise;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public List<ReplyBean> getReply() {
    return reply;
  }

  public void setReply(List<ReplyBean> reply) {
    this.reply = reply;
  }

}
