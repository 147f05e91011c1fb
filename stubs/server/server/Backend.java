// Stand-in for the app's backend (not the real server): the HTTP server, its route table and the token check.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * In-memory stand-in for the app's backend, one process, bound to 127.0.0.1.
 * Serves the app's relative paths ("app/user/login", ...) under {@code /emp/}.
 * Every answer is HTTP 200 with the {@link Reply} envelope.
 */
public final class Backend {

    /** Handles one call of a route and returns the envelope to send. */
    interface Handler {
        Reply handle(Req req);
    }

    /** Context path the app's relative paths are served under. */
    static final String ROOT = "/emp/";

    /** Path prefixes whose calls need a valid {@code token} param; the caller is then {@link Req#user}. */
    private static final String[] TOKEN_PREFIXES = {"app/yzLogin/", "app/webChatHelp/", "app/file/saveImage"};

    /** The shared in-memory data; all calls run while holding its lock. */
    final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    private Backend() {
        UserApi.register(this);
        // Later groups of endpoints register here the same way, e.g. NoteApi.register(this).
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
        byte[] out = reply.toJson().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply dispatch(String method, String path, Req req) {
        // Serving stored uploads back by GET would go here (later issue).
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
        return handler.handle(req);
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
