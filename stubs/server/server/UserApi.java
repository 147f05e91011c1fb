// Stand-in for the app's backend (not the real server): app/user/* (SMS code, register, login, password) and getUserInfo.
package server;

import com.google.gson.JsonObject;

import java.util.Set;

/** Sign-up, sign-in and user-info endpoints. */
final class UserApi {
    static final int CODE_REGISTER = 0;
    static final int CODE_FIND_PWD = 1;

    private UserApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("app/user/getCode", r -> getCode(s, r));
        b.route("app/user/yzCode", r -> s.codeMatches(r.get("phone"), r.getInt("type", CODE_REGISTER), r.get("yzcode"))
                ? Reply.ok() : Reply.fail("验证码错误"));
        b.route("app/user/register", r -> registerUser(s, r));
        b.route("app/user/login", r -> {
            Store.User u = s.userByPhone(r.get("phone"));
            if (u == null || !r.has("userPwd") || !r.get("userPwd").equals(u.pwd)) {
                return Reply.fail("账号或密码错误");
            }
            return Reply.ok("登录成功").obj(s.newToken(u));
        });
        b.route("app/user/forgetPwd", r -> {
            if (!s.codeMatches(r.get("phone"), CODE_FIND_PWD, r.get("yzcode"))) {
                return Reply.fail("验证码错误");
            }
            Store.User u = s.userByPhone(r.get("phone"));
            if (u == null) {
                return Reply.fail("该手机号未注册");
            }
            if (!r.has("userPwd")) {
                return Reply.fail("请输入密码");
            }
            u.pwd = r.get("userPwd");
            return Reply.ok("密码修改成功");
        });
        b.route("app/user/threeLogin", r -> threeLogin(s, r));
        b.route("app/yzLogin/user/getUserInfo", r -> {
            Store.User u = r.has("otheruid") ? s.users.get(r.get("otheruid")) : r.user;
            if (u == null) {
                return Reply.fail("用户不存在");
            }
            return Reply.ok().pagination(userInfo(s, u, r.user));
        });
    }

    private static Reply getCode(Store s, Req r) {
        String phone = r.get("phone", "");
        int type = r.getInt("type", -1);
        if (phone.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        if (type != CODE_REGISTER && type != CODE_FIND_PWD) {
            return Reply.fail("参数错误");
        }
        boolean known = s.userByPhone(phone) != null;
        if (type == CODE_REGISTER && known) {
            return Reply.fail("该手机号已注册");
        }
        if (type == CODE_FIND_PWD && !known) {
            return Reply.fail("该手机号未注册");
        }
        String code = s.issueCode(phone, type);
        // Unlike a backend that texts the code to the phone, this stub only prints the issued code
        // to standard output, so a test has to read it from the console.
        System.out.println("SMS code for " + phone + ": " + code);
        return Reply.ok("验证码已发送");
    }

    private static Reply registerUser(Store s, Req r) {
        String phone = r.get("phone", "");
        if (!s.codeMatches(phone, CODE_REGISTER, r.get("yzcode"))) {
            return Reply.fail("验证码错误");
        }
        if (s.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!r.has("userPwd")) {
            return Reply.fail("请输入密码");
        }
        Store.User u = newUser(s);
        u.phone = phone;
        u.pwd = r.get("userPwd");
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        return Reply.ok("注册成功").obj(s.newToken(u));
    }

    private static Reply threeLogin(Store s, Req r) {
        String type = r.get("type", "");
        String openId = r.get("openId", "");
        if (type.isEmpty() || openId.isEmpty()) {
            return Reply.fail("参数错误");
        }
        Store.User u = s.userByOpenId(type, openId);
        if (u == null) {
            // The profile comes from the third party only when the account is created.
            u = newUser(s);
            u.threeType = type;
            u.openId = openId;
            u.nickName = r.get("nickname", "用户" + u.id);
            u.headimg = r.get("headimg", "");
            u.sex = r.getInt("sex", 0);
        }
        return Reply.ok("登录成功").obj(s.newToken(u));
    }

    private static Store.User newUser(Store s) {
        Store.User u = new Store.User();
        u.id = s.newId();
        s.users.put(u.id, u);
        return u;
    }

    /** {@code u} as the app's UserInfoBean, seen by {@code caller}. */
    static JsonObject userInfo(Store s, Store.User u, Store.User caller) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickName", u.nickName);
        o.addProperty("headimg", u.headimg == null ? "" : u.headimg);
        o.addProperty("summary", u.summary == null ? "" : u.summary);
        o.addProperty("sex", u.sex);
        o.addProperty("isopen", u.isopen);
        o.addProperty("isfriend", caller != null && !caller.id.equals(u.id) && s.isFollowing(caller.id, u.id) ? 1 : 0);
        o.addProperty("wx_remark", u.wxRemark);
        counts(s, u, o);
        return o;
    }

    /** The counters shown on a profile, counted from stored rows. */
    static void counts(Store s, Store.User u, JsonObject into) {
        int fans = 0;
        for (String other : s.users.keySet()) {
            if (s.isFollowing(other, u.id)) {
                fans++;
            }
        }
        int unread = 0;
        for (Store.Notice n : s.notices.values()) {
            if (n.uid.equals(u.id) && !n.read) {
                unread++;
            }
        }
        into.addProperty("noReadCount", unread);
        into.addProperty("fansCount", fans);
        into.addProperty("friendCount", s.follows.getOrDefault(u.id, Set.of()).size());
        into.addProperty("articleSoureCount", MyApi.sources(s, u).size());
        into.addProperty("articleCount", articleCount(s, u));
        into.addProperty("classifyCount", classifyCount(s, u));
    }

    /** The user's collected items, notes and the recycle bin left out. */
    static int articleCount(Store s, Store.User u) {
        int n = 0;
        for (Store.Article a : s.articles.values()) {
            if (a.uid.equals(u.id) && !a.note && a.deltime == null) {
                n++;
            }
        }
        return n;
    }

    /** The user's bookshelves. */
    static int classifyCount(Store s, Store.User u) {
        int n = 0;
        for (Store.Classify c : s.shelves.values()) {
            if (c.uid.equals(u.id)) {
                n++;
            }
        }
        return n;
    }
}
