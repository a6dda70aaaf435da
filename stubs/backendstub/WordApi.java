// Backend stand-in: word look-up, the vocabulary notebook, collected videos and their groups of the
// stand-in server (jobs 26, 37-43). Not the product's server.
package backendstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backendstub.Api.obj;

final class WordApi {
    private WordApi() {}

    static void register(Map<String, Api.Handler> r) {
        r.put("word/query", c -> {
            Store.User u = c.userOrNull();
            JsonObject w = word(c.store, c.required("word"));
            JsonObject o = Api.copy(w);
            o.addProperty("collected", u != null && c.store.collected(u.userNo, 1, Api.s(w, "wordNo")) != null ? 1 : 0);
            return o;
        });
        r.put("word/collect", c -> {
            Store.User u = c.user();
            JsonObject w = word(c.store, c.required("word"));
            add(c.store, u, 1, Api.s(w, "wordNo"), null);
            return null;
        });
        r.put("word/cancelCollect", c -> {
            Store.User u = c.user();
            List<String> nos = c.list("wordNos");
            if (nos.isEmpty() && c.has("wordNo")) nos.add(c.str("wordNo"));
            for (Store.Group g : c.store.groups(u.userNo, 1)) g.items.removeIf(i -> nos.contains(i.ref));
            return null;
        });
        r.put("word/list/collect", c -> {
            Store.User u = c.user();
            List<Object> rows = new ArrayList<>();
            for (Store.Item i : items(c, u, 1)) {
                JsonObject w = c.store.find("words", "wordNo", i.ref);
                if (w == null) w = adHoc(c.store, i.ref);
                rows.add(obj("createTime", i.time, "creater", u.userNo, "id", Long.parseLong(i.id), "updateTime", i.time,
                        "updater", u.userNo, "word", Api.s(w, "word"), "wordAudioUrl", Api.s(w, "wordAudioUrl"),
                        "wordInterpretation", Api.s(w, "wordInterpretation"), "wordLower", Api.s(w, "word").toLowerCase(),
                        "wordNo", Api.s(w, "wordNo"), "wordPhoneticSymbol", Api.s(w, "wordPhoneticSymbol"), "isSelect", false));
            }
            return Api.page(rows, c, 20);
        });
        r.put("store/addVideo", c -> {
            Store.User u = c.user();
            String vid = c.required("vid");
            if (VideoApi.anyVideo(c.store, vid) == null && c.store.find("longVideos", "lid", vid) == null) {
                throw new Api.Fail(Api.FAILURE, "no such video");
            }
            add(c.store, u, 0, vid, null);
            return null;
        });
        r.put("store/cancelVideo", c -> {
            Store.User u = c.user();
            String vid = c.required("vid");
            for (Store.Group g : c.store.groups(u.userNo, 0)) g.items.removeIf(i -> i.ref.equals(vid));
            return null;
        });
        r.put("store/list", c -> {
            Store.User u = c.user();
            List<Object> rows = new ArrayList<>();
            for (Store.Item i : items(c, u, 0)) {
                Map<String, Object> row = videoRow(c.store, u, VideoApi.anyVideo(c.store, i.ref), i.ref, i);
                rows.add(row);
            }
            return Api.page(rows, c, 10);
        });
        r.put("store/list/dir", c -> {
            Store.User u = c.user();
            int type = c.integer("type", 0);
            List<Store.Group> gs = new ArrayList<>(c.store.groups(u.userNo, type));
            if (c.integer("orderBy", 0) == 1) gs.sort(Comparator.comparing((Store.Group g) -> g.dir.toLowerCase()));
            if (c.integer("orderType", 1) == 0) java.util.Collections.reverse(gs);
            gs.sort(Comparator.comparingInt((Store.Group g) -> -g.isDefault));
            List<Object> res = new ArrayList<>();
            for (Store.Group g : gs) res.add(obj("did", g.did, "dir", g.dir, "isDefault", g.isDefault, "count", g.items.size()));
            return obj("res", res);
        });
        r.put("store/add-or-edit", c -> {
            Store.User u = c.user();
            int type = c.integer("type", 0);
            String name = c.required("dir");
            Store.Group g = null;
            if (c.has("did")) g = group(c.store, u, c.integer("did", -1));
            for (Store.Group o : c.store.groups(u.userNo, type)) {
                if (o != g && o.dir.equals(name)) throw new Api.Fail(Api.FAILURE, "a group with this name exists");
            }
            if (g == null) {
                g = new Store.Group();
                g.did = c.store.newId();
                g.type = type;
                g.userNo = u.userNo;
                c.store.groups.add(g);
            }
            g.dir = name;
            if (c.integer("isDefault", 0) == 1) {
                for (Store.Group o : c.store.groups(u.userNo, type)) o.isDefault = 0;
                g.isDefault = 1;
            }
            return obj("did", g.did, "dir", g.dir, "isDefault", g.isDefault);
        });
        r.put("store/remove/store", c -> {
            Store.User u = c.user();
            Store.Group g = group(c.store, u, c.integer("did", -1));
            if (g == null) throw new Api.Fail(Api.FAILURE, "no such group");
            if (g.isDefault == 1) throw new Api.Fail(Api.FAILURE, "the default group cannot be deleted");
            c.store.groups.remove(g);
            return null;
        });
        r.put("store/move", c -> {
            Store.User u = c.user();
            Store.Group target = group(c.store, u, c.integer("targetId", -1));
            if (target == null) throw new Api.Fail(Api.FAILURE, "no such group");
            List<String> ids = c.has("wids") ? c.list("wids") : c.list("sids");
            for (Store.Group g : c.store.groups(u.userNo, target.type)) {
                if (g == target) continue;
                for (Store.Item i : new ArrayList<>(g.items)) {
                    if (ids.contains(i.id)) {
                        g.items.remove(i);
                        target.items.removeIf(x -> x.ref.equals(i.ref));
                        target.items.add(i);
                    }
                }
            }
            return null;
        });
        r.put("store/remove/collect", c -> {
            Store.User u = c.user();
            int type = c.has("wids") ? 1 : c.integer("type", 0);
            List<String> ids = c.has("wids") ? c.list("wids") : c.list("sids");
            for (Store.Group g : c.store.groups(u.userNo, type)) g.items.removeIf(i -> ids.contains(i.id) || ids.contains(i.ref));
            return null;
        });
    }

    /** A dictionary word by spelling; a word the seed data lacks is kept with an empty meaning. */
    static JsonObject word(Store s, String spelling) {
        for (JsonObject w : s.list("words")) if (Api.s(w, "word").equalsIgnoreCase(spelling)) return w;
        return adHoc(s, "w-" + spelling.toLowerCase());
    }

    private static JsonObject adHoc(Store s, String wordNo) {
        String spelling = wordNo.startsWith("w-") ? wordNo.substring(2) : wordNo;
        JsonObject w = new JsonObject();
        w.addProperty("wordNo", wordNo);
        w.addProperty("word", spelling);
        w.addProperty("wordPhoneticSymbol", "");
        w.addProperty("wordInterpretation", "");
        w.addProperty("wordAudioUrl", "");
        return w;
    }

    static Store.Group group(Store s, Store.User u, int did) {
        for (Store.Group g : s.groups) if (g.userNo.equals(u.userNo) && g.did == did) return g;
        return null;
    }

    /** Adds to the given group, or the default one, unless already collected. */
    static void add(Store s, Store.User u, int type, String ref, Store.Group into) {
        if (s.collected(u.userNo, type, ref) != null) return;
        Store.Item i = new Store.Item();
        i.id = String.valueOf(s.newId());
        i.ref = ref;
        i.time = System.currentTimeMillis();
        (into != null ? into : s.defaultGroup(u.userNo, type)).items.add(i);
    }

    /** Items of the group did (or all groups), sorted by orderBy (0 time, 1 name) and orderType (1 oldest first). */
    private static List<Store.Item> items(Api.Call c, Store.User u, int type) {
        List<Store.Item> out = new ArrayList<>();
        int did = c.integer("did", -1);
        for (Store.Group g : c.store.groups(u.userNo, type)) if (did == -1 || g.did == did) out.addAll(g.items);
        if (c.integer("orderBy", 0) == 1) out.sort(Comparator.comparing((Store.Item i) -> Api.s(c.store.find("words", "wordNo", i.ref), "word") + i.ref.replace("w-", "")));
        else out.sort(Comparator.comparingLong((Store.Item i) -> i.time));
        if (c.integer("orderType", 0) == 0) java.util.Collections.reverse(out);
        return out;
    }

    /** QueryVideoInfo / CollectVideoInfo of a video, with the collection item when there is one. */
    static Map<String, Object> videoRow(Store s, Store.User u, JsonObject v, String vid, Store.Item item) {
        if (v == null) v = new JsonObject();
        Store.Item stored = item != null ? item : s.collected(u.userNo, 0, vid);
        String dir = "";
        if (stored != null) {
            for (Store.Group g : s.groups(u.userNo, 0)) if (g.items.contains(stored)) dir = g.dir;
        }
        boolean right = false;
        for (Store.Answer a : s.answers) if (a.userNo.equals(u.userNo) && a.vid.equals(vid)) right = a.right;
        return obj("cover", Api.s(v, "cover"), "dir", dir, "cntext", Api.s(v, "cntext"), "entext", Api.s(v, "entext"),
                "remark", "", "sid", stored == null ? "" : stored.id, "vid", vid, "videoUrl", Api.s(v, "videoUrl"),
                "cnAnswer", Api.s(v, "cnanswer"), "hasAnalysis", Api.i(v, "hasAnalysis"), "duration", Api.i(v, "duration"),
                "cnAnswerBlur", Api.s(v, "cnanswerBlur"), "enAnswer", Api.s(v, "enanswer"), "enAnswerBlur", Api.s(v, "enanswerBlur"),
                "dateStr", stored == null ? "" : java.time.Instant.ofEpochMilli(stored.time).toString().substring(0, 10),
                "isright", right ? 1 : 0, "isstored", stored != null ? "1" : "0",
                "enAnswerTran", Api.s(v, "enAnswerTran"), "enAnswerBlurTran", Api.s(v, "enAnswerBlurTran"), "isSelect", false);
    }
}
