// Stand-in for the product's cloud server (the server that commands the cameras); not the real service.
package cloudserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One parsed request: the normalised path, the query and form fields (read leniently: a second '?'
 * inside the query, doubled slashes), uploaded files, and a JSON body (a JSON request body, or the
 * old request layer's form field "content").
 */
final class Req {

    static final class Upload {
        final String fileName;
        final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    final String method;
    /** Path without leading or trailing slash, repeated slashes collapsed, e.g. "camGroup/modify". */
    final String path;
    final Map<String, String> params = new LinkedHashMap<String, String>();
    final Map<String, Upload> files = new LinkedHashMap<String, Upload>();
    JsonElement json;
    /** The signed-in account, set by the server after the token check. */
    CloudStore.Account user;

    private Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Req parse(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String rawPath = uri.getRawPath() == null ? "" : uri.getRawPath();
        // "//user/logException" is read by java.net.URI as authority "user" + path "/logException"
        if (uri.getScheme() == null && uri.getRawAuthority() != null) {
            rawPath = "/" + uri.getRawAuthority() + rawPath;
        }
        String path = percentDecode(rawPath).replaceAll("/+", "/");
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Req r = new Req(ex.getRequestMethod().toUpperCase(), path);
        r.addForm(uri.getRawQuery());

        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/")) {
            r.parseMultipart(body, type);
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            r.addForm(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                r.json = lenientJson(text);
            } else if (text.contains("=")) {
                r.addForm(text);
            }
        }
        // The old request layer sends its parameters as a JSON-like form field "content".
        String content = r.params.get("content");
        if (r.json == null && content != null) {
            String c = content.trim();
            if (c.startsWith("{") || c.startsWith("[")) {
                r.json = lenientJson(c);
            }
        }
        return r;
    }

    // ---- reading values -------------------------------------------------------------------

    String q(String key) {
        return params.get(key);
    }

    String q(String key, String def) {
        String v = params.get(key);
        return v == null ? def : v;
    }

    int qi(String key, int def) {
        Integer v = toInt(params.get(key));
        return v == null ? def : v;
    }

    Integer qInt(String key) {
        return toInt(params.get(key));
    }

    /** "true"/"1" are true, "false"/"0" are false, anything else null. */
    Boolean qBool(String key) {
        return toBool(params.get(key));
    }

    boolean zh() {
        return "zh".equalsIgnoreCase(params.get("lang"));
    }

    /** Chinese or English text, by the request's lang parameter. */
    String t(String zh, String en) {
        return zh() ? zh : en;
    }

    JsonObject body() {
        if (json != null && json.isJsonObject()) {
            return json.getAsJsonObject();
        }
        if (json != null && json.isJsonArray() && json.getAsJsonArray().size() > 0
                && json.getAsJsonArray().get(0).isJsonObject()) {
            return json.getAsJsonArray().get(0).getAsJsonObject();
        }
        return new JsonObject();
    }

    /** A value of the body by name, else the query or form field of that name. */
    JsonElement b(String name) {
        JsonObject o = body();
        if (o.has(name) && !o.get(name).isJsonNull()) {
            return o.get(name);
        }
        return params.containsKey(name) ? new com.google.gson.JsonPrimitive(params.get(name)) : null;
    }

    String bs(String name) {
        return str(b(name));
    }

    Integer bi(String name) {
        JsonElement e = b(name);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        if (e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean() ? 1 : 0;
        }
        return toInt(e.getAsString());
    }

    /** An int list from a JSON array or a comma-separated text. */
    List<Integer> bl(String name) {
        return ints(b(name));
    }

    // ---- helpers ----------------------------------------------------------------------------

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        if (e.isJsonArray()) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement x : e.getAsJsonArray()) {
                if (x != null && !x.isJsonNull() && x.isJsonPrimitive()) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(x.getAsString());
                }
            }
            return sb.toString();
        }
        return e.toString();
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> out = new ArrayList<Integer>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (JsonElement x : a) {
                Integer v = x == null || x.isJsonNull() ? null : toInt(x.getAsString());
                if (v != null) {
                    out.add(v);
                }
            }
            return out;
        }
        return ints(str(e));
    }

    static List<Integer> ints(String s) {
        List<Integer> out = new ArrayList<Integer>();
        if (s == null) {
            return out;
        }
        for (String p : s.replace("[", "").replace("]", "").split("[,;\\s]+")) {
            Integer v = toInt(p);
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    static Integer toInt(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.equalsIgnoreCase("true")) {
            return 1;
        }
        if (s.equalsIgnoreCase("false")) {
            return 0;
        }
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return null;
            }
        }
    }

    static Boolean toBool(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (s.equalsIgnoreCase("true") || s.equals("1")) {
            return Boolean.TRUE;
        }
        if (s.equalsIgnoreCase("false") || s.equals("0")) {
            return Boolean.FALSE;
        }
        return null;
    }

    private void addForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("[&?]")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = formDecode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : formDecode(pair.substring(i + 1));
            if (!params.containsKey(k)) {
                params.put(k, v);
            }
        }
    }

    private void parseMultipart(byte[] body, String type) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) {
            return;
        }
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    files.put(name.group(1), new Upload(file.group(1), data));
                } else if (!params.containsKey(name.group(1))) {
                    params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Parses JSON leniently; the old layer's hand-built objects fall back to "key":"value" pairs. */
    static JsonElement lenientJson(String text) {
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setLenient(true);
            JsonElement e = JsonParser.parseReader(reader);
            return decodeValues(e);
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            Matcher m = Pattern.compile("\"([^\"]+)\"\\s*[:=]\\s*\"([^\"]*)\"").matcher(text);
            while (m.find()) {
                o.addProperty(m.group(1), formDecode(m.group(2)));
            }
            return o;
        }
    }

    /** Values of the old layer may arrive URL-encoded; decode text values that look so. */
    private static JsonElement decodeValues(JsonElement e) {
        if (e != null && e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().matches(".*%[0-9A-Fa-f]{2}.*")) {
                    o.addProperty(en.getKey(), formDecode(v.getAsString()));
                }
            }
        }
        return e;
    }

    static String formDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String percentDecode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
