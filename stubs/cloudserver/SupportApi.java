// Stand-in for the product's cloud server (the server that commands the cameras); not the real service.
package cloudserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static cloudserver.CloudServer.obj;

/** Help and FAQ topics, feedback, inquiries with replies, image upload, app version, log upload. */
final class SupportApi {

    private SupportApi() {
    }

    /** Sample help topics (data): {zh title, zh text, en title, en text}. */
    private static final String[][] HELP = {
            {"如何添加相机", "在相机页点击“添加”，输入相机的IMEI和SN（或扫描机身二维码），选择分组后保存。",
                    "How do I add a camera?", "On the camera tab tap Add, enter the camera's IMEI and SN (or scan its QR code), pick a group and save."},
            {"为什么收不到新照片", "请检查相机电量、SIM卡信号和发送设置；相机在下次连接时上传照片。",
                    "Why do no new photos arrive?", "Check the camera's battery, SIM signal and sending settings; the camera uploads at its next connection."},
            {"如何获取原图", "在照片详情中点击“原图”，相机会在下次连接时上传原始文件。",
                    "How do I get the original file?", "Open the photo and tap Original; the camera uploads the full file at its next connection."}};

    /** Sample common problems (data). */
    private static final String[][] FAQ = {
            {"设置何时生效", "修改的设置会在相机下次连接服务器时下发。",
                    "When do settings take effect?", "Changed settings are sent to the camera when it next connects to the server."},
            {"云空间满了怎么办", "可以在相机详情中清空云存储，或打开循环存储自动删除最早的文件。",
                    "What if the cloud space is full?", "Clear the cloud storage in the camera details, or turn on cycle storage to delete the oldest files."},
            {"如何分享相机", "在个人中心创建管理员或访客子账号，并选择要分享的相机。",
                    "How do I share a camera?", "Create an admin or guest sub-account in the personal centre and choose the cameras to share."}};

    static void register(final CloudServer s) {
        final CloudStore st = s.store;

        s.open("faq/helpProblems", r -> Reply.ok(topics(r, HELP)));
        s.open("faq/commonProblems", r -> Reply.ok(topics(r, FAQ)));

        // newer screens send from=app and read data as text; older ones read data.url
        s.route("faq/upload", r -> {
            Req.Upload up = r.files.isEmpty() ? null : r.files.containsKey("upload") ? r.files.get("upload") : r.files.values().iterator().next();
            if (up == null || up.data.length == 0) {
                return Reply.fail(1, r.t("没有收到文件", "No file was received."));
            }
            String url = s.keepUpload(up);
            return Reply.ok("app".equals(r.q("from")) ? url : obj("url", url), r.t("上传成功", "Uploaded."));
        });

        s.route("faq/sendTs", r -> {
            String text = r.bs("comment");
            if (AccountApi.isEmpty(text)) {
                return Reply.fail(1, r.t("请输入反馈内容", "Please describe your feedback."));
            }
            List<String> images = new ArrayList<String>();
            JsonElement img = r.b("images");
            String joined = Req.str(img);
            if (joined != null) {
                for (String u : joined.split(",")) {
                    if (!u.trim().isEmpty() && !u.trim().equals("null")) {
                        images.add(u.trim());
                    }
                }
            }
            Map<String, Object> f = obj("userId", r.user.userId, "loginName", r.user.loginName, "text", text,
                    "email", r.bs("email"), "type", r.bi("type"), "images", images,
                    "time", CloudStore.fmt(System.currentTimeMillis()));
            st.feedback.add(f);
            System.out.println("[cloudserver] feedback from " + r.user.loginName + ": " + text);
            return Reply.ok(null, r.t("感谢您的反馈", "Thank you for your feedback."));
        });

        s.route("faq/add", r -> {
            String subject = r.bs("subject");
            String details = r.bs("details");
            if (AccountApi.isEmpty(subject) || AccountApi.isEmpty(details)) {
                return Reply.fail(1, r.t("请填写主题和内容", "Please enter a subject and details."));
            }
            Integer cam = r.bi("cameraId");
            String images = r.bs("imageUrls");
            CloudStore.Inquiry q = st.addInquiry(r.user, cam == null ? 0 : cam, subject.trim(), details.trim(), images == null ? "" : images);
            return Reply.ok(obj("id", q.id), r.t("提交成功", "Your inquiry was sent."));
        });

        s.route("faq/list", r -> {
            List<CloudStore.Inquiry> mine = new ArrayList<CloudStore.Inquiry>();
            for (CloudStore.Inquiry q : st.inquiries.values()) {
                if (q.userId == r.user.userId) {
                    mine.add(0, q);
                }
            }
            int size = Math.max(1, r.qi("pagesize", 20));
            int first = (Math.max(1, r.qi("page", 1)) - 1) * size;
            List<Object> content = new ArrayList<Object>();
            for (CloudStore.Inquiry q : mine.subList(Math.min(first, mine.size()), Math.min(first + size, mine.size()))) {
                content.add(inquiry(st, r, q));
            }
            return Reply.ok(obj("total", mine.size(), "content", content, "status", okStatus()));
        });

        s.route("faq/problemDetail", r -> {
            CloudStore.Inquiry q = st.inquiries.get(r.qi("problemId", -1));
            if (q == null || q.userId != r.user.userId) {
                return Reply.fail(1, r.t("问题不存在", "No such inquiry."));
            }
            Map<String, Object> base = inquiry(st, r, q);
            base.put("own", 1);
            return Reply.ok(obj("content", java.util.Collections.singletonList(base), "reply", q.replies, "status", okStatus()));
        });

        s.route("faq/comment", r -> {
            CloudStore.Inquiry q = st.inquiries.get(r.bi("problemId"));
            String text = r.bs("content");
            if (q == null || q.userId != r.user.userId) {
                return Reply.fail(1, r.t("问题不存在", "No such inquiry."));
            }
            if (AccountApi.isEmpty(text)) {
                return Reply.fail(1, r.t("请输入内容", "Please enter a comment."));
            }
            String img = r.bs("imageUrl");
            q.replies.add(reply(text.trim(), img == null ? "" : img, true));
            return Reply.ok(null, r.t("提交成功", "Comment sent."));
        });

        // data (the app reads none of its values) means "newer version", null "no newer version"
        s.open("version/updateInfo", r -> {
            Integer ver = r.qInt("ver");
            if (st.latestVersionCode > 0 && ver != null && ver < st.latestVersionCode) {
                return Reply.ok(null);
            }
            return Reply.okNull(r.t("已是最新版本", "You have the latest version."));
        });

        // the log collector (form fields tag, content, userId) and the crash handler (content JSON)
        s.open("user/logException", r -> {
            Map<String, String> log = new LinkedHashMap<String, String>();
            String content = r.q("content");
            if (r.json != null && r.body().has("content")) {
                content = Req.str(r.body().get("content"));
            }
            log.put("tag", r.q("tag", r.json != null ? MediaApi.text(r.body(), "tag") : null));
            log.put("content", content);
            log.put("userId", r.q("userId", r.json != null ? MediaApi.text(r.body(), "userId") : null));
            log.put("from", r.q("from", ""));
            log.put("time", CloudStore.fmt(System.currentTimeMillis()));
            st.logs.add(log);
            System.out.println("[cloudserver] log received: tag=" + log.get("tag") + " userId=" + log.get("userId"));
            return Reply.ok(null, "");
        });
    }

    private static List<Object> topics(Req r, String[][] rows) {
        List<Object> out = new ArrayList<Object>();
        for (String[] t : rows) {
            out.add(obj("title", r.zh() ? t[0] : t[2], "content", r.zh() ? t[1] : t[3]));
        }
        return out;
    }

    private static Map<String, Object> inquiry(CloudStore st, Req r, CloudStore.Inquiry q) {
        CloudStore.Camera c = st.cameras.get(q.cameraId);
        boolean answered = false;
        for (Map<String, Object> rep : q.replies) {
            answered |= Integer.valueOf(0).equals(rep.get("own"));
        }
        return obj("id", q.id, "problemId", q.id, "title", q.subject, "subject", q.subject, "content", q.details,
                "url", q.images, "creationdate", CloudStore.fmt(q.time),
                "statustext", answered ? r.t("已回复", "Answered") : r.t("待处理", "Open"),
                "productname", c == null ? "" : SettingApi.productName(c.kernelProductId),
                "cameracode", c == null ? "" : c.deviceCode, "cameraname", c == null ? "" : c.deviceName);
    }

    /** An inquiry reply; own 1 is the user's comment, 0 customer service. */
    static Map<String, Object> reply(String text, String imageUrl, boolean own) {
        return obj("content", text, "imgurl", imageUrl, "own", own ? 1 : 0, "creationdate", CloudStore.fmt(System.currentTimeMillis()));
    }

    private static Map<String, Object> okStatus() {
        return obj("success", "true", "message", "", "code", "0");
    }
}
