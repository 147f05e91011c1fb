// Stand-in for the app's backend (not the real server): follows, user search, contacts, the bookmate feed and shares.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.text.Collator;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Following and fans, finding users (by name or from phone contacts), the feed (dynamic) and sharing. */
final class FriendApi {
    /** The first character (in GB2312 pinyin order) of each initial in {@link #LETTERS}. */
    private static final String FIRSTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** The last character of that order; later ones (rare characters) get "#". */
    private static final String LAST = "座";

    private FriendApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("app/yzLogin/user/addFriend", r -> {
            Store.User other = s.users.get(r.get("otheruid", ""));
            int status = r.getInt("status", -1);
            if (other == null) {
                return Reply.fail("用户不存在");
            }
            if (other == r.user) {
                return Reply.fail("不能关注自己");
            }
            if (status != 0 && status != 1) {
                return Reply.fail("参数错误");
            }
            Set<String> mine = s.follows.computeIfAbsent(r.user.id, k -> new LinkedHashSet<>());
            if (status == 1) {
                mine.add(other.id);
            } else {
                mine.remove(other.id);
            }
            return Reply.ok(status == 1 ? "关注成功" : "已取消关注");
        });
        b.route("app/yzLogin/user/getFriend", r -> {
            int kind = r.getInt("friendType", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : s.users.values()) {
                boolean listed = kind == 2 ? s.isFollowing(u.id, r.user.id) : s.isFollowing(r.user.id, u.id);
                if (listed) {
                    rows.add(friend(s, u, r.user));
                }
            }
            return Reply.ok().list(rows);
        });
        b.route("app/yzLogin/user/searchUser", r -> {
            String text = r.get("searchTxt", "").trim().toLowerCase();
            if (text.isEmpty()) {
                return Reply.fail("请输入搜索关键字");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Store.User u : s.users.values()) {
                boolean hit = u.nickName != null && u.nickName.toLowerCase().contains(text)
                        || u.phone != null && u.phone.contains(text);
                if (hit && u != r.user) {
                    rows.add(friend(s, u, r.user));
                }
            }
            return Reply.ok().list(rows);
        });
        b.route("app/yzLogin/article/getUserInfoByPhone", r -> contacts(s, r));
        b.route("app/yzLogin/article/inviteRegister", r -> {
            String phone = digits(r.get("phone", ""));
            if (phone.isEmpty()) {
                return Reply.fail("请输入手机号");
            }
            if (s.userByPhone(phone) != null) {
                return Reply.fail("该用户已注册");
            }
            s.invitedPhones.add(phone);
            return Reply.ok("邀请已发送");
        });
        b.route("app/yzLogin/article/shareArticle", r -> {
            int type = r.getInt("type", ReadApi.ARTICLE);
            String id = shared(s, r, type);
            Store.Dynamic d = new Store.Dynamic();
            d.id = s.newId();
            d.uid = r.user.id;
            d.type = type;
            d.typeId = id;
            d.content = r.get("content", "");
            d.addtime = s.now();
            s.dynamics.put(d.id, d);
            return Reply.ok("分享成功").obj(d.id);
        });
        b.route("app/yzLogin/article/shareArticleToFriend", r -> {
            int type = r.getInt("type", ReadApi.ARTICLE);
            String id = shared(s, r, type);
            List<String> friends = r.ids("friendUid");
            if (friends.isEmpty()) {
                return Reply.fail("请选择好友");
            }
            for (String uid : friends) {
                if (s.users.get(uid) == null || uid.equals(r.user.id)) {
                    return Reply.fail("好友不存在");
                }
            }
            for (String uid : friends) {
                s.notice(uid, r.user, type, id, r.get("content", ""));
            }
            return Reply.ok("分享成功");
        });
        b.route("app/yzLogin/dynamic/getDynamicList", r -> {
            List<Store.Dynamic> rows = new ArrayList<>();
            for (Store.Dynamic d : s.dynamics.values()) {
                if (d.uid.equals(r.user.id) || s.isFollowing(r.user.id, d.uid)) {
                    rows.add(d);
                }
            }
            rows.sort(Store.byTime((Store.Dynamic d) -> d.addtime, d -> d.id).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (Store.Dynamic d : rows) {
                out.add(dynamic(s, d, r.user));
            }
            return Reply.ok().page(out, r, 10);
        });
    }

    /** The id of the article (type 0) or annotation (type 1) named by articleId, when the caller may see it. */
    private static String shared(Store s, Req r, int type) {
        if (type != ReadApi.ARTICLE && type != ReadApi.POSTIL) {
            throw Reply.refuse("参数错误");
        }
        String id = r.get("articleId", "");
        ReadApi.target(s, type, id, r.user);
        return id;
    }

    /** {@code u} as the app's FriendBean, seen by {@code viewer}. */
    static JsonObject friend(Store s, Store.User u, Store.User viewer) {
        return Reply.row("id", u.id, "headimg", u.headimg, "nickName", u.nickName,
                "classifyCount", UserApi.classifyCount(s, u), "articleCount", UserApi.articleCount(s, u),
                "isfriend", s.isFollowing(viewer.id, u.id) ? 1 : 0);
    }

    /** A feed post: who posted what, the item it is about, its praises and comments (oldest first). */
    private static JsonObject dynamic(Store s, Store.Dynamic d, Store.User viewer) {
        Store.User by = s.users.get(d.uid);
        String title = "";
        String desc = "";
        String imgurl = "";
        String chose = "";
        String owner = "";
        Store.Postil p = d.type == ReadApi.POSTIL ? s.postils.get(d.typeId) : null;
        Store.Article a = s.articles.get(p != null ? p.articleId : d.typeId);
        if (a != null) {
            title = a.title;
            desc = CollectApi.plain(a.content);
            imgurl = a.imgurl;
            owner = a.uid;
        }
        if (p != null) {
            desc = p.content;
            chose = p.choseContent;
            owner = p.uid;
        }
        JsonArray praisers = new JsonArray();
        String prefix = ReadApi.DYNAMIC + "#" + d.id + "#";
        for (String key : s.praises) {
            if (key.startsWith(prefix)) {
                Store.User u = s.users.get(key.substring(prefix.length()));
                praisers.add(Reply.row("praiseUid", u.id, "nickname", u.nickName));
            }
        }
        JsonArray comments = new JsonArray();
        List<Store.Comment> cs = ReadApi.commentsOn(s, ReadApi.DYNAMIC, d.id);
        cs.sort(Store.byTime((Store.Comment c) -> c.addtime, c -> c.id));
        for (Store.Comment c : cs) {
            comments.add(ReadApi.comment(s, c, viewer));
        }
        return Reply.row("id", d.id, "uid", d.uid, "nickName", by.nickName, "headimg", by.headimg,
                "type", d.type, "typeid", d.typeId, "typeUid", owner, "content", d.content,
                "title", title, "desc", desc.length() > 100 ? desc.substring(0, 100) : desc, "imgurl", imgurl,
                "choseContent", chose, "addtime", Store.time(d.addtime),
                "ispraise", s.praised(ReadApi.DYNAMIC, d.id, viewer) ? 1 : 0, "praiseCount", praisers.size(),
                "praiseList", praisers, "commentCount", comments.size(), "commentList", comments);
    }

    /** Phone contacts [{"name","phone"}] matched to users, grouped by the name's initial as the app's LetterBean. */
    private static Reply contacts(Store s, Req r) {
        JsonArray given;
        try {
            given = JsonParser.parseString(r.get("phoneStr", "[]")).getAsJsonArray();
        } catch (JsonSyntaxException | IllegalStateException e) {
            return Reply.fail("参数错误");
        }
        String search = r.get("search", "").trim();
        Collator zh = Collator.getInstance(Locale.CHINA);
        Map<String, List<JsonObject>> groups = new TreeMap<>((x, y) -> x.equals("#") ? (y.equals("#") ? 0 : 1)
                : y.equals("#") ? -1 : x.compareTo(y));
        for (JsonElement e : given) {
            JsonObject c = e.getAsJsonObject();
            String name = text(c, "name");
            String phone = digits(text(c, "phone"));
            if (phone.isEmpty() || !search.isEmpty() && !name.contains(search) && !phone.contains(search)) {
                continue;
            }
            Store.User u = s.userByPhone(phone);
            groups.computeIfAbsent(letter(zh, name), k -> new ArrayList<>()).add(Reply.row(
                    "name", name, "phone", phone, "headimg", u == null ? "" : u.headimg,
                    "isfriend", u != null && s.isFollowing(r.user.id, u.id) ? 1 : 0,
                    "isregister", u == null ? 0 : 1, "userid", u == null ? "" : u.id));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            g.getValue().sort((x, y) -> zh.compare(x.get("name").getAsString(), y.get("name").getAsString()));
            JsonArray members = new JsonArray();
            g.getValue().forEach(members::add);
            rows.add(Reply.row("latter", g.getKey(), "userPhone", members));
        }
        return Reply.ok().list(rows);
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** A phone number as digits only, without a leading +86 / 86 country code. */
    static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.length() == 13 && d.startsWith("86") ? d.substring(2) : d;
    }

    /** The name's initial A-Z (Chinese characters by their pinyin), or "#". */
    static String letter(Collator zh, String name) {
        if (name.isEmpty()) {
            return "#";
        }
        char c = name.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(Character.toUpperCase(c)) : "#";
        }
        String ch = String.valueOf(c);
        if (zh.compare(ch, FIRSTS.substring(0, 1)) < 0 || zh.compare(ch, LAST) > 0) {
            return "#";
        }
        for (int i = FIRSTS.length() - 1; i >= 0; i--) {
            if (zh.compare(ch, FIRSTS.substring(i, i + 1)) >= 0) {
                return LETTERS.substring(i, i + 1);
            }
        }
        return "#";
    }
}
