package com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean;

/**
 * One recycle-bin entry to restore or remove, sent as {"type":..,"id":..}.
 */
public class TrashActionBean {

    /**
     * No getters; field names are the JSON keys, so renaming changes the body.
     */
    private int type;
    private String id;

    public TrashActionBean(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
