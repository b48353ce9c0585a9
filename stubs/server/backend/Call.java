// Part of the backend replacement: one request (path, parameters from query or form, uploaded files, token).
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parses the whole exchange up front. It collapses repeated slashes in the path and cuts any
 * trailing slash, then reads query parameters, then a urlencoded or multipart body whose fields
 * overwrite query fields of the same name. The token comes from Authorization (Bearer), then a
 * token header, then a token parameter, in that order.
 */
public final class Call {
    public final String path;
    public final String method;
    public final Map<String, String> params = new LinkedHashMap<>();
    public Map<String, byte[]> files = new HashMap<>();
    public Map<String, String> fileNames = new HashMap<>();
    private final Backend b;
    private final String token;

    Call(Backend b, HttpExchange ex) throws IOException {
        this.b = b;
        String raw = ex.getRequestURI().toString();
        int q = raw.indexOf('?');
        String p = (q < 0 ? raw : raw.substring(0, q)).replaceAll("/+", "/");
        this.path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
        this.method = ex.getRequestMethod();
        parseUrlencoded(q < 0 ? null : raw.substring(q + 1));
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type);
            } else {
                parseUrlencoded(new String(body, StandardCharsets.UTF_8));
            }
        }
        String t = ex.getRequestHeaders().getFirst("Authorization");
        if (t != null && t.startsWith("Bearer ")) {
            t = t.substring(7);
        }
        if (blank(t)) {
            t = ex.getRequestHeaders().getFirst("token");
        }
        if (blank(t)) {
            t = get("token");
        }
        this.token = blank(t) ? null : t.trim();
    }

    // param from query or form; null when missing, "" or "null"
    public String get(String name) {
        String v = params.get(name);
        return blank(v) ? null : v;
    }

    public String need(String name) throws ApiError {
        String v = get(name);
        if (v == null) {
            throw new ApiError(400, name + "不能为空");
        }
        return v;
    }

    public int getInt(String name, int dflt) {
        String v = get(name);
        if (v == null) {
            return dflt;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    public Member member() throws ApiError {
        Member m = memberOrNull();
        if (m == null) {
            throw new ApiError(401, "登录已过期");
        }
        return m;
    }

    public Member memberOrNull() {
        return token == null ? null : b.memberByToken(token);
    }

    /**
     * The literal string "null" also counts as missing, so need("x") with x=null fails with 400.
     */
    private static boolean blank(String v) {
        return v == null || v.isEmpty() || "null".equals(v);
    }

    private void parseUrlencoded(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String type) {
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring(9);
                if (boundary.startsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // Two dashes right after a delimiter mark the closing one. A part's data runs from the
            // blank line after its headers to two bytes before the next delimiter.
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, data);
                    fileNames.put(name, fileName);
                } else {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    // value of name="..." in the part headers
    private static String attr(String head, String key) {
        String lower = head.toLowerCase();
        int i = 0;
        while ((i = lower.indexOf(key + "=\"", i)) >= 0) {
            if (i == 0 || !Character.isLetter(lower.charAt(i - 1))) {
                int s = i + key.length() + 2;
                int e = head.indexOf('"', s);
                return e < 0 ? null : head.substring(s, e);
            }
            i++;
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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
