// Stand-in for the app's backend (not the real server): app/yzLogin/image/* (picture types and pictures).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The gallery: the caller's pictures (uploaded with app/file/saveImage), by type and by day. */
final class GalleryApi {

    private GalleryApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("app/yzLogin/image/getImageType", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Classify c : s.imageTypes.values()) {
                if (c.uid.equals(r.user.id)) {
                    rows.add(Reply.row("id", c.id, "name", c.name, "count", pictures(s, r.user, c.id).size()));
                }
            }
            return Reply.ok().list(rows);
        });
        b.route("app/yzLogin/image/addImageType", r -> {
            Store.Classify c = new Store.Classify();
            c.id = s.newId();
            c.uid = r.user.id;
            c.name = CollectApi.typeName(s.imageTypes, r.user, r.get("name"), null, "类型");
            s.imageTypes.put(c.id, c);
            return Reply.ok("添加成功").obj(c.id);
        });
        b.route("app/yzLogin/image/editImageType", r -> {
            Store.Classify c = CollectApi.ownType(s.imageTypes, r.user, r.get("id"), "类型");
            c.name = CollectApi.typeName(s.imageTypes, r.user, r.get("name"), c, "类型");
            return Reply.ok("修改成功");
        });
        b.route("app/yzLogin/image/removeImageType", r -> {
            for (Store.Classify c : CollectApi.ownTypes(s.imageTypes, r, "ids", "类型")) {
                s.imageTypes.remove(c.id);
                for (Store.Picture p : s.pictures.values()) {
                    if (c.id.equals(p.typeId)) {
                        p.typeId = null;
                    }
                }
            }
            return Reply.ok("删除成功");
        });
        b.route("app/yzLogin/image/getImageList", r -> {
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (Store.Picture p : pictures(s, r.user, type(s, r))) {
                days.computeIfAbsent(Store.day(p.createtime), k -> new JsonArray()).add(picture(p));
            }
            List<JsonObject> rows = new ArrayList<>();
            days.forEach((day, list) -> rows.add(Reply.row("createtime", day, "imageList", list)));
            return Reply.ok().page(rows, r, 10);
        });
        b.route("app/yzLogin/image/getImageListByTime", r -> {
            String day = r.get("createtime", "").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (Store.Picture p : pictures(s, r.user, type(s, r))) {
                if (Store.day(p.createtime).equals(day)) {
                    rows.add(picture(p));
                }
            }
            return Reply.ok().page(rows, r, 40);
        });
        b.route("app/yzLogin/image/setImgType", r -> {
            Store.Classify c = CollectApi.ownType(s.imageTypes, r.user, r.get("typeId"), "类型");
            for (Store.Picture p : ownPictures(s, r)) {
                p.typeId = c.id;
            }
            return Reply.ok("移动成功");
        });
        b.route("app/yzLogin/image/removeImage", r -> {
            for (Store.Picture p : ownPictures(s, r)) {
                s.pictures.remove(p.id);
            }
            return Reply.ok("删除成功");
        });
    }

    /** The imageType param checked as one of the caller's types; "" (or absent) = every picture. */
    private static String type(Store s, Req r) {
        return r.has("imageType") ? CollectApi.ownType(s.imageTypes, r.user, r.get("imageType"), "类型").id : "";
    }

    /** The user's pictures of a type ("" = all), newest first. */
    private static List<Store.Picture> pictures(Store s, Store.User u, String typeId) {
        List<Store.Picture> rows = new ArrayList<>();
        for (Store.Picture p : s.pictures.values()) {
            if (p.uid.equals(u.id) && (typeId.isEmpty() || typeId.equals(p.typeId))) {
                rows.add(p);
            }
        }
        rows.sort(Store.byTime((Store.Picture p) -> p.createtime, p -> p.id).reversed());
        return rows;
    }

    /** A picture as the app's GalleryDetailBean. */
    private static JsonObject picture(Store.Picture p) {
        return Reply.row("id", p.id, "imgurl", p.url, "createtime", Store.time(p.createtime));
    }

    /** The caller's pictures named in ids ("4,9,12"); refuses when none or one not theirs. */
    private static List<Store.Picture> ownPictures(Store s, Req r) {
        List<Store.Picture> rows = new ArrayList<>();
        for (String id : r.ids("ids")) {
            Store.Picture p = s.pictures.get(id);
            if (p == null || !p.uid.equals(r.user.id)) {
                throw Reply.refuse("图片不存在");
            }
            rows.add(p);
        }
        if (rows.isEmpty()) {
            throw Reply.refuse("请选择图片");
        }
        return rows;
    }
}
