// Stand-in for the product's cloud server (the server that commands the cameras); not the real service.
package cloudserver;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A reply in the envelope the app parses: {resultCode, resultMsg, msgKey, data}, success code 0.
 * Old-layer routes add {status:{success, message, code}} and their content/total keys. A reply may
 * instead carry a file (media) or top-level keys only (the old one-device call).
 */
final class Reply {

    int code;
    String msg = "";
    String msgKey = "";
    Object data;
    boolean nullData;
    /** Extra top-level keys, e.g. the old envelope's content and total. */
    final Map<String, Object> top = new LinkedHashMap<String, Object>();
    File file;
    byte[] bytes;
    String contentType;
    int httpStatus = 200;

    /** Success with data; null data is sent as {} so typed calls still get a callback. */
    static Reply ok(Object data) {
        Reply r = new Reply();
        r.data = data == null ? new LinkedHashMap<String, Object>() : data;
        return r;
    }

    static Reply ok(Object data, String msg) {
        Reply r = ok(data);
        r.msg = msg;
        return r;
    }

    /** Success whose data is null on purpose ("nothing new", "no more pages"). */
    static Reply okNull(String msg) {
        Reply r = new Reply();
        r.nullData = true;
        r.msg = msg;
        return r;
    }

    static Reply fail(int code, String msg) {
        Reply r = new Reply();
        r.code = code;
        r.msg = msg;
        return r;
    }

    static Reply file(File f, String contentType) {
        Reply r = new Reply();
        r.file = f;
        r.contentType = contentType;
        return r;
    }

    static Reply bytes(byte[] b, String contentType) {
        Reply r = new Reply();
        r.bytes = b;
        r.contentType = contentType;
        return r;
    }

    static Reply notFound() {
        Reply r = bytes(new byte[0], "text/plain");
        r.httpStatus = 404;
        return r;
    }

    Reply key(String msgKey) {
        this.msgKey = msgKey;
        return this;
    }

    Reply put(String key, Object value) {
        top.put(key, value);
        return this;
    }

    /** The JSON object to send; old adds the status object of the older screens. */
    Map<String, Object> envelope(boolean old) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("resultCode", code);
        m.put("resultMsg", msg);
        m.put("msgKey", msgKey);
        if (!nullData && data != null) {
            m.put("data", data);
        }
        if (old) {
            Map<String, Object> status = new LinkedHashMap<String, Object>();
            status.put("success", code == 0 ? "true" : "false");
            status.put("message", msg);
            status.put("code", String.valueOf(code));
            m.put("status", status);
        }
        m.putAll(top);
        return m;
    }
}
