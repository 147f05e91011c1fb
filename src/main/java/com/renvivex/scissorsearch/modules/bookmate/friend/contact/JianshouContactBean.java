package com.renvivex.scissorsearch.modules.bookmate.friend.contact;

/**
 * A phone contact matched by the server: registered or not, followed or not. letters is the index
 * letter of its group, set on the client.
 */
public class JianshouContactBean {

    private String name;
    private String phone;
    private String headimg;
    private String userid;
    /**
     * Both flags read 0 when the server leaves them out.
     */
    private int isfriend;
    private int isregister;
    private String letters;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * 1 when the current user follows this contact.
     */
    public int getIsfriend() {
        return isfriend;
    }

    /**
     * Only isfriend and letters can change here; the rest stays as the server matched it.
     */
    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
    }

    /**
     * 0 when the contact has no account yet (it can be invited).
     */
    public int getIsregister() {
        return isregister;
    }

    public String getLetters() {
        return letters;
    }

    /**
     * getLetters returns null until this is called, so letters must be set before contacts are
     * grouped.
     */
    public void setLetters(String letters) {
        this.letters = letters;
    }
}
