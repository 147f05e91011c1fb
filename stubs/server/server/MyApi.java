// Stand-in for the app's backend (not the real server): the My tab's calls (profile, settings, feedback, WeChat helper, notices).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Profile edits, log out, the public switch, sources, the service phone, feedback, the WeChat helper, notices. */
final class MyApi {
    static final int NICKNAME_MAX = 10;

    private MyApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("app/yzLogin/user/editUserInfo", r -> editUserInfo(r));
        b.route("app/yzLogin/user/loginOut", r -> {
            s.tokens.remove(r.get("token"));
            return Reply.ok("退出成功");
        });
        b.route("app/yzLogin/article/setIsOpen", r -> {
            int open = r.getInt("isopen", -1);
            if (open != 0 && open != 1) {
                return Reply.fail("参数错误");
            }
            r.user.isopen = open;
            return Reply.ok("设置成功");
        });
        b.route("app/yzLogin/article/getArticleSource", r -> Reply.ok().list(sources(s, r.user)));
        b.route("app/yzLogin/article/getContactPhone", r -> Reply.ok().obj(s.contactPhone));
        b.route("app/yzLogin/currency/addSuggestion", r -> {
            if (!r.has("content") || r.get("content").isBlank()) {
                return Reply.fail("请输入您宝贵建议");
            }
            if (!r.has("contactInfo") || r.get("contactInfo").isBlank()) {
                return Reply.fail("请输入您联系方式");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("uid", r.user.id);
            row.put("content", r.get("content"));
            row.put("contactInfo", r.get("contactInfo"));
            s.suggestions.add(row);
            return Reply.ok("感谢您的支持");
        });
        b.route("app/webChatHelp/bind", r -> {
            String remark = r.get("remark", "").trim();
            if (remark.isEmpty()) {
                return Reply.fail("请输入备注");
            }
            for (Store.User other : s.users.values()) {
                if (other != r.user && remark.equals(other.wxRemark)) {
                    return Reply.fail("该备注已被其他账号绑定");
                }
            }
            r.user.wxRemark = remark;
            return Reply.ok("绑定成功");
        });
        b.route("app/yzLogin/user/unBindingWxRemark", r -> {
            if (r.user.wxRemark == null) {
                return Reply.fail("未绑定微信助手");
            }
            r.user.wxRemark = null;
            return Reply.ok("解绑成功");
        });
        // The notices page (MyNoticeWebview): what was addressed to the user, newest first; listing
        // marks it read, which lowers getUserInfo's noReadCount.
        b.route("app/yzLogin/notice/getNoticeList", r -> {
            List<Store.Notice> mine = new ArrayList<>();
            for (Store.Notice n : s.notices.values()) {
                if (n.uid.equals(r.user.id)) {
                    mine.add(n);
                }
            }
            mine.sort(Store.byTime((Store.Notice n) -> n.addtime, n -> n.id).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Notice n : mine) {
                rows.add(Reply.row("type", n.type, "typeId", n.typeId, "nickName", s.users.get(n.fromUid).nickName,
                        "content", n.content, "title", noticeTitle(s, n), "addtime", Store.time(n.addtime)));
                n.read = true;
            }
            return Reply.ok().list(rows);
        });
    }

    private static Reply editUserInfo(Req r) {
        Store.User u = r.user;
        if (r.get("nickname") != null) {
            String nick = r.get("nickname").trim();
            if (nick.isEmpty()) {
                return Reply.fail("请输入昵称");
            }
            if (nick.length() > NICKNAME_MAX) {
                return Reply.fail("昵称不能超过" + NICKNAME_MAX + "个字");
            }
        }
        if (r.get("sex") != null && r.getInt("sex", 0) != 1 && r.getInt("sex", 0) != 2) {
            return Reply.fail("性别参数错误");
        }
        if (r.get("nickname") != null) {
            u.nickName = r.get("nickname").trim();
        }
        if (r.get("sex") != null) {
            u.sex = r.getInt("sex", u.sex);
        }
        if (r.get("headimg") != null) {
            u.headimg = r.get("headimg");
        }
        if (r.get("summary") != null) {
            u.summary = r.get("summary");
        }
        return Reply.ok("修改成功");
    }

    /** The title of what a notice is about ("" when it is gone). */
    private static String noticeTitle(Store s, Store.Notice n) {
        if (n.type == ReadApi.POSTIL) {
            Store.Postil p = s.postils.get(n.typeId);
            return p == null ? "" : p.choseContent;
        }
        Store.Article a = s.articles.get(n.typeId);
        return a == null ? "" : a.title;
    }

    /** The user's sources (the host of each collected page) with how many items come from each, most first. */
    static List<JsonObject> sources(Store s, Store.User u) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Store.Article a : s.articles.values()) {
            if (a.uid.equals(u.id) && !a.note && a.deltime == null && a.typeid != CollectApi.DOCUMENT && !a.url.isEmpty()) {
                counts.merge(a.url, 1, Integer::sum);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(e -> rows.add(Reply.row("source", e.getKey(), "count", e.getValue())));
        return rows;
    }
}
