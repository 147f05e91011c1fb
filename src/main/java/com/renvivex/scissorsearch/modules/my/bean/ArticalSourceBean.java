package com.renvivex.scissorsearch.modules.my.bean;

/**
 * A source the user collected from, with the number of articles from it.
 */
public class ArticalSourceBean {

    /**
     * No setters, so callers only read. An unset count reads as 0.
     */
    private String source;
    private int count;

    public String getSource() {
        return source;
    }

    public int getCount() {
        return count;
    }
}
