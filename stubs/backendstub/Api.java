// Backend stand-in: request, failure and paging helpers shared by the endpoint classes of the
// stand-in server (see BackendServer). Not the product's server.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Api {
    private Api() {}

    // status codes the app's ApiConfig names
    static final int OK = 1001;
    static final int TOKEN_EXPIRED = 9104;
    static final int INVALID_TOKEN = 9105;
    static final int REFRESH_EXPIRED = 9106;
    static final int CODE_WRONG = 9016;
    static final int FAILURE = 9998;
    static final int NOT_FOUND = 9999;
    static final int ANALYSIS_FINISH = 611003;
    static final int FREE_TIMES_FINISH = 9902;
    static final int ARENA_TIMES_FINISH = 9999991;

    interface Handler {
        Object handle(Call c);
    }

    /** A non-success answer: status, message and optional datas. */
    static final class Fail extends RuntimeException {
        final int status;
        final Object datas;

        Fail(int status, String message) {
            this(status, message, null);
        }

        Fail(int status, String message, Object datas) {
            super(message);
            this.status = status;
            this.datas = datas;
        }
    }

    /** A body sent as it is instead of the envelope. */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    static final class Body {
        final JsonObject json;
        final Map<String, byte[]> files;

        Body(JsonObject json, Map<String, byte[]> files) {
            this.json = json;
            this.files = files;
        }
    }

    static final class Call {
        final Store store;
        final String host;
        final String path;
        final Headers headers;
        final JsonObject body;
        final Map<String, byte[]> files;
        final String query;

        Call(Store store, String host, String path, Headers headers, Body body, String query) {
            this.store = store;
            this.host = host;
            this.path = path;
            this.headers = headers;
            this.body = body.json;
            this.files = body.files;
            this.query = query;
        }

        String token() {
            String t = headers.getFirst("Authorization");
            if (t == null || t.isEmpty()) return null;
            return t.startsWith("Bearer ") ? t.substring(7) : t;
        }

        /** An access token that the server issued and that has run out gives 9104 on every call. */
        void checkExpired() {
            String t = token();
            if (t != null && store.tokenExpired(t)) throw new Fail(TOKEN_EXPIRED, "token expired");
        }

        /** The logged-in user, or 9105 when there is no valid token. */
        Store.User user() {
            Store.User u = userOrNull();
            if (u == null) throw new Fail(INVALID_TOKEN, "please log in");
            return u;
        }

        Store.User userOrNull() {
            String t = token();
            return t == null ? null : store.userByToken(t);
        }

        boolean has(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                String q = queryParam(key);
                return q != null && !q.isEmpty();
            }
            return !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        String str(String key) {
            return str(key, "");
        }

        String str(String key, String def) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) {
                String q = queryParam(key);
                return q != null ? q : def;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int integer(String key, int def) {
            String s = str(key, null);
            if (s == null || s.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A list parameter, sent as a JSON array or as a comma-separated string. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            } else {
                String s = e.getAsString().replace("[", "").replace("]", "").replace("\"", "");
                for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
            }
            return out;
        }

        String required(String key) {
            if (!has(key)) throw new Fail(FAILURE, key + " is required");
            return str(key);
        }

        private String queryParam(String key) {
            if (query == null) return null;
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(key)) {
                    return kv.length > 1 ? java.net.URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8) : "";
                }
            }
            return null;
        }
    }

    /** {k1: v1, k2: v2, ...} in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The page {total, pages, pageNum, pageSize, list} of the items, pageNum counted from 1. */
    static Map<String, Object> page(List<?> items, int pageNum, int pageSize) {
        if (pageNum < 1) pageNum = 1;
        if (pageSize < 1) pageSize = 10;
        int total = items.size();
        int from = Math.min((pageNum - 1) * pageSize, total);
        int to = Math.min(from + pageSize, total);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", total);
        m.put("pages", (total + pageSize - 1) / pageSize);
        m.put("pageNum", pageNum);
        m.put("pageSize", pageSize);
        m.put("list", new ArrayList<>(items.subList(from, to)));
        m.put("hasNextPage", to < total);
        return m;
    }

    static Map<String, Object> page(List<?> items, Call c, int defSize) {
        return page(items, c.integer("pageNum", 1), c.integer("pageSize", defSize));
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static int i(JsonObject o, String key) {
        String v = s(o, key);
        try {
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }
}
