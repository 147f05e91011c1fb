// Stand-in for the app's backend (not the real server): app/yzLogin/note/* for notes.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Notes: stored as items of kind note, so getArticle, modifyArticle, delArticle and addWarm take their ids too. */
final class NoteApi {

    private NoteApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("app/yzLogin/note/getNoteList", r -> {
            String search = r.get("searchtxt", "").trim();
            List<Store.Article> notes = new ArrayList<>();
            for (Store.Article a : s.articles.values()) {
                if (a.note && a.uid.equals(r.user.id) && a.deltime == null
                        && (search.isEmpty() || CollectApi.matches(a, search))) {
                    notes.add(a);
                }
            }
            notes.sort(Store.byTime((Store.Article a) -> a.addtime, a -> a.id).reversed());
            Map<String, Integer> perDay = Store.countByDay(notes, (Store.Article a) -> a.addtime);
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Article a : notes) {
                String day = Store.day(a.addtime);
                rows.add(Reply.row("id", a.id, "addtime", day, "count", perDay.get(day), "imgurl", a.imgurl,
                        "title", a.title, "content", a.content, "warntime", a.warntime));
            }
            return Reply.ok().page(rows, r, 10);
        });
        b.route("app/yzLogin/note/addNote", r -> {
            checkNote(r);
            Store.Article a = CollectApi.newArticle(s, r.user, 0);
            a.note = true;
            a.title = r.get("title", "");
            CollectApi.setContent(a, r.get("content", ""));
            return Reply.ok("保存成功").obj(a.id);
        });
        b.route("app/yzLogin/note/editNoteInfo", r -> {
            Store.Article a = note(s, r);
            checkNote(r);
            a.title = r.get("title", "");
            CollectApi.setContent(a, r.get("content", ""));
            return Reply.ok("保存成功");
        });
        b.route("app/yzLogin/note/getNoteInfoById", r -> Reply.ok().pagination(ReadApi.detail(s, note(s, r), r.user)));
        b.route("app/yzLogin/note/removeNote", r -> {
            Store.Article a = note(s, r);
            if (a.deltime == null) {
                a.deltime = s.now();
            }
            return Reply.ok("已移动到回收站");
        });
    }

    /** A note needs a title or a body. */
    private static void checkNote(Req r) {
        if (r.get("title", "").isBlank() && CollectApi.plain(r.get("content", "")).isEmpty()
                && !r.get("content", "").contains("<img")) {
            throw Reply.refuse("笔记内容不能为空");
        }
    }

    /** The caller's note named by noteId; refuses otherwise. */
    private static Store.Article note(Store s, Req r) {
        Store.Article a = s.own(r.user, r.get("noteId"));
        if (a == null || !a.note) {
            throw Reply.refuse("笔记不存在");
        }
        return a;
    }
}
