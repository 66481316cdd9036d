// Stand-in for the product's cloud server (the server that commands the cameras); not the real service.
package cloudserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static cloudserver.CloudServer.obj;

/** Cameras, groups, camera commands (restart, firmware, live view) and the map. */
final class CameraApi {

    private CameraApi() {
    }

    static void register(final CloudServer s) {
        final CloudStore st = s.store;

        // ---- cameras ----

        s.route("camera/add", r -> {
            if (r.user.roleId != CloudStore.ROLE_OWNER) {
                return AccountApi.noRight(r);
            }
            String imei = r.bs("deviceCode");
            String name = r.bs("deviceName");
            if (AccountApi.isEmpty(imei)) {
                return Reply.fail(1, r.t("请输入IMEI", "Please enter the camera's IMEI."));
            }
            CloudStore.Camera bound = st.byImei(imei);
            if (bound != null) {
                return Reply.fail(1, bound.ownerId == r.user.userId
                        ? r.t("该相机已在您的列表中", "This camera is already in your list.")
                        : r.t("该相机已被其他账号绑定", "This camera is bound to another account."));
            }
            Integer gid = r.bi("groupId");
            CloudStore.Group g = gid == null ? null : st.group(r.user, gid);
            g = g == null ? st.group(r.user, 0) : g;
            CloudStore.Camera c = st.addCamera(r.user, imei, AccountApi.isEmpty(name) ? imei.trim() : name.trim(),
                    r.bs("sn"), r.bs("description"), g);
            return Reply.ok(obj("orderId", c.orderId), r.t("添加成功", "Camera added."));
        });

        s.route("camera/getCameraDetailById", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("id"));
            return c == null ? noCamera(r) : Reply.ok(detail(s, r, c));
        });

        s.route("camera/saveIsCycleStorage", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            if (c == null) {
                return noCamera(r);
            }
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            c.isCycleStorage = r.qi("isCycleStorage", 0) == 1 ? 1 : 0;
            return Reply.ok(null, r.t("已保存", "Saved."));
        });

        // CameraService: cameraId + phoneNumber; SimNumberService adds countryId
        s.route("param/savePhone", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            if (c == null) {
                return noCamera(r);
            }
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            c.phone = r.q("phoneNumber", "").trim();
            c.codeCountryId = r.qi("countryId", c.codeCountryId);
            return Reply.ok(null, r.t("号码已保存", "The phone number was saved."));
        });

        s.route("camera/del", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("id"));
            if (c == null) {
                return noCamera(r);
            }
            if (r.user.roleId != CloudStore.ROLE_OWNER) {
                return AccountApi.noRight(r);
            }
            st.deleteCamera(c);
            return Reply.ok(null, r.t("相机已删除", "The camera was removed."));
        });

        s.route("camera/clearCloudStorage", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("id"));
            if (c == null) {
                return noCamera(r);
            }
            if (r.user.roleId != CloudStore.ROLE_OWNER) {
                return AccountApi.noRight(r);
            }
            List<CloudStore.Resource> all = st.resourcesOf(c);
            for (CloudStore.Resource res : all) {
                st.deleteResource(res);
            }
            return Reply.ok(null, r.t("已清空云存储，删除 ", "Cloud storage cleared; deleted ") + all.size()
                    + r.t(" 个文件", " file(s)."));
        });

        s.route("camera/listCameraGroupDesc", r -> Reply.ok(cameraList(s, r, false)));
        s.route("camera/listByUnread", r -> Reply.ok(cameraList(s, r, true)));

        s.route("camGroup/list", r -> Reply.ok(groups(s, r, c -> true, r.user.ownerId == 0)));
        s.route("map/mapList", r -> Reply.ok(groups(s, r, c -> true, r.user.ownerId == 0)));

        s.route("camera/upload", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            Req.Upload up = r.files.isEmpty() ? null : r.files.containsKey("upload") ? r.files.get("upload") : r.files.values().iterator().next();
            if (c == null) {
                return noCamera(r);
            }
            if (up == null || up.data.length == 0) {
                return Reply.fail(1, r.t("没有收到文件", "No file was received."));
            }
            CloudStore.Photo p = st.addCameraPhoto(c, s.keepUpload(up), r.qi("flag", 1) == 0);
            return Reply.ok(obj("url", p.url, "id", p.id), r.t("上传成功", "Uploaded."));
        });

        s.route("camera/deleteImage", r -> {
            int id = r.qi("photoId", -1);
            for (CloudStore.Camera c : st.visibleCameras(r.user)) {
                if (c.mainPhoto != null && c.mainPhoto.id == id) {
                    c.mainPhoto = null;
                    return Reply.ok(null, r.t("已删除", "Deleted."));
                }
                for (CloudStore.Photo p : c.photos) {
                    if (p.id == id) {
                        c.photos.remove(p);
                        return Reply.ok(null, r.t("已删除", "Deleted."));
                    }
                }
            }
            return Reply.fail(1, r.t("图片不存在", "No such picture."));
        });

        s.route("camera/adminShareApp", r -> {
            if (r.user.roleId != CloudStore.ROLE_OWNER) {
                return AccountApi.noRight(r);
            }
            CloudStore.Account admin = r.qInt("adminUserId") == null ? null : st.accounts.get(r.qInt("adminUserId"));
            List<Map<String, Object>> out = groups(s, r, c -> true, false);
            if (admin != null && admin.ownerId == r.user.userId) {
                for (Map<String, Object> g : out) {
                    for (Object o : (List<?>) g.get("camList")) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> cam = (Map<String, Object>) o;
                        cam.put("isSelect", admin.sharedCams.contains((Integer) cam.get("orderId")));
                    }
                }
            }
            return Reply.ok(out);
        });

        // cameras of the same family as the one being set, which can take the same settings
        s.route("camGroup/batchSettinglist", r -> {
            int self = r.qi("cameraId", -1);
            CloudStore.Camera me = st.camera(r.user, self);
            int family = me != null ? me.kernelProductId : r.qi("kernelProductId", -1);
            return Reply.ok(groups(s, r, c -> c.orderId != self && c.kernelProductId == family, false));
        });

        // ---- remote commands ----

        s.route("camfile/restartMsg", r -> command(r, st, "restart", false));
        s.route("camfile/restart", r -> command(r, st, "restart", true));
        s.route("camfile/upgradeMsg", r -> command(r, st, "upgrade", false));
        s.route("camfile/fwUpgrade", r -> command(r, st, "upgrade", true));

        // ---- live view: ask (liveStreamMsg), send the request (liveStream), open (openP2P) ----

        s.route("camfile/liveStreamMsg", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            if (c == null) {
                return noCamera(r);
            }
            if (c.noRemoteControl || !c.liveStreamEnable) {
                return Reply.fail(1, r.t("该相机不支持实时视频", "This camera has no live view."));
            }
            if (liveOn(c)) {
                return Reply.ok(obj("uid", c.p2pUid, "username", "admin", "password", c.p2pPassword),
                        r.t("相机已开启实时视频，是否观看？", "The camera's live video is on. Watch it now?"))
                        .key("remote_control_live_video_on");
            }
            if (c.liveRequested > 0) {
                return Reply.ok(null, r.t("上次的实时视频请求已超时，是否重新发送？",
                        "The last live-view request timed out. Send it again?")).key("p2p_delay_command_timeout");
            }
            return Reply.ok(null, r.t("相机将在下次连接时开启实时视频，是否发送请求？",
                    "The camera will start live video when it next connects. Send the request?")).key("p2p_delay_command_issued");
        });

        s.route("p2p/liveStream", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            if (c == null) {
                return noCamera(r);
            }
            c.liveRequested = System.currentTimeMillis();
            return Reply.ok(null, r.t("实时视频请求已发送", "The live-view request was sent.")).key("p2p_live_stream_sent");
        });

        s.route("p2p/openP2P", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("orderId"));
            if (c == null) {
                return noCamera(r);
            }
            if (!liveOn(c)) {
                return Reply.fail(1, r.t("相机未开启实时视频，请先发送请求", "The camera's live video is off; request it first."));
            }
            return Reply.ok(obj("uid", c.p2pUid, "username", "admin", "password", c.p2pPassword), "").key("p2p_open_success");
        });

        // ---- groups ----

        s.route("camGroup/add", r -> {
            if (r.user.roleId != CloudStore.ROLE_OWNER) {
                return AccountApi.noRight(r);
            }
            String name = r.q("name", "").trim();
            if (name.isEmpty()) {
                return Reply.fail(1, r.t("请输入分组名称", "Please enter a group name."));
            }
            if (r.user.groups.size() >= 20) {
                return Reply.fail(1, r.t("最多20个分组", "At most 20 groups are allowed."));
            }
            if (groupNamed(r, name) != null) {
                return Reply.fail(1, r.t("分组名称已存在", "A group with this name exists."));
            }
            CloudStore.Group g = st.addGroup(r.user, name);
            return Reply.ok(obj("groupId", g.groupId, "name", g.name), r.t("添加成功", "Group added."));
        });

        s.route("camGroup/modify", r -> {
            CloudStore.Group g = r.user.roleId == CloudStore.ROLE_OWNER ? st.group(r.user, r.qi("id", -1)) : null;
            String name = r.q("name", "").trim();
            if (g == null || g.groupId == 0) {
                return Reply.fail(1, r.t("该分组不能修改", "This group cannot be renamed."));
            }
            if (name.isEmpty()) {
                return Reply.fail(1, r.t("请输入分组名称", "Please enter a group name."));
            }
            CloudStore.Group other = groupNamed(r, name);
            if (other != null && other != g) {
                return Reply.fail(1, r.t("分组名称已存在", "A group with this name exists."));
            }
            g.name = name;
            return Reply.ok(null, r.t("修改成功", "Group renamed."));
        });

        s.route("camGroup/del", r -> {
            if (r.user.roleId != CloudStore.ROLE_OWNER) {
                return AccountApi.noRight(r);
            }
            for (int id : Req.ints(r.q("ids"))) {
                CloudStore.Group g = st.group(r.user, id);
                if (g != null && g.groupId != 0) {
                    st.deleteGroup(r.user, g);
                }
            }
            return Reply.ok(null, r.t("删除成功", "Deleted."));
        });

        s.route("camGroup/moveGroup", r -> {
            CloudStore.Group g = r.user.roleId == CloudStore.ROLE_OWNER ? st.group(r.user, r.qi("srcGroupId", -1)) : null;
            if (g == null) {
                return Reply.fail(1, r.t("分组不存在", "No such group."));
            }
            st.moveGroup(r.user, g, r.qi("desGroupIdLow", 0), r.qi("desGroupIdUp", 0));
            return Reply.ok(null, "");
        });

        s.route("camGroup/moveCam", r -> {
            if (r.user.roleId != CloudStore.ROLE_OWNER) {
                return AccountApi.noRight(r);
            }
            Integer camId = r.bi("srcOrderId");
            CloudStore.Camera c = st.camera(r.user, camId);
            Integer gid = r.bi("desGroupId");
            CloudStore.Group dst = gid == null ? null : st.group(r.user, gid);
            if (c == null || dst == null) {
                return Reply.fail(1, r.t("相机或分组不存在", "No such camera or group."));
            }
            Integer next = r.bi("desOrderIdLow");
            Integer prev = r.bi("desOrderIdUp");
            st.moveCamera(r.user, c, dst, next == null ? 0 : next, prev == null ? 0 : prev);
            return Reply.ok(null, "");
        });

        // ---- map ----

        s.route("map/modiLonLat", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("id"));
            if (c == null) {
                return noCamera(r);
            }
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            if (c.coordinatelock == 1) {
                return Reply.fail(1, r.t("相机位置已锁定", "The camera's position is locked."));
            }
            try {
                Double.parseDouble(r.q("latitude", ""));
                Double.parseDouble(r.q("longitude", ""));
            } catch (NumberFormatException e) {
                return Reply.fail(1, r.t("坐标无效", "Invalid coordinates."));
            }
            c.latitude = r.q("latitude");
            c.longitude = r.q("longitude");
            return Reply.ok(null, r.t("位置已更新", "The position was updated."));
        });

        s.route("map/modiCoordinateLock", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("id"));
            if (c == null) {
                return noCamera(r);
            }
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            Boolean lock = r.qBool("isLock");
            c.coordinatelock = lock != null && lock ? 1 : 0;
            return Reply.ok(null, c.coordinatelock == 1 ? r.t("位置已锁定", "Position locked.") : r.t("位置已解锁", "Position unlocked."));
        });

        s.route("map/modiLocation", r -> {
            CloudStore.Camera c = st.camera(r.user, r.bi("cameraId"));
            if (c == null) {
                return noCamera(r);
            }
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            String text = r.bs("location");
            c.description = text == null ? "" : text.trim();
            return Reply.ok(null, r.t("地址已修改", "The address was changed."));
        });

        s.route("map/getWeather", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            return c == null ? noCamera(r) : Reply.ok(weather(st, r, c));
        });

        s.route("map/camLabelList", r -> {
            List<Object> out = new ArrayList<Object>();
            for (CloudStore.Tag t : st.tagsOf(st.owner(r.user))) {
                List<Object> cams = new ArrayList<Object>();
                int total = 0;
                for (CloudStore.Camera c : st.visibleCameras(r.user)) {
                    Map<String, Object> d = labelDetail(st, c, t.labelId);
                    int n = (Integer) d.get("num");
                    if (n > 0) {
                        cams.add(d);
                        total += n;
                    }
                }
                out.add(obj("labelId", t.labelId, "name", t.name, "srcTotal", total, "camList", cams));
            }
            return Reply.ok(out);
        });

        s.route("map/location", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            return c == null ? noCamera(r) : Reply.ok(labelDetail(st, c, -1));
        });

        // ---- old request layer: one device, keys at the top level (bean/Device) ----

        s.route("user/camera", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            if (c == null) {
                return noCamera(r);
            }
            Reply reply = Reply.ok(null);
            reply.top.putAll(oldDevice(s, r, c));
            return reply;
        });
    }

    // ---- views ----------------------------------------------------------------------------------

    static Reply noCamera(Req r) {
        return Reply.fail(1, r.t("相机不存在", "No such camera."));
    }

    static String groupName(Req r, CloudStore.Group g) {
        return g.groupId == 0 ? r.t("未分组", "Ungrouped") : g.name;
    }

    private static CloudStore.Group groupNamed(Req r, String name) {
        for (CloudStore.Group g : r.user.groups) {
            if (groupName(r, g).equalsIgnoreCase(name)) {
                return g;
            }
        }
        return null;
    }

    /** CamGroup list; groups without a matching camera are left out unless keepEmpty. */
    static List<Map<String, Object>> groups(CloudServer s, Req r, Predicate<CloudStore.Camera> filter, boolean keepEmpty) {
        CloudStore st = s.store;
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        List<CloudStore.Camera> visible = st.visibleCameras(r.user);
        CloudStore.Account owner = st.owner(r.user);
        for (CloudStore.Group g : owner.groups) {
            List<Object> cams = new ArrayList<Object>();
            int unread = 0;
            for (int id : g.cams) {
                CloudStore.Camera c = st.cameras.get(id);
                if (c != null && visible.contains(c) && filter.test(c)) {
                    cams.add(camList(st, c, g.groupId));
                    unread += st.unread(c);
                }
            }
            if (keepEmpty || !cams.isEmpty()) {
                out.add(obj("groupId", g.groupId, "name", groupName(r, g), "unReadTotal", unread, "camList", cams, "isselect", false));
            }
        }
        return out;
    }

    static Map<String, Object> camList(CloudStore st, CloudStore.Camera c, int groupId) {
        Map<String, Object> m = obj("groupId", groupId, "unReadTotal", st.unread(c), "deviceName", c.deviceName,
                "orderId", c.orderId, "orderParameterId", 0, "latitude", c.latitude, "longitude", c.longitude,
                "latitudeDesc", coord(c.latitude, "N", "S"), "longitudeDesc", coord(c.longitude, "E", "W"),
                "altitude", c.altitude, "description", c.description, "version", c.version, "verTag", c.verTag,
                "coordinatelock", c.coordinatelock, "model", c.model, "num", st.resourcesOf(c).size(),
                "noRemoteControl", c.noRemoteControl, "kernelProductId", c.kernelProductId);
        m.putAll(obj("codeCountryId", c.codeCountryId, "phoneNumber", c.phone, "phoneDisplay", c.phoneDisplay,
                "liveStreamEnable", c.liveStreamEnable, "phoneDisplayGray", c.phoneDisplay && c.noRemoteControl,
                "deviceCode", c.deviceCode, "sn", c.sn));
        return m;
    }

    private static String coord(String value, String pos, String neg) {
        try {
            double d = Double.parseDouble(value);
            return String.format(java.util.Locale.ROOT, "%s%.6f°", d < 0 ? neg : pos, Math.abs(d));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** CameraList: cameras in group order, or by unread count (most first). */
    private static Map<String, Object> cameraList(CloudServer s, Req r, boolean byUnread) {
        CloudStore st = s.store;
        List<CloudStore.Camera> cams = st.visibleCameras(r.user);
        if (byUnread) {
            cams = new ArrayList<CloudStore.Camera>(cams);
            Collections.sort(cams, (a, b) -> st.unread(b) - st.unread(a));
        }
        List<Object> list = new ArrayList<Object>();
        for (CloudStore.Camera c : cams) {
            list.add(groupDesc(s, r, c));
        }
        return obj("camlist", list, "messageList", MessageApi.summary(st, r));
    }

    static Map<String, Object> groupDesc(CloudServer s, Req r, CloudStore.Camera c) {
        CloudStore st = s.store;
        CloudStore.Group g = st.groupOf(c);
        List<CloudStore.Resource> all = st.resourcesOf(c);
        all.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> unreadPics = new ArrayList<Object>();
        for (CloudStore.Resource res : all) {
            if (!res.read && unreadPics.size() < 10) {
                String original = MediaApi.originalUrl(s, res);
                unreadPics.add(obj("id", res.id, "url", MediaApi.thumbUrl(s, res), "urlOriginal", original,
                        "type", res.type, "like1", res.like ? 1 : 0, "isOriginalVideo", res.type == 2 && res.original));
            }
        }
        Map<String, Object> m = obj("orderId", c.orderId, "deviceCode", c.deviceCode, "sn", c.sn,
                "deviceName", c.deviceName, "productId", c.kernelProductId, "status", 1, "description", c.description,
                "appimgUrl", pictureUrl(s, c), "photoList", unreadPics, "webimgUrl", "", "webbrandUrl", "", "appbrandUrl", "",
                "usedTrafficDesc", "", "cameraDesc", cameraDesc(st, c), "cameraDataTotal", 0.0, "usedTraffic", 0.0);
        m.putAll(obj("lastConnectStr", CloudStore.fmt(c.lastConnect), "groupId", g == null ? 0 : g.groupId,
                "groupName", g == null ? "" : groupName(r, g), "photoNew", st.unread(c), "isCameraData", false,
                "noRemoteControl", c.noRemoteControl, "isTrafficCamera", false, "photoTotal", all.size(),
                "kernelProductId", c.kernelProductId, "liveStreamEnable", c.liveStreamEnable,
                "creationDate", CloudStore.fmt(c.created)));
        return m;
    }

    /** The camera's own picture, else its newest media thumbnail, else "". */
    static String pictureUrl(CloudServer s, CloudStore.Camera c) {
        if (c.mainPhoto != null) {
            return c.mainPhoto.url;
        }
        CloudStore.Resource newest = null;
        for (CloudStore.Resource res : s.store.resourcesOf(c)) {
            if (newest == null || res.time > newest.time) {
                newest = res;
            }
        }
        return newest == null ? "" : MediaApi.thumbUrl(s, newest);
    }

    static Map<String, Object> cameraDesc(CloudStore st, CloudStore.Camera c) {
        int sdPer = st.sdFreePercent(c);
        int cloudPer = st.cloudFreePercent(c);
        double used = st.cloudUsedMb(c);
        return obj("batteryLevel", Math.min(9, Math.max(0, c.battery) / 10), "batteryDescPer", c.battery + "%",
                "signalDescPer", c.signal + "%", "signalDesc", c.signal + "%",
                "signalstrength", Math.round(c.signal / 20f),
                "sdcardStorageDesc", String.format(java.util.Locale.ROOT, "%.1fGB/%.1fGB", c.sdfree, c.sdspace),
                "sdcardStorageDescPer", sdPer + "%", "sdspace", c.sdspace, "sdfreeSpace", c.sdfree,
                "cloudStorage", Math.max(0, CloudStore.CLOUD_MAX_MB - used), "cloudStorageMax", CloudStore.CLOUD_MAX_MB,
                "cloudStorageDesc", String.format(java.util.Locale.ROOT, "%.1fMB/%.0fMB", used, CloudStore.CLOUD_MAX_MB),
                "cloudStorageDescPer", cloudPer + "%");
    }

    static Map<String, Object> detail(CloudServer s, Req r, CloudStore.Camera c) {
        CloudStore st = s.store;
        int photos = 0;
        int hq = 0;
        int videos = 0;
        int playable = 0;
        for (CloudStore.Resource res : st.resourcesOf(c)) {
            if (res.type == 1) {
                photos++;
                hq += res.original ? 1 : 0;
            } else {
                videos++;
                playable += res.original ? 1 : 0;
            }
        }
        List<Object> others = new ArrayList<Object>();
        for (CloudStore.Photo p : c.photos) {
            others.add(obj("id", p.id, "url", p.url));
        }
        Map<String, Object> main = c.mainPhoto == null ? obj("id", 0) : obj("id", c.mainPhoto.id, "url", c.mainPhoto.url);
        Map<String, Object> m = obj("orderId", c.orderId, "deviceCode", c.deviceCode, "sn", c.sn, "deviceName", c.deviceName,
                "description", c.description, "creationDate", CloudStore.fmt(c.created), "productId", c.kernelProductId,
                "kernelProductId", c.kernelProductId, "isCycleStorage", c.isCycleStorage, "status", 1, "model", c.model,
                "version", c.version, "appimgUrl", pictureUrl(s, c), "webimgUrl", "", "webbrandUrl", "", "appbrandUrl", "");
        m.putAll(obj("phone", c.phone.isEmpty() ? "0" : c.phone, "photoNum", photos, "hqphotoNum", hq,
                "isCameraData", false, "restartEnabled", !c.noRemoteControl, "upgradeEnabled", !c.noRemoteControl,
                "videoNum", videos, "playableVideoNum", playable, "verTag", c.verTag, "cameraDesc", cameraDesc(st, c),
                "cameraDataTotal", 0.0, "usedTraffic", 0.0, "usedTrafficDesc", "", "iccid", c.iccid,
                "cameraDataExpireDateStr", "", "mianPhotoUrl", main, "otherPhotoUrl", others, "isTrafficCamera", false,
                "lastConnectStr", CloudStore.fmt(c.lastConnect)));
        return m;
    }

    /** Weather at the camera, from what the camera last reported (temperature, humidity). */
    static Map<String, Object> weather(CloudStore st, Req r, CloudStore.Camera c) {
        String sky = "";
        if (c.humidity != null) {
            if (c.humidity >= 90) {
                sky = c.temperature != null && c.temperature <= 0 ? r.t("雪", "Snow") : r.t("雨", "Rain");
            } else if (c.humidity >= 70) {
                sky = r.t("阴", "Overcast");
            } else {
                sky = r.t("晴", "Clear");
            }
        }
        String wind = st.status(c).getProperty("windPower", "");
        // plain numbers: the app adds the units (℃, %, m/s)
        return obj("weather", sky, "windPower", wind,
                "temperature", c.temperature == null ? "" : String.valueOf(c.temperature),
                "humidity", c.humidity == null ? "" : String.valueOf(c.humidity), "description", c.description);
    }

    /** CamLabelDetailData; labelId -1 counts all media of the camera. */
    private static Map<String, Object> labelDetail(CloudStore st, CloudStore.Camera c, int labelId) {
        int img = 0;
        int video = 0;
        for (CloudStore.Resource res : st.resourcesOf(c)) {
            if (labelId == -1 || res.labels.contains(labelId)) {
                if (res.type == 1) {
                    img++;
                } else {
                    video++;
                }
            }
        }
        return obj("orderId", c.orderId, "deviceName", c.deviceName, "latitude", c.latitude, "longitude", c.longitude,
                "imgTotal", img, "vedioTotal", video, "num", img + video);
    }

    /** Restart and firmware update: the ...Msg call asks, the second call sends the command. */
    private static Reply command(Req r, CloudStore st, String what, boolean send) {
        CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
        if (c == null) {
            return noCamera(r);
        }
        if (r.user.roleId == CloudStore.ROLE_GUEST) {
            return AccountApi.noRight(r);
        }
        if (c.noRemoteControl) {
            return Reply.fail(1, r.t("该相机不支持远程控制", "This camera cannot be controlled remotely."));
        }
        boolean restart = what.equals("restart");
        if (!send) {
            String last = CloudStore.fmt(c.lastConnect);
            return Reply.ok(null, restart
                    ? r.t("相机将在下次连接时重启（上次连接 " + last + "），是否继续？",
                    "The camera will restart when it next connects (last connection " + last + "). Continue?")
                    : r.t("相机固件版本 " + c.version + "，将在下次连接时升级，是否继续？",
                    "The camera runs firmware " + c.version + " and will update when it next connects. Continue?"));
        }
        // In this stub no command reaches any camera: the send step only adds a message for the
        // camera's owner. The real server delivers the restart or firmware command to the camera.
        st.addMessage(c.ownerId, c.orderId, 4,
                c.deviceName + (restart ? " 的重启命令已发送" : " 的固件升级命令已发送"),
                (restart ? "Restart command sent to " : "Firmware update command sent to ") + c.deviceName);
        return Reply.ok(null, r.t("命令已发送", "The command was sent."));
    }

    private static boolean liveOn(CloudStore.Camera c) {
        // In this stub live view counts as on for ten minutes from the moment p2p/liveStream
        // records the request, with no camera taking part. With the real server, live view depends
        // on the camera answering the request when it next connects.
        return c.liveRequested > 0 && System.currentTimeMillis() - c.liveRequested < 10 * 60 * 1000L;
    }

    private static Map<String, Object> oldDevice(CloudServer s, Req r, CloudStore.Camera c) {
        CloudStore st = s.store;
        int photos = 0;
        int videos = 0;
        int hq = 0;
        for (CloudStore.Resource res : st.resourcesOf(c)) {
            photos += res.type == 1 ? 1 : 0;
            videos += res.type == 2 ? 1 : 0;
            hq += res.type == 1 && res.original ? 1 : 0;
        }
        String pic = pictureUrl(s, c);
        Map<String, Object> m = obj("no", String.valueOf(c.orderId), "id", String.valueOf(c.orderId), "name", c.deviceName,
                "productid", String.valueOf(c.kernelProductId), "productname", SettingApi.productName(c.kernelProductId),
                "creationdate", CloudStore.fmt(c.created), "mobilepackage", "", "model", c.model, "location", c.description,
                "imgurl", pic, "imei", c.deviceCode, "photo_new", String.valueOf(st.unread(c)),
                "photo_total", String.valueOf(photos + videos), "battery", String.valueOf(c.battery),
                "battery_description", c.battery + "%", "Signal", String.valueOf(c.signal));
        m.putAll(obj("Signal_description", c.signal + "%", "Signal_description2", c.signal + "%",
                "sdcardstorage", String.valueOf(st.sdFreePercent(c)), "sdcardstorage_description", st.sdFreePercent(c) + "%",
                "datausage", "", "daystoexp", "", "packagecycle", "", "cloudstorage", String.valueOf(st.cloudFreePercent(c)),
                "latitude", c.latitude, "longitude", c.longitude, "storagehint", "", "center", "", "parentid", "",
                "appimgurl", pic, "version", c.version, "SN", c.sn, "parentDeviceName", "", "expiretime", "",
                "packagename", "", "cloudstorage_description", st.cloudFreePercent(c) + "%"));
        m.putAll(obj("totalPhotos", photos, "totalVideos", videos, "hqimage", hq, "videoclips", videos,
                "expireflag", 0, "status", 1, "returnEnabled", 0,
                "deleteEnabled", r.user.roleId == CloudStore.ROLE_OWNER ? 1 : 0, "expireFlagShow", 0));
        return m;
    }
}
