/*
 * Plain holder for one reminder item with getters only. With no setters and no constructor
 * arguments, its fields can be filled only from outside the class, for example by reflection.
 */
package com.renvivex.scissorsearch.modules.note.bean;

/**
 * An item with a reminder set for today.
 */
public class RemindBean {

    private String title;
    /**
     * HTML.
     */
    private String content;
    private String imgurl;
    private String url;
    private String addtime;
    private String warntime;
    private String classifyName;
    /**
     * 2 private.
     */
    private int state;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getWarntime() {
        return warntime;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getState() {
        return state;
    }
}
