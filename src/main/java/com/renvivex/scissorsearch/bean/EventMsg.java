package com.renvivex.scissorsearch.bean;

import org.json.JSONObject;

/**
 * An EventBus message: a type code with a text or a JSON object.
 */
public class EventMsg {

    /**
     * Each constructor sets at most one of msg and object; the others stay null.
     */
    private final int type;
    private String msg;
    private JSONObject object;

    public EventMsg(int type) {
        this.type = type;
    }

    public EventMsg(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public EventMsg(int type, JSONObject object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public JSONObject getObject() {
        return object;
    }
}
