// Backend stand-in: categories, albums, short and long videos, answers, analysis, free plays and
// recently played of the stand-in server (jobs 17-25, 39, 42). Not the product's server.
package backendstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backendstub.Api.obj;

final class VideoApi {
    private VideoApi() {}

    static void register(Map<String, Api.Handler> r) {
        r.put("video/group/lableList", c -> obj("list", c.store.list("labels")));
        r.put("video/group/lableList/longvideo", c -> obj("list", c.store.list("longLabels")));
        r.put("video/group/list", VideoApi::albums);
        r.put("video/long/new", c -> {
            Store.User u = c.userOrNull();
            List<Object> list = new ArrayList<>();
            for (JsonObject lv : c.store.list("longVideos")) if (Api.i(lv, "daily") == 1) list.add(longVideoCard(c.store, u, lv));
            return obj("list", list);
        });
        r.put("video/group/info", c -> {
            JsonObject col = c.store.find("collections", "gid", c.required("gid"));
            if (col == null) throw new Api.Fail(Api.FAILURE, "no such collection");
            JsonObject o = Api.copy(col);
            o.addProperty("count", lessons(c.store, Api.s(col, "gid")).size());
            return o;
        });
        r.put("video/long/list", c -> {
            Store.User u = c.userOrNull();
            List<Object> list = new ArrayList<>();
            for (JsonObject lv : lessons(c.store, c.required("gid"))) list.add(longVideoCard(c.store, u, lv));
            return Api.page(list, c, 10);
        });
        // short videos
        r.put("video/v4/next", c -> {
            Store.User u = c.user();
            String gid = c.required("gid");
            List<JsonObject> vids = new ArrayList<>();
            for (JsonObject v : c.store.list("videos")) if (Api.s(v, "gid").equals(gid)) vids.add(v);
            if (vids.isEmpty()) throw new Api.Fail(Api.FAILURE, "no such album");
            gate(c.store, u);
            String shown = c.store.lastServed.get(u.userNo + "|" + gid);
            int at = after(c.store, u, gid, vids);
            if (at < 0) throw new Api.Fail(611005, "album finished");
            JsonObject o = videoInfo(c.store, u, vids.get(at));
            // its place in the album, from 0; the look-ahead asked while the album's last unanswered video shows
            // gets that one again as the album's end (index groupCount): the app fetches nothing after it and
            // offers its finish dialog there, once the last video is answered
            o.addProperty("index", Api.s(vids.get(at), "vid").equals(shown) ? vids.size() : at);
            o.addProperty("groupCount", vids.size());
            return encoded(o);
        });
        r.put("video/v3/getnext", VideoApi::nextCustom);
        r.put("video/v2/getnext", VideoApi::nextCustom);
        r.put("video/getnext", VideoApi::nextCustom);
        r.put("video/v3/answer", c -> answer(c, "album"));
        r.put("video/v2/answer", c -> answer(c, "custom"));
        r.put("video/answer", c -> answer(c, "custom"));
        r.put("video/analysis", c -> {
            Store.User u = c.user();
            JsonObject v = anyVideo(c.store, c.required("vid"));
            if (v == null) throw new Api.Fail(Api.FAILURE, "no such video");
            if (!c.store.isVip(u)) {
                if (u.analysisLeft <= 0) throw new Api.Fail(Api.ANALYSIS_FINISH, "free analyses used up");
                u.analysisLeft--;
            }
            JsonObject a = v.has("analysis") ? Api.copy(v.getAsJsonObject("analysis")) : new JsonObject();
            a.addProperty("vid", Api.s(v, "vid"));
            return a;
        });
        r.put("video/common/report/time", c -> {
            Store.User u = c.user();
            if (!c.store.isVip(u)) {
                if (u.videoTimesLeft > 0) u.videoTimesLeft--;
                else if (u.extraVideoTimes > 0) u.extraVideoTimes--;
            }
            return obj("remainTime", remaining(c.store, u));
        });
        r.put("video/common/translate/time", c -> {
            Store.User u = c.user();
            return obj("remainTime", remaining(c.store, u), "totalTimes", c.store.cfg("dailyVideoTimes") + u.extraVideoTimes);
        });
        r.put("repeat/query", c -> {
            Store.User u = c.user();
            return obj("remaining", c.store.isVip(u) ? 99 : u.readFollowLeft);
        });
        r.put("repeat/report", c -> {
            Store.User u = c.user();
            if (!c.store.isVip(u) && u.readFollowLeft > 0) u.readFollowLeft--;
            return obj("remaining", c.store.isVip(u) ? 99 : u.readFollowLeft);
        });
        r.put("repeat/reportListen", c -> {
            Store.User u = c.user();
            Store.Day d = c.store.today(u);
            d.listen++;
            StudyApi.studied(c.store, u, 1);
            return obj("flag", 1, "listenCount", d.listen);
        });
        // long videos
        r.put("video/long/next/V2", VideoApi::longNext);
        r.put("video/long/detail/V2", c -> {
            Store.User u = c.user();
            JsonObject lv = c.store.find("longVideos", "lid", c.required("lid"));
            if (lv == null) throw new Api.Fail(Api.FAILURE, "no such video");
            gate(c.store, u);
            Map<String, Object> p = progress(c.store, u, Api.s(lv, "lid"));
            // vid: the subtitle line reached (line-by-line mode reports it as vid), where the app resumes
            return obj("lid", Api.s(lv, "lid"), "vid", String.valueOf(p.get("lastIndex")), "videoUrl", Api.s(lv, "videoUrl"),
                    "cover", Api.s(lv, "cover"), "srtUrl", Api.s(lv, "srtUrl"), "duration", Api.i(lv, "duration"),
                    "longVideoTitle", Api.s(lv, "title"), "stored", isCollected(c.store, u, Api.s(lv, "lid")) ? "1" : "0",
                    "lastIndex", p.get("lastIndex"), "finished", p.get("finished"));
        });
        r.put("video/long/answer", c -> {
            Store.User u = c.user();
            String lid = c.required("lid");
            JsonObject lv = c.store.find("longVideos", "lid", lid);
            if (lv == null) throw new Api.Fail(Api.FAILURE, "no such video");
            String vid = c.str("vid");
            Map<String, Object> p = progress(c.store, u, lid);
            List<JsonObject> clips = Api.objects(lv.getAsJsonArray("clips"));
            JsonObject clip = null;
            int index = -1;
            for (int i = 0; i < clips.size(); i++) if (Api.s(clips.get(i), "vid").equals(vid)) { clip = clips.get(i); index = i; }
            if (c.integer("videoType", 0) == 1 && !c.has("answer") && clip == null) {
                // line-by-line mode: vid names the subtitle line reached
                p.put("lastIndex", c.integer("vid", 0));
                return result(c.store, u, true, false, "");
            }
            if (clip == null) throw new Api.Fail(Api.FAILURE, "no such clip");
            // a watch-only clip (videoType 1) is reported without an answer: done, neither right nor wrong
            boolean watched = !c.has("answer");
            boolean right = !watched && Api.s(clip, "answer").equals(c.str("answer"));
            if (!watched) record(c.store, u, vid, "long", right);
            @SuppressWarnings("unchecked") List<String> done = (List<String>) p.get("done");
            if (watched && !done.contains(vid)) p.put("watched", (int) p.get("watched") + 1);
            if (!done.contains(vid)) done.add(vid);
            if (right) p.put("right", (int) p.get("right") + 1);
            boolean last = index == clips.size() - 1;
            if (done.size() >= clips.size()) p.put("finished", 1);
            return result(c.store, u, right, last, vid);
        });
        r.put("video/long/result", c -> {
            Store.User u = c.user();
            String lid = c.required("lid");
            JsonObject lv = c.store.find("longVideos", "lid", lid);
            if (lv == null) throw new Api.Fail(Api.FAILURE, "no such video");
            Map<String, Object> p = progress(c.store, u, lid);
            int total = lv.getAsJsonArray("clips").size();
            int right = (int) p.get("right");
            @SuppressWarnings("unchecked") List<String> done = (List<String>) p.get("done");
            // LongVideoResultInfo: minutes of the clips done, the share answered right (a number; the
            // dialog adds the %) and the places gained in the score ranking by this video's answers
            int watched = (int) p.get("watched");
            int seconds = 0;
            for (JsonObject clip : Api.objects(lv.getAsJsonArray("clips"))) if (done.contains(Api.s(clip, "vid"))) seconds += Api.i(clip, "duration");
            long before = u.oneScore - (long) right * c.store.cfg("answerScore");
            int rankChange = 0;
            for (Store.User o : c.store.users.values()) if (o != u && o.oneScore > before && o.oneScore <= u.oneScore) rankChange++;
            return obj("lid", lid, "title", Api.s(lv, "title"), "cover", Api.s(lv, "cover"), "total", total,
                    "finishCount", done.size(), "rightCount", right, "errorCount", done.size() - right - watched,
                    "rate", String.valueOf(done.size() == watched ? 0 : right * 100 / (done.size() - watched)), "studyTime", String.valueOf((seconds + 59) / 60),
                    "rankChange", rankChange, "score", right * c.store.cfg("answerScore"),
                    "coin", right * c.store.cfg("answerCoin"), "headImg", u.headImg);
        });
        r.put("user/answerList", c -> {
            Store.User u = c.user();
            List<Store.Answer> mine = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            List<Store.Answer> all = new ArrayList<>(c.store.answers);
            all.sort(Comparator.comparingLong((Store.Answer a) -> a.time).reversed());
            for (Store.Answer a : all) {
                if (a.userNo.equals(u.userNo) && !seen.contains(a.vid) && c.store.find("videos", "vid", a.vid) != null) {
                    seen.add(a.vid);
                    mine.add(a);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Store.Answer a : mine) {
                Map<String, Object> row = WordApi.videoRow(c.store, u, c.store.find("videos", "vid", a.vid), a.vid, null);
                row.put("dateStr", a.date);
                row.put("isright", a.right ? 1 : 0);
                rows.add(row);
            }
            return Api.page(rows, c, 10);
        });
    }

    // ---- helpers ----

    /** Albums of a label (type 0, listening study) or long-video collections of a label (type 1, video study). */
    private static Object albums(Api.Call c) {
        String label = c.str("lableId");
        int type = c.integer("type", 0);
        Store.User u = c.userOrNull();
        List<Object> list = new ArrayList<>();
        if (type == 0) {
            for (JsonObject a : c.store.list("albums")) if (label.isEmpty() || Api.s(a, "lableId").equals(label)) list.add(album(c.store, u, a));
        } else {
            for (JsonObject col : c.store.list("collections")) {
                if (!label.isEmpty() && !Api.s(col, "lableId").equals(label)) continue;
                JsonObject o = Api.copy(col);
                o.addProperty("count", lessons(c.store, Api.s(col, "gid")).size());
                list.add(o);
            }
        }
        return Api.page(list, c, 10);
    }

    private static JsonObject album(Store s, Store.User u, JsonObject a) {
        JsonObject o = Api.copy(a);
        int done = 0;
        int total = 0;
        for (JsonObject v : s.list("videos")) {
            if (!Api.s(v, "gid").equals(Api.s(a, "gid"))) continue;
            total++;
            if (u != null && answeredBy(s, u, Api.s(v, "vid"))) done++;
        }
        o.addProperty("count", total);
        o.addProperty("finishCount", done);
        return o;
    }

    static List<JsonObject> lessons(Store s, String gid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject lv : s.list("longVideos")) if (Api.s(lv, "gid").equals(gid)) out.add(lv);
        return out;
    }

    /** LongVideoInfo: a long video as a card; its difficulty (1 初级, else 中级) as hard, and as vip, which Home's feed card reads for it. */
    static Map<String, Object> longVideoCard(Store s, Store.User u, JsonObject lv) {
        int finished = 0;
        if (u != null) {
            @SuppressWarnings("unchecked") List<String> done = (List<String>) progress(s, u, Api.s(lv, "lid")).get("done");
            finished = done.size();
        }
        return obj("lid", Api.s(lv, "lid"), "gid", Api.s(lv, "gid"), "title", Api.s(lv, "title"), "cover", Api.s(lv, "cover"),
                "duration", Api.i(lv, "duration"), "hard", Api.i(lv, "hard"), "vip", Api.i(lv, "hard"), "finishCount", finished,
                "count", lv.getAsJsonArray("clips").size(), "routeUrl", Api.s(lv, "routeUrl"));
    }

    static Map<String, Object> progress(Store s, Store.User u, String lid) {
        return s.longProgress.computeIfAbsent(u.userNo + "|" + lid,
                k -> obj("done", new ArrayList<String>(), "right", 0, "watched", 0, "lastIndex", 0, "finished", 0));
    }

    /** Non-VIP users need a free or bought play left; otherwise 9902. */
    private static void gate(Store s, Store.User u) {
        if (!s.isVip(u) && remaining(s, u) <= 0) throw new Api.Fail(Api.FREE_TIMES_FINISH, "free plays used up");
    }

    static int remaining(Store s, Store.User u) {
        return u.videoTimesLeft + u.extraVideoTimes;
    }

    /** Whether the user answered the video in album or customized learning (arena answers do not count). */
    static boolean answeredBy(Store s, Store.User u, String vid) {
        for (Store.Answer a : s.answers) {
            if (a.userNo.equals(u.userNo) && a.vid.equals(vid) && (a.kind.equals("album") || a.kind.equals("custom"))) return true;
        }
        return false;
    }

    static boolean isCollected(Store s, Store.User u, String vid) {
        return u != null && s.collected(u.userNo, 0, vid) != null;
    }

    static JsonObject anyVideo(Store s, String vid) {
        JsonObject v = s.find("videos", "vid", vid);
        if (v != null) return v;
        for (JsonObject lv : s.list("longVideos")) {
            for (JsonObject clip : Api.objects(lv.getAsJsonArray("clips"))) if (Api.s(clip, "vid").equals(vid)) return clip;
        }
        return null;
    }

    /** VideoInfo of a short video for the user. */
    static JsonObject videoInfo(Store s, Store.User u, JsonObject v) {
        JsonObject o = Api.copy(v);
        o.remove("answer");
        o.remove("analysis");
        o.addProperty("stored", isCollected(s, u, Api.s(v, "vid")) ? "1" : "0");
        o.addProperty("srtUrl", "{base}files/srt/" + Api.s(v, "vid") + ".srt");
        o.addProperty("videoType", 0);
        o.addProperty("lid", "");
        o.addProperty("remainTime", remaining(s, u));
        return o;
    }

    private static Object nextCustom(Api.Call c) {
        Store.User u = c.user();
        gate(c.store, u);
        List<JsonObject> videos = c.store.list("videos");
        int at = after(c.store, u, "", videos);
        if (at >= 0) return encoded(videoInfo(c.store, u, videos.get(at)));
        // all answered once: the one answered longest ago comes again
        JsonObject oldest = videos.get(0);
        long oldestTime = Long.MAX_VALUE;
        for (JsonObject v : videos) {
            long last = 0;
            for (Store.Answer a : c.store.answers) if (a.userNo.equals(u.userNo) && a.vid.equals(Api.s(v, "vid"))) last = Math.max(last, a.time);
            if (last < oldestTime) { oldestTime = last; oldest = v; }
        }
        c.store.lastServed.put(u.userNo + "|", Api.s(oldest, "vid"));
        return encoded(videoInfo(c.store, u, oldest));
    }

    /**
     * The place of the first video after the one last served to the user from this list (album
     * gid, or "" for customized learning), going round to the start, that the user has not
     * answered; -1 when all are answered. The app asks for the next video as soon as one shows
     * (a look-ahead), so serving the first unanswered one would serve the same video twice.
     */
    private static int after(Store s, Store.User u, String list, List<JsonObject> vids) {
        String last = s.lastServed.get(u.userNo + "|" + list);
        int start = 0;
        for (int i = 0; i < vids.size(); i++) if (Api.s(vids.get(i), "vid").equals(last)) start = i + 1;
        for (int k = 0; k < vids.size(); k++) {
            int i = (start + k) % vids.size();
            if (!answeredBy(s, u, Api.s(vids.get(i), "vid"))) {
                s.lastServed.put(u.userNo + "|" + list, Api.s(vids.get(i), "vid"));
                return i;
            }
        }
        return -1;
    }

    /** The texts the learning screens decode travel Base64-encoded (UTF-8), as the protocol sends them. */
    static JsonObject encoded(JsonObject o) {
        for (String k : new String[]{"cntext", "entext", "enanswer", "cnanswer", "enanswerBlur", "cnanswerBlur", "enAnswerTran", "enAnswerBlurTran"}) {
            if (o.has(k) && !o.get(k).isJsonNull()) {
                o.addProperty(k, java.util.Base64.getEncoder().encodeToString(Api.s(o, k).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            }
        }
        return o;
    }

    static void record(Store s, Store.User u, String vid, String kind, boolean right) {
        Store.Answer a = new Store.Answer();
        a.userNo = u.userNo;
        a.vid = vid;
        a.kind = kind;
        a.right = right;
        a.time = System.currentTimeMillis();
        a.date = java.time.LocalDate.now().toString();
        s.answers.add(a);
        StudyApi.answered(s, u, right);
        if (right) {
            u.oneScore += s.cfg("answerScore");
            u.coins += s.cfg("answerCoin");
        }
    }

    /** SubmitAnswerResult; msg carries the protocol's words for right and wrong. */
    static Map<String, Object> result(Store s, Store.User u, boolean right, boolean last, String vid) {
        Store.Day d = s.today(u);
        return obj("msg", right ? "正确" : "错误", "score", right ? s.cfg("answerScore") : 0,
                "todayFreeCount", u.videoTimesLeft, "todayExtraCount", u.extraVideoTimes, "todayCount", d.videos,
                "totalScore", u.oneScore, "oneScore", right ? s.cfg("answerScore") : 0, "totalOneScore", u.oneScore,
                "coin", right ? s.cfg("answerCoin") : 0, "totalCoin", u.coins, "isLast", last, "vid", vid, "isright", right ? 1 : 0);
    }

    /** The answer is checked against the stored one ("1" is the code of the right option). */
    private static Object answer(Api.Call c, String kind) {
        Store.User u = c.user();
        String vid = c.required("vid");
        JsonObject v = c.store.find("videos", "vid", vid);
        if (v == null) throw new Api.Fail(Api.FAILURE, "no such video");
        boolean right = Api.s(v, "answer").equals(c.str("answer"));
        record(c.store, u, vid, kind, right);
        return result(c.store, u, right, false, vid);
    }

    /** The clip after vid (or the first not yet answered) of a long video, as VideoInfo. */
    private static Object longNext(Api.Call c) {
        Store.User u = c.user();
        String lid = c.required("lid");
        JsonObject lv = c.store.find("longVideos", "lid", lid);
        if (lv == null) throw new Api.Fail(Api.FAILURE, "no such video");
        gate(c.store, u);
        List<JsonObject> clips = Api.objects(lv.getAsJsonArray("clips"));
        @SuppressWarnings("unchecked") List<String> done = (List<String>) progress(c.store, u, lid).get("done");
        int index = 0;
        if (c.has("vid")) {
            for (int i = 0; i < clips.size(); i++) if (Api.s(clips.get(i), "vid").equals(c.str("vid"))) index = i + 1;
        } else {
            while (index < clips.size() && done.contains(Api.s(clips.get(index), "vid"))) index++;
            if (index >= clips.size()) index = 0;
        }
        if (index >= clips.size()) throw new Api.Fail(Api.FAILURE, "no more clips");
        JsonObject clip = Api.copy(clips.get(index));
        clip.remove("answer");
        clip.addProperty("lid", lid);
        clip.addProperty("longVideoTitle", Api.s(lv, "title"));
        clip.addProperty("longVideoCover", Api.s(lv, "cover"));
        clip.addProperty("cover", Api.s(lv, "cover"));
        clip.addProperty("lIndex", index + 1);
        clip.addProperty("lTotal", clips.size());
        clip.addProperty("hasAnalysis", 0);
        clip.addProperty("stored", isCollected(c.store, u, Api.s(clip, "vid")) ? "1" : "0");
        for (String k : new String[]{"enanswer", "cnanswer", "enanswerBlur", "cnanswerBlur", "enAnswerTran", "enAnswerBlurTran"}) {
            if (!clip.has(k)) clip.addProperty(k, "");
        }
        return encoded(clip);
    }
}
