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
    /** A stored file to send as it is instead of the envelope (GET of an upload), with its HTTP status. */
    Store.StoredFile file;
    int httpStatus = 200;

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

    /** Thrown by a handler (or a helper it calls) to answer {@link #FAIL} with the message. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String msg) {
            super(msg, null, false, false);
        }
    }

    static Refused refuse(String msg) {
        return new Refused(msg);
    }

    /** A stored file, or an HTTP 404 when it is null. */
    static Reply file(Store.StoredFile f) {
        Reply r = new Reply(f == null ? FAIL : OK, f == null ? "没有这个文件" : "成功");
        r.file = f;
        r.httpStatus = f == null ? 404 : 200;
        return r;
    }

    /** A JSON object from name/value pairs: row("id", "3", "count", 2). */
    static JsonObject row(Object... namesAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            o.add((String) namesAndValues[i], GSON.toJsonTree(namesAndValues[i + 1]));
        }
        return o;
    }

    /** One page of {@code rows}: params page (from 1) and count (default {@code defCount}). */
    static <T> List<T> slice(List<T> rows, Req req, int defCount) {
        int count = Math.max(1, req.getInt("count", defCount));
        int page = Math.max(1, req.getInt("page", 1));
        int from = (int) Math.min(rows.size(), (long) (page - 1) * count);
        return rows.subList(from, Math.min(rows.size(), from + count));
    }

    /** Sets list to {@link #slice} of {@code rows} and pagination to {"page","count","total"}. */
    Reply page(List<?> rows, Req req, int defCount) {
        list = slice(rows, req, defCount);
        pagination = row("page", Math.max(1, req.getInt("page", 1)),
                "count", Math.max(1, req.getInt("count", defCount)), "total", rows.size());
        return this;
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
