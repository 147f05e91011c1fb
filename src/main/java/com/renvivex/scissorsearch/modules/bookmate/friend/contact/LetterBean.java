package com.renvivex.scissorsearch.modules.bookmate.friend.contact;

import java.util.List;

/**
 * One server group of contacts that share an index letter.
 */
public class LetterBean {

    /**
     * latter : A  字母
     */

    private String latter;
    /**
     * May be null in the response; matchFriend then skips the group.
     */
    private List<JianshouContactBean> userPhone;

    public String getLatter() {
        return latter;
    }

    public void setLatter(String latter) {
        this.latter = latter;
    }

    public List<JianshouContactBean> getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(List<JianshouContactBean> userPhone) {
        this.userPhone = userPhone;
    }
}
