// Stand-in for the app's backend (not the real server): the JSON reply envelope.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The envelope every call answers: {"status","msg","obj","list","pagination"}, all five always present.
 * Defaults: obj "", list [], pagination {}.
 */
final class Reply {
    static final int OK = 2000;
    static final int FAIL = 4000;
    static final int NO_LOGIN = 4001;

    /** Keeps null fields (e.g. wx_remark) and leaves Chinese and HTML as they are. */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String msg;
    private Object obj = "";
    private Object list = new JsonArray();
    private Object pagination = new JsonObject();

    private Reply(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    static Reply ok() {
        return new Reply(OK, "成功");
    }

    static Reply ok(String msg) {
        return new Reply(OK, msg);
    }

    static Reply fail(String msg) {
        return new Reply(FAIL, msg);
    }

    static Reply fail(int status, String msg) {
        return new Reply(status, msg);
    }

    /** Sets obj; null becomes "". */
    Reply obj(Object value) {
        obj = value == null ? "" : value;
        return this;
    }

    /** Sets list; null becomes []. */
    Reply list(List<?> rows) {
        list = rows == null ? new JsonArray() : rows;
        return this;
    }

    /** Sets pagination (a single object); null becomes {}. */
    Reply pagination(Object value) {
        pagination = value == null ? new JsonObject() : value;
        return this;
    }

    String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("obj", GSON.toJsonTree(obj));
        o.add("list", GSON.toJsonTree(list));
        o.add("pagination", GSON.toJsonTree(pagination));
        return GSON.toJson(o);
    }
}
