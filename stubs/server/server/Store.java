// Stand-in for the app's backend (not the real server): the shared in-memory data.
package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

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
        int isopen;
        String wxRemark;
    }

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

    /** A new id, unique across all kinds of rows. */
    String newId() {
        return String.valueOf(nextId++);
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
}
