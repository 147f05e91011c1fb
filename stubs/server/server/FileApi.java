// Stand-in for the app's backend (not the real server): app/file/* (uploads), served back by GET.
package server;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/** Uploads: a single image for a URL (avatar, editor), and pictures into the caller's gallery. */
final class FileApi {

    private FileApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // No token: the app sends only the file part.
        b.route("app/file/uploadImg", r -> {
            List<String> urls = saveAll(b, r);
            return urls.isEmpty() ? Reply.fail("请选择图片") : Reply.ok("上传成功").list(urls);
        });
        b.route("app/file/saveImage", r -> {
            List<String> urls = saveAll(b, r);
            if (urls.isEmpty()) {
                return Reply.fail("请选择图片");
            }
            for (String url : urls) {
                Store.Picture p = new Store.Picture();
                p.id = s.newId();
                p.uid = r.user.id;
                p.url = url;
                p.createtime = s.now();
                s.pictures.put(p.id, p);
            }
            return Reply.ok("上传成功").list(urls);
        });
    }

    /** Stores every file part named "files" and answers their URLs. */
    private static List<String> saveAll(Backend b, Req r) {
        List<String> urls = new ArrayList<>();
        for (Req.Upload f : r.files) {
            if ("files".equals(f.field()) && f.data().length > 0) {
                urls.add(b.fileUrl(save(b.store, f.fileName(), f.contentType(), f.data())));
            }
        }
        return urls;
    }

    /** Keeps the bytes; the content type is guessed from the name when not given. */
    static Store.StoredFile save(Store s, String name, String contentType, byte[] data) {
        String type = contentType;
        if (type == null || type.isEmpty() || type.equals("application/octet-stream")) {
            String guess = name == null ? null : URLConnection.guessContentTypeFromName(name);
            type = guess != null ? guess : "application/octet-stream";
        }
        Store.StoredFile f = new Store.StoredFile(s.newId(), name == null ? "" : name, type, data);
        s.files.put(f.id(), f);
        return f;
    }
}
