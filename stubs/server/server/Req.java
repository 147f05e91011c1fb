// Stand-in for the app's backend (not the real server): one call's params (query, form or multipart) and caller.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The params of one call, from the query string and the body; a later value of the same name wins. */
final class Req {

    /** A file part of a multipart body. */
    record Upload(String field, String fileName, String contentType, byte[] data) {
    }

    final Map<String, String> params = new HashMap<>();
    final List<Upload> files = new ArrayList<>();
    /** The caller, set by the token check on token-guarded paths; null elsewhere. */
    Store.User user;

    static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.addForm(ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            req.addMultipart(body, attr(type, "boundary"));
        } else {
            req.addForm(new String(body, StandardCharsets.UTF_8));
        }
        return req;
    }

    /** The param, or null when absent. */
    String get(String name) {
        return params.get(name);
    }

    /** The param, or {@code def} when absent or empty. */
    String get(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** The param as an int, or {@code def} when absent or not a number. */
    int getInt(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The comma-separated ids in the param ("3,7," or "3,7"), empty ones dropped. */
    List<String> ids(String name) {
        List<String> ids = new ArrayList<>();
        for (String id : get(name, "").split(",")) {
            if (!id.isBlank()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** True when the param is present and not empty. */
    boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    private void addForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body: text parts become params, file parts become {@link #files}. */
    private void addMultipart(byte[] body, String boundary) {
        if (boundary == null) {
            return;
        }
        // ISO-8859-1 maps bytes to chars one to one, so file bytes survive the string search.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            int end = s.indexOf("\r\n" + delim, start);
            if (s.startsWith("--", start) || end < 0) {
                break;
            }
            String part = s.substring(start + 2, end);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String head = part.substring(0, split);
                byte[] data = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (fileName == null) {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    Matcher m = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                    files.add(new Upload(name, fileName, m.find() ? m.group(1).trim() : null, data));
                }
            }
            pos = end + 2;
        }
    }

    /** Value of {@code key=value} or {@code key="value"} in a header, or null. */
    private static String attr(String header, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=(?:\"([^\"]*)\"|([^;\\s]+))").matcher(header);
        if (!m.find()) {
            return null;
        }
        return m.group(1) != null ? m.group(1) : m.group(2);
    }
}
