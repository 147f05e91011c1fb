/*
 * Holds the id and nickname of one user who liked a post, as used by the view's
 * update2AddFavorite.
 */
package com.renvivex.scissorsearch.modules.bookmate.bean;

public class PraiseUserBean {
  private int praiseUid;
  private String nickname;

  public int getPraiseUid() {
    return praiseUid;
  }

  public void setPraiseUid(int praiseUid) {
    this.praiseUid = praiseUid;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }
}
