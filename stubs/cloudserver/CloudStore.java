// Stand-in for the product's cloud server (the server that commands the cameras); not the real service.
package cloudserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;

/**
 * Everything the stand-in server keeps, in memory: accounts and sessions, cameras and groups, the
 * media a camera "uploaded" (files in mediaDir/&lt;IMEI or camera name&gt;/), tags, messages,
 * settings, quick setups, inquiries, feedback and received logs. All access happens under the
 * server's lock.
 */
final class CloudStore {

    static final int ROLE_OWNER = 15;
    static final int ROLE_ADMIN = 101;
    static final int ROLE_GUEST = 100;
    /** Cloud space per camera, in MB. */
    static final double CLOUD_MAX_MB = 1024;

    static final class Account {
        int userId;
        /** 0 for an owner; the owner's userId for a sub-account. */
        int ownerId;
        int roleId;
        String loginName;
        String email;
        String password;
        long created;
        long validFrom;
        String lastLoginDate = "";
        String realname = "";
        String address = "";
        String phonenumber = "";
        String codecountryid = "";
        /** Days; -1 is unlimited. */
        int accountValidity = -1;
        boolean valid = true;
        boolean newPhotoSort = true;
        short newPhotoRemind = 1;
        /** Push device id the app registered (msg/saveDeviceId). */
        String pushDeviceId;
        final List<Integer> sharedCams = new ArrayList<Integer>();
        /** Owners only: groups in display order, the ungrouped bucket (id 0) included. */
        final List<Group> groups = new ArrayList<Group>();
    }

    static final class Group {
        int groupId;
        String name;
        final List<Integer> cams = new ArrayList<Integer>();
    }

    static final class Photo {
        int id;
        String url;
    }

    static final class Camera {
        int orderId;
        int ownerId;
        String deviceCode;
        String sn;
        String deviceName;
        String description = "";
        long created;
        int kernelProductId = 104;
        String model = "UML5";
        String version = "1.0.0";
        String verTag = "";
        String iccid = "";
        int isCycleStorage;
        String phone = "";
        int codeCountryId = 41;
        String latitude = "0";
        String longitude = "0";
        String altitude = "0";
        int coordinatelock;
        /** Values the camera reports (camera.properties in its media folder). */
        int battery = 100;
        int signal = 80;
        double sdspace = 32;
        double sdfree = 32;
        Integer temperature;
        Integer humidity;
        boolean noRemoteControl;
        boolean liveStreamEnable;
        boolean phoneDisplay;
        long lastConnect;
        long statusModified = -1;
        JsonObject params;
        /** Reminder settings (camera/setMessage). */
        String batteryReminder = "20";
        String sdReminder = "10";
        String cloudReminder = "10";
        short temperatureAlarm;
        short temperatureLowerLimit;
        short temperatureLowerLimitUnit;
        String receiveEmail;
        short receiveSwitch;
        final Set<String> alerted = new HashSet<String>();
        /** The camera's main picture (camera/upload flag 0), or null. */
        Photo mainPhoto;
        /** Pictures of where the camera is installed (camera/upload flag 1). */
        final List<Photo> photos = new ArrayList<Photo>();
        String p2pUid;
        String p2pPassword;
        long liveRequested;
        long captureRequested;
    }

    static final class Resource {
        int id;
        int cameraId;
        int type;
        int triggerMode;
        File file;
        File thumb;
        String key;
        long time;
        boolean read;
        boolean like;
        boolean original;
        int battery;
        Integer temperature;
        final List<Integer> labels = new ArrayList<Integer>();
    }

    static final class Tag {
        int labelId;
        int ownerId;
        String name;
    }

    static final class Message {
        int id;
        int ownerId;
        int cameraId;
        int type;
        String zh;
        String en;
        long time;
        boolean read;
    }

    static final class QuickSetup {
        int id;
        int ownerId;
        int kernelProductId;
        String title;
        JsonObject params;
    }

    static final class Inquiry {
        int id;
        int userId;
        int cameraId;
        String subject;
        String details;
        String images;
        long time;
        final List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
    }

    final File mediaDir;
    final File uploadDir;
    private int nextUserId = 1001;
    private int nextCameraId = 1;
    private int nextGroupId = 1;
    private int nextResId = 1;
    private int nextTagId = 1;
    private int nextMsgId = 1;
    private int nextQsId = 1;
    private int nextInquiryId = 1;
    private int nextPhotoId = 1;
    final Map<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
    final Map<String, Integer> sessions = new HashMap<String, Integer>();
    final Map<Integer, Camera> cameras = new LinkedHashMap<Integer, Camera>();
    final Map<Integer, Resource> resources = new LinkedHashMap<Integer, Resource>();
    private final Map<String, Resource> resByKey = new HashMap<String, Resource>();
    private final Set<String> deletedKeys = new HashSet<String>();
    private final Set<Long> usedTimes = new HashSet<Long>();
    final Map<Integer, Tag> tags = new LinkedHashMap<Integer, Tag>();
    final List<Message> messages = new ArrayList<Message>();
    final Map<Integer, QuickSetup> quickSetups = new LinkedHashMap<Integer, QuickSetup>();
    final Map<Integer, Inquiry> inquiries = new LinkedHashMap<Integer, Inquiry>();
    final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
    final List<Map<String, String>> logs = new ArrayList<Map<String, String>>();
    /** e-mail (lower case) -> {code, type}. */
    private final Map<String, String[]> mailCodes = new HashMap<String, String[]>();
    /** Uploaded files (camera pictures, feedback images) by served name. */
    final Map<String, File> uploads = new HashMap<String, File>();
    int latestVersionCode;
    String latestVersionName = "";
    String latestVersionUrl = "";
    boolean forceUpdate;
    private final Random random = new Random();

    CloudStore(File mediaDir, File uploadDir) {
        this.mediaDir = mediaDir;
        this.uploadDir = uploadDir;
    }

    // ---- accounts and sessions ----------------------------------------------------------------

    Account byName(String name) {
        if (name == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (a.loginName.equalsIgnoreCase(name.trim())) {
                return a;
            }
        }
        return null;
    }

    Account byEmail(String email) {
        if (email == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (a.ownerId == 0 && a.email != null && a.email.equalsIgnoreCase(email.trim())) {
                return a;
            }
        }
        return null;
    }

    Account createOwner(String name, String email, String password) {
        Account a = newAccount(name, password, ROLE_OWNER, 0);
        a.email = email;
        Group ungrouped = new Group();
        ungrouped.groupId = 0;
        a.groups.add(ungrouped);
        return a;
    }

    Account createSub(Account owner, String name, int role) {
        // the key it signs in with; the sign-in screens take passwords of 8 characters or more
        Account a = newAccount(name, randomDigits(8), role, owner.userId);
        a.email = owner.email;
        return a;
    }

    private Account newAccount(String name, String password, int role, int ownerId) {
        Account a = new Account();
        a.userId = nextUserId++;
        a.loginName = name.trim();
        a.password = password;
        a.roleId = role;
        a.ownerId = ownerId;
        a.created = System.currentTimeMillis();
        a.validFrom = a.created;
        accounts.put(a.userId, a);
        return a;
    }

    Account owner(Account a) {
        return a.ownerId == 0 ? a : accounts.get(a.ownerId);
    }

    /** Expiry day of a sub-account, or null when unlimited. */
    Long expiry(Account a) {
        if (a.ownerId == 0 || a.accountValidity < 0) {
            return null;
        }
        return a.validFrom + a.accountValidity * 86400000L;
    }

    boolean usable(Account a) {
        Long end = expiry(a);
        return a.valid && (end == null || end > System.currentTimeMillis()) && owner(a) != null;
    }

    String signIn(Account a) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        sessions.put(token, a.userId);
        a.lastLoginDate = fmt(System.currentTimeMillis());
        return token;
    }

    Account session(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : accounts.get(id);
    }

    void endSessions(Account a) {
        Iterator<Map.Entry<String, Integer>> it = sessions.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == a.userId) {
                it.remove();
            }
        }
    }

    void deleteAccount(Account a) {
        if (a.ownerId == 0) {
            for (Account sub : new ArrayList<Account>(accounts.values())) {
                if (sub.ownerId == a.userId) {
                    deleteAccount(sub);
                }
            }
            for (Camera c : new ArrayList<Camera>(cameras.values())) {
                if (c.ownerId == a.userId) {
                    deleteCamera(c);
                }
            }
            tags.values().removeIf(t -> t.ownerId == a.userId);
            messages.removeIf(m -> m.ownerId == a.userId);
            quickSetups.values().removeIf(q -> q.ownerId == a.userId);
        }
        endSessions(a);
        accounts.remove(a.userId);
    }

    // ---- e-mail codes ---------------------------------------------------------------------------

    String newMailCode(String email, int type) {
        String code = randomDigits(6);
        mailCodes.put(email.trim().toLowerCase(Locale.ROOT), new String[]{code, String.valueOf(type)});
        return code;
    }

    String lastMailCode(String email) {
        String[] c = email == null ? null : mailCodes.get(email.trim().toLowerCase(Locale.ROOT));
        return c == null ? null : c[0];
    }

    /** type &lt;= 0 accepts a code sent for any purpose. */
    boolean codeMatches(String email, String code, int type) {
        String[] c = email == null ? null : mailCodes.get(email.trim().toLowerCase(Locale.ROOT));
        return c != null && code != null && c[0].equals(code.trim()) && (type <= 0 || c[1].equals(String.valueOf(type)));
    }

    void useCode(String email) {
        mailCodes.remove(email.trim().toLowerCase(Locale.ROOT));
    }

    // ---- cameras and groups ---------------------------------------------------------------------

    /** Cameras the account may see, in group order. */
    List<Camera> visibleCameras(Account a) {
        List<Camera> out = new ArrayList<Camera>();
        Account owner = owner(a);
        if (owner == null) {
            return out;
        }
        for (Group g : owner.groups) {
            for (int id : g.cams) {
                Camera c = cameras.get(id);
                if (c != null && (a.ownerId == 0 || a.sharedCams.contains(id))) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    Camera camera(Account a, Integer id) {
        if (id == null) {
            return null;
        }
        for (Camera c : visibleCameras(a)) {
            if (c.orderId == id) {
                return c;
            }
        }
        return null;
    }

    Camera byImei(String imei) {
        for (Camera c : cameras.values()) {
            if (c.deviceCode.equalsIgnoreCase(imei.trim())) {
                return c;
            }
        }
        return null;
    }

    Group group(Account owner, int groupId) {
        for (Group g : owner.groups) {
            if (g.groupId == groupId) {
                return g;
            }
        }
        return null;
    }

    Group groupOf(Camera c) {
        Account owner = accounts.get(c.ownerId);
        if (owner != null) {
            for (Group g : owner.groups) {
                if (g.cams.contains(c.orderId)) {
                    return g;
                }
            }
        }
        return null;
    }

    Group addGroup(Account owner, String name) {
        Group g = new Group();
        g.groupId = nextGroupId++;
        g.name = name.trim();
        owner.groups.add(g);
        return g;
    }

    void deleteGroup(Account owner, Group g) {
        owner.groups.remove(g);
        group(owner, 0).cams.addAll(g.cams);
    }

    /** Puts group src just below group up (0: at the top), or above group low when up is 0. */
    void moveGroup(Account owner, Group src, int low, int up) {
        owner.groups.remove(src);
        int idx = 0;
        Group above = up == 0 ? null : group(owner, up);
        Group below = low == 0 ? null : group(owner, low);
        if (above != null) {
            idx = owner.groups.indexOf(above) + 1;
        } else if (below != null) {
            idx = owner.groups.indexOf(below);
        }
        owner.groups.add(idx, src);
    }

    /** Moves a camera into group dst, below camera prev (0: first), or above camera next. */
    void moveCamera(Account owner, Camera c, Group dst, int next, int prev) {
        Group from = groupOf(c);
        if (from != null) {
            from.cams.remove(Integer.valueOf(c.orderId));
        }
        int idx = 0;
        if (prev != 0 && dst.cams.contains(prev)) {
            idx = dst.cams.indexOf(prev) + 1;
        } else if (next != 0 && dst.cams.contains(next)) {
            idx = dst.cams.indexOf(next);
        } else if (prev != 0) {
            idx = dst.cams.size();
        }
        dst.cams.add(idx, c.orderId);
    }

    Camera addCamera(Account owner, String imei, String name, String sn, String location, Group g) {
        Camera c = new Camera();
        c.orderId = nextCameraId++;
        c.ownerId = owner.userId;
        c.deviceCode = imei.trim();
        c.deviceName = name;
        c.sn = sn == null ? "" : sn.trim();
        c.description = location == null ? "" : location.trim();
        c.created = System.currentTimeMillis();
        c.lastConnect = c.created;
        c.p2pUid = randomCode(20, "ABCDEFGHJKLMNPRSTUVWXYZ0123456789");
        c.p2pPassword = randomCode(8, "abcdefghijkmnpqrstuvwxyz23456789");
        cameras.put(c.orderId, c);
        g.cams.add(c.orderId);
        scanCamera(c);
        applyFamily(c);
        return c;
    }

    /** Capabilities follow the product family unless the camera reported them itself. */
    private void applyFamily(Camera c) {
        Properties p = status(c);
        if (p.getProperty("liveStreamEnable") == null) {
            c.liveStreamEnable = c.kernelProductId == 108 || c.kernelProductId == 109 || c.kernelProductId == 110;
        }
        if (p.getProperty("phoneDisplay") == null) {
            c.phoneDisplay = c.kernelProductId == 102 || c.kernelProductId == 103 || c.kernelProductId == 105;
        }
    }

    void deleteCamera(Camera c) {
        Group g = groupOf(c);
        if (g != null) {
            g.cams.remove(Integer.valueOf(c.orderId));
        }
        for (Account a : accounts.values()) {
            a.sharedCams.remove(Integer.valueOf(c.orderId));
        }
        for (Resource r : resourcesOf(c)) {
            resources.remove(r.id);
            resByKey.remove(r.key);
        }
        messages.removeIf(m -> m.cameraId == c.orderId);
        cameras.remove(c.orderId);
    }

    // ---- media ----------------------------------------------------------------------------------

    List<Resource> resourcesOf(Camera c) {
        List<Resource> out = new ArrayList<Resource>();
        for (Resource r : resources.values()) {
            if (r.cameraId == c.orderId) {
                out.add(r);
            }
        }
        return out;
    }

    int unread(Camera c) {
        int n = 0;
        for (Resource r : resourcesOf(c)) {
            if (!r.read) {
                n++;
            }
        }
        return n;
    }

    double cloudUsedMb(Camera c) {
        long bytes = 0;
        for (Resource r : resourcesOf(c)) {
            bytes += r.file.length();
        }
        return bytes / 1048576.0;
    }

    /** A deletion that a later scan of the folder does not undo. */
    void deleteResource(Resource r) {
        resources.remove(r.id);
        resByKey.remove(r.key);
        deletedKeys.add(r.key);
    }

    File cameraDir(Camera c) {
        if (mediaDir == null) {
            return null;
        }
        for (String name : new String[]{c.deviceCode, c.deviceName}) {
            if (name != null && !name.isEmpty() && !name.contains("/") && !name.contains("..")) {
                File d = new File(mediaDir, name);
                if (d.isDirectory()) {
                    return d;
                }
            }
        }
        return null;
    }

    void scan() {
        for (Camera c : new ArrayList<Camera>(cameras.values())) {
            scanCamera(c);
        }
    }

    /** Picks up what the camera uploaded since the last look, and its reported status. */
    void scanCamera(Camera c) {
        File dir = cameraDir(c);
        Set<String> present = new HashSet<String>();
        int photos = 0;
        int videos = 0;
        if (dir != null) {
            readStatus(c, new File(dir, "camera.properties"));
            File[] list = dir.listFiles();
            list = list == null ? new File[0] : list;
            Arrays.sort(list, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
            Map<String, File> videoThumbs = new HashMap<String, File>();
            Set<String> videoBases = new HashSet<String>();
            for (File f : list) {
                if (typeOf(f) == 2) {
                    videoBases.add(base(f));
                }
            }
            for (File f : list) {
                if (typeOf(f) == 1 && videoBases.contains(base(f))) {
                    videoThumbs.put(base(f), f);
                }
            }
            for (File f : list) {
                int type = typeOf(f);
                if (type == 0 || (type == 1 && videoThumbs.containsKey(base(f)))) {
                    continue;
                }
                String key = c.orderId + ":" + f.getAbsolutePath();
                present.add(key);
                if (resByKey.containsKey(key) || deletedKeys.contains(key)) {
                    continue;
                }
                Resource r = new Resource();
                r.id = nextResId++;
                r.cameraId = c.orderId;
                r.type = type;
                r.file = f;
                r.thumb = type == 1 ? f : videoThumbs.get(base(f));
                r.key = key;
                r.time = uniqueTime(f.lastModified() / 1000 * 1000);
                r.battery = c.battery;
                r.temperature = c.temperature;
                // a video arrives whole; the full-size photo is sent when asked for
                r.original = type == 2;
                if (type == 1 && c.captureRequested > 0) {
                    r.triggerMode = 2;
                    c.captureRequested = 0;
                }
                resources.put(r.id, r);
                resByKey.put(key, r);
                c.lastConnect = Math.max(c.lastConnect, r.time);
                if (type == 1) {
                    photos++;
                } else {
                    videos++;
                }
            }
        }
        for (Resource r : resourcesOf(c)) {
            if (!present.contains(r.key)) {
                resources.remove(r.id);
                resByKey.remove(r.key);
            }
        }
        if (photos + videos > 0) {
            addMessage(c.ownerId, c.orderId, 2,
                    String.format("%s 上传了 %d 张照片、%d 段视频", c.deviceName, photos, videos),
                    String.format("%s uploaded %d photo(s) and %d video(s)", c.deviceName, photos, videos));
        }
        if (c.isCycleStorage == 1) {
            List<Resource> own = resourcesOf(c);
            own.sort(Comparator.comparingLong(r -> r.time));
            while (cloudUsedMb(c) > CLOUD_MAX_MB && !own.isEmpty()) {
                deleteResource(own.remove(0));
            }
        }
        checkAlerts(c);
    }

    private static int typeOf(File f) {
        String n = f.getName().toLowerCase(Locale.ROOT);
        if (!f.isFile()) {
            return 0;
        }
        if (n.endsWith(".mp4")) {
            return 2;
        }
        return n.endsWith(".jpg") || n.endsWith(".jpeg") ? 1 : 0;
    }

    private static String base(File f) {
        String n = f.getName();
        int dot = n.lastIndexOf('.');
        return (dot < 0 ? n : n.substring(0, dot)).toLowerCase(Locale.ROOT);
    }

    private long uniqueTime(long t) {
        while (!usedTimes.add(t)) {
            t += 1000;
        }
        return t;
    }

    Properties status(Camera c) {
        Properties p = new Properties();
        File dir = cameraDir(c);
        File f = dir == null ? null : new File(dir, "camera.properties");
        if (f != null && f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (IOException e) {
                System.out.println("[cloudserver] cannot read " + f + ": " + e);
            }
        }
        return p;
    }

    /** camera.properties in the media folder holds what the camera reports about itself. */
    private void readStatus(Camera c, File f) {
        if (!f.isFile() || f.lastModified() == c.statusModified) {
            return;
        }
        c.statusModified = f.lastModified();
        Properties p = status(c);
        c.battery = intProp(p, "battery", c.battery);
        c.signal = intProp(p, "signal", c.signal);
        c.sdspace = doubleProp(p, "sdspace", c.sdspace);
        c.sdfree = doubleProp(p, "sdfree", c.sdfree);
        c.kernelProductId = intProp(p, "kernelProductId", c.kernelProductId);
        if (p.getProperty("temperature") != null) {
            c.temperature = intProp(p, "temperature", 0);
        }
        if (p.getProperty("humidity") != null) {
            c.humidity = intProp(p, "humidity", 0);
        }
        c.model = p.getProperty("model", c.model);
        c.version = p.getProperty("version", c.version);
        c.verTag = p.getProperty("verTag", c.verTag);
        c.iccid = p.getProperty("iccid", c.iccid);
        c.p2pUid = p.getProperty("p2pUid", c.p2pUid).trim();
        c.p2pPassword = p.getProperty("p2pPassword", c.p2pPassword).trim();
        c.noRemoteControl = Boolean.parseBoolean(p.getProperty("noRemoteControl", String.valueOf(c.noRemoteControl)));
        c.liveStreamEnable = Boolean.parseBoolean(p.getProperty("liveStreamEnable", String.valueOf(c.liveStreamEnable)));
        c.phoneDisplay = Boolean.parseBoolean(p.getProperty("phoneDisplay", String.valueOf(c.phoneDisplay)));
        // a locked position ignores the camera's own GPS report
        if (c.coordinatelock == 0 && p.getProperty("latitude") != null && p.getProperty("longitude") != null) {
            c.latitude = p.getProperty("latitude").trim();
            c.longitude = p.getProperty("longitude").trim();
            c.altitude = p.getProperty("altitude", c.altitude).trim();
        }
        c.lastConnect = Math.max(c.lastConnect, f.lastModified());
        applyFamily(c);
    }

    private static int intProp(Properties p, String k, int def) {
        Integer v = Req.toInt(p.getProperty(k));
        return v == null ? def : v;
    }

    private static double doubleProp(Properties p, String k, double def) {
        try {
            return p.getProperty(k) == null ? def : Double.parseDouble(p.getProperty(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int sdFreePercent(Camera c) {
        return c.sdspace <= 0 ? 0 : (int) Math.round(100 * Math.max(0, c.sdfree) / c.sdspace);
    }

    int cloudFreePercent(Camera c) {
        return (int) Math.max(0, Math.round(100 * (CLOUD_MAX_MB - cloudUsedMb(c)) / CLOUD_MAX_MB));
    }

    /** Alert messages when a reported value falls to a threshold the user chose; once per fall. */
    void checkAlerts(Camera c) {
        alert(c, "battery", c.battery, c.batteryReminder, "电量", "battery");
        alert(c, "sd", sdFreePercent(c), c.sdReminder, "SD卡剩余空间", "free SD card space");
        alert(c, "cloud", cloudFreePercent(c), c.cloudReminder, "云空间剩余", "free cloud space");
        if (c.temperature != null) {
            double limit = c.temperatureLowerLimitUnit == 0 ? c.temperatureLowerLimit : (c.temperatureLowerLimit - 32) / 1.8;
            String key = "temperature";
            if (c.temperatureAlarm == 1 && c.temperature <= limit) {
                if (c.alerted.add(key)) {
                    addMessage(c.ownerId, c.orderId, 4,
                            String.format("%s 温度 %d°C，已低于报警值", c.deviceName, c.temperature),
                            String.format("%s: temperature %d°C is below the alarm limit", c.deviceName, c.temperature));
                }
            } else {
                c.alerted.remove(key);
            }
        }
    }

    private void alert(Camera c, String what, int value, String thresholds, String zh, String en) {
        for (int t : Req.ints(thresholds)) {
            String key = what + t;
            if (value <= t) {
                if (c.alerted.add(key)) {
                    addMessage(c.ownerId, c.orderId, 4,
                            String.format("%s %s 为 %d%%，低于 %d%%", c.deviceName, zh, value, t),
                            String.format("%s: %s is %d%%, below %d%%", c.deviceName, en, value, t));
                }
            } else {
                c.alerted.remove(key);
            }
        }
    }

    /** The main picture replaces the one before; install pictures add up. */
    Photo addCameraPhoto(Camera c, String url, boolean main) {
        Photo p = new Photo();
        p.id = nextPhotoId++;
        p.url = url;
        if (main) {
            c.mainPhoto = p;
        } else {
            c.photos.add(p);
        }
        return p;
    }

    // ---- tags, messages, quick setups, inquiries ------------------------------------------------

    List<Tag> tagsOf(Account owner) {
        List<Tag> out = new ArrayList<Tag>();
        for (Tag t : tags.values()) {
            if (t.ownerId == owner.userId) {
                out.add(t);
            }
        }
        return out;
    }

    Tag addTag(Account owner, String name) {
        Tag t = new Tag();
        t.labelId = nextTagId++;
        t.ownerId = owner.userId;
        t.name = name.trim();
        tags.put(t.labelId, t);
        return t;
    }

    void deleteTag(Tag t) {
        tags.remove(t.labelId);
        for (Resource r : resources.values()) {
            r.labels.remove(Integer.valueOf(t.labelId));
        }
    }

    Message addMessage(int ownerId, int cameraId, int type, String zh, String en) {
        Message m = new Message();
        m.id = nextMsgId++;
        m.ownerId = ownerId;
        m.cameraId = cameraId;
        m.type = type;
        m.zh = zh;
        m.en = en;
        m.time = System.currentTimeMillis();
        messages.add(m);
        return m;
    }

    QuickSetup addQuickSetup(Account owner, int kernelProductId, String title, JsonObject params) {
        QuickSetup q = new QuickSetup();
        q.id = nextQsId++;
        q.ownerId = owner.userId;
        q.kernelProductId = kernelProductId;
        q.title = title.trim();
        q.params = params;
        quickSetups.put(q.id, q);
        return q;
    }

    Inquiry addInquiry(Account user, int cameraId, String subject, String details, String images) {
        Inquiry q = new Inquiry();
        q.id = nextInquiryId++;
        q.userId = user.userId;
        q.cameraId = cameraId;
        q.subject = subject;
        q.details = details;
        q.images = images;
        q.time = System.currentTimeMillis();
        inquiries.put(q.id, q);
        return q;
    }

    // ---- settings defaults ----------------------------------------------------------------------

    /** Factory settings of a product family (kernelProductId), in the app's value formats. */
    static JsonObject defaults(int kernelProductId) {
        JsonObject p = new JsonObject();
        p.addProperty("deviceMode", "0");
        p.addProperty("photoSize", "0");
        p.addProperty("photoBurst", "1");
        p.addProperty("burstSpeed", "0");
        p.addProperty("videoSize", "1");
        p.addProperty("videoLength", "10");
        p.addProperty("flashPower", "0");
        p.addProperty("videoFlashRange", "0");
        p.addProperty("shutter", "0");
        p.addProperty("sensitivity", "2");
        p.addProperty("detectSensitivity", 1);
        p.addProperty("triggerMode", "0");
        p.addProperty("triggerInterval", "30");
        p.addProperty("triggerIntervalUnit", "s");
        p.addProperty("timelapse", "24");
        p.addProperty("timelapseUnit", "h");
        p.addProperty("sendMode", kernelProductId == 108 ? "255" : "0");
        p.addProperty("sendmodeonoff", "0");
        p.addProperty("sendingOption", "0");
        p.addProperty("sendPhotoSize", "0");
        p.addProperty("sendVideoSize", "0");
        p.addProperty("sendOriginal", "0");
        p.addProperty("sendSize", "0");
        p.addProperty("remoteControl", "1");
        p.addProperty("remoteControlType", "0");
        p.addProperty("overWrite", "1");
        p.addProperty("summerTime", "0");
        p.addProperty("gps", 0);
        p.addProperty("gpsSwitch", 0);
        for (int i = 1; i <= 4; i++) {
            p.addProperty("start" + i + "OnOff", "0");
            p.addProperty("start" + i, "00:00");
            p.addProperty("stop" + i, "23:59");
            p.addProperty("week" + i, "1111111");
        }
        return p;
    }

    // ---- helpers --------------------------------------------------------------------------------

    String randomDigits(int n) {
        return randomCode(n, "0123456789");
    }

    String randomCode(int n, String chars) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static String fmt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(time);
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(time);
    }

    /** Parses the app's date texts leniently; a bare day is its start, or its end when endOfDay. */
    static Long parseTime(String s, boolean endOfDay) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        s = s.trim().replace('/', '-').replace('T', ' ');
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat df = new SimpleDateFormat(f, Locale.ROOT);
                df.setLenient(false);
                long t = df.parse(s).getTime();
                if (f.length() == 10 && s.length() == 10 && endOfDay) {
                    t += 86399000L;
                }
                return t;
            } catch (ParseException e) {
                // next format
            }
        }
        return null;
    }
}
