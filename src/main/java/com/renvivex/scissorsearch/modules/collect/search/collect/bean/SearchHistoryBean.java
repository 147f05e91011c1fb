package com.renvivex.scissorsearch.modules.collect.search.collect.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A past search, kept in the local database; category is the collect category it was made in
 * (0 all).
 */
public class SearchHistoryBean extends LitePalSupport {

    /**
     * No setter, since LitePal fills id when the row is saved.
     */
    private long id;
    private String searchText;
    private int category;

    public long getId() {
        return id;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    /**
     * category has only a setter here. It is stored as a column alongside searchText.
     */
    public void setCategory(int category) {
        this.category = category;
    }
}
