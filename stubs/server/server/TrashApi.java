// Stand-in for the app's backend (not the real server): the recycle bin (app/yzLogin/note/recycle*).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Items and notes moved to the bin by delArticle / removeNote: listed, shown, restored, removed for good. */
final class TrashApi {

    private TrashApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("app/yzLogin/note/getRecycleBin", r -> {
            String search = r.get("search", "").trim();
            List<Store.Article> rows = new ArrayList<>();
            for (Store.Article a : s.articles.values()) {
                if (a.uid.equals(r.user.id) && a.deltime != null && (search.isEmpty() || CollectApi.matches(a, search))) {
                    rows.add(a);
                }
            }
            Comparator<Store.Article> deleted = Store.byTime((Store.Article a) -> a.deltime, a -> a.id);
            rows.sort(r.getInt("sort", 0) == 1 ? deleted : deleted.reversed());
            // Rows are grouped by the day they were deleted; count = rows of that day.
            Map<String, Integer> perDay = Store.countByDay(rows, (Store.Article a) -> a.deltime);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Article a : rows) {
                String day = Store.day(a.deltime);
                String shelf = s.shelfName(a);
                out.add(Reply.row("id", a.id, "type", a.note ? 1 : 0, "title", a.title, "content", a.content,
                        "imgurl", a.imgurl, "addtime", day, "count", perDay.get(day), "state", a.state,
                        "classifyName", shelf == null ? "" : shelf, "deltime", Store.time(a.deltime)));
            }
            return Reply.ok().page(out, r, 10);
        });
        b.route("app/yzLogin/note/getRecycleInfoById", r -> {
            Store.Article a = s.own(r.user, r.get("id"));
            if (a == null || a.deltime == null) {
                return Reply.fail("回收站中没有这个条目");
            }
            return Reply.ok().pagination(Reply.row("id", a.id, "type", a.note ? 1 : 0, "title", a.title,
                    "url", a.url, "addtime", Store.time(a.addtime), "content", a.content, "imgurl", a.imgurl,
                    "source", a.source, "typeid", a.typeid, "reptileStatus", a.reptileStatus));
        });
        b.route("app/yzLogin/note/recycleRestore", r -> {
            for (Store.Article a : binned(s, r)) {
                a.deltime = null;
            }
            return Reply.ok("还原成功");
        });
        b.route("app/yzLogin/note/recycleRemove", r -> {
            for (Store.Article a : binned(s, r)) {
                purge(s, a);
            }
            return Reply.ok("删除成功");
        });
    }

    /** The caller's binned items named by removeInfo = [{"type":0,"id":"5"},...]; refuses otherwise. */
    private static List<Store.Article> binned(Store s, Req r) {
        List<Store.Article> rows = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.get("removeInfo", "[]")).getAsJsonArray()) {
                JsonElement id = e.getAsJsonObject().get("id");
                Store.Article a = id == null || id.isJsonNull() ? null : s.own(r.user, id.getAsString());
                if (a == null || a.deltime == null) {
                    throw Reply.refuse("回收站中没有这个条目");
                }
                rows.add(a);
            }
        } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException e) {
            throw Reply.refuse("参数错误");
        }
        if (rows.isEmpty()) {
            throw Reply.refuse("请选择条目");
        }
        return rows;
    }

    /** Deletes the item for good, with its annotations and what hangs on it (comments, posts, notices, praises). */
    static void purge(Store s, Store.Article a) {
        s.articles.remove(a.id);
        List<Store.Postil> postils = new ArrayList<>();
        for (Store.Postil p : s.postils.values()) {
            if (p.articleId.equals(a.id)) {
                postils.add(p);
            }
        }
        for (Store.Postil p : postils) {
            s.postils.remove(p.id);
            ReadApi.dropTarget(s, ReadApi.POSTIL, p.id);
        }
        ReadApi.dropTarget(s, ReadApi.ARTICLE, a.id);
    }
}
