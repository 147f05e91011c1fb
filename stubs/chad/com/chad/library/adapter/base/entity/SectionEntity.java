// Stand-in for the BaseRecyclerViewAdapterHelper library (not the real library): a row that is either a section header or an item.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * A header row carries {@link #header}; an item row carries {@link #t}.
 */
public abstract class SectionEntity<T> implements Serializable {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
