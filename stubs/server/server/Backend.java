// Stand-in for the app's backend (not the real server): the HTTP server, its route table and the token check.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory stand-in for the app's backend, one process, bound to 127.0.0.1.
 * Serves the app's relative paths ("app/user/login", ...) under {@code /emp/}.
 * Every answer is HTTP 200 with the {@link Reply} envelope, except GET of a stored file under
 * {@code /emp/upload/}, which answers the file itself (or 404).
 */
public final class Backend {

    /** Handles one call of a route and returns the envelope to send. */
    interface Handler {
        Reply handle(Req req);
    }

    /** Context path the app's relative paths are served under. */
    static final String ROOT = "/emp/";

    /** Path under {@link #ROOT} where stored files are served by GET. */
    static final String FILES = "upload/";

    /** Path prefixes whose calls need a valid {@code token} param; the caller is then {@link Req#user}. */
    private static final String[] TOKEN_PREFIXES = {"app/yzLogin/", "app/webChatHelp/", "app/file/saveImage"};

    /** The shared in-memory data; all calls run while holding its lock. */
    final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    private Backend() {
        UserApi.register(this);
        MyApi.register(this);
        CollectApi.register(this);
        NoteApi.register(this);
        GalleryApi.register(this);
        TrashApi.register(this);
        ReadApi.register(this);
        FriendApi.register(this);
        FileApi.register(this);
    }

    /** Starts a server on 127.0.0.1:{@code port} (0 = a free port). */
    public static Backend start(int port) {
        Backend b = new Backend();
        try {
            b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.http.createContext(ROOT, b::serve);
        b.http.start();
        return b;
    }

    /** Base URL the app's relative paths are appended to, e.g. "http://127.0.0.1:8080/emp/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    /** Stops the server at once. */
    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued for {@code phone} (any type), or null if none. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.lastCode.get(phone);
        }
    }

    /** Sets what article/getContactPhone answers (default "400-000-0000"). */
    public void setContactPhone(String phone) {
        synchronized (store) {
            store.contactPhone = phone;
        }
    }

    /**
     * Fixes the stand-in's clock at {@code time} ("yyyy-MM-dd HH:mm:ss"); every row made after this
     * gets that time, and "today" (reminders) is its day. Null goes back to the real clock.
     */
    public void setNow(String time) {
        synchronized (store) {
            store.clock = time == null ? Clock.systemDefaultZone()
                    : Clock.fixed(LocalDateTime.parse(time, Store.TIME).atZone(ZoneId.systemDefault()).toInstant(),
                    ZoneId.systemDefault());
        }
    }

    /**
     * Adds a document to the collection of the token's user, as the WeChat helper does (the app has no
     * call for it): the file is stored and served by URL, and the item is a document (typeid 1).
     * Returns the new item's id.
     */
    public String addDocument(String token, String fileName, byte[] data) {
        synchronized (store) {
            Store.User u = user(token);
            Store.Article a = CollectApi.newArticle(store, u, CollectApi.DOCUMENT);
            a.title = fileName;
            a.url = fileUrl(FileApi.save(store, fileName, null, data));
            return a.id;
        }
    }

    /**
     * Adds an article whose body was already fetched from {@code sourceUrl} (as the real server's
     * crawler would; the stand-in reaches no outside host) to the token's user. Returns its id.
     */
    public String addCrawledArticle(String token, String title, String html, String sourceUrl) {
        synchronized (store) {
            Store.Article a = CollectApi.newArticle(store, user(token), CollectApi.LINK);
            a.title = title;
            CollectApi.setContent(a, html);
            CollectApi.setSource(a, sourceUrl);
            return a.id;
        }
    }

    /** The feedback sent so far, oldest first: maps with uid, content, contactInfo. */
    public List<Map<String, String>> suggestions() {
        synchronized (store) {
            return new ArrayList<>(store.suggestions);
        }
    }

    /** The phones invited with article/inviteRegister, oldest first. */
    public List<String> invitedPhones() {
        synchronized (store) {
            return new ArrayList<>(store.invitedPhones);
        }
    }

    private Store.User user(String token) {
        Store.User u = store.userByToken(token);
        if (u == null) {
            throw new IllegalArgumentException("no user holds this token");
        }
        return u;
    }

    /** The URL a stored file is served at by GET. */
    String fileUrl(Store.StoredFile f) {
        String name = f.name();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return baseUrl() + FILES + f.id() + (dot < 0 ? "" : name.substring(dot).toLowerCase());
    }

    /** Adds (or replaces) the handler for a relative path such as "app/user/login". */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().substring(ROOT.length());
            Req req = Req.parse(ex);
            synchronized (store) {
                reply = dispatch(ex.getRequestMethod(), path, req);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail(5000, "服务器错误: " + e);
        }
        byte[] out;
        if (reply.file != null) {
            out = reply.file.data();
            ex.getResponseHeaders().set("Content-Type", reply.file.contentType());
        } else {
            out = reply.toJson().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        // The reader's pages (file:// or the source page's origin) call the API from their script.
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        ex.sendResponseHeaders(reply.httpStatus, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(String method, String path, Req req) {
        if ("GET".equals(method) && path.startsWith(FILES)) {
            String name = path.substring(FILES.length());
            int dot = name.indexOf('.');
            return Reply.file(store.files.get(dot < 0 ? name : name.substring(0, dot)));
        }
        if (!"POST".equals(method)) {
            return Reply.fail(4005, "只支持 POST: " + path);
        }
        Handler handler = routes.get(path);
        if (handler == null) {
            return Reply.fail(4004, "没有这个接口: " + path);
        }
        if (needsToken(path)) {
            req.user = store.userByToken(req.get("token"));
            if (req.user == null) {
                return Reply.fail(Reply.NO_LOGIN, "请重新登录");
            }
        }
        try {
            return handler.handle(req);
        } catch (Reply.Refused e) {
            return Reply.fail(e.getMessage());
        }
    }

    private static boolean needsToken(String path) {
        for (String prefix : TOKEN_PREFIXES) {
            if (path.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the server on the port in args[0] (default 8080) until the process is killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = start(port);
        System.out.println(b.baseUrl());
    }
}
