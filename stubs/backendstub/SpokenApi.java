// Backend stand-in: AI spoken practice (units, parts, questions, answers, reports) of the stand-in
// server (jobs 28-32). Not the product's server.
package backendstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backendstub.Api.obj;

final class SpokenApi {
    private SpokenApi() {}

    static void register(Map<String, Api.Handler> r) {
        r.put("video/spoken/list/v2", c -> {
            Store.User u = c.user();
            List<Object> units = new ArrayList<>();
            int current = -1;
            for (JsonObject unit : c.store.list("spokenUnits")) {
                Map<String, Object> info = unitInfo(c.store, u, unit);
                if (current < 0 && !unitDone(c.store, u, unit)) current = units.size();
                units.add(info);
            }
            if (current < 0) current = Math.max(0, units.size() - 1);
            int size = c.integer("pageSize", 4);
            int pageNum = c.integer("pageNum", 0);
            if (pageNum <= 0 || c.integer("isCurrent", 0) == 1 && !c.has("pageNum")) pageNum = current / Math.max(1, size) + 1;
            Map<String, Object> page = Api.page(units, pageNum, size);
            page.put("current", current % Math.max(1, size));
            return page;
        });
        r.put("video/spoken/unit/list", c -> {
            Store.User u = c.user();
            List<String> ids = c.list("unitIds");
            List<Object> units = new ArrayList<>();
            for (JsonObject unit : c.store.list("spokenUnits")) if (ids.isEmpty() || ids.contains(Api.s(unit, "id"))) units.add(unitInfo(c.store, u, unit));
            Map<String, Object> page = Api.page(units, 1, Math.max(1, units.size()));
            page.put("current", 0);
            return page;
        });
        r.put("video/spoken/info", c -> {
            Store.User u = c.user();
            JsonObject part = part(c.store, c.required("id"));
            return obj("videoPart", partDetail(c.store, u, part), "unit", unitOf(c.store, Api.s(part, "id")));
        });
        r.put("video/spoken/question/list", c -> {
            Store.User u = c.user();
            JsonObject part = part(c.store, c.required("id"));
            List<Object> list = new ArrayList<>();
            for (JsonObject q : Api.objects(part.getAsJsonArray("questions"))) {
                list.add(obj("id", Api.i(part, "id") * 100 + Api.i(q, "sort"), "partId", Api.i(part, "id"), "sort", Api.i(q, "sort"),
                        "type", Api.s(q, "type"), "content", BackendServer.GSON.toJson(q.get("content"))));
            }
            TreeMap<Integer, JsonObject> done = answers(c.store, u, Api.s(part, "id"));
            // a pass over a part that was already finished is a review of it
            if (partDone(c.store, u, part)) c.store.spokenReviews.add(u.userNo + "|" + Api.s(part, "id"));
            else c.store.spokenReviews.remove(u.userNo + "|" + Api.s(part, "id"));
            return obj("list", list, "questionSort", done.isEmpty() ? 0 : done.lastKey(), "total", list.size());
        });
        r.put("video/spoken/question/answer", c -> {
            Store.User u = c.user();
            JsonObject part = part(c.store, c.required("id"));
            int sort = c.integer("sort", 0);
            JsonObject question = null;
            for (JsonObject q : Api.objects(part.getAsJsonArray("questions"))) if (Api.i(q, "sort") == sort) question = q;
            if (question == null) throw new Api.Fail(Api.FAILURE, "no such question");
            String answer = c.str("answer");
            boolean right = isRight(question, answer);
            JsonObject rec = new JsonObject();
            rec.addProperty("answer", answer);
            rec.addProperty("right", right);
            rec.addProperty("ignore", c.integer("ignore", 0));
            rec.addProperty("time", System.currentTimeMillis());
            // Answering in a pass begun on a finished part is a review of it.
            rec.addProperty("review", c.store.spokenReviews.contains(u.userNo + "|" + Api.s(part, "id")));
            answers(c.store, u, Api.s(part, "id")).put(sort, rec);
            c.store.today(u).spoken++;
            StudyApi.studied(c.store, u, 1);
            int total = part.getAsJsonArray("questions").size();
            int answered = answers(c.store, u, Api.s(part, "id")).size();
            return obj("isRight", right ? 1 : 0, "right", right, "sort", sort, "answered", answered, "total", total,
                    "finish", answered >= total ? 1 : 0, "score", right ? 100 : 0);
        });
        r.put("video/spoken/result", c -> {
            Store.User u = c.user();
            JsonObject part = part(c.store, c.required("id"));
            TreeMap<Integer, JsonObject> done = answers(c.store, u, Api.s(part, "id"));
            int right = 0;
            int ignored = 0;
            long first = Long.MAX_VALUE;
            long last = 0;
            for (JsonObject a : done.values()) {
                // an ignored question (the video, ignore 1) counts neither right nor wrong
                if (a.get("ignore").getAsInt() == 1) ignored++;
                else if (a.get("right").getAsBoolean()) right++;
                first = Math.min(first, a.get("time").getAsLong());
                last = Math.max(last, a.get("time").getAsLong());
            }
            int total = part.getAsJsonArray("questions").size() - ignored;
            List<Object> words = new ArrayList<>();
            for (JsonObject w : c.store.list("words")) {
                if (c.store.collected(u.userNo, 1, Api.s(w, "wordNo")) != null) {
                    JsonObject o = Api.copy(w);
                    o.addProperty("collected", 1);
                    words.add(o);
                }
            }
            String sentences = BackendServer.GSON.toJson(part.get("sentences"));
            boolean review = c.integer("type", 0) == 1;
            for (JsonObject a : done.values()) review |= a.has("review") && a.get("review").getAsBoolean();
            return obj("type", review ? 1 : 0, "collectedWords", words, "keySentence", sentences,
                    "keySentences", List.of(sentences), "studyTime", done.isEmpty() ? 0 : Math.max(1, (last - first) / 60000),
                    "rate", String.valueOf(total == 0 ? 0 : right * 100.0 / total), "right", right, "total", total);
        });
    }

    /** Choice, blank and the like compare with the stored answer; the others send 1 (right) or 0. */
    private static boolean isRight(JsonObject question, String answer) {
        String stored = Api.s(question, "answer");
        if (answer.equals("1")) return true;
        if (answer.equals("0") || answer.isEmpty()) return false;
        if (!stored.isEmpty()) return stored.trim().replaceAll("[.?!]", "").equalsIgnoreCase(answer.trim().replaceAll("[.?!]", ""));
        try {
            return Double.parseDouble(answer) >= 60;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static JsonObject part(Store s, String id) {
        for (JsonObject unit : s.list("spokenUnits")) {
            for (JsonObject p : Api.objects(unit.getAsJsonArray("parts"))) if (Api.s(p, "id").equals(id)) return p;
        }
        throw new Api.Fail(Api.FAILURE, "no such part");
    }

    private static Map<String, Object> unitOf(Store s, String partId) {
        for (JsonObject unit : s.list("spokenUnits")) {
            for (JsonObject p : Api.objects(unit.getAsJsonArray("parts"))) {
                if (Api.s(p, "id").equals(partId)) return obj("id", Api.i(unit, "id"), "title", Api.s(unit, "title"), "hard", Api.s(unit, "hard"));
            }
        }
        return null;
    }

    static TreeMap<Integer, JsonObject> answers(Store s, Store.User u, String partId) {
        Map<String, Map<Integer, JsonObject>> mine = s.spoken.computeIfAbsent(u.userNo, k -> new java.util.HashMap<>());
        return (TreeMap<Integer, JsonObject>) mine.computeIfAbsent(partId, k -> new TreeMap<>());
    }

    private static boolean partDone(Store s, Store.User u, JsonObject p) {
        return answers(s, u, Api.s(p, "id")).size() >= p.getAsJsonArray("questions").size();
    }

    private static boolean unitDone(Store s, Store.User u, JsonObject unit) {
        for (JsonObject p : Api.objects(unit.getAsJsonArray("parts"))) if (!partDone(s, u, p)) return false;
        return true;
    }

    /** SpokenUnitInfo: the unit and its parts; a part stays locked (-1) until the one before it is done. */
    private static Map<String, Object> unitInfo(Store s, Store.User u, JsonObject unit) {
        List<Object> parts = new ArrayList<>();
        boolean previousDone = true;
        for (JsonObject unitBefore : s.list("spokenUnits")) {
            if (unitBefore == unit || Api.s(unitBefore, "id").equals(Api.s(unit, "id"))) break;
            previousDone = unitDone(s, u, unitBefore);
        }
        for (JsonObject p : Api.objects(unit.getAsJsonArray("parts"))) {
            boolean done = partDone(s, u, p);
            int state = done ? 1 : (previousDone ? 0 : -1);
            String id = Api.s(p, "id");
            parts.add(obj("id", Api.i(p, "id"), "title", Api.s(p, "title"), "studyState", state,
                    "answered", answers(s, u, id).size(), "total", p.getAsJsonArray("questions").size(),
                    "routeUrl", done ? "one:///longVideo/spokenReview?partId=" + id : "one:///longVideo/spokenStart?partId=" + id));
            previousDone = done;
        }
        return obj("id", Api.i(unit, "id"), "title", Api.s(unit, "title"), "unit", Api.i(unit, "id"),
                "hard", Api.s(unit, "hard"), "voVideoParts", parts);
    }

    private static Map<String, Object> partDetail(Store s, Store.User u, JsonObject p) {
        return obj("id", Api.i(p, "id"), "title", Api.s(p, "title"), "cover", Api.s(p, "cover"), "videoUrl", Api.s(p, "videoUrl"),
                "wordCount", Api.i(p, "wordCount"), "sentenceCount", Api.i(p, "sentenceCount"),
                "keySentence", BackendServer.GSON.toJson(p.get("sentences")),
                "questionCount", p.getAsJsonArray("questions").size(), "answered", answers(s, u, Api.s(p, "id")).size());
    }
}
