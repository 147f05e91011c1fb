package com.renvivex.scissorsearch.modules.collect.bookshelf.bean;

/**
 * A bookshelf with the number of items on it.
 */
public class BookshelfBean {

    /**
     * Neither field has a setter, so a shelf is read-only here.
     */
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
