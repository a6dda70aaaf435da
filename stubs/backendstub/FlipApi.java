// Backend stand-in: the Flip courses, units, parts and words, messages, Q&A and
// file uploads of the stand-in server (jobs 50-68 and the universal host). The paths of the
// missing FlipRetrofitApis / CommonRetrofitApis are the ones listed in README (stand-in section).
// Not the product's server.
package backendstub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backendstub.Api.obj;

final class FlipApi {
    private FlipApi() {}

    static void register(Map<String, Api.Handler> r) {
        // uploads (universal host)
        Api.Handler upload = c -> {
            byte[] file = c.files.get("file");
            if (file == null) throw new Api.Fail(Api.FAILURE, "file is required");
            String original = c.str("@file", "upload.bin");
            String ext = original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
            String name = "upload/" + c.store.newId() + ext;
            c.store.files.put(name, file);
            return obj("path", name, "fileUrl", "{base}files/" + name);
        };
        r.put("portal/upload/publicImage", upload);
        r.put("portal/upload/publicFile", upload);
        r.put("share/code", c -> obj("fileUrl", "{base}files/share/" + c.str("fileName", "code") + ".png", "type", c.str("type")));
        // flip user
        r.put("subverter/modify", c -> {
            Store.User u = c.user();
            if (c.has("nickname")) u.nickname = c.str("nickname");
            if (c.has("headPortrait")) u.headImg = c.str("headPortrait");
            if (c.has("appRemind")) u.appRemind = c.integer("appRemind", u.appRemind);
            if (c.has("wxRemind")) u.wxRemind = c.integer("wxRemind", u.wxRemind);
            return UserApi.subverter(c.store, u);
        });
        r.put("subverter/vipInfo", c -> {
            Store.User u = c.user();
            return obj("flippedVipFlag", u.flippedVipFlag, "flippedVipDeadline", u.flippedVipDeadline, "flippedVipLevel", u.flippedVipFlag);
        });
        r.put("subverter/vipEndInfo", c -> {
            Store.User u = c.user();
            long left = u.flippedVipDeadline - System.currentTimeMillis();
            String end = u.flippedVipFlag == 1 && left > 0 && left < 7 * 86_400_000L ? "Your course membership ends in " + (left / 86_400_000L + 1) + " days." : "";
            return obj("vipEndAlert", end, "giveVipAlert", "");
        });
        r.put("appConfig/info", c -> obj("androidVersion", "1.0.0", "forceUpdate", 0, "auditFlag", 0));
        // the Flip client's own (host flipped; the main program's are UserApi's), as InterestDicBean reads them
        r.put("flipped:interest/list/all", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject i : c.store.list("interests")) {
                String title = Api.s(i, "name");
                out.add(obj("interestTitle", title, "isChecked", List.of(c.user().interest.split(",")).contains(title)));
            }
            return obj("interest_dic_list", out);
        });
        r.put("flipped:interest/bind/user", c -> {
            c.user().interest = c.required("interest");
            return null;
        });
        r.put("studyFrequency/list", c -> obj("study_frequency_dic_list", List.of(
                obj("studyFrequencyType", "1", "studyFrequencyTitle", "10 minutes a day", "isChecked", "1".equals(c.user().studyFrequency)),
                obj("studyFrequencyType", "2", "studyFrequencyTitle", "20 minutes a day", "isChecked", "2".equals(c.user().studyFrequency)),
                obj("studyFrequencyType", "3", "studyFrequencyTitle", "30 minutes a day", "isChecked", "3".equals(c.user().studyFrequency)))));
        r.put("studyFrequency/bind", c -> {
            Store.User u = c.user();
            if (c.has("interest")) u.interest = c.str("interest");
            u.studyFrequency = c.required("studyFrequency");
            return null;
        });
        // flip courses
        r.put("fz/course/list", c -> {
            int type = c.integer("courseType", 0);
            List<Object> list = new ArrayList<>();
            for (JsonObject co : c.store.list("flipCourses")) if (type == 0 || Api.i(co, "courseType") == type) list.add(course(co));
            return Api.page(list, c, 10);
        });
        // the home page's course lists by type: main (1), review (2), interest (3)
        r.put("fz/course/userList", c -> {
            c.user();
            List<Object> zxk = new ArrayList<>(), fxk = new ArrayList<>(), xqk = new ArrayList<>();
            for (JsonObject co : c.store.list("flipCourses")) {
                int type = Api.i(co, "courseType");
                if (Api.i(co, "live") == 0) (type == 2 ? fxk : type == 3 ? xqk : zxk).add(course(co));
            }
            return obj("zxkList", zxk, "fxkList", fxk, "xqkList", xqk);
        });
        r.put("fz/live/homeList", c -> {
            Map<String, Object> page = liveList(c);
            page.put("title", "Live classes");
            return page;
        });
        r.put("fz/live/list", c -> liveList(c));
        r.put("fz/course/info", c -> {
            JsonObject co = flipCourse(c.store, c.required("courseNo"));
            Map<String, Object> info = course(co);
            // studyCount: the users who finished a part of one of its units
            Set<String> parts = new HashSet<>();
            for (JsonObject unit : Api.objects(co.getAsJsonArray("units"))) for (JsonObject p : Api.objects(unit.getAsJsonArray("parts"))) parts.add(Api.s(p, "partNo"));
            int learners = 0;
            for (Set<String> done : c.store.finishedUnits.values()) if (done.stream().anyMatch(parts::contains)) learners++;
            info.put("studyCount", learners);
            return info;
        });
        r.put("fz/course/teacher", c -> {
            Store.User u = c.user();
            JsonObject t = Api.copy(c.store.seed.getAsJsonObject("teacher"));
            t.addProperty("userFlippedVipFlag", u.flippedVipFlag);
            return t;
        });
        // CourseCouponBean: the trial-class coupon of the seed data
        r.put("fz/course/coupon", c -> Api.copy(c.store.seed.getAsJsonObject("courseCoupon")));
        // a course's units, by its number or (an interest course's program page) by its program prefix
        r.put("fz/unit/list", c -> {
            Store.User u = c.user();
            JsonObject co = c.has("courseProgramPrefix") ? c.store.find("flipCourses", "courseProgramPrefix", c.str("courseProgramPrefix"))
                    : flipCourse(c.store, c.required("courseNo"));
            if (co == null) throw new Api.Fail(Api.FAILURE, "no such program");
            List<Object> list = new ArrayList<>();
            for (JsonObject unit : Api.objects(co.getAsJsonArray("units"))) list.add(unit(c.store, u, co, unit));
            return Api.page(list, c, 20);
        });
        r.put("fz/unit/listByNoList", c -> {
            Store.User u = c.user();
            List<String> nos = c.list("unitNoList");
            if (nos.isEmpty()) nos = c.list("unitNos");
            List<Object> list = new ArrayList<>();
            for (JsonObject co : c.store.list("flipCourses")) {
                for (JsonObject unit : Api.objects(co.getAsJsonArray("units"))) if (nos.contains(Api.s(unit, "unitNo"))) list.add(unit(c.store, u, co, unit));
            }
            return Api.page(list, 1, Math.max(1, list.size()));
        });
        r.put("fz/unit/info", c -> {
            Store.User u = c.user();
            Map<String, Object> info = unitInfo(c.store, u, c.required("unitNo"));
            if (info == null) throw new Api.Fail(Api.FAILURE, "no such unit");
            return info;
        });
        r.put("fz/unit/lastStudy", c -> {
            Store.User u = c.user();
            Set<String> done = c.store.finishedUnits.getOrDefault(u.userNo, Set.of());
            for (JsonObject co : c.store.list("flipCourses")) {
                if (c.has("courseNo") && !Api.s(co, "courseNo").equals(c.str("courseNo"))) continue;
                for (JsonObject unit : Api.objects(co.getAsJsonArray("units"))) {
                    if (!done.contains(Api.s(unit, "unitNo"))) return unit(c.store, u, co, unit);
                }
            }
            return null;
        });
        // a unit's study resources (the Flutter page's content): a zip holding <unitNo>.json, one
        // section per part with its questions
        r.put("fz/unit/resourceUrl", c -> {
            String unitNo = c.required("unitNo");
            JsonObject unit = flipUnit(c.store, unitNo);
            List<Object> sections = new ArrayList<>();
            for (JsonObject p : Api.objects(unit.getAsJsonArray("parts"))) {
                List<Object> questions = new ArrayList<>(List.of(obj("questionType", "read_after", "text", Api.s(unit, "unitTitle"))));
                // a part with a video gets a video question; the app fetches signed addresses for it (videoResourceUrl)
                if (p.has("videoUrl")) questions.add(obj("questionType", "video_learn",
                        "video_learn", obj("videoUrl", Api.s(p, "videoUrl").replace("{base}", BackendServer.baseUrl()))));
                sections.add(obj("sectionKey", Api.s(p, "partNo"), "sectionTitle", Api.s(p, "partTitle"), "sectionValue", questions));
            }
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry(unitNo + ".json"));
                zip.write(BackendServer.GSON.toJson(sections).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            String name = "unit/" + unitNo + ".zip";
            c.store.files.put(name, bytes.toByteArray());
            return obj("unitResourceUrl", "{base}files/" + name);
        });
        // signed, time-limited addresses of the unit videos named in the resource zips, in the order asked
        r.put("fz/unit/videoResourceUrl", c -> {
            Store.User u = c.user();
            List<String> urls = c.list("urls");
            if (urls.isEmpty()) throw new Api.Fail(Api.FAILURE, "urls is required");
            Set<String> videos = new HashSet<>();
            for (JsonObject co : c.store.list("flipCourses")) {
                for (JsonObject unit : Api.objects(co.getAsJsonArray("units"))) {
                    for (JsonObject p : Api.objects(unit.getAsJsonArray("parts"))) {
                        if (p.has("videoUrl")) videos.add(Api.s(p, "videoUrl").replace("{base}", BackendServer.baseUrl()));
                    }
                }
            }
            long expires = System.currentTimeMillis() / 1000 + 3600;
            List<String> authUrls = new ArrayList<>();
            for (String url : urls) {
                if (!videos.contains(url)) throw new Api.Fail(Api.FAILURE, "no such video: " + url);
                authUrls.add(url + "?Expires=" + expires + "&Signature=" + Integer.toHexString((u.userNo + url + expires).hashCode()));
            }
            return obj("authUrls", authUrls);
        });
        // the unit's handouts: one web page per part
        r.put("fz/unit/webResource", c -> {
            c.user();
            String unitNo = c.required("unitNo");
            List<Object> list = new ArrayList<>();
            int n = 0;
            for (JsonObject p : Api.objects(flipUnit(c.store, unitNo).getAsJsonArray("parts"))) {
                list.add(obj("partKeyName", "Part " + ++n, "partKeyNameEn", Api.s(p, "partTitle"),
                        "url", "{base}web/handout/" + Api.s(p, "partNo")));
            }
            return obj("list", list);
        });
        // an interest lesson (audio or video) with its subtitles, served as lrc/<unitNo>.lrc, and its resource's size
        r.put("fz/program/info", c -> {
            String unitNo = c.required("unitNo");
            for (JsonObject co : c.store.list("flipCourses")) {
                for (JsonObject unit : Api.objects(co.getAsJsonArray("units"))) {
                    if (!Api.s(unit, "unitNo").equals(unitNo) || !unit.has("lines")) continue;
                    StringBuilder lrc = new StringBuilder();
                    for (com.google.gson.JsonElement l : unit.getAsJsonArray("lines")) {
                        String time = l.getAsJsonArray().get(0).getAsString();
                        lrc.append('[').append(time).append(']').append(l.getAsJsonArray().get(1).getAsString()).append('\n');
                        lrc.append('[').append(time).append(']').append(l.getAsJsonArray().get(2).getAsString()).append('\n');
                    }
                    c.store.files.put("lrc/" + unitNo + ".lrc", lrc.toString().getBytes(StandardCharsets.UTF_8));
                    // resourceSize: the bytes of the resource served at resourceUrl (0 for one not served here)
                    String resource = Api.s(unit, "resourceUrl");
                    byte[] file = resource.startsWith("{base}files/") ? c.store.file(resource.substring("{base}files/".length())) : null;
                    return obj("courseNo", Api.s(co, "courseNo"), "courseTitle", Api.s(co, "courseTitle"), "courseCoverPic", Api.s(co, "courseCoverPic"),
                            "unitNo", unitNo, "unitNum", Api.i(unit, "unitNum"), "unitTitle", Api.s(unit, "unitTitle"),
                            "resourceType", Api.i(unit, "resourceType"), "resourceUrl", resource,
                            "resourceLength", Api.i(unit, "resourceLength"), "resourceSize", file == null ? 0 : file.length, "lrcUrl", "{base}files/lrc/" + unitNo + ".lrc");
                }
            }
            throw new Api.Fail(Api.FAILURE, "no such program");
        });
        // the unit's explanation audio (a teacher talking the unit through), its length and size those of the file, and its page
        r.put("fz/unit/voiceExplain", c -> {
            String unitNo = c.required("unitNo");
            JsonObject unit = flipUnit(c.store, unitNo);
            String audio = "audio/" + unitNo + "-explain.mp3";
            return obj("unitTitle", Api.s(unit, "unitTitle"), "explainVoiceUrl", "{base}files/" + audio,
                    "explainVoiceLength", Media.millis(c.store, audio), "explainVoiceSize", Media.file(c.store, audio).length, "explainPicUrl", Api.s(unit, "unitCoverPic"),
                    "explainH5Url", "{base}web/explain/" + unitNo);
        });
        r.put("fz/part/list", c -> {
            Store.User u = c.user();
            String unitNo = c.required("unitNo");
            JsonObject unit = flipUnit(c.store, unitNo);
            Set<String> done = c.store.finishedUnits.getOrDefault(u.userNo, Set.of());
            List<Object> list = new ArrayList<>();
            // a part opens (status 1) when it is the first or the one before it is finished
            boolean open = true;
            for (JsonObject p : Api.objects(unit.getAsJsonArray("parts"))) {
                boolean finished = done.contains(Api.s(p, "partNo"));
                list.add(obj("partNo", Api.s(p, "partNo"), "partTitle", Api.s(p, "partTitle"), "partType", Api.i(p, "partType"),
                        "partNameCn", Api.s(p, "partTitle"), "partNameEn", Api.s(p, "partTitle"), "status", open ? 1 : 0,
                        "unitNo", unitNo, "finishFlag", finished ? 1 : 0, "partKeyList", partKeys(p, open)));
                open = finished;
            }
            return obj("list", list);
        });
        r.put("fz/part/perform", c -> {
            Store.User u = c.user();
            String partNo = c.required("partNo");
            Set<String> done = c.store.finishedUnits.computeIfAbsent(u.userNo, k -> new HashSet<>());
            done.add(partNo);
            c.store.partScores.computeIfAbsent(u.userNo, k -> new java.util.HashMap<>()).put(partNo, c.integer("partScore", 0));
            for (JsonObject co : c.store.list("flipCourses")) {
                for (JsonObject unit : Api.objects(co.getAsJsonArray("units"))) {
                    boolean all = true;
                    for (JsonObject p : Api.objects(unit.getAsJsonArray("parts"))) all &= done.contains(Api.s(p, "partNo"));
                    if (all) done.add(Api.s(unit, "unitNo"));
                }
            }
            StudyApi.studied(c.store, u, Math.max(1, c.integer("partElapsedTime", 60) / 60));
            return obj("partNo", partNo, "partScore", c.integer("partScore", 0));
        });
        r.put("fz/study/situation", c -> {
            Store.User u = c.user();
            Map<String, Object> info = StudyApi.studyInfo(c.store, u);
            // studyTimeTotal: the day's target in minutes (the plan chosen, 10 a step, else the check-in minutes)
            int target = u.studyFrequency.isEmpty() ? c.store.cfg("dakaMinutes") : 10 * Integer.parseInt(u.studyFrequency);
            return obj("studyTimeTotal", target, "studyDuration", info.get("studyToday"),
                    "studyDayTotal", info.get("dakaTotal"), "dakaFlag", info.get("dakaFlag"));
        });
        r.put("fz/study/reportSituation", c -> {
            Store.User u = c.user();
            StudyApi.studied(c.store, u, Math.max(1, c.integer("studyDuration", 60) / 60));
            return null;
        });
        r.put("fz/system/addStudyProgress", c -> {
            Store.User u = c.user();
            StudyApi.studied(c.store, u, Math.max(1, c.integer("studyDuration", 60) / 60));
            return obj("dakaFlag", c.store.today(u).checkedIn ? 1 : 0);
        });
        r.put("fz/system/init", c -> obj("androidVersion", "1.0.0", "forceUpdate", 0, "auditFlag", 0));
        // usage events (EventStatisticsService): kept as a count per event name
        r.put("data/add", c -> {
            c.store.events.merge(c.str("eventId", c.str("event", "event")), 1, Integer::sum);
            return null;
        });
        // unit reports (then the share pages): made from the scores of the unit's parts the user did (fz/part/perform);
        // accuracy and fluency are their mean, integrity the share of the parts done, the unit's score the mean
        // over all its parts (a part not done counts 0)
        Api.Handler report = c -> {
            Store.User u = c.user();
            String unitNo = c.required("unitNo");
            JsonObject unit = flipUnit(c.store, unitNo);
            Map<String, Integer> scores = c.store.partScores.getOrDefault(u.userNo, Map.of());
            int parts = unit.getAsJsonArray("parts").size();
            int finished = 0;
            int sum = 0;
            for (JsonObject p : Api.objects(unit.getAsJsonArray("parts"))) {
                Integer partScore = scores.get(Api.s(p, "partNo"));
                if (partScore != null) {
                    finished++;
                    sum += partScore;
                }
            }
            int score = parts == 0 ? 0 : sum / parts;
            int accuracy = finished == 0 ? 0 : sum / finished;
            int integrity = parts == 0 ? 0 : finished * 100 / parts;
            String json = BackendServer.GSON.toJson(obj("unitNo", unitNo, "unitTitle", Api.s(unit, "unitTitle"), "unitScore", score,
                    "learnWordNum", unit.getAsJsonArray("words").size(), "learnSentenceNum", finished, "accuracy", accuracy,
                    "fluency", accuracy, "integrity", integrity));
            return obj("unitNo", unitNo, "unitTitle", Api.s(unit, "unitTitle"), "unitScore", score, "unlockNextUnitScore", 60,
                    "studyReportJson", json, "medalInfo", null, "upgradeFlag", 0, "upgradeLevel", "");
        };
        r.put("fz/unit/generateReport", report);
        r.put("fz/report/info", report);
        r.put("fz/share/page", c -> {
            Store.User u = c.user();
            Map<String, Object> unit = unitInfo(c.store, u, c.required("unitNo"));
            if (unit == null) throw new Api.Fail(Api.FAILURE, "no such unit");
            Map<String, Object> info = StudyApi.studyInfo(c.store, u);
            // SharePageDatas: the unit (under unitTiltle), its course and the user's study figures
            return obj("nickname", u.nickname, "headPortrait", u.headImg, "unitNum", unit.get("unitNum"),
                    "unitTiltle", unit.get("unitTitle"), "courseTitle", unit.get("courseTitle"), "studyDuration", info.get("studyToday"),
                    "studyDurationTotal", info.get("studyTotal"), "studyDayTotal", info.get("dakaTotal"),
                    "generalizeTitle", unit.get("unitTitle"), "generalizeSubtitle", unit.get("unitDesc"),
                    "generalizeDesc", "", "generalizeQRCode", "{base}files/img/share-qr.png");
        });
        // shares the user reports: a unit's report or a calendar day (situation), an interest lesson (xqkPage)
        r.put("fz/share/situation", c -> {
            Store.User u = c.user();
            u.shares.add(c.has("unitNo") ? "unit:" + Api.s(flipUnit(c.store, c.str("unitNo")), "unitNo") : "day:" + c.required("studyDate"));
            return obj("shareCount", u.shares.size());
        });
        r.put("fz/share/xqkPage", c -> {
            Store.User u = c.user();
            u.shares.add("lesson:" + Api.s(flipUnit(c.store, c.required("unitNo")), "unitNo"));
            return obj("shareCount", u.shares.size());
        });
        // the Flip calendar: the days the user studied (yyyy-MM-dd) and their minutes
        r.put("fz/daka/calendar", c -> {
            List<Object> list = new ArrayList<>();
            int minutes = 0;
            for (Map.Entry<String, Store.Day> e : StudyApi.days(c.store, c.user()).entrySet()) {
                if (e.getValue().minutes <= 0 && !e.getValue().checkedIn) continue;
                String d = e.getKey();
                list.add(d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6));
                minutes += e.getValue().minutes;
            }
            return obj("studyDays", list, "studyTimeTotal", minutes);
        });
        r.put("fz/share/calendarPage", c -> {
            Store.User u = c.user();
            Map<String, Object> info = StudyApi.studyInfo(c.store, u);
            return obj("nickname", u.nickname, "headPortrait", u.headImg, "studyDate", Store.today(),
                    "dakaFlag", info.get("dakaFlag"), "studyDuration", info.get("studyToday"), "studyDurationTotal", info.get("studyTotal"),
                    "studyDayTotal", info.get("dakaTotal"), "generalizeTitle", "Keep going!", "generalizeSubtitle", "",
                    "generalizeDesc", "", "generalizeQRCode", "{base}files/img/share-qr.png");
        });
        // flip words
        r.put("fz/word/unitList", c -> {
            Store.User u = c.user();
            JsonObject unit = flipUnit(c.store, c.required("unitNo"));
            List<Object> list = new ArrayList<>();
            for (com.google.gson.JsonElement w : unit.getAsJsonArray("words")) list.add(flipWord(c.store, u, WordApi.word(c.store, w.getAsString())));
            return obj("list", list);
        });
        r.put("fz/word/userList", c -> {
            Store.User u = c.user();
            List<Object> list = new ArrayList<>();
            for (Store.Group g : c.store.groups(u.userNo, 1)) {
                for (Store.Item i : g.items) {
                    JsonObject w = c.store.find("words", "wordNo", i.ref);
                    if (w != null) list.add(flipWord(c.store, u, w));
                }
            }
            return list;
        });
        r.put("fz/word/userVersion", c -> {
            Store.User u = c.user();
            long newest = 0;
            int num = 0;
            for (Store.Group g : c.store.groups(u.userNo, 1)) for (Store.Item i : g.items) { newest = Math.max(newest, i.time); num++; }
            return obj("wordNum", num, "newestWordTime", newest);
        });
        r.put("fz/word/collect", c -> {
            Store.User u = c.user();
            // by spelling (collectByWord) or by word number (collect)
            String no = c.str("wordNo");
            JsonObject w = null;
            if (!no.isEmpty()) for (JsonObject x : c.store.list("words")) if (no.equals(Api.s(x, "wordNo"))) w = x;
            if (w == null) w = WordApi.word(c.store, no.isEmpty() ? c.required("word") : no.replaceFirst("^w-", ""));
            WordApi.add(c.store, u, 1, Api.s(w, "wordNo"), null);
            return flipWord(c.store, u, w);
        });
        r.put("fz/word/cancelCollect", c -> {
            Store.User u = c.user();
            List<String> nos = c.list("wordNos");
            for (Store.Group g : c.store.groups(u.userNo, 1)) g.items.removeIf(i -> nos.contains(i.ref));
            return null;
        });
        r.put("fz/word/info", c -> flipWord(c.store, c.userOrNull(), WordApi.word(c.store, c.required("word"))));
        r.put("fz/word/infoNew", c -> wordInfo(c.store, c.userOrNull(), WordApi.word(c.store, c.required("word"))));
        r.put("fz/word/queryWordAudioUrl", c -> {
            JsonObject w = WordApi.word(c.store, c.required("word"));
            return new Api.Raw(Api.s(w, "wordAudioUrl").replace("{base}", BackendServer.baseUrl())
                    .getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        });
        // messages: made from the user's own events (feedback received, orders created), then the
        // seed's notices, each with the route its row opens
        r.put("message/list", c -> Api.page(messages(c.store, c.user()), c, 10));
        r.put("message/unReadCount", c -> {
            Store.User u = c.user();
            int n = 0;
            for (Map<String, Object> m : messages(c.store, u)) if ((Integer) m.get("readFlag") == 0) n++;
            return n;
        });
        // an empty msgId reads all
        r.put("message/read", c -> {
            Set<Integer> read = c.store.readMessages.computeIfAbsent(c.user().userNo, k -> new HashSet<>());
            if (!c.str("msgId", "").isEmpty()) read.add(Integer.parseInt(c.str("msgId")));
            else for (Map<String, Object> m : messages(c.store, c.user())) read.add(Integer.parseInt((String) m.get("msgId")));
            return null;
        });
        r.put("message/delete", c -> {
            c.store.readMessages.computeIfAbsent(c.user().userNo, k -> new HashSet<>()).add(-Integer.parseInt(c.str("msgId")));
            return null;
        });
        // Q&A on flip units
        r.put("fz/question/ask", c -> {
            Store.User u = c.user();
            Map<String, Object> q = obj("id", c.store.newId(), "parentId", 0, "unitNo", c.str("unitNo"), "userNo", u.userNo,
                    "nickname", u.nickname, "headPort", u.headImg, "text", c.str("text"), "imagesList", c.list("imageList"),
                    "audioList", c.list("audioList"), "likes", new ArrayList<String>(), "time", System.currentTimeMillis());
            c.store.questions.add(q);
            return String.valueOf(q.get("id"));
        });
        r.put("fz/question/reply", c -> {
            Store.User u = c.user();
            Map<String, Object> parent = question(c.store, c.integer("id", c.integer("recordId", 0)));
            Map<String, Object> q = obj("id", c.store.newId(), "parentId", parent.get("id"), "unitNo", parent.get("unitNo"),
                    "userNo", u.userNo, "nickname", u.nickname, "headPort", u.headImg, "text", c.str("text"),
                    "imagesList", c.list("imageList"), "audioList", c.list("audioList"), "likes", new ArrayList<String>(),
                    "time", System.currentTimeMillis(), "replyNickname", parent.get("nickname"));
            c.store.questions.add(q);
            return obj("thisReplyDetail", questionRow(c.store, u, q));
        });
        r.put("fz/question/list", c -> {
            Store.User u = c.user();
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> q : c.store.questions) {
                if ((Integer) q.get("parentId") == 0 && (!c.has("unitNo") || c.str("unitNo").equals(q.get("unitNo")))) rows.add(questionRow(c.store, u, q));
            }
            return Api.page(rows, c, 10);
        });
        r.put("fz/question/replyList", c -> {
            Store.User u = c.user();
            int id = c.integer("id", c.integer("recordId", 0));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> q : c.store.questions) if ((Integer) q.get("parentId") == id) rows.add(questionRow(c.store, u, q));
            return Api.page(rows, c, 10);
        });
        // RecordDetailDatas: the question and, as barInfo, its unit
        r.put("fz/question/detail", c -> {
            Store.User u = c.user();
            Map<String, Object> q = question(c.store, c.integer("id", c.integer("recordId", 0)));
            return obj("recordDetail", questionRow(c.store, u, q), "barInfo", unitInfo(c.store, u, (String) q.get("unitNo")));
        });
        r.put("fz/question/like", c -> {
            Store.User u = c.user();
            @SuppressWarnings("unchecked") List<String> likes = (List<String>) question(c.store, c.integer("id", c.integer("recordId", 0))).get("likes");
            if (!likes.remove(u.userNo)) likes.add(u.userNo);
            return String.valueOf(likes.size());
        });
        r.put("fz/question/delete", c -> {
            Store.User u = c.user();
            Map<String, Object> q = question(c.store, c.integer("id", c.integer("recordId", 0)));
            if (!u.userNo.equals(q.get("userNo"))) throw new Api.Fail(Api.FAILURE, "only the author can delete");
            c.store.questions.removeIf(x -> x == q || q.get("id").equals(x.get("parentId")));
            return "deleted";
        });
        // one endpoint under the several paths the interfaces name
        // the same change, answered as the client's LoginDatas (the user under subverterVo)
        r.put("subverter/modifyInfo", c -> obj("subverterVo", r.get("subverter/modify").handle(c)));
        r.put("fz/study/reportDuration", r.get("fz/study/reportSituation"));
        r.put("fz/word/collectByWord", r.get("fz/word/collect"));
    }

    private static Map<String, Object> course(JsonObject co) {
        return obj("courseNo", Api.s(co, "courseNo"), "courseTitle", Api.s(co, "courseTitle"), "courseType", Api.i(co, "courseType"),
                "courseDesc", Api.s(co, "courseDesc"), "courseIntroduction", Api.s(co, "courseIntroduction"),
                "courseCoverPic", Api.s(co, "courseCoverPic"), "courseShowLevel", Api.s(co, "courseShowLevel"),
                "courseProgramPrefix", Api.s(co, "courseProgramPrefix"), "unitCount", co.getAsJsonArray("units").size(),
                "title", Api.s(co, "courseTitle"), "routeUrl", "one:///go/web?url={base}web/course/" + Api.s(co, "courseNo"));
    }

    /** PartKeyBean of each kind of question the part's section holds in the unit's resources (fz/unit/resourceUrl), open with the part. */
    private static List<Object> partKeys(JsonObject p, boolean open) {
        List<Object> keys = new ArrayList<>(List.of(obj("partKeyName", "read_after", "partKeyStatus", open ? 1 : 0)));
        if (p.has("videoUrl")) keys.add(obj("partKeyName", "video_learn", "partKeyStatus", open ? 1 : 0));
        return keys;
    }

    private static Map<String, Object> liveList(Api.Call c) {
        List<Object> list = new ArrayList<>();
        // type 0 lists the live classes (seed live 1), type 3 the replays (seed live 3)
        int live = c.integer("type", 0) == 3 ? 3 : 1;
        for (JsonObject co : c.store.list("flipCourses")) if (Api.i(co, "live") == live) list.add(course(co));
        return Api.page(list, c, 10);
    }

    private static JsonObject flipCourse(Store s, String courseNo) {
        JsonObject co = s.find("flipCourses", "courseNo", courseNo);
        if (co == null) throw new Api.Fail(Api.FAILURE, "no such course");
        return co;
    }

    private static JsonObject flipUnit(Store s, String unitNo) {
        for (JsonObject co : s.list("flipCourses")) {
            for (JsonObject unit : Api.objects(co.getAsJsonArray("units"))) if (Api.s(unit, "unitNo").equals(unitNo)) return unit;
        }
        throw new Api.Fail(Api.FAILURE, "no such unit");
    }

    /** UnitInfoBean of the unit numbered unitNo, with its course; null when no course holds it. */
    private static Map<String, Object> unitInfo(Store s, Store.User u, String unitNo) {
        for (JsonObject co : s.list("flipCourses")) {
            for (JsonObject unit : Api.objects(co.getAsJsonArray("units"))) if (Api.s(unit, "unitNo").equals(unitNo)) return unit(s, u, co, unit);
        }
        return null;
    }

    /** UnitInfoBean; unitStatus 2 done, 1 open, 0 locked (the unit before is not done). */
    private static Map<String, Object> unit(Store s, Store.User u, JsonObject co, JsonObject unit) {
        Set<String> done = s.finishedUnits.getOrDefault(u.userNo, Set.of());
        boolean open = true;
        for (JsonObject x : Api.objects(co.getAsJsonArray("units"))) {
            if (Api.s(x, "unitNo").equals(Api.s(unit, "unitNo"))) break;
            open = done.contains(Api.s(x, "unitNo"));
        }
        int status = done.contains(Api.s(unit, "unitNo")) ? 2 : open ? 1 : 0;
        return obj("unitNo", Api.s(unit, "unitNo"), "unitTitle", Api.s(unit, "unitTitle"), "unitDesc", Api.s(unit, "unitDesc"),
                "unitNum", Api.i(unit, "unitNum"), "unitCoverPic", Api.s(unit, "unitCoverPic"), "unitStatus", status,
                "courseNo", Api.s(co, "courseNo"), "courseTitle", Api.s(co, "courseTitle"), "coursePic", Api.s(co, "courseCoverPic"),
                "courseType", Api.i(co, "courseType"), "unitLevel", Api.s(co, "courseShowLevel"), "unitResourceVersion", 1,
                "wordsFlag", unit.getAsJsonArray("words").size() > 0 ? 1 : 0);
    }

    private static Map<String, Object> flipWord(Store s, Store.User u, JsonObject w) {
        Store.Item item = u == null ? null : s.collected(u.userNo, 1, Api.s(w, "wordNo"));
        boolean collected = item != null;
        String word = Api.s(w, "word");
        return obj("wordNo", Api.s(w, "wordNo"), "word", word, "wordAudioUrl", Api.s(w, "wordAudioUrl"),
                "wordInterpretation", Api.s(w, "wordInterpretation"), "wordPhoneticSymbol", Api.s(w, "wordPhoneticSymbol"),
                "status", collected ? 1 : 0, "collected", collected ? 1 : 0, "updateTime", collected ? item.time : 0,
                "initial", word.isEmpty() ? "" : word.substring(0, 1).toUpperCase(), "userNo", u == null ? "" : u.userNo);
    }

    /**
     * WordsTranslateData of the word w: a meaning a line of its interpretation, the part of speech split off before
     * the first ". " ("n. a cover" is pos "n", tranCn "a cover"); its phonetic without the slashes the sheet adds;
     * the seed's sentences (short videos, long-video clips, spoken parts) that hold the word, and the videos among
     * them; its synonyms and same-root words grouped by part of speech, phrases and exam sentences; a dictionary
     * entry a meaning, with those sentences as examples. Each look-up uses one of the user's free look-ups of the
     * day (freeCount: those left before it; VIP is not counted); vipUrl opens the VIP purchase page.
     */
    private static Map<String, Object> wordInfo(Store s, Store.User u, JsonObject w) {
        boolean vip = u != null && s.isVip(u);
        int free = u == null ? 0 : vip ? s.cfg("dailyWordLookups") : u.wordLookupsLeft;
        if (u != null && !vip && free > 0) u.wordLookupsLeft--;
        java.util.regex.Pattern hit = java.util.regex.Pattern.compile("\\b" + java.util.regex.Pattern.quote(Api.s(w, "word")) + "\\b",
                java.util.regex.Pattern.CASE_INSENSITIVE);
        List<Object> sentences = new ArrayList<>(), examples = new ArrayList<>(), videos = new ArrayList<>();
        List<JsonObject> clips = new ArrayList<>(s.list("videos"));
        for (JsonObject lv : s.list("longVideos")) {
            for (JsonObject clip : Api.objects(lv.getAsJsonArray("clips"))) {
                JsonObject v = Api.copy(clip);
                v.addProperty("cover", Api.s(lv, "cover"));
                clips.add(v);
            }
        }
        for (JsonObject v : clips) {
            if (!hit.matcher(Api.s(v, "entext")).find()) continue;
            sentences.add(obj("sContent", Api.s(v, "entext"), "sCn", Api.s(v, "cntext")));
            videos.add(obj("vid", Api.s(v, "vid"), "cover", Api.s(v, "cover"), "videoUrl", Api.s(v, "videoUrl"),
                    "entext", Api.s(v, "entext"), "cntext", Api.s(v, "cntext")));
        }
        for (JsonObject unit : s.list("spokenUnits")) {
            for (JsonObject part : Api.objects(unit.getAsJsonArray("parts"))) {
                for (JsonObject x : Api.objects(part.getAsJsonArray("sentences"))) {
                    if (hit.matcher(Api.s(x, "en")).find()) sentences.add(obj("sContent", Api.s(x, "en"), "sCn", Api.s(x, "cn")));
                }
            }
        }
        for (Object x : sentences) examples.add(obj("ex", ((Map<?, ?>) x).get("sContent"), "tran", ((Map<?, ?>) x).get("sCn"), "tts_mp3", ""));
        List<Map<String, Object>> trans = new ArrayList<>();
        List<Object> collins = new ArrayList<>(), syno = new ArrayList<>(), relWord = new ArrayList<>();
        for (String[] m : meanings(Api.s(w, "wordInterpretation"))) {
            trans.add(obj("pos", m[0], "tranCn", m[1], "descCn", "", "descOther", "", "tranOther", ""));
            collins.add(obj("posp", m[0], "def", m[1], "tran", "", "example", examples));
        }
        for (Map.Entry<String, List<Object>> g : byPos(w, "synonyms").entrySet()) {
            List<Object> hwds = new ArrayList<>();
            for (Object x : g.getValue()) hwds.add(((Map<?, ?>) x).get("hwd"));
            String tran = "";
            for (Map<String, Object> t : trans) if (List.of(((String) t.get("pos")).split("\\./")).contains(g.getKey())) tran = (String) t.get("tranCn");
            syno.add(obj("pos", g.getKey(), "tran", tran, "hwds", hwds));
        }
        for (Map.Entry<String, List<Object>> g : byPos(w, "related").entrySet()) relWord.add(obj("pos", g.getKey(), "words", g.getValue()));
        List<Object> phrases = new ArrayList<>(), exams = new ArrayList<>();
        for (JsonObject x : Api.objects(w.getAsJsonArray("phrases"))) phrases.add(obj("pContent", Api.s(x, "phrase"), "pCn", Api.s(x, "meaning")));
        for (JsonObject x : Api.objects(w.getAsJsonArray("examSentences"))) {
            exams.add(obj("sContent", Api.s(x, "sentence"), "sourceInfo",
                    obj("level", Api.s(x, "level"), "year", Api.s(x, "year"), "paper", Api.s(x, "paper"), "type", Api.s(x, "type"))));
        }
        String phone = Api.s(w, "wordPhoneticSymbol").replaceAll("^/|/$", "");
        Map<String, Object> o = flipWord(s, u, w);
        o.putAll(obj("usphone", phone, "ukphone", phone, "usspeech", Api.s(w, "wordAudioUrl"), "ukspeech", Api.s(w, "wordAudioUrl"),
                "trans", trans, "collins", collins, "sentence", sentences, "syno", syno, "relWord", relWord, "realExamSentence", exams,
                "phrase", phrases, "videos", videos, "freeCount", free,
                "vipUrl", "one:///go/web?url={base}web/%23/one/vip/purchase/v3%3FsourceAd%3DWordTranslate&title=开通会员"));
        return o;
    }

    /** The meanings of an interpretation, one a line: {part of speech, meaning}. */
    private static List<String[]> meanings(String interpretation) {
        List<String[]> out = new ArrayList<>();
        for (String line : interpretation.split("\n")) {
            int dot = line.indexOf(". ");
            if (!line.isBlank()) out.add(dot > 0 ? new String[] {line.substring(0, dot), line.substring(dot + 2)} : new String[] {"", line});
        }
        return out;
    }

    /** The words (word and interpretation) listed under key in the seed word, as {hwd: word, tran: meaning} by part of speech. */
    private static Map<String, List<Object>> byPos(JsonObject w, String key) {
        Map<String, List<Object>> out = new java.util.LinkedHashMap<>();
        for (JsonObject x : Api.objects(w.getAsJsonArray(key))) {
            for (String[] m : meanings(Api.s(x, "wordInterpretation"))) {
                out.computeIfAbsent(m[0], k -> new ArrayList<>()).add(obj("hwd", Api.s(x, "word"), "tran", m[1]));
            }
        }
        return out;
    }

    private static List<Map<String, Object>> messages(Store s, Store.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        Set<Integer> read = s.readMessages.getOrDefault(u.userNo, Set.of());
        int id = 0;
        for (Map<String, Object> f : s.feedback) {
            id++;
            if (u.userNo.equals(f.get("userNo")) && !read.contains(-id)) {
                out.add(obj("msgId", String.valueOf(id), "msgTitle", "Feedback received", "msgContent", "Thank you, we have your feedback: " + f.get("text"),
                        "createTime", f.get("time"), "readFlag", read.contains(id) ? 1 : 0));
            }
        }
        for (Store.Order o : s.orders.values()) {
            int oid = (int) (o.orderId % 1_000_000) + 1_000_000;
            if (u.userNo.equals(o.userNo) && !read.contains(-oid)) {
                out.add(obj("msgId", String.valueOf(oid), "msgTitle", "Order " + o.orderId, "msgContent", o.paid ? "Payment received." : "Waiting for payment.",
                        "createTime", o.orderId / 10, "readFlag", read.contains(oid) ? 1 : 0));
            }
        }
        int nid = 2_000_000;
        for (JsonObject n : s.list("flipNotices")) {
            if (!read.contains(-++nid)) out.add(obj("msgId", String.valueOf(nid), "msgTitle", Api.s(n, "title"), "msgContent", Api.s(n, "content"),
                    "routeUrl", Api.s(n, "routeUrl"), "createTime", n.get("time").getAsLong(), "readFlag", read.contains(nid) ? 1 : 0));
        }
        return out;
    }

    private static Map<String, Object> question(Store s, int id) {
        for (Map<String, Object> q : s.questions) if (q.get("id").equals(id)) return q;
        throw new Api.Fail(Api.FAILURE, "no such record");
    }

    private static Map<String, Object> questionRow(Store s, Store.User u, Map<String, Object> q) {
        @SuppressWarnings("unchecked") List<String> likes = (List<String>) q.get("likes");
        int replies = 0;
        for (Map<String, Object> x : s.questions) if (q.get("id").equals(x.get("parentId"))) replies++;
        Map<String, Object> row = new java.util.LinkedHashMap<>(q);
        row.remove("likes");
        row.put("likeSize", likes.size());
        row.put("replySize", replies);
        // SysQuestionListBean's names: the flags are 1 = yes
        row.put("userId", q.get("userNo"));
        row.put("createTime", String.valueOf(q.get("time")));
        row.put("isCanLike", 1);
        row.put("isSelfLike", likes.contains(u.userNo) ? 1 : 0);
        row.put("isCanDelete", u.userNo.equals(q.get("userNo")) ? 1 : 0);
        row.put("isCanReply", 1);
        row.putIfAbsent("replyNickname", null);
        return row;
    }
}
