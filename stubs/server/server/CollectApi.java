// Stand-in for the app's backend (not the real server): collected items, bookshelves, materials and reminders.
package server;

import com.google.gson.JsonObject;

import java.net.URI;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** app/yzLogin/article/*: the user's collected items and bookshelves (and reminders, which notes share). */
final class CollectApi {
    /**
     * Item typeids; listed() also takes these numbers as list categories, where category 2 keeps
     * only items with typeid 2.
     */
    static final int DOCUMENT = 1;
    static final int TEXT = 2;
    static final int LINK = 3;
    /** The category number of precious items in lists (notes in searchArticle). */
    static final int PRECIOUS = 5;
    /**
     * Checked by typeName against the trimmed name's String length.
     */
    static final int NAME_MAX = 10;
    /**
     * Label shown when an item has no bookshelf or its shelf has no name.
     */
    static final String NO_SHELF = "未分类";
    /**
     * Reminder times are kept to the minute in this form, so getDayWarm can match them by their
     * day prefix.
     */
    static final DateTimeFormatter WARN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /**
     * Takes the src of the first img tag in single or double quotes, in any case; an unquoted src
     * does not match, and the item then gets no picture.
     */
    private static final Pattern IMG = Pattern.compile("(?i)<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']");

    private CollectApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // With otheruid the list is another user's, and listed() then drops their non-public
        // items; pages hold 10 rows.
        b.route("app/yzLogin/article/getArticleList", r -> {
            Store.User owner = owner(s, r);
            List<Store.Article> rows = listed(s, owner, r.user, r.getInt("reqtype", 0), r.get("classifyId", ""),
                    r.get("search", ""));
            return Reply.ok().page(items(s, sorted(rows, r.getInt("sort", 0))), r, 10);
        });
        // Searches only the caller's own items outside the bin, pinned first and then newest, with
        // no paging.
        b.route("app/yzLogin/article/searchArticle", r -> {
            String key = r.get("key", "").trim();
            if (key.isEmpty()) {
                return Reply.fail("请输入搜索关键字");
            }
            int type = r.getInt("type", 0);
            List<Store.Article> rows = new ArrayList<>();
            for (Store.Article a : s.articles.values()) {
                // Here type 5 selects notes, unlike listed(), where 5 means treasured items; type
                // 0 takes every non-note item and type 2 only non-notes with typeid 2.
                boolean kind = type == PRECIOUS ? a.note : !a.note && (type == 0 || a.typeid == type);
                if (kind && a.uid.equals(r.user.id) && a.deltime == null && matches(a, key)) {
                    rows.add(a);
                }
            }
            return Reply.ok().list(items(s, sorted(rows, 0)));
        });
        // Each count goes through listed() with the viewer, so another user sees counts of public
        // items only.
        b.route("app/yzLogin/article/getMyClassify", r -> {
            Store.User owner = owner(s, r);
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Classify c : s.shelves.values()) {
                if (c.uid.equals(owner.id)) {
                    int count = listed(s, owner, r.user, 0, c.id, "").size();
                    rows.add(Reply.row("id", c.id, "name", c.name, "count", count));
                }
            }
            return Reply.ok().list(rows);
        });
        // The name must be unique among the caller's shelves; the new id comes back as the obj.
        b.route("app/yzLogin/article/addClassify", r -> {
            Store.Classify c = new Store.Classify();
            c.id = s.newId();
            c.uid = r.user.id;
            c.name = typeName(s.shelves, r.user, r.get("name"), null, "书架");
            s.shelves.put(c.id, c);
            return Reply.ok("添加成功").obj(c.id);
        });
        b.route("app/yzLogin/article/editClassify", r -> {
            Store.Classify c = ownType(s.shelves, r.user, r.get("id"), "书架");
            // Passing the shelf itself as self lets a rename keep the same name.
            c.name = typeName(s.shelves, r.user, r.get("name"), c, "书架");
            return Reply.ok("修改成功");
        });
        b.route("app/yzLogin/article/delClassify", r -> {
            // Every id is resolved before anything is removed, so one bad id refuses the whole
            // call and deletes nothing.
            List<Store.Classify> gone = ownTypes(s.shelves, r, "id", "书架");
            for (Store.Classify c : gone) {
                s.shelves.remove(c.id);
                // Items on a deleted shelf, binned ones too, become unshelved rather than deleted.
                for (Store.Article a : s.articles.values()) {
                    if (c.id.equals(a.classifyId)) {
                        a.classifyId = null;
                    }
                }
            }
            return Reply.ok("删除成功");
        });
        b.route("app/yzLogin/article/modifyArticleClassify", r -> {
            // The shelf is checked first, and ownAll resolves every item before any is moved, so a
            // refusal changes nothing.
            Store.Classify c = ownType(s.shelves, r.user, r.get("classifyId"), "书架");
            for (Store.Article a : ownAll(s, r, "articleId")) {
                a.classifyId = c.id;
            }
            return Reply.ok("修改成功");
        });
        b.route("app/yzLogin/article/editArticle", r -> {
            // Messages show that 1 makes items public and 2 makes them private; any other value is
            // refused.
            int state = r.getInt("state", 0);
            if (state != 1 && state != 2) {
                return Reply.fail("参数错误");
            }
            for (Store.Article a : ownAll(s, r, "articleId")) {
                a.state = state;
            }
            return Reply.ok(state == 2 ? "已设为私密" : "已设为公开");
        });
        b.route("app/yzLogin/article/collectArticle", r -> {
            int status = r.getInt("status", -1);
            if (status != 0 && status != 1) {
                return Reply.fail("参数错误");
            }
            for (Store.Article a : ownAll(s, r, "articleId")) {
                // iscollect is the flag listed() filters on for category 5.
                a.iscollect = status;
            }
            return Reply.ok(status == 1 ? "已珍藏" : "已取消珍藏");
        });
        b.route("app/yzLogin/article/stickArticle", r -> {
            int status = r.getInt("status", -1);
            if (status != 0 && status != 1) {
                return Reply.fail("参数错误");
            }
            for (Store.Article a : ownAll(s, r, "articleId")) {
                a.stickStatus = status;
                // sorted() puts the larger stickSeq higher, so the most recently pinned item goes
                // on top; unpinning resets it to 0.
                a.stickSeq = status == 1 ? s.nextStick() : 0;
            }
            return Reply.ok(status == 1 ? "已置顶" : "已取消置顶");
        });
        b.route("app/yzLogin/article/delArticle", r -> {
            List<Store.Article> rows = ownAll(s, r, "articleId");
            for (Store.Article a : rows) {
                // deltype 1, the default, moves items to the bin; any other value purges them
                // through TrashApi.
                if (r.getInt("deltype", 1) == 1) {
                    // An item already in the bin keeps its first deletion time.
                    if (a.deltime == null) {
                        a.deltime = s.now();
                    }
                } else {
                    TrashApi.purge(s, a);
                }
            }
            return Reply.ok(r.getInt("deltype", 1) == 1 ? "已移动到回收站" : "删除成功");
        });
        b.route("app/yzLogin/article/addArticle", r -> addArticle(s, r));
        b.route("app/yzLogin/article/modifyArticle", r -> {
            // Only the first id is edited; ownAll has already refused an empty list and checked
            // that every id belongs to the caller.
            Store.Article a = ownAll(s, r, "articleId").get(0);
            // A missing title leaves the old one.
            if (r.get("title") != null) {
                a.title = r.get("title");
            }
            // The rename dialog sends content "" with the new title: only a body that is sent replaces it.
            if (r.has("content")) {
                setContent(a, r.get("content"));
            }
            return Reply.ok("保存成功");
        });
        b.route("app/yzLogin/article/collectOtherUserArticle", r -> {
            Store.Article from = s.articles.get(r.get("articleId", ""));
            // Notes, items the caller may not read and unknown ids all get the same refusal.
            if (from == null || from.note || !s.canRead(r.user, from)) {
                return Reply.fail("文章不存在");
            }
            if (from.uid.equals(r.user.id)) {
                return Reply.fail("不能收藏自己的文章");
            }
            // The copy is a new item of the caller, with its own id and add time; state, shelf,
            // pins and reminders keep the new item's defaults.
            Store.Article a = newArticle(s, r.user, from.typeid);
            a.title = from.title;
            a.content = from.content;
            a.imgurl = from.imgurl;
            a.source = from.source;
            a.url = from.url;
            a.reptileStatus = from.reptileStatus;
            return Reply.ok("收藏成功").obj(a.id);
        });
        b.route("app/yzLogin/article/getArticleMaterialList", r -> {
            // Always the caller's own items, in all categories; the "source" key carries a.url,
            // the host label set by setSource.
            List<Store.Article> rows = listed(s, r.user, r.user, 0, r.get("classifyId", ""), r.get("search", ""));
            List<JsonObject> out = new ArrayList<>();
            for (Store.Article a : sorted(rows, r.getInt("sort", 0))) {
                out.add(Reply.row("id", a.id, "title", a.title, "content", a.content, "source", a.url,
                        "addtime", Store.time(a.addtime), "classifyName", shelfLabel(s, a)));
            }
            return Reply.ok().page(out, r, 10);
        });
        b.route("app/yzLogin/article/addWarm", r -> {
            // The item id comes in the typeId param; notes are accepted too.
            Store.Article a = s.own(r.user, r.get("typeId"));
            if (a == null || a.deltime != null) {
                return Reply.fail("条目不存在");
            }
            try {
                String t = r.get("warmTime", "").trim();
                // A 16-character value such as yyyy-MM-dd HH:mm gets ":00" so it parses with the
                // seconds pattern of Store.TIME; seconds are then dropped by WARN.
                a.warntime = WARN.format(LocalDateTime.parse(t.length() == 16 ? t + ":00" : t, Store.TIME));
            } catch (DateTimeParseException e) {
                return Reply.fail("提醒时间格式错误");
            }
            return Reply.ok("提醒设置成功");
        });
        b.route("app/yzLogin/article/getDayWarm", r -> {
            // today follows the clock fixed by Backend.setNow, when one is set.
            String today = Store.day(s.now());
            List<Store.Article> rows = new ArrayList<>();
            for (Store.Article a : s.articles.values()) {
                if (a.uid.equals(r.user.id) && a.deltime == null && a.warntime.startsWith(today)) {
                    rows.add(a);
                }
            }
            // Earliest reminder first; equal times fall back to id order.
            rows.sort(Comparator.comparing((Store.Article a) -> a.warntime).thenComparing(a -> a.id, Store::idOrder));
            List<JsonObject> out = new ArrayList<>();
            for (Store.Article a : rows) {
                out.add(Reply.row("id", a.id, "type", a.note ? 1 : 0, "typeid", a.typeid, "imgurl", a.imgurl,
                        "state", a.state, "warntime", a.warntime, "title", a.title, "content", a.content,
                        "url", a.url, "addtime", Store.time(a.addtime), "classifyName", shelfLabel(s, a)));
            }
            return Reply.ok().page(out, r, 10);
        });
    }

    /**
     * articleType 1 saves a link and 2 saves text; state defaults to 1, public.
     */
    private static Reply addArticle(Store s, Req r) {
        String content = r.get("content", "").trim();
        int kind = r.getInt("articleType", 0);
        int state = r.getInt("state", 1);
        if (content.isEmpty()) {
            return Reply.fail("内容不能为空");
        }
        if (state != 1 && state != 2) {
            return Reply.fail("参数错误");
        }
        Store.Article a;
        if (kind == 1) {
            // The whole trimmed content must be a single http or https URL with no spaces.
            if (!content.matches("(?i)https?://\\S+")) {
                return Reply.fail("请输入正确的链接");
            }
            // The stand-in fetches no outside page: the reader shows the source page itself.
            a = newArticle(s, r.user, LINK);
            // 0 marks a link whose body was not fetched.
            a.reptileStatus = 0;
            setSource(a, content);
        } else if (kind == 2) {
            a = newArticle(s, r.user, TEXT);
            // Escaping runs before the line breaks are added so the br tags survive; CRLF is
            // folded first, so "a\r\nb" becomes "a<br>b" with one break.
            setContent(a, escape(content).replace("\r\n", "\n").replace("\n", "<br>"));
        } else {
            return Reply.fail("参数错误");
        }
        // An absent title is stored as "".
        a.title = r.get("title", "");
        a.state = state;
        return Reply.ok("收藏成功").obj(a.id);
    }

    /** A new item of the user, stored, made now. */
    static Store.Article newArticle(Store s, Store.User u, int typeid) {
        // Fields not set here keep the defaults of Store.Article.
        Store.Article a = new Store.Article();
        a.id = s.newId();
        a.uid = u.id;
        a.typeid = typeid;
        a.addtime = s.now();
        s.articles.put(a.id, a);
        return a;
    }

    /** Sets the HTML body; the first picture in it becomes the item's picture. */
    static void setContent(Store.Article a, String html) {
        // A null body is stored as "", so matches() and plain() always get a string.
        a.content = html == null ? "" : html;
        Matcher m = IMG.matcher(a.content);
        a.imgurl = m.find() ? m.group(1) : "";
    }

    /** Sets the original page; its host is the source label. */
    static void setSource(Store.Article a, String pageUrl) {
        a.source = pageUrl == null ? "" : pageUrl;
        String host = null;
        try {
            host = URI.create(a.source).getHost();
        } catch (IllegalArgumentException e) {
            // not a URL: the label is the text itself
        }
        a.url = host != null ? host : a.source;
    }

    static String escape(String text) {
        // The ampersand is replaced first so the entities added after it are not escaped again:
        // "<" becomes "&lt;", not "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The text of an HTML body, tags dropped, spaces collapsed. */
    static String plain(String html) {
        // br tags turn into spaces before other tags are dropped, so words on either side stay
        // apart; &amp; is decoded last, so "&amp;lt;" gives "&lt;" and not "<".
        return html.replaceAll("(?i)<br\\s*/?>", " ").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&")
                .replaceAll("\\s+", " ").trim();
    }

    static boolean matches(Store.Article a, String key) {
        // Case-insensitive substring search over the title, the plain text of the body and the
        // host label in url.
        String k = key.toLowerCase();
        return a.title.toLowerCase().contains(k) || plain(a.content).toLowerCase().contains(k)
                || a.url.toLowerCase().contains(k);
    }

    /** The user named by otheruid, or the caller when it is absent. */
    static Store.User owner(Store s, Req r) {
        // A present but empty otheruid finds no user and is refused; it does not fall back to the
        // caller.
        if (!r.has("otheruid")) {
            return r.user;
        }
        Store.User u = s.users.get(r.get("otheruid"));
        if (u == null) {
            throw Reply.refuse("用户不存在");
        }
        return u;
    }

    /**
     * The owner's collected items (not notes, not in the bin) that the viewer may see in a list, of a
     * category (0 all, 1 document, 2 text, 3 link, 5 precious), a bookshelf ("" any) and a search ("" any).
     */
    static List<Store.Article> listed(Store s, Store.User owner, Store.User viewer, int category, String shelf,
                                      String search) {
        // Another viewer sees only items that Store.isPublic accepts; the owner sees all of them.
        boolean self = owner.id.equals(viewer.id);
        List<Store.Article> rows = new ArrayList<>();
        for (Store.Article a : s.articles.values()) {
            if (!a.uid.equals(owner.id) || a.note || a.deltime != null || !self && !s.isPublic(a)) {
                continue;
            }
            // A category of 0 or below keeps every item; the shelf must equal classifyId exactly,
            // and a blank search is ignored.
            boolean inCategory = category <= 0 || (category == PRECIOUS ? a.iscollect == 1 : a.typeid == category);
            if (inCategory && (shelf.isEmpty() || shelf.equals(a.classifyId))
                    && (search.isBlank() || matches(a, search.trim()))) {
                rows.add(a);
            }
        }
        return rows;
    }

    /** Pinned first (the last pinned on top), then newest first (sort 0) or oldest first (sort 1). */
    static List<Store.Article> sorted(List<Store.Article> rows, int sort) {
        // Ties in add time fall back to the id, which keeps the order stable.
        Comparator<Store.Article> time = Store.byTime((Store.Article a) -> a.addtime, a -> a.id);
        // stickSeq is negated so larger sequences come first; pinned items with 5 and 3 lead, and
        // unpinned ones with 0 follow in time order.
        Comparator<Store.Article> order = Comparator.comparingLong((Store.Article a) -> -a.stickSeq)
                .thenComparing(sort == 1 ? time : time.reversed());
        List<Store.Article> out = new ArrayList<>(rows);
        out.sort(order);
        return out;
    }

    /** The items as the app's CollectItemBean. */
    static List<JsonObject> items(Store s, List<Store.Article> rows) {
        // Keys and values go out in the shape the app's list beans read.
        List<JsonObject> out = new ArrayList<>();
        for (Store.Article a : rows) {
            out.add(Reply.row("id", a.id, "title", a.title, "content", a.content, "imgurl", a.imgurl,
                    "url", a.url, "addtime", Store.time(a.addtime), "warntime", a.warntime,
                    "classifyName", shelfLabel(s, a), "state", a.state, "iscollect", a.iscollect,
                    "reptileStatus", a.reptileStatus, "typeid", a.typeid, "stickStatus", a.stickStatus));
        }
        return out;
    }

    static String shelfLabel(Store s, Store.Article a) {
        String name = s.shelfName(a);
        return name == null ? NO_SHELF : name;
    }

    /** The caller's items named in the comma list param; refuses when it names none or one not theirs. */
    static List<Store.Article> ownAll(Store s, Req r, String param) {
        List<Store.Article> rows = new ArrayList<>();
        // The first id that is not the caller's refuses the call before any change is made.
        for (String id : r.ids(param)) {
            Store.Article a = s.own(r.user, id);
            if (a == null) {
                throw Reply.refuse("条目不存在");
            }
            rows.add(a);
        }
        if (rows.isEmpty()) {
            throw Reply.refuse("请选择条目");
        }
        return rows;
    }

    /** A checked name for a bookshelf or picture type: 1-10 characters, not another of the user's names. */
    static String typeName(Map<String, Store.Classify> all, Store.User u, String name, Store.Classify self,
                           String what) {
        // Shared by bookshelves and picture types: the map and the label in what pick which ones.
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) {
            throw Reply.refuse("请输入" + what + "名称");
        }
        if (n.length() > NAME_MAX) {
            throw Reply.refuse(what + "名称不能超过" + NAME_MAX + "个字");
        }
        for (Store.Classify c : all.values()) {
            // Names are compared exactly and case-sensitively, and only against the same user's
            // entries in this map; self is skipped so a rename can keep its name.
            if (c != self && c.uid.equals(u.id) && c.name.equals(n)) {
                throw Reply.refuse(what + "已存在");
            }
        }
        return n;
    }

    /** The user's bookshelf or picture type with this id; refuses otherwise. */
    static Store.Classify ownType(Map<String, Store.Classify> all, Store.User u, String id, String what) {
        // The id is trimmed first; another user's id gets the same refusal as an unknown one.
        Store.Classify c = id == null ? null : all.get(id.trim());
        if (c == null || !c.uid.equals(u.id)) {
            throw Reply.refuse(what + "不存在");
        }
        return c;
    }

    /** The user's bookshelves or picture types named in the comma list param; refuses when none or not theirs. */
    static List<Store.Classify> ownTypes(Map<String, Store.Classify> all, Req r, String param, String what) {
        // Each id is checked through ownType, so a single bad id refuses the whole list.
        List<Store.Classify> out = new ArrayList<>();
        for (String id : r.ids(param)) {
            out.add(ownType(all, r.user, id, what));
        }
        if (out.isEmpty()) {
            throw Reply.refuse("请选择" + what);
        }
        return out;
    }
}
