/*
 * Holds one parsed reply and has no setters. When getResult builds it, list is never null, while
 * msg, obj and pagination may be.
 */
package com.renvivex.scissorsearch.net;

import java.util.List;

/**
 * The server's reply: status 2000 is success; obj, list and pagination carry the data.
 */
public class ResponseResult<T> {

    private int status;
    private String msg;
    private Object obj;
    private List<T> list;
    private Object pagination;

    /**
     * Stores the arguments as given, with no checks.
     */
    public ResponseResult(int status, String msg, Object obj, List<T> list, Object pagination) {
        this.status = status;
        this.msg = msg;
        this.obj = obj;
        this.list = list;
        this.pagination = pagination;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }

    public List<T> getList() {
        return list;
    }

    public Object getPagination() {
        return pagination;
    }
}
