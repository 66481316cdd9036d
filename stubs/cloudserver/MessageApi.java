// Stand-in for the product's cloud server (the server that commands the cameras); not the real service.
package cloudserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static cloudserver.CloudServer.obj;

/**
 * Messages (1 settings, 2 new pictures, 3 customer service, 4 system): per-type unread counts,
 * paged lists that mark what they show as read, clearing a type; reminder settings per camera.
 */
final class MessageApi {

    private MessageApi() {
    }

    static void register(final CloudServer s) {
        final CloudStore st = s.store;

        s.route("msg/summary", r -> Reply.ok(summary(st, r)));

        s.route("msg/list", r -> {
            List<Integer> cams = r.bl("cameraIds");
            Integer type = r.bi("type");
            Integer size = r.bi("pageSize");
            Integer page = r.bi("page");
            List<CloudStore.Message> all = messages(st, r, cams, type);
            int pageSize = size == null || size <= 0 ? 20 : size;
            int first = ((page == null || page < 1 ? 1 : page) - 1) * pageSize;
            List<Object> list = new ArrayList<Object>();
            for (CloudStore.Message m : all.subList(Math.min(first, all.size()), Math.min(first + pageSize, all.size()))) {
                list.add(message(st, r, m));
                m.read = true;
            }
            return Reply.ok(obj("msgList", list, "msgTotal", all.size()));
        });

        s.route("msg/delType", r -> {
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            List<CloudStore.Message> gone = messages(st, r, r.bl("cameraIds"), r.bi("type"));
            st.messages.removeAll(gone);
            return Reply.ok(obj("count", gone.size()), r.t("已清空", "Messages cleared."));
        });

        s.route("msg/saveDeviceId", r -> {
            String id = r.q("deviceid", "");
            System.out.println("[cloudserver] push device id of " + r.user.loginName + ": " + id);
            r.user.pushDeviceId = id;
            return Reply.ok(null, "");
        });

        s.route("camera/setMessage", r -> {
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            JsonElement battery = r.b("batteryreminder");
            JsonElement cams = r.b("cameraIds");
            JsonElement cloud = r.b("cloudStoragereminder");
            JsonElement sd = r.b("sdstoragereminder");
            Integer photo = r.bi("newPhotoRemind");
            if (photo != null) {
                st.owner(r.user).newPhotoRemind = (short) (photo == 1 ? 1 : 0);
            }
            int n = 0;
            for (int id : Req.ints(cams)) {
                CloudStore.Camera c = st.camera(r.user, id);
                if (c == null) {
                    continue;
                }
                n++;
                c.batteryReminder = thresholds(battery, c.batteryReminder);
                c.cloudReminder = thresholds(cloud, c.cloudReminder);
                c.sdReminder = thresholds(sd, c.sdReminder);
                Integer v = r.bi("temperatureAlarm");
                c.temperatureAlarm = v == null ? c.temperatureAlarm : (short) (v == 1 ? 1 : 0);
                v = r.bi("temperatureLowerLimit");
                c.temperatureLowerLimit = v == null ? c.temperatureLowerLimit : v.shortValue();
                v = r.bi("temperatureLowerLimitUnit");
                c.temperatureLowerLimitUnit = v == null ? c.temperatureLowerLimitUnit : v.shortValue();
                v = r.bi("receiveSwitch");
                c.receiveSwitch = v == null ? c.receiveSwitch : (short) (v == 1 ? 1 : 0);
                String email = r.bs("receiveEmail");
                c.receiveEmail = email == null ? c.receiveEmail : email.trim();
                c.alerted.clear();
                st.checkAlerts(c);
            }
            return n == 0 && photo == null ? CameraApi.noCamera(r) : Reply.ok(null, r.t("提醒设置已保存", "Reminder settings saved."));
        });

        s.route("msg/getMessageRemindSetting", r -> {
            CloudStore.Account owner = st.owner(r.user);
            List<Object> groups = new ArrayList<Object>();
            for (Map<String, Object> g : CameraApi.groups(s, r, c -> true, false)) {
                List<Object> cams = new ArrayList<Object>();
                for (Object o : (List<?>) g.get("camList")) {
                    CloudStore.Camera c = st.cameras.get((Integer) ((Map<?, ?>) o).get("orderId"));
                    cams.add(obj("orderId", c.orderId, "deviceCode", c.deviceCode, "sn", c.sn, "deviceName", c.deviceName,
                            "batteryreminder", c.batteryReminder, "sdstoragereminder", c.sdReminder,
                            "cloudStoragereminder", c.cloudReminder, "temperatureAlarm", c.temperatureAlarm,
                            "temperatureLowerLimit", c.temperatureLowerLimit, "temperatureLowerLimitUnit", c.temperatureLowerLimitUnit,
                            "receiveEmail", c.receiveEmail, "receiveSwitch", c.receiveSwitch));
                }
                g.put("camList", cams);
                groups.add(g);
            }
            return Reply.ok(obj("newPhotoRemind", owner.newPhotoRemind, "group", groups));
        });
    }

    /** Unread messages per type (1-4); also the messageList of the camera list. */
    static List<Object> summary(CloudStore st, Req r) {
        List<Object> out = new ArrayList<Object>();
        for (int type = 1; type <= 4; type++) {
            int unread = 0;
            int total = 0;
            for (CloudStore.Message m : messages(st, r, null, type)) {
                total++;
                unread += m.read ? 0 : 1;
            }
            out.add(obj("type", type, "msgTotal", unread, "count", unread, "total", total, "enable", "1"));
        }
        return out;
    }

    /** The owner's messages about cameras the account sees (or none), newest first. */
    private static List<CloudStore.Message> messages(CloudStore st, Req r, List<Integer> cams, Integer type) {
        int owner = st.owner(r.user).userId;
        List<CloudStore.Message> out = new ArrayList<CloudStore.Message>();
        for (int i = st.messages.size() - 1; i >= 0; i--) {
            CloudStore.Message m = st.messages.get(i);
            boolean camOk = m.cameraId == 0 ? r.user.ownerId == 0 || m.type == 3 : st.camera(r.user, m.cameraId) != null;
            if (m.ownerId == owner && camOk && (type == null || type == 0 || m.type == type)
                    && (cams == null || cams.isEmpty() || cams.contains(m.cameraId))) {
                out.add(m);
            }
        }
        return out;
    }

    private static Map<String, Object> message(CloudStore st, Req r, CloudStore.Message m) {
        CloudStore.Camera c = st.cameras.get(m.cameraId);
        String time = CloudStore.fmt(m.time);
        String text = r.zh() ? m.zh : m.en;
        String[] titles = {"", r.t("设置消息", "Settings"), r.t("新图片", "New pictures"), r.t("客服回复", "Customer service"), r.t("系统消息", "System")};
        return obj("orderId", m.id, "id", m.id, "type", m.type, "title", titles[m.type >= 1 && m.type <= 4 ? m.type : 0],
                "content", text, "cameraId", m.cameraId, "deviceName", c == null ? "" : c.deviceName,
                "creationDate", time, "creationDateStr", time, "isRead", m.read, "read", m.read);
    }

    /** Comma-separated thresholds; an empty choice keeps the previous ones (never empty). */
    private static String thresholds(JsonElement e, String previous) {
        List<Integer> v = Req.ints(e);
        if (e == null || v.isEmpty()) {
            return previous;
        }
        StringBuilder sb = new StringBuilder();
        for (int i : v) {
            sb.append(sb.length() == 0 ? "" : ",").append(i);
        }
        return sb.toString();
    }
}
