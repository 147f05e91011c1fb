package com.renvivex.scissorsearch.modules.bookmate.friend.contact;

/**
 * A phone contact as it is sent to the server for matching: {"name":..,"phone":..}.
 */
public class ContactBean {

    private String name;
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
