// Stand-in for the product's cloud server (the server that commands the cameras); not the real service.
package cloudserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static cloudserver.CloudServer.obj;

/**
 * Camera settings (one CameraParameter_785 object per camera, defaults per product family),
 * single and batch saves, quick-setup templates and the country list for SIM numbers.
 */
final class SettingApi {

    private SettingApi() {
    }

    /** Product families by kernelProductId, as the settings screens dispatch them. */
    private static final Object[][] PRODUCTS = {
            {102, "SY-999M"}, {103, "UML4 CN"}, {104, "UML5"}, {105, "UML4 CN S"}, {106, "7543XG 4G"},
            {107, "UML5P"}, {108, "UMW5P"}, {109, "UML8"}, {110, "UML7"}, {305, "305"}};

    /** Keys that describe the camera rather than its settings; a save does not store them. */
    private static final Set<String> IDENTITY = new HashSet<String>(Arrays.asList(
            "id", "orderId", "cameraId", "cameraIds", "deviceName", "cameraName", "kernelProductId", "productId",
            "version", "verTag", "status", "lastConnection", "latitude", "longitude", "altitude", "latitudeDesc",
            "longitudeDesc", "orderParameterId", "prmId", "timestamp", "syncTimeStr", "phoneNumber", "phonenumber",
            "codeCountryEn", "codeCountryId", "title"));

    /** Sample data: countries for the SIM number (id, name, calling code); the app takes id 74 for Germany. */
    private static final String[][] COUNTRIES = {
            {"41", "China ", "+86"}, {"1", "United States", "+1"}, {"2", "Canada", "+1"}, {"44", "United Kingdom", "+44"},
            {"74", "Germany ", "+49"}, {"33", "France", "+33"}, {"61", "Australia", "+61"}, {"81", "Japan", "+81"},
            {"82", "South Korea", "+82"}, {"7", "Russia", "+7"}, {"96", "Hong Kong, China", "+852"}};

    static void register(final CloudServer s) {
        final CloudStore st = s.store;

        CloudServer.Handler read = r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            return c == null ? CameraApi.noCamera(r) : Reply.ok(params(c, current(c)));
        };
        for (String p : new String[]{"getPrmUml8", "getPrm7543xg4g", "getPrmUml5", "getPrmUml5p", "getPrmUmw5p",
                "getPrmUml7", "prmUml4cnSetting", "prmUml4cnS", "prmSy999mSetting"}) {
            s.route("param/" + p, read);
        }

        // factory settings; stored only when the screen saves them
        CloudServer.Handler defaults = r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            return c == null ? CameraApi.noCamera(r)
                    : Reply.ok(params(c, CloudStore.defaults(c.kernelProductId)), r.t("已恢复出厂设置，保存后生效", "Factory settings loaded; save to apply them."));
        };
        for (String p : new String[]{"getDefUml8", "getDef7543xg4g", "getDefUml5", "getDefUml5p", "getDefUmw5p",
                "getDefUml7", "restoreUml4cn", "restoreUml4cnS", "restoreSy999m"}) {
            s.route("param/" + p, defaults);
        }

        CloudServer.Handler save = r -> {
            JsonObject body = r.body();
            CloudStore.Camera c = st.camera(r.user, Req.toInt(MediaApi.text(body, "orderId", "cameraId", "id")));
            if (c == null) {
                return CameraApi.noCamera(r);
            }
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            String name = MediaApi.text(body, "deviceName", "cameraName");
            if (name != null && !name.trim().isEmpty()) {
                c.deviceName = name.trim();
            }
            String phone = MediaApi.text(body, "phoneNumber", "phonenumber");
            if (phone != null) {
                c.phone = phone.trim();
            }
            // a position set on the settings screen (product 108) becomes the camera's position
            String latitude = MediaApi.text(body, "latitude");
            String longitude = MediaApi.text(body, "longitude");
            if (number(latitude) && number(longitude)) {
                c.latitude = latitude.trim();
                c.longitude = longitude.trim();
                String altitude = MediaApi.text(body, "altitude");
                c.altitude = altitude == null ? c.altitude : altitude.trim();
            }
            apply(st, c, body);
            return Reply.ok(params(c, current(c)), saved(r));
        };
        for (String p : new String[]{"applyPrmUml8", "applyPrmUml5", "applyPrmUml5p", "applyPrmUmw5p", "applyPrmUml7",
                "saveUml4cn", "saveUmlcnS", "saveSy999m"}) {
            s.route("param/" + p, save);
        }

        // the camera being set (orderId) and the ticked ones (cameraIds); names stay
        CloudServer.Handler batch = r -> {
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            JsonObject body = r.body();
            Set<Integer> ids = new LinkedHashSet<Integer>(Req.ints(body.get("cameraIds")));
            Integer self = Req.toInt(MediaApi.text(body, "orderId", "cameraId"));
            if (self != null) {
                ids.add(self);
            }
            int n = 0;
            for (int id : ids) {
                CloudStore.Camera c = st.camera(r.user, id);
                if (c != null) {
                    apply(st, c, body);
                    n++;
                }
            }
            return n == 0 ? CameraApi.noCamera(r) : Reply.ok(obj("count", n), saved(r));
        };
        for (String p : new String[]{"batchApplyPrmSaveUml8", "batchApplyPrmSaveUml5", "batchApplyPrmUml5p",
                "batchApplyPrmSaveUmw5p", "batchApplyPrmSaveUml7", "batchSaveUml4cn", "batchSaveUml4cnS", "batchSaveSy999m"}) {
            s.route("param/" + p, batch);
        }

        // ---- quick setups ----

        s.route("param/getQuickSetups", r -> {
            int id = r.qi("cameraId", 0);
            CloudStore.Camera c = st.camera(r.user, id);
            int family = c != null ? c.kernelProductId : productName(id).isEmpty() ? 0 : id;
            CloudStore.Account owner = st.owner(r.user);
            List<Object> content = new ArrayList<Object>();
            Set<Integer> products = new LinkedHashSet<Integer>();
            for (CloudStore.Camera cam : st.visibleCameras(r.user)) {
                products.add(cam.kernelProductId);
            }
            for (CloudStore.QuickSetup q : st.quickSetups.values()) {
                if (q.ownerId == owner.userId) {
                    products.add(q.kernelProductId);
                    if (family == 0 || q.kernelProductId == family) {
                        content.add(quickSetup(q));
                    }
                }
            }
            List<Object> product = new ArrayList<Object>();
            for (int p : products) {
                product.add(obj("id", p, "name", productName(p)));
            }
            return Reply.ok(obj("content", content, "product", product));
        });

        s.route("param/addQuickSetup", r -> {
            CloudStore.Camera c = st.camera(r.user, r.qInt("cameraId"));
            String title = r.q("title", "").trim();
            if (c == null) {
                return CameraApi.noCamera(r);
            }
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            if (title.isEmpty()) {
                return Reply.fail(1, r.t("请输入名称", "Please enter a name."));
            }
            CloudStore.Account owner = st.owner(r.user);
            int n = 0;
            for (CloudStore.QuickSetup q : st.quickSetups.values()) {
                n += q.ownerId == owner.userId && q.kernelProductId == c.kernelProductId ? 1 : 0;
            }
            if (n >= 3) {
                return Reply.fail(1, r.t("每种型号最多保存3个快速设置", "At most 3 quick setups per model."));
            }
            CloudStore.QuickSetup q = st.addQuickSetup(owner, c.kernelProductId, title, current(c).deepCopy());
            return Reply.ok(obj("orderParameterId", q.id), r.t("保存成功", "Quick setup saved."));
        });

        s.route("param/delQuickSetup", r -> {
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            for (int id : Req.ints(r.q("quickSetIds"))) {
                CloudStore.QuickSetup q = st.quickSetups.get(id);
                if (q != null && q.ownerId == st.owner(r.user).userId) {
                    st.quickSetups.remove(id);
                }
            }
            return Reply.ok(null, r.t("删除成功", "Deleted."));
        });

        CloudServer.Handler readQs = r -> {
            CloudStore.QuickSetup q = quickSetup(st, r, r.qInt("prmId"));
            if (q == null) {
                return Reply.fail(1, r.t("快速设置不存在", "No such quick setup."));
            }
            JsonObject out = q.params.deepCopy();
            out.addProperty("orderParameterId", String.valueOf(q.id));
            out.addProperty("prmId", String.valueOf(q.id));
            out.addProperty("title", q.title);
            out.addProperty("kernelProductId", String.valueOf(q.kernelProductId));
            out.addProperty("phoneNumber", ""); // a setup belongs to no SIM card; the pages read the field unchecked
            return Reply.ok(out);
        };
        for (String p : new String[]{"getQsUml8", "getQs7543xg4g", "getQsUml5", "getQsUml5p", "getQsUmw5p", "getQsUml7",
                "prmUml4cnQuickSetup", "prmUml4cnSQuickSetup", "prmSy999mQuickSetup"}) {
            s.route("param/" + p, readQs);
        }

        // the quick-setup id travels as orderParameterId
        CloudServer.Handler saveQs = r -> {
            JsonObject body = r.body();
            CloudStore.QuickSetup q = quickSetup(st, r, Req.toInt(MediaApi.text(body, "orderParameterId")));
            if (q == null) {
                return Reply.fail(1, r.t("快速设置不存在", "No such quick setup."));
            }
            if (r.user.roleId == CloudStore.ROLE_GUEST) {
                return AccountApi.noRight(r);
            }
            merge(q.params, body);
            String title = MediaApi.text(body, "title");
            if (title != null && !title.trim().isEmpty()) {
                q.title = title.trim();
            }
            return Reply.ok(quickSetup(q), r.t("保存成功", "Quick setup saved."));
        };
        for (String p : new String[]{"saveQsUml8", "saveQs7543xg4g", "saveQsUml5", "saveQsUml5p", "saveQsUmw5p",
                "saveQsUml7", "saveUml4cnQuickSetup", "saveUml4cnSQuickSetup", "saveSy999mQuickSetup"}) {
            s.route("param/" + p, saveQs);
        }

        s.route("param/getCountries", r -> {
            List<Object> list = new ArrayList<Object>();
            for (String[] c : COUNTRIES) {
                list.add(obj("id", c[0], "name", c[1], "phone", c[2]));
            }
            return Reply.ok(obj("content", list));
        });
    }

    static String productName(int kernelProductId) {
        for (Object[] p : PRODUCTS) {
            if ((Integer) p[0] == kernelProductId) {
                return (String) p[1];
            }
        }
        return "";
    }

    private static JsonObject current(CloudStore.Camera c) {
        if (c.params == null) {
            c.params = CloudStore.defaults(c.kernelProductId);
        }
        return c.params;
    }

    /** Stores the settings of the body and tells the owner the camera will get them. */
    private static void apply(CloudStore st, CloudStore.Camera c, JsonObject body) {
        merge(current(c), body);
        st.addMessage(c.ownerId, c.orderId, 1, c.deviceName + " 的设置已保存，相机下次连接时生效",
                "Settings of " + c.deviceName + " saved; the camera applies them when it next connects");
    }

    private static void merge(JsonObject into, JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!IDENTITY.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    /** CameraParameter_785: the settings plus what identifies the camera. */
    private static JsonObject params(CloudStore.Camera c, JsonObject settings) {
        JsonObject p = settings.deepCopy();
        String now = CloudStore.fmt(System.currentTimeMillis());
        p.addProperty("id", String.valueOf(c.orderId));
        p.addProperty("orderId", String.valueOf(c.orderId));
        p.addProperty("cameraId", String.valueOf(c.orderId));
        p.addProperty("deviceName", c.deviceName);
        p.addProperty("cameraName", c.deviceName);
        p.addProperty("kernelProductId", String.valueOf(c.kernelProductId));
        p.addProperty("productId", String.valueOf(c.kernelProductId));
        p.addProperty("version", c.version);
        p.addProperty("verTag", c.verTag);
        p.addProperty("status", 1);
        p.addProperty("lastConnection", CloudStore.fmt(c.lastConnect));
        p.addProperty("phoneNumber", c.phone);
        p.addProperty("codeCountryId", String.valueOf(c.codeCountryId));
        for (String[] country : COUNTRIES) {
            if (country[0].equals(String.valueOf(c.codeCountryId))) {
                p.addProperty("codeCountryEn", country[2]);
            }
        }
        p.addProperty("latitude", c.latitude);
        p.addProperty("longitude", c.longitude);
        p.addProperty("altitude", c.altitude);
        p.addProperty("orderParameterId", "0");
        p.addProperty("timestamp", now);
        p.addProperty("syncTimeStr", now);
        return p;
    }

    private static Map<String, Object> quickSetup(CloudStore.QuickSetup q) {
        return obj("id", q.id, "orderParameterId", q.id, "title", q.title, "productid", q.kernelProductId,
                "kernelProductId", q.kernelProductId, "productname", productName(q.kernelProductId));
    }

    private static CloudStore.QuickSetup quickSetup(CloudStore st, Req r, Integer id) {
        CloudStore.QuickSetup q = id == null ? null : st.quickSetups.get(id);
        return q != null && q.ownerId == st.owner(r.user).userId ? q : null;
    }

    private static boolean number(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    private static String saved(Req r) {
        return r.t("设置已保存，相机下次连接时生效", "Settings saved; the camera applies them when it next connects.");
    }
}
