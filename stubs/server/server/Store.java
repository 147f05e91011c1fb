// Stand-in for the app's backend (not the real server): the shared in-memory data.
package server;

import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/** Everything the stand-in keeps. Not thread-safe: callers hold its lock (the server does). */
final class Store {

    /** A user account. Phone users have phone + pwd; third-party users have threeType + openId. */
    static final class User {
        String id;
        String phone;
        /** The md5 hex string the app sends, stored as given. */
        String pwd;
        String threeType;
        String openId;
        String nickName;
        String headimg = "";
        String summary = "";
        int sex = 1;
        /** 1 = the user's public items can be seen by others. */
        int isopen = 1;
        String wxRemark;
    }

    /** A collected item (link article, text, document) or a note; both kinds share one id space. */
    static final class Article {
        String id;
        String uid;
        /** A note (ArticalDetailBean.type 1) rather than a collected item (type 0). */
        boolean note;
        /** 1 document, 2 text, 3 article from a link (the category numbers); 0 for notes. */
        int typeid;
        String title = "";
        /** HTML. */
        String content = "";
        /** The original page's URL, or "". */
        String source = "";
        /** The source label (the page's host), or the file URL of a document. */
        String url = "";
        String imgurl = "";
        /** 1 public, 2 private. */
        int state = 1;
        /** 1 = precious. */
        int iscollect;
        int stickStatus;
        /** Order among pinned items: the later pinned comes first. */
        long stickSeq;
        /** 1 = the body is stored here and shown by the app's own page; 0 = the reader loads {@link #source}. */
        int reptileStatus = 1;
        String classifyId;
        /** Reminder "yyyy-MM-dd HH:mm", or "". */
        String warntime = "";
        LocalDateTime addtime;
        /** When it went to the recycle bin; null while it is not there. */
        LocalDateTime deltime;
    }

    /** A bookshelf, or a picture type. */
    static final class Classify {
        String id;
        String uid;
        String name;
    }

    static final class Picture {
        String id;
        String uid;
        String typeId;
        String url;
        LocalDateTime createtime;
    }

    /** A comment on an article (type 0), an annotation (1) or a feed post (2); a reply when replyId is set. */
    static final class Comment {
        String id;
        String uid;
        int type;
        String typeId;
        String content;
        String replyId;
        String replyUid;
        /** The replied comment's text when the reply was made. */
        String replyContent;
        LocalDateTime addtime;
    }

    /** An annotation on a passage; highlightId is the page's id of the marked passage. */
    static final class Postil {
        String id;
        String uid;
        String articleId;
        String highlightId;
        String choseContent;
        String content;
        LocalDateTime addtime;
    }

    /** A post on the sharer's feed about an article (type 0) or an annotation (type 1). */
    static final class Dynamic {
        String id;
        String uid;
        int type;
        String typeId;
        String content;
        LocalDateTime addtime;
    }

    /** Something addressed to one user (an item shared with them, a comment on their item, a reply). */
    static final class Notice {
        String id;
        String uid;
        String fromUid;
        /** 0 article, 1 annotation (what the notice page opens). */
        int type;
        String typeId;
        String content;
        LocalDateTime addtime;
        boolean read;
    }

    /** An uploaded file, served back by GET at {@link Backend#fileUrl}. */
    record StoredFile(String id, String name, String contentType, byte[] data) {
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    /** Users by id, in creation order. */
    final Map<String, User> users = new LinkedHashMap<>();
    /** token -> user id; a user may hold several tokens. */
    final Map<String, String> tokens = new HashMap<>();
    /** SMS codes by {@link #codeKey}. */
    final Map<String, String> codes = new HashMap<>();
    /** phone -> the last code issued for it, whatever the type (for tests). */
    final Map<String, String> lastCode = new HashMap<>();
    /** user id -> ids of the users they follow. */
    final Map<String, Set<String>> follows = new HashMap<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final Map<String, Classify> shelves = new LinkedHashMap<>();
    final Map<String, Classify> imageTypes = new LinkedHashMap<>();
    final Map<String, Picture> pictures = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Postil> postils = new LinkedHashMap<>();
    final Map<String, Dynamic> dynamics = new LinkedHashMap<>();
    final Map<String, Notice> notices = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    /** Praises as {@link #praiseKey}. */
    final Set<String> praises = new LinkedHashSet<>();
    /** Feedback rows: uid, content, contactInfo. */
    final List<Map<String, String>> suggestions = new ArrayList<>();
    final List<String> invitedPhones = new ArrayList<>();
    /** What getContactPhone answers; tests may change it. */
    String contactPhone = "400-000-0000";
    /** The stand-in's clock; tests may fix it. */
    Clock clock = Clock.systemDefaultZone();
    private long stickCounter;

    /** A new id, unique across all kinds of rows. */
    String newId() {
        return String.valueOf(nextId++);
    }

    LocalDateTime now() {
        return LocalDateTime.now(clock).withNano(0);
    }

    static String time(LocalDateTime t) {
        return t == null ? "" : TIME.format(t);
    }

    static String day(LocalDateTime t) {
        return t == null ? "" : DAY.format(t);
    }

    /** How many of the rows fall on each day of the given time. */
    static <T> Map<String, Integer> countByDay(List<T> rows, Function<T, LocalDateTime> time) {
        Map<String, Integer> perDay = new HashMap<>();
        for (T row : rows) {
            perDay.merge(day(time.apply(row)), 1, Integer::sum);
        }
        return perDay;
    }

    long nextStick() {
        return ++stickCounter;
    }

    /** Issues a new random token for the user. */
    String newToken(User u) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        tokens.put(sb.toString(), u.id);
        return sb.toString();
    }

    User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User userByOpenId(String threeType, String openId) {
        for (User u : users.values()) {
            if (openId.equals(u.openId) && threeType.equals(u.threeType)) {
                return u;
            }
        }
        return null;
    }

    static String codeKey(String phone, int type) {
        return phone + "#" + type;
    }

    /** Issues a random 6-digit code for (phone, type), replacing the previous one. */
    String issueCode(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(codeKey(phone, type), code);
        lastCode.put(phone, code);
        return code;
    }

    /** Whether {@code code} is the one issued for (phone, type). */
    boolean codeMatches(String phone, int type, String code) {
        return code != null && code.equals(codes.get(codeKey(phone, type)));
    }

    /** Whether user {@code from} follows user {@code to}. */
    boolean isFollowing(String from, String to) {
        return follows.getOrDefault(from, Set.of()).contains(to);
    }

    /** Ids follow creation order, so ties in time are broken by the id. */
    static int idOrder(String a, String b) {
        return Long.compare(Long.parseLong(a), Long.parseLong(b));
    }

    /** Oldest first by {@code time}; rows of the same second in creation order. Reverse it for newest first. */
    static <T> Comparator<T> byTime(Function<T, LocalDateTime> time, Function<T, String> id) {
        Comparator<T> c = Comparator.comparing(time);
        return c.thenComparing(id, Store::idOrder);
    }

    static String praiseKey(int type, String typeId, String uid) {
        return type + "#" + typeId + "#" + uid;
    }

    boolean praised(int type, String typeId, User u) {
        return u != null && praises.contains(praiseKey(type, typeId, u.id));
    }

    int praiseCount(int type, String typeId) {
        String prefix = type + "#" + typeId + "#";
        int n = 0;
        for (String p : praises) {
            if (p.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    /** The caller's own item (in the bin or not), or null. */
    Article own(User u, String id) {
        Article a = id == null ? null : articles.get(id);
        return a != null && a.uid.equals(u.id) ? a : null;
    }

    /** Whether others may see the item in its owner's lists: public, and the owner's collection is open. */
    boolean isPublic(Article a) {
        User owner = users.get(a.uid);
        return a.deltime == null && a.state == 1 && owner != null && owner.isopen == 1;
    }

    /** Whether {@code viewer} may open the item: their own, public, shared with them, or posted to a feed. */
    boolean canRead(User viewer, Article a) {
        if (a.uid.equals(viewer.id)) {
            return true;
        }
        if (a.deltime != null) {
            return false;
        }
        if (isPublic(a)) {
            return true;
        }
        for (Notice n : notices.values()) {
            if (n.type == ReadApi.ARTICLE && n.uid.equals(viewer.id) && a.id.equals(n.typeId)) {
                return true;
            }
        }
        for (Dynamic d : dynamics.values()) {
            if (d.type == ReadApi.ARTICLE && a.id.equals(d.typeId)) {
                return true;
            }
        }
        return false;
    }

    /** The name of the item's bookshelf, or null when it has none. */
    String shelfName(Article a) {
        Classify c = a.classifyId == null ? null : shelves.get(a.classifyId);
        return c == null ? null : c.name;
    }

    void notice(String to, User from, int type, String typeId, String content) {
        if (to == null || to.equals(from.id)) {
            return;
        }
        Notice n = new Notice();
        n.id = newId();
        n.uid = to;
        n.fromUid = from.id;
        n.type = type;
        n.typeId = typeId;
        n.content = content == null ? "" : content;
        n.addtime = now();
        notices.put(n.id, n);
    }
}
