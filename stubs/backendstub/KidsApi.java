// Backend stand-in: the kids course (course list, detail with chapters, unit lists, unit detail with its
// exercises, homework notes, finishing a unit, topic answers), in the shapes of the app's course beans.
package backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backendstub.Api.obj;

final class KidsApi {
    private KidsApi() {}

    static void register(Map<String, Api.Handler> r) {
        r.put("kids/course/list", c -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject k : c.store.list("kidsCourses")) list.add(course(k));
            return obj("list", list, "pages", 1);
        });
        r.put("kids/course/detail", c -> {
            JsonObject k = c.store.find("kidsCourses", "prefix", c.required("prefix"));
            if (k == null) throw new Api.Fail(Api.FAILURE, "no such course");
            List<Object> chapters = new ArrayList<>();
            int num = 0;
            for (JsonObject ch : Api.objects(k.getAsJsonArray("chapters"))) {
                chapters.add(obj("chapterId", Api.s(ch, "chapterId"), "chapterName", Api.s(ch, "chapterName"), "chapterNum", ++num,
                        "chapterTitle", Api.s(ch, "chapterTitle"), "chapterDesc", "", "unitCount", ch.getAsJsonArray("units").size()));
            }
            return obj("course", course(k), "chapters", chapters);
        });
        r.put("kids/course/unitList", KidsApi::units);
        r.put("kids/course/unitListV2", KidsApi::units);
        r.put("kids/course/unitDetail", c -> {
            Store.User u = c.user();
            int unitId = c.integer("unitId", 0);
            JsonObject[] found = unit(c.store, unitId);
            JsonObject unit = found[1];
            Map<String, Object> note = note(c.store, u, unitId);
            List<Object> exercises = new ArrayList<>();
            for (JsonObject e : Api.objects(unit.getAsJsonArray("exercises"))) {
                exercises.add(obj("exerciseId", Api.i(e, "exerciseId"), "exerciseType", Api.i(e, "exerciseType"),
                        "exerciseTitle", Api.s(e, "exerciseTitle"), "exerciseContent", e.get("exerciseContent").toString()));
            }
            boolean finished = c.store.finishedUnits.getOrDefault(u.userNo, Set.of()).contains(String.valueOf(unitId));
            return obj("unitId", unitId, "prefix", Api.s(found[0], "prefix"), "unitTitle", Api.s(unit, "sort"), "unitName", Api.s(unit, "title"),
                    "unitType", Api.i(unit, "unitType"), "cover", Api.s(unit, "cover"), "videoUrl", Api.s(unit, "videoUrl"),
                    "duration", Api.i(unit, "duration"), "viewSessionId", "S" + c.store.newId(), "finishFlag", finished ? 1 : 0,
                    "noteFlag", note == null ? 0 : 1, "noteUrl", note == null ? "" : note.get("noteUrl"),
                    "unitNoteNode", unit.get("nodes").toString(), "unitNoteExample", "", "remark", note == null ? "" : note.get("remark"),
                    "coin", 5, "speakerTeacherName", "Amy", "speakerTeacherHead", "", "exercises", exercises);
        });
        r.put("kids/course/uploadNote", c -> {
            Store.User u = c.user();
            int unitId = c.integer("unitId", 0);
            JsonObject unit = unit(c.store, unitId)[1];
            List<Map<String, Object>> mine = c.store.notes.computeIfAbsent(u.userNo, k -> new ArrayList<>());
            mine.removeIf(n -> Integer.valueOf(unitId).equals(n.get("unitId")));
            mine.add(0, obj("unitId", unitId, "noteUrl", c.required("noteUrl"), "remark", "", "flag", 0, "coin", 0,
                    "unitTitle", Api.s(unit, "sort"), "unitName", Api.s(unit, "title"), "routeUrl", "one:///kids/kidsUnitDetail?unitId=" + unitId));
            return true;
        });
        r.put("kids/course/finishUnit", c -> {
            Store.User u = c.user();
            int unitId = c.integer("unitId", 0);
            unit(c.store, unitId);
            boolean first = c.store.finishedUnits.computeIfAbsent(u.userNo, k -> new HashSet<>()).add(String.valueOf(unitId));
            int coin = first ? 5 : 0;
            u.coins += coin;
            return obj("coin", coin);
        });
        // The answers of one exercise, in question order, checked here against the exercise's own answers.
        r.put("kids/course/submitTopicAnswer", c -> {
            Store.User u = c.user();
            JsonObject unit = unit(c.store, c.integer("unitId", 0))[1];
            JsonObject exercise = null;
            for (JsonObject e : Api.objects(unit.getAsJsonArray("exercises"))) {
                if (Api.i(e, "exerciseId") == c.integer("exerciseId", 0)) exercise = e;
            }
            if (exercise == null) throw new Api.Fail(Api.FAILURE, "no such exercise");
            List<JsonObject> questions = Api.objects(exercise.getAsJsonArray("exerciseContent"));
            JsonElement answers = c.body.get("answers");
            if (answers == null || !answers.isJsonArray() || answers.getAsJsonArray().size() != questions.size()) {
                throw new Api.Fail(Api.FAILURE, "answer every question");
            }
            int right = 0;
            for (int i = 0; i < questions.size(); i++) {
                String answer = Api.s(answers.getAsJsonArray().get(i).getAsJsonObject(), "answer");
                boolean ok = Api.s(questions.get(i), "right").equals(answer);
                if (ok) right++;
                StudyApi.answered(c.store, u, ok);
            }
            return right;
        });
        r.put("kids/course/queryNoteList", c -> {
            Store.User u = c.user();
            return Api.page(new ArrayList<>(c.store.notes.getOrDefault(u.userNo, List.of())), c, 10);
        });
    }

    private static Map<String, Object> course(JsonObject k) {
        int units = 0;
        for (JsonObject ch : Api.objects(k.getAsJsonArray("chapters"))) units += ch.getAsJsonArray("units").size();
        return obj("prefix", Api.s(k, "prefix"), "courseName", Api.s(k, "title"), "courseCount", units, "courseTypeLabel", Api.s(k, "desc"),
                "speakerTeacherName", "Amy", "speakerTeacherHead", "", "classTeacherName", null, "classTeacherHead", null,
                "classEndTime", null, "routeUrl", Api.s(k, "routeUrl"));
    }

    /** The course and the unit of unitId. */
    private static JsonObject[] unit(Store s, int unitId) {
        for (JsonObject k : s.list("kidsCourses")) {
            for (JsonObject ch : Api.objects(k.getAsJsonArray("chapters"))) {
                for (JsonObject unit : Api.objects(ch.getAsJsonArray("units"))) {
                    if (Api.i(unit, "unitId") == unitId) return new JsonObject[]{k, unit};
                }
            }
        }
        throw new Api.Fail(Api.FAILURE, "no such unit");
    }

    private static Map<String, Object> note(Store s, Store.User u, int unitId) {
        for (Map<String, Object> n : s.notes.getOrDefault(u.userNo, List.of())) {
            if (Integer.valueOf(unitId).equals(n.get("unitId"))) return n;
        }
        return null;
    }

    private static Object units(Api.Call c) {
        Store.User u = c.user();
        String chapterId = c.required("chapterId");
        Set<String> done = c.store.finishedUnits.getOrDefault(u.userNo, Set.of());
        for (JsonObject k : c.store.list("kidsCourses")) {
            for (JsonObject ch : Api.objects(k.getAsJsonArray("chapters"))) {
                if (!Api.s(ch, "chapterId").equals(chapterId)) continue;
                List<Object> list = new ArrayList<>();
                for (JsonObject unit : Api.objects(ch.getAsJsonArray("units"))) {
                    int id = Api.i(unit, "unitId");
                    list.add(obj("unitId", id, "unitTitle", Api.s(unit, "sort"), "unitName", Api.s(unit, "title"),
                            "unitType", Api.i(unit, "unitType"), "lockFlag", 0, "lockAlert", "", "buyFlag", 1,
                            "finishFlag", done.contains(String.valueOf(id)) ? 1 : 0, "noteFlag", note(c.store, u, id) == null ? 0 : 1));
                }
                return obj("chapterId", chapterId, "routeUrl", "", "list", list);
            }
        }
        throw new Api.Fail(Api.FAILURE, "no such chapter");
    }
}
