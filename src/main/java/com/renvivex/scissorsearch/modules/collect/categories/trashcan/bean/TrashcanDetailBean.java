/*
 * A read-only holder for one deleted entry: every field has a getter and none has a setter, so it
 * is filled only by code that writes the fields directly.
 */
package com.renvivex.scissorsearch.modules.collect.categories.trashcan.bean;

/**
 * One recycle-bin entry opened in full.
 */
public class TrashcanDetailBean {

    private String id;
    /**
     * 0 article, 1 note.
     */
    private int type;
    private String title;
    private String url;
    private String addtime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getAddtime() {
        return addtime;
    }
}
