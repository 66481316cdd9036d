// Stand-in for the product's cloud server (the server that commands the cameras); not the real service.
package cloudserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static cloudserver.CloudServer.obj;

/**
 * Photos and videos (filters, day groups, time-cursor paging), read and like marks, deletion,
 * tags, original-file requests and remote capture; also the old layer's resService calls.
 */
final class MediaApi {

    private MediaApi() {
    }

    static void register(final CloudServer s) {
        final CloudStore st = s.store;

        s.route("resource/complexCount", r -> {
            JsonObject q = r.body();
            Long from = CloudStore.parseTime(text(q, "dateFrom"), false);
            Long to = CloudStore.parseTime(text(q, "dateTo"), true);
            long photos = 0;
            long videos = 0;
            Set<Integer> cams = new java.util.HashSet<Integer>();
            for (CloudStore.Resource res : select(st, r, q)) {
                if ((from == null || res.time >= from) && (to == null || res.time <= to)) {
                    photos += res.type == 1 ? 1 : 0;
                    videos += res.type == 2 ? 1 : 0;
                    cams.add(res.cameraId);
                }
            }
            return Reply.ok(obj("resCount", photos + videos, "photoCount", photos, "videoCount", videos, "camCount", cams.size()));
        });

        s.route("resource/complexQuery", r -> {
            JsonObject q = r.body();
            List<CloudStore.Resource> all = select(st, r, q);
            List<CloudStore.Resource> page = new ArrayList<CloudStore.Resource>();
            if (q.has("page") || q.has("pagesize")) {
                // older screens page by number, within their date range
                boolean asc = "1".equals(text(q, "orderFlag"));
                Long from = CloudStore.parseTime(text(q, "datefrom"), false);
                Long to = CloudStore.parseTime(text(q, "dateto"), true);
                all.removeIf(res -> from != null && res.time < from || to != null && res.time > to);
                sort(all, asc);
                int size = Math.max(1, intOf(q, "pagesize", 20));
                int first = (Math.max(1, intOf(q, "page", 1)) - 1) * size;
                page.addAll(all.subList(Math.min(first, all.size()), Math.min(first + size, all.size())));
            } else {
                boolean asc = bool(q, "asc") || bool(q, "greaterThan");
                Long cursor = CloudStore.parseTime(text(q, "queryTime"), asc);
                Long bound = CloudStore.parseTime(text(q, "boundedTime"), !asc);
                int size = pageSize(q);
                sort(all, asc);
                for (CloudStore.Resource res : all) {
                    boolean beyond = cursor != null && (asc ? res.time <= cursor : res.time >= cursor);
                    boolean outside = bound != null && (asc ? res.time > bound : res.time < bound);
                    if (!beyond && !outside && page.size() < size) {
                        page.add(res);
                    }
                }
            }
            // nothing beyond the cursor gives an empty list, which ends the photos tab's paging
            Map<String, List<Object>> days = new LinkedHashMap<String, List<Object>>();
            for (CloudStore.Resource res : page) {
                String day = CloudStore.day(res.time);
                if (!days.containsKey(day)) {
                    days.put(day, new ArrayList<Object>());
                }
                days.get(day).add(res(s, res));
            }
            List<Object> out = new ArrayList<Object>();
            for (Map.Entry<String, List<Object>> e : days.entrySet()) {
                out.add(obj("createDate", e.getKey(), "res", e.getValue()));
            }
            return Reply.ok(out);
        });

        s.route("resource/setRead", r -> {
            CloudStore.Resource res = resource(st, r, r.qInt("resId"));
            if (res == null) {
                return noResource(r);
            }
            res.read = true;
            return Reply.ok(null, "");
        });

        // isLike=true|false (newer screens) or status=1|0 (older screens)
        s.route("resource/like", r -> {
            CloudStore.Resource res = resource(st, r, r.qInt("resId"));
            if (res == null) {
                return noResource(r);
            }
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            Boolean like = r.qBool("isLike");
            res.like = like != null ? like : r.qi("status", 0) == 1;
            return Reply.ok(obj("like1", res.like ? 1 : 0), res.like ? r.t("已收藏", "Added to favourites.") : r.t("已取消收藏", "Removed from favourites."));
        });

        s.route("resource/del", r -> {
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            int n = 0;
            for (int id : r.bl("resIds")) {
                CloudStore.Resource res = resource(st, r, id);
                if (res != null) {
                    st.deleteResource(res);
                    n++;
                }
            }
            return Reply.ok(obj("count", n), r.t("已删除 ", "Deleted ") + n);
        });

        s.route("resource/getUnreadList", r -> {
            List<Integer> cams = r.bl("cameraId");
            List<Object> out = new ArrayList<Object>();
            for (CloudStore.Camera c : st.visibleCameras(r.user)) {
                if (cams.isEmpty() || cams.contains(c.orderId)) {
                    List<CloudStore.Resource> list = st.resourcesOf(c);
                    sort(list, false);
                    for (CloudStore.Resource res : list) {
                        if (!res.read) {
                            out.add(res(s, res));
                        }
                    }
                }
            }
            return Reply.ok(obj("total", out.size(), "list", out));
        });

        // ---- original file of a photo or video ----

        s.route("camfile/originalMsg", r -> {
            CloudStore.Resource res = resource(st, r, r.qInt("resId"));
            if (res == null) {
                return noResource(r);
            }
            if (res.original) {
                return Reply.ok(null, "");
            }
            return Reply.ok(null, r.t("将向相机请求该文件的原图/原视频，是否继续？",
                    "The camera will be asked to send the original of this file. Continue?"));
        });

        s.route("camfile/getOriginal", r -> {
            CloudStore.Resource res = resource(st, r, r.qInt("resId"));
            if (res == null) {
                return noResource(r);
            }
            CloudStore.Camera c = st.cameras.get(res.cameraId);
            if (c.noRemoteControl) {
                return Reply.fail(1, r.t("该相机不支持远程控制", "This camera cannot be controlled remotely."));
            }
            // the stand-in's camera answers at once: the full file is the one it uploaded
            res.original = true;
            return Reply.ok(obj("originalUrl", originalUrl(s, res)), r.t("原文件已上传", "The original file has arrived."));
        });

        // ---- take a photo now ----

        s.route("camfile/accquireMsg", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            if (c == null) {
                return CameraApi.noCamera(r);
            }
            if (c.noRemoteControl) {
                return Reply.fail(1, r.t("该相机不支持远程控制", "This camera cannot be controlled remotely."));
            }
            return Reply.ok(null, r.t("相机将在下次连接时拍摄一张照片并上传，是否继续？",
                    "The camera will take and upload a photo when it next connects. Continue?"));
        });

        s.route("camfile/accquire", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            if (c == null) {
                return CameraApi.noCamera(r);
            }
            if (c.noRemoteControl || r.user.roleId == CloudStore.ROLE_GUEST) {
                return Reply.fail(1, r.t("不能向该相机发送命令", "Commands cannot be sent to this camera."));
            }
            c.captureRequested = System.currentTimeMillis();
            st.addMessage(c.ownerId, c.orderId, 4, c.deviceName + " 的拍照命令已发送", "Capture command sent to " + c.deviceName);
            return Reply.ok(null, r.t("拍照命令已发送", "The capture command was sent."));
        });

        // ---- tags ----

        s.route("resource/getLabels", r -> {
            List<Object> out = new ArrayList<Object>();
            for (CloudStore.Tag t : st.tagsOf(st.owner(r.user))) {
                int n = 0;
                for (CloudStore.Resource res : st.resources.values()) {
                    n += res.labels.contains(t.labelId) ? 1 : 0;
                }
                out.add(obj("labelId", t.labelId, "id", t.labelId, "name", t.name, "picCount", n));
            }
            return Reply.ok(out);
        });

        s.route("resource/addLabel", r -> {
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            String name = r.q("labelName", "").trim();
            if (name.isEmpty()) {
                return Reply.fail(1, r.t("请输入标签名称", "Please enter a tag name."));
            }
            if (tagNamed(st, r, name) != null) {
                return Reply.fail(1, r.t("标签已存在", "This tag exists."));
            }
            CloudStore.Tag t = st.addTag(st.owner(r.user), name);
            return Reply.ok(obj("content", obj("id", String.valueOf(t.labelId), "name", t.name),
                    "labelId", t.labelId, "name", t.name), r.t("添加成功", "Tag added."));
        });

        s.route("resource/editLabel", r -> {
            CloudStore.Tag t = tag(st, r, r.qInt("labelId"));
            String name = r.q("labelName", "").trim();
            if (t == null || r.user.roleId == CloudStore.ROLE_GUEST) {
                return Reply.fail(1, r.t("标签不存在", "No such tag."));
            }
            if (name.isEmpty()) {
                return Reply.fail(1, r.t("请输入标签名称", "Please enter a tag name."));
            }
            CloudStore.Tag other = tagNamed(st, r, name);
            if (other != null && other != t) {
                return Reply.fail(1, r.t("标签已存在", "This tag exists."));
            }
            t.name = name;
            return Reply.ok(null, r.t("修改成功", "Tag renamed."));
        });

        s.route("resource/delLabel", r -> {
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            for (int id : Req.ints(r.q("labelIds"))) {
                CloudStore.Tag t = tag(st, r, id);
                if (t != null) {
                    st.deleteTag(t);
                }
            }
            return Reply.ok(null, r.t("删除成功", "Deleted."));
        });

        // body {resIds, resId, labelIds} (newer screens) or query resId + labelIds (older screens)
        CloudServer.Handler apply = r -> {
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            List<Integer> ids = r.bl("resIds");
            Integer one = r.bi("resId");
            if (one != null && !ids.contains(one)) {
                ids.add(one);
            }
            List<Integer> labels = new ArrayList<Integer>();
            for (int id : r.bl("labelIds")) {
                if (tag(st, r, id) != null) {
                    labels.add(id);
                }
            }
            for (int id : ids) {
                CloudStore.Resource res = resource(st, r, id);
                if (res != null) {
                    res.labels.clear();
                    res.labels.addAll(labels);
                }
            }
            return Reply.ok(obj("labelIds", labels), r.t("标签已保存", "Tags saved."));
        };
        s.route("resource/applyLabel", apply);
        s.route("resource/batchApplyLabel", apply);

        // ---- old request layer ----

        s.old("resource/findByType", r -> {
            JsonObject q = r.body();
            CloudStore.Camera c = st.camera(r.user, Req.toInt(text(q, "cameraid")));
            if (c == null) {
                return CameraApi.noCamera(r);
            }
            boolean today = "1".equals(text(q, "type"));
            String day = CloudStore.day(System.currentTimeMillis());
            List<CloudStore.Resource> list = new ArrayList<CloudStore.Resource>();
            for (CloudStore.Resource res : st.resourcesOf(c)) {
                if (!today || CloudStore.day(res.time).equals(day)) {
                    list.add(res);
                }
            }
            return oldPage(s, r, q, list);
        });

        s.old("resService!find2", r -> {
            JsonObject q = r.body();
            List<CloudStore.Resource> list = new ArrayList<CloudStore.Resource>();
            Long from = CloudStore.parseTime(text(q, "datefrom"), false);
            Long to = CloudStore.parseTime(text(q, "dateto"), true);
            for (CloudStore.Resource res : select(st, r, q)) {
                if ((from == null || res.time >= from) && (to == null || res.time <= to)) {
                    list.add(res);
                }
            }
            return oldPage(s, r, q, list);
        });

        s.old("resService!like2", r -> {
            CloudStore.Resource res = resource(st, r, Req.toInt(text(r.body(), "id")));
            if (res == null) {
                return noResource(r);
            }
            res.like = "1".equals(text(r.body(), "status"));
            return Reply.ok(null, "");
        });

        s.old("resService!del2", r -> {
            CloudStore.Resource res = resource(st, r, Req.toInt(text(r.body(), "id")));
            if (res == null) {
                return noResource(r);
            }
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            st.deleteResource(res);
            return Reply.ok(null, r.t("已删除", "Deleted."));
        });

        s.old("resService!updateResLabel2", r -> {
            CloudStore.Resource res = resource(st, r, Req.toInt(text(r.body(), "id")));
            if (res == null) {
                return noResource(r);
            }
            res.labels.clear();
            for (int id : Req.ints(text(r.body(), "labelid"))) {
                if (tag(st, r, id) != null) {
                    res.labels.add(id);
                }
            }
            return Reply.ok(null, "");
        });
    }

    // ---- selection ------------------------------------------------------------------------------

    /** Media of the visible cameras matching the filters shared by count and query. */
    static List<CloudStore.Resource> select(CloudStore st, Req r, JsonObject q) {
        List<Integer> camIds = Req.ints(first(q, "cameraIds", "cameraId", "cameraid"));
        // the older screens' camera "0" means all cameras, as their type 1 means favourites only
        camIds.remove(Integer.valueOf(0));
        List<Integer> tagIds = Req.ints(first(q, "tagIds", "tagId", "tagid"));
        List<Integer> modes = Req.ints(first(q, "triggerModes", "tirggerMode", "tirggermode"));
        int fileType = intOf(q, q.has("fileType") ? "fileType" : "filetype", 0);
        Boolean like = q.has("isLike") && !q.get("isLike").isJsonNull() ? q.get("isLike").getAsBoolean() : null;
        like = like == null && "1".equals(text(q, "type")) ? Boolean.TRUE : like;
        Boolean read = q.has("isRead") && !q.get("isRead").isJsonNull() ? q.get("isRead").getAsBoolean() : null;
        List<CloudStore.Resource> out = new ArrayList<CloudStore.Resource>();
        for (CloudStore.Camera c : st.visibleCameras(r.user)) {
            if (!camIds.isEmpty() && !camIds.contains(c.orderId)) {
                continue;
            }
            for (CloudStore.Resource res : st.resourcesOf(c)) {
                boolean tagged = tagIds.isEmpty();
                for (int t : tagIds) {
                    tagged |= res.labels.contains(t);
                }
                if ((fileType == 1 || fileType == 2) && res.type != fileType || !tagged
                        || !modes.isEmpty() && !modes.contains(res.triggerMode)
                        || like != null && like != res.like || read != null && read != res.read) {
                    continue;
                }
                out.add(res);
            }
        }
        return out;
    }

    private static void sort(List<CloudStore.Resource> list, boolean asc) {
        list.sort((a, b) -> asc ? Long.compare(a.time, b.time) : Long.compare(b.time, a.time));
    }

    /** dim is [10,3] in the app; read as 10 x 3 items per page. */
    private static int pageSize(JsonObject q) {
        List<Integer> dim = Req.ints(q.get("dim"));
        int n = 1;
        for (int d : dim) {
            n *= Math.max(1, d);
        }
        return dim.isEmpty() ? 30 : n;
    }

    // ---- views ----------------------------------------------------------------------------------

    static String thumbUrl(CloudServer s, CloudStore.Resource res) {
        String name = res.file.getName();
        int dot = name.lastIndexOf('.');
        return s.url("media/" + res.id + "/thumb/" + (dot < 0 ? name : name.substring(0, dot)) + ".jpg");
    }

    static String originalUrl(CloudServer s, CloudStore.Resource res) {
        return res.original ? s.url("media/" + res.id + "/file/" + res.file.getName()) : "";
    }

    /** ResDetailedData. */
    static Map<String, Object> res(CloudServer s, CloudStore.Resource res) {
        CloudStore.Camera c = s.store.cameras.get(res.cameraId);
        StringBuilder labels = new StringBuilder();
        for (int id : res.labels) {
            labels.append(labels.length() == 0 ? "" : ",").append(id);
        }
        String time = CloudStore.fmt(res.time);
        Map<String, Object> m = obj("orderResourceId", res.id, "id", res.id, "cameraId", res.cameraId, "type", res.type,
                "thumbnailUrl", thumbUrl(s, res), "originalUrl", originalUrl(s, res), "fileSize", res.file.length(),
                "like1", res.like ? 1 : 0, "read1", res.read ? 1 : 0, "labelId", labels.toString(),
                "batteryLevel", Math.min(9, Math.max(0, res.battery) / 10), "creationDateStr", time, "imageDateStr", time,
                "deviceName", c.deviceName, "deviceCode", c.deviceCode, "noRemoteControl", c.noRemoteControl,
                "triggerMode", res.triggerMode);
        if (res.type == 2) {
            m.put("isOriginalVideo", res.original);
        }
        if (res.temperature != null) {
            m.put("cTemperature", res.temperature);
            m.put("fTemperature", Math.round(res.temperature * 1.8f + 32));
        }
        return m;
    }

    /** The old envelope's page: status + content (PhotoInfo/HomePagePhoto) + total. */
    private static Reply oldPage(CloudServer s, Req r, JsonObject q, List<CloudStore.Resource> list) {
        sort(list, "1".equals(text(q, "order_flag")));
        int size = Math.max(1, intOf(q, "pagesize", 20));
        int first = (Math.max(1, intOf(q, "page", 1)) - 1) * size;
        List<Object> content = new ArrayList<Object>();
        for (CloudStore.Resource res : list.subList(Math.min(first, list.size()), Math.min(first + size, list.size()))) {
            content.add(oldPhoto(s, res));
        }
        return Reply.ok(null, "").put("content", content)
                .put("total", obj("count", String.valueOf(content.size()), "total", String.valueOf(list.size())));
    }

    private static Map<String, Object> oldPhoto(CloudServer s, CloudStore.Resource res) {
        CloudStore.Camera c = s.store.cameras.get(res.cameraId);
        StringBuilder labels = new StringBuilder();
        for (int id : res.labels) {
            labels.append(labels.length() == 0 ? "" : ",").append(id);
        }
        String time = CloudStore.fmt(res.time);
        String t = res.temperature == null ? "" : String.valueOf(Math.round(res.temperature * 1.8f + 32));
        return obj("id", String.valueOf(res.id), "cameraid", String.valueOf(res.cameraId), "battery", String.valueOf(res.battery),
                "creationdate", time, "imagedate", time, "hq", res.original ? "1" : "0", "labelid", labels.toString(),
                "like1", res.like ? "1" : "0", "originalurl", originalUrl(s, res), "productid", String.valueOf(c.kernelProductId),
                "share", "0", "temperature", t, "temperature_c", res.temperature == null ? "" : String.valueOf(res.temperature),
                "type", String.valueOf(res.type), "url", thumbUrl(s, res), "thumurl", thumbUrl(s, res), "name", c.deviceName,
                "today", CloudStore.day(res.time).equals(CloudStore.day(System.currentTimeMillis())) ? "1" : "0");
    }

    // ---- lookups --------------------------------------------------------------------------------

    static CloudStore.Resource resource(CloudStore st, Req r, Integer id) {
        CloudStore.Resource res = id == null ? null : st.resources.get(id);
        return res != null && st.camera(r.user, res.cameraId) != null ? res : null;
    }

    private static Reply noResource(Req r) {
        return Reply.fail(1, r.t("文件不存在", "No such photo or video."));
    }

    private static CloudStore.Tag tag(CloudStore st, Req r, Integer id) {
        CloudStore.Tag t = id == null ? null : st.tags.get(id);
        return t != null && t.ownerId == st.owner(r.user).userId ? t : null;
    }

    private static CloudStore.Tag tagNamed(CloudStore st, Req r, String name) {
        for (CloudStore.Tag t : st.tagsOf(st.owner(r.user))) {
            if (t.name.equalsIgnoreCase(name)) {
                return t;
            }
        }
        return null;
    }

    private static JsonElement first(JsonObject q, String... keys) {
        for (String k : keys) {
            if (q.has(k) && !q.get(k).isJsonNull()) {
                return q.get(k);
            }
        }
        return null;
    }

    static String text(JsonObject q, String... keys) {
        return Req.str(first(q, keys));
    }

    private static int intOf(JsonObject q, String key, int def) {
        Integer v = Req.toInt(text(q, key));
        return v == null ? def : v;
    }

    private static boolean bool(JsonObject q, String key) {
        return Boolean.TRUE.equals(Req.toBool(text(q, key)));
    }
}
