// Stand-in for the app's backend (not the real server): the reader's calls (article detail, comments, praises, annotations).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** An item's detail, its comments and replies, praises, and annotations (postils) with their comments. */
final class ReadApi {
    /** What a comment, a praise, a post or a notice is about (the app's "type" numbers). */
    static final int ARTICLE = 0;
    static final int POSTIL = 1;
    static final int DYNAMIC = 2;
    static final int COMMENT = 3;

    private ReadApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("app/yzLogin/article/getArticle", r -> {
            Store.Article a = s.articles.get(r.get("articleId", ""));
            if (a == null || !s.canRead(r.user, a)) {
                return Reply.fail("文章不存在或已删除");
            }
            return Reply.ok().pagination(detail(s, a, r.user));
        });
        b.route("app/yzLogin/comment/commentList", r -> {
            int type = r.getInt("type", ARTICLE);
            String typeId = r.get("typeId", "");
            target(s, type, typeId, r.user);
            List<Store.Comment> rows = commentsOn(s, type, typeId);
            rows.sort(Store.byTime((Store.Comment c) -> c.addtime, c -> c.id).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (Store.Comment c : rows) {
                out.add(comment(s, c, r.user));
            }
            return Reply.ok().list(out);
        });
        b.route("app/yzLogin/comment/addComment", r -> addComment(s, r));
        b.route("app/yzLogin/comment/removeComment", r -> {
            Store.Comment c = s.comments.get(r.get("commentId", ""));
            if (c == null) {
                return Reply.fail("评论不存在");
            }
            if (!c.uid.equals(r.user.id)) {
                return Reply.fail("只能删除自己的评论");
            }
            s.comments.remove(c.id);
            dropTarget(s, COMMENT, c.id);
            return Reply.ok("删除成功");
        });
        b.route("app/yzLogin/comment/addPraise", r -> {
            int type = r.getInt("type", -1);
            String typeId = r.get("typeId", "");
            int status = r.getInt("status", -1);
            if (status != 0 && status != 1) {
                return Reply.fail("参数错误");
            }
            target(s, type, typeId, r.user);
            String key = Store.praiseKey(type, typeId, r.user.id);
            if (status == 1) {
                s.praises.add(key);
            } else {
                s.praises.remove(key);
            }
            return Reply.ok(status == 1 ? "点赞成功" : "已取消点赞").obj(String.valueOf(s.praiseCount(type, typeId)));
        });
        b.route("app/yzLogin/article/addArticlePostil", r -> {
            Store.Article a = s.articles.get(r.get("articleId", ""));
            if (a == null || !s.canRead(r.user, a)) {
                return Reply.fail("文章不存在或已删除");
            }
            if (r.get("choseContent", "").isBlank()) {
                return Reply.fail("请选择批注的内容");
            }
            if (r.get("postilContent", "").isBlank()) {
                return Reply.fail("请输入批注内容");
            }
            Store.Postil p = new Store.Postil();
            p.id = s.newId();
            p.uid = r.user.id;
            p.articleId = a.id;
            p.highlightId = r.get("postilId", "");
            p.choseContent = r.get("choseContent");
            p.content = r.get("postilContent");
            p.addtime = s.now();
            s.postils.put(p.id, p);
            s.notice(a.uid, r.user, POSTIL, p.id, p.content);
            return Reply.ok("批注成功").obj(p.id);
        });
        b.route("app/yzLogin/article/getArticlePostilList", r -> {
            Store.Article a = s.articles.get(r.get("articleId", ""));
            if (a == null || !s.canRead(r.user, a)) {
                return Reply.fail("文章不存在或已删除");
            }
            List<Store.Postil> rows = new ArrayList<>();
            for (Store.Postil p : s.postils.values()) {
                if (p.articleId.equals(a.id)) {
                    rows.add(p);
                }
            }
            rows.sort(Store.byTime((Store.Postil p) -> p.addtime, p -> p.id).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (Store.Postil p : rows) {
                out.add(postil(s, p, r.user));
            }
            return Reply.ok().page(out, r, 50);
        });
        b.route("app/yzLogin/article/getArticlePostilInfo", r -> {
            String id = r.get("postilId", "");
            target(s, POSTIL, id, r.user);
            return Reply.ok().pagination(postil(s, s.postils.get(id), r.user));
        });
    }

    private static Reply addComment(Store s, Req r) {
        int type = r.getInt("type", -1);
        String typeId = r.get("typeId", "");
        if (type != ARTICLE && type != POSTIL && type != DYNAMIC) {
            return Reply.fail("参数错误");
        }
        String owner = target(s, type, typeId, r.user);
        if (r.get("content", "").isBlank()) {
            return Reply.fail("请输入评论内容");
        }
        Store.Comment c = new Store.Comment();
        if (r.has("commentId")) {
            Store.Comment to = s.comments.get(r.get("commentId"));
            if (to == null || to.type != type || !to.typeId.equals(typeId)) {
                return Reply.fail("回复的评论不存在");
            }
            c.replyId = to.id;
            c.replyUid = r.get("replyUid", to.uid);
            c.replyContent = to.content;
            if (s.users.get(c.replyUid) == null) {
                return Reply.fail("用户不存在");
            }
        }
        c.id = s.newId();
        c.uid = r.user.id;
        c.type = type;
        c.typeId = typeId;
        c.content = r.get("content");
        c.addtime = s.now();
        s.comments.put(c.id, c);
        if (type != DYNAMIC) {
            s.notice(owner, r.user, type, typeId, c.content);
            if (c.replyUid != null && !c.replyUid.equals(owner)) {
                s.notice(c.replyUid, r.user, type, typeId, c.content);
            }
        }
        return Reply.ok("评论成功").obj(c.id);
    }

    /** The item as the app's ArticalDetailBean, seen by {@code viewer}. */
    static JsonObject detail(Store s, Store.Article a, Store.User viewer) {
        int postils = 0;
        for (Store.Postil p : s.postils.values()) {
            if (p.articleId.equals(a.id)) {
                postils++;
            }
        }
        String desc = CollectApi.plain(a.content);
        return Reply.row("id", a.id, "uid", a.uid, "title", a.title, "content", a.content,
                "addtime", Store.time(a.addtime), "type", a.note ? 1 : 0, "typeid", a.typeid,
                "reptileStatus", a.reptileStatus, "source", a.source, "url", a.url,
                "commentCount", commentsOn(s, ARTICLE, a.id).size(), "postilCount", postils,
                "classifyname", CollectApi.shelfLabel(s, a), "ispraise", s.praised(ARTICLE, a.id, viewer) ? 1 : 0,
                "praiseCount", s.praiseCount(ARTICLE, a.id),
                "articleDesc", desc.length() > 60 ? desc.substring(0, 60) : desc, "imgurl", a.imgurl,
                "iscollect", a.iscollect, "state", a.state, "warntime", a.warntime);
    }

    /** A comment as the app's ArticalCommentBean / AnnotationCommentBean (and the feed's comment rows). */
    static JsonObject comment(Store s, Store.Comment c, Store.User viewer) {
        Store.User by = s.users.get(c.uid);
        Store.User to = c.replyUid == null ? null : s.users.get(c.replyUid);
        return Reply.row("id", c.id, "commentUid", c.uid, "commentNickName", by.nickName, "headimg", by.headimg,
                "content", c.content, "addtime", Store.time(c.addtime),
                "ispraise", s.praised(COMMENT, c.id, viewer) ? 1 : 0, "praiseCount", s.praiseCount(COMMENT, c.id),
                "replyId", c.replyId == null ? "" : c.replyId, "replyUid", c.replyUid == null ? "" : c.replyUid,
                "replyNickName", to == null ? "" : to.nickName, "replycontent", c.replyContent == null ? "" : c.replyContent);
    }

    /** An annotation as the app's JSBean.ListBean; postilId is the page's id of the marked passage. */
    static JsonObject postil(Store s, Store.Postil p, Store.User viewer) {
        Store.User by = s.users.get(p.uid);
        return Reply.row("id", p.id, "uid", p.uid, "headimg", by.headimg, "nickName", by.nickName,
                "content", p.content, "choose_content", p.choseContent, "postilId", p.highlightId,
                "articleId", p.articleId, "addtime", Store.time(p.addtime),
                "praise", s.praised(POSTIL, p.id, viewer) ? 1 : 0, "praise_count", s.praiseCount(POSTIL, p.id),
                "comment_count", commentsOn(s, POSTIL, p.id).size(),
                "myfriend", s.isFollowing(viewer.id, p.uid) ? 1 : 0);
    }

    static List<Store.Comment> commentsOn(Store s, int type, String typeId) {
        List<Store.Comment> rows = new ArrayList<>();
        for (Store.Comment c : s.comments.values()) {
            if (c.type == type && c.typeId.equals(typeId)) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** The owner's id of what (type, typeId) names, when the viewer may see it; refuses otherwise. */
    static String target(Store s, int type, String typeId, Store.User viewer) {
        String owner = null;
        if (type == ARTICLE) {
            Store.Article a = s.articles.get(typeId);
            owner = a != null && s.canRead(viewer, a) ? a.uid : null;
        } else if (type == POSTIL) {
            Store.Postil p = s.postils.get(typeId);
            owner = p != null && canReadPostil(s, viewer, p) ? p.uid : null;
        } else if (type == DYNAMIC) {
            Store.Dynamic d = s.dynamics.get(typeId);
            owner = d == null ? null : d.uid;
        } else if (type == COMMENT) {
            Store.Comment c = s.comments.get(typeId);
            owner = c == null ? null : c.uid;
        }
        if (owner == null) {
            throw Reply.refuse("内容不存在或已删除");
        }
        return owner;
    }

    /** An annotation can be seen with its article, or when it was shared with the viewer or posted. */
    static boolean canReadPostil(Store s, Store.User viewer, Store.Postil p) {
        Store.Article a = s.articles.get(p.articleId);
        if (a != null && s.canRead(viewer, a)) {
            return true;
        }
        for (Store.Notice n : s.notices.values()) {
            if (n.type == POSTIL && n.uid.equals(viewer.id) && n.typeId.equals(p.id)) {
                return true;
            }
        }
        for (Store.Dynamic d : s.dynamics.values()) {
            if (d.type == POSTIL && d.typeId.equals(p.id)) {
                return true;
            }
        }
        return false;
    }

    /** Drops what hangs on (type, id) once it is gone: praises, comments, and for items and annotations posts and notices. */
    static void dropTarget(Store s, int type, String id) {
        String prefix = type + "#" + id + "#";
        s.praises.removeIf(p -> p.startsWith(prefix));
        for (Store.Comment c : commentsOn(s, type, id)) {
            s.comments.remove(c.id);
            dropTarget(s, COMMENT, c.id);
        }
        if (type == ARTICLE || type == POSTIL) {
            s.notices.values().removeIf(n -> n.type == type && n.typeId.equals(id));
            List<Store.Dynamic> posts = new ArrayList<>();
            for (Store.Dynamic d : s.dynamics.values()) {
                if (d.type == type && d.typeId.equals(id)) {
                    posts.add(d);
                }
            }
            for (Store.Dynamic d : posts) {
                s.dynamics.remove(d.id);
                dropTarget(s, DYNAMIC, d.id);
            }
        }
    }
}
