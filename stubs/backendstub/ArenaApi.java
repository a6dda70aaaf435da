// Backend stand-in: the arena (tiers, matching, rooms, answers, results, ranking, review) of the
// stand-in server (jobs 33-37). A user waiting alone is paired with a stand-in opponent (one of the
// seed users) who answers by a fixed rule. Not the product's server.
package backendstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backendstub.Api.obj;

final class ArenaApi {
    private ArenaApi() {}

    static void register(Map<String, Api.Handler> r) {
        r.put("user/duaninfo", c -> {
            Store.User u = c.user();
            List<Object> duans = new ArrayList<>();
            int level = Api.i(duan(c.store, u.duanId), "level");
            for (JsonObject d : c.store.list("duans")) duans.add(honorOf(d, u, level));
            return obj("times", obj("extTimes", u.extraArenaTimes, "FreeTimes", u.arenaTimesLeft,
                            "sumTimes", u.extraArenaTimes + u.arenaTimesLeft),
                    "intro", c.store.seed.get("arenaIntro"), "duanlist", duans, "duanInfo", honor(c.store, u));
        });
        r.put("jjc/pk/match", c -> {
            Store.User u = c.user();
            if (c.store.matchQueue.containsKey(u.userNo)) return null;
            if (u.arenaTimesLeft > 0) u.arenaTimesLeft--;
            else if (u.extraArenaTimes > 0) u.extraArenaTimes--;
            else throw new Api.Fail(Api.ARENA_TIMES_FINISH, "no arena matches left today");
            c.store.matchedRoom.remove(u.userNo);
            c.store.matchQueue.put(u.userNo, c.integer("level", u.duanId));
            return null;
        });
        r.put("jjc/pk/matchstatus", c -> {
            Store.User u = c.user();
            String roomId = c.store.matchedRoom.get(u.userNo);
            if (roomId == null) {
                Integer level = c.store.matchQueue.get(u.userNo);
                if (level == null) throw new Api.Fail(Api.FAILURE, "not matching");
                String other = null;
                for (Map.Entry<String, Integer> e : c.store.matchQueue.entrySet()) {
                    if (!e.getKey().equals(u.userNo) && e.getValue().equals(level)) other = e.getKey();
                }
                roomId = openRoom(c.store, u, other, level);
            }
            return obj("roomId", roomId);
        });
        r.put("jjc/pk/cancelmatch", c -> {
            Store.User u = c.user();
            if (c.store.matchQueue.remove(u.userNo) != null) u.arenaTimesLeft++;
            return null;
        });
        r.put("friend/pk/room/status", c -> roomInfo(c.store, c.user(), room(c)));
        r.put("friend/pk/user/ready", c -> {
            Store.User u = c.user();
            Store.Room room = room(c);
            room.ready.add(u.userNo);
            if (room.bot != null) room.ready.add(room.bot);
            if (room.status == 0 && room.ready.size() >= 2) {
                room.status = 1;
                room.round = 1;
                room.beginTime = System.currentTimeMillis();
            }
            return null;
        });
        r.put("friend/pk/room/exit", c -> {
            Store.User u = c.user();
            Store.Room room = room(c);
            room.left.add(u.userNo);
            if (room.status < 3) room.status = 5;
            return null;
        });
        r.put("friend/pk/user/answer", c -> {
            Store.User u = c.user();
            Store.Room room = room(c);
            if (room.status != 1) throw new Api.Fail(Api.FAILURE, "the match is not running");
            Map<Integer, Boolean> mine = room.rights.computeIfAbsent(u.userNo, k -> new HashMap<>());
            if (mine.containsKey(room.round)) throw new Api.Fail(Api.FAILURE, "already answered this round");
            boolean right = "1".equals(c.str("isright"));
            double duration = 0;
            try {
                duration = Double.parseDouble(c.str("answerDuration", "0"));
            } catch (NumberFormatException ignored) {
            }
            int gained = score(room, u.userNo, right, duration);
            mine.put(room.round, right);
            VideoApi.record(c.store, u, room.vids.get(room.round - 1), "arena", right);
            if (room.bot != null) {
                // the stand-in opponent misses every third round and answers in 3 seconds
                boolean botRight = room.round % 3 != 0;
                room.rights.computeIfAbsent(room.bot, k -> new HashMap<>()).put(room.round, botRight);
                score(room, room.bot, botRight, 3);
            }
            advance(c.store, room);
            int[] s = room.score.get(u.userNo);
            // score: the points of this round, which the app adds to the player's score; totalScore: the running total
            return obj("msg", right ? "正确" : "错误", "score", gained, "oneScore", gained, "totalOneScore", u.oneScore,
                    "totalScore", s[0], "coin", 0, "totalCoin", u.coins, "todayFreeCount", u.arenaTimesLeft,
                    "todayExtraCount", u.extraArenaTimes, "todayCount", c.store.today(u).videos, "isLast", room.status == 3);
        });
        r.put("friend/pk/user/pkresult", c -> {
            Store.User u = c.user();
            Store.Room room = room(c);
            if (room.status < 3) throw new Api.Fail(Api.FAILURE, "the match is not over");
            return settle(c.store, room, u);
        });
        r.put("rank/list/duan", c -> {
            Store.User me = c.user();
            List<Store.User> users = new ArrayList<>(c.store.users.values());
            users.sort(Comparator.comparingInt((Store.User x) -> x.duanId).thenComparingInt(x -> x.stars)
                    .thenComparingInt(x -> x.exp).reversed());
            List<Object> rows = new ArrayList<>();
            Object self = null;
            for (int i = 0; i < users.size(); i++) {
                Store.User x = users.get(i);
                JsonObject d = duan(c.store, x.duanId);
                Map<String, Object> row = obj("level", Api.i(d, "level"), "duanId", x.duanId, "duanName", Api.s(d, "duanName"),
                        "duanStar", x.stars, "duid", x.id, "exp", x.exp, "headImg", x.headImg, "icon", Api.s(d, "icon"),
                        "nickname", x.nickname, "rank", i + 1, "userNo", x.userNo);
                rows.add(row);
                if (x == me) self = row;
            }
            Map<String, Object> page = Api.page(rows, c, 20);
            page.put("selfRankInfo", self);
            return page;
        });
        Api.Handler review = c -> {
            Store.User u = c.user();
            Store.Room room = room(c);
            List<Object> rows = new ArrayList<>();
            Map<Integer, Boolean> mine = room.rights.getOrDefault(u.userNo, Map.of());
            for (int i = 0; i < room.vids.size(); i++) {
                if (!mine.containsKey(i + 1)) continue;
                String vid = room.vids.get(i);
                Map<String, Object> row = WordApi.videoRow(c.store, u, c.store.find("videos", "vid", vid), vid, null);
                row.put("index", i);
                row.put("round", i + 1);
                row.put("isright", mine.get(i + 1) ? 1 : 0);
                row.put("isstored", VideoApi.isCollected(c.store, u, vid) ? 1 : 0);
                rows.add(row);
            }
            return rows;
        };
        r.put("pk/room/v2/review", review);
        r.put("pk/room/review", review);
    }

    /** ArenaHonorInfo of the user's tier, with the user's stars and experience. */
    static Map<String, Object> honor(Store s, Store.User u) {
        JsonObject d = duan(s, u.duanId);
        return honorOf(d, u, Api.i(d, "level"));
    }

    /** The tier d as the user stands in it: the user's stars in their own tier, all of a tier passed, none above (nor a bar: maxExp 0). */
    private static Map<String, Object> honorOf(JsonObject d, Store.User u, int level) {
        int mine = Api.i(d, "duanId") == u.duanId ? 0 : Api.i(d, "level") - level;
        return obj("level", Api.i(d, "level"), "maxExp", mine > 0 ? 0 : Api.i(d, "maxExp"), "icon", Api.s(d, "icon"),
                "starts", mine == 0 ? u.stars : mine < 0 ? Api.i(d, "starts") : 0, "duanName", Api.s(d, "duanName"),
                "jjcExp", mine == 0 ? u.exp : 0, "duanId", Api.i(d, "duanId"), "nextId", Api.i(d, "nextId"));
    }

    static JsonObject duan(Store s, int id) {
        JsonObject d = s.find("duans", "duanId", String.valueOf(id));
        return d != null ? d : s.list("duans").get(0);
    }

    private static Store.Room room(Api.Call c) {
        Store.Room room = c.store.rooms.get(c.required("roomId"));
        if (room == null) throw new Api.Fail(Api.FAILURE, "no such room");
        return room;
    }

    private static String openRoom(Store s, Store.User u, String otherNo, int level) {
        Store.Room room = new Store.Room();
        room.roomId = "R" + UUID.randomUUID().toString().substring(0, 8);
        room.level = level;
        room.creator = u.userNo;
        if (otherNo == null) {
            // a stand-in opponent: the seed user closest in tier
            Store.User bot = null;
            for (JsonObject seedUser : s.list("users")) {
                Store.User b = s.users.get(Api.s(seedUser, "userNo"));
                if (b != null && (bot == null || Math.abs(b.duanId - level) < Math.abs(bot.duanId - level))) bot = b;
            }
            otherNo = bot.userNo;
            room.bot = otherNo;
        }
        room.other = otherNo;
        List<JsonObject> videos = s.list("videos");
        int start = s.rooms.size() % videos.size();
        for (int i = 0; i < s.cfg("arenaRounds"); i++) room.vids.add(Api.s(videos.get((start + i) % videos.size()), "vid"));
        room.score.put(room.creator, new int[4]);
        room.score.put(room.other, new int[4]);
        room.readySince = System.currentTimeMillis();
        s.rooms.put(room.roomId, room);
        s.matchQueue.remove(room.creator);
        s.matchQueue.remove(room.other);
        s.matchedRoom.put(room.creator, room.roomId);
        if (room.bot == null) s.matchedRoom.put(room.other, room.roomId);
        return room.roomId;
    }

    /** 10 points a right answer, 1 more for each second under 10, 2 more per answer in a row. */
    private static int score(Store.Room room, String userNo, boolean right, double duration) {
        int[] s = room.score.get(userNo);
        int gained = 0;
        if (right) {
            gained = 10 + (int) Math.max(0, 10 - duration) + 2 * s[3];
            s[1]++;
            s[3]++;
        } else {
            s[2]++;
            s[3] = 0;
        }
        s[0] += gained;
        return gained;
    }

    private static void advance(Store s, Store.Room room) {
        Map<Integer, Boolean> a = room.rights.getOrDefault(room.creator, Map.of());
        Map<Integer, Boolean> b = room.rights.getOrDefault(room.other, Map.of());
        if (a.containsKey(room.round) && b.containsKey(room.round)) {
            if (room.round < room.vids.size()) room.round++;
            else room.status = 3;
        }
    }

    private static Map<String, Object> player(Store s, Store.Room room, String userNo) {
        Store.User p = s.users.get(userNo);
        int[] sc = room.score.get(userNo);
        Map<Integer, Boolean> answers = room.rights.getOrDefault(userNo, Map.of());
        Boolean thisRound = answers.get(room.round);
        int answeredCount = sc[1] + sc[2];
        return obj("score", sc[0], "successive", sc[3], "answerflag", thisRound == null ? 0 : 1,
                "answer", thisRound == null ? 0 : (thisRound ? 1 : 2), "headImg", p == null ? "" : p.headImg,
                "rightRate", answeredCount == 0 ? "0%" : (sc[1] * 100 / answeredCount) + "%", "userNo", userNo,
                "isready", room.ready.contains(userNo) ? 1 : 0, "nickname", p == null ? "" : p.nickname,
                "right", sc[1], "error", sc[2]);
    }

    /** ArenaRoomInfo as the user sees it: -2 once the user has left. */
    private static Map<String, Object> roomInfo(Store s, Store.User u, Store.Room room) {
        int status = room.left.contains(u.userNo) ? -2 : room.status;
        if (status == 0 && !room.ready.contains(u.userNo) && System.currentTimeMillis() - room.readySince > 60_000L) status = 8;
        JsonObject v = s.find("videos", "vid", room.vids.get(Math.max(0, room.round - 1)));
        Map<String, Object> video = obj("vid", Api.s(v, "vid"), "prefix", Api.s(v, "vid"), "available", 1, "remark", "", "source", "",
                "cover", Api.s(v, "cover"), "duration", Api.i(v, "duration"), "video_url", Api.s(v, "videoUrl"),
                "auth_video_url", Api.s(v, "videoUrl"), "en_text", Api.s(v, "entext"), "cn_text", Api.s(v, "cntext"),
                "en_answer", Api.s(v, "enanswer"), "en_answer_blur", Api.s(v, "enanswerBlur"),
                "cn_answer", Api.s(v, "cnanswer"), "cn_answer_blur", Api.s(v, "cnanswerBlur"),
                "enAnswerTran", Api.s(v, "enAnswerTran"), "enAnswerBlurTran", Api.s(v, "enAnswerBlurTran"),
                "update_time", 0, "update_user", "", "view_count_incr", 0, "create_time", 0, "en_manager", "",
                "recommend_weight", 0, "words_num", Api.s(v, "entext").split(" ").length, "en_checker", "", "filename", "",
                "cn_checker", "", "cn_manager", "", "view_count", 0, "status", 1);
        return obj("other", player(s, room, room.other), "creater", player(s, room, room.creator), "currVideo", video,
                "roomId", room.roomId, "rounds", room.round, "status", status, "total", room.vids.size(),
                "hard", room.level, "hardValue", room.level, "timeout", 15, "beginTime", room.beginTime,
                "nextTime", room.beginTime == 0 ? 0 : System.currentTimeMillis() + 1000);
    }

    /** ArenaResult: settles tier, stars, experience and coins once per player. */
    private static Object settle(Store s, Store.Room room, Store.User u) {
        Map<String, Object> done = room.results.get(u.userNo);
        if (done != null) return done;
        String opponent = u.userNo.equals(room.creator) ? room.other : room.creator;
        int mine = room.score.get(u.userNo)[0];
        int theirs = room.score.get(opponent)[0];
        boolean ranAway = room.left.contains(opponent) && !room.left.contains(u.userNo);
        String result = ranAway || mine > theirs ? "victory" : mine < theirs || room.left.contains(u.userNo) ? "lose" : "draw";
        Map<String, Object> pre = honor(s, u);
        int coin = 0;
        int exp = 0;
        if (result.equals("victory")) {
            coin = s.cfg("arenaWinCoin");
            exp = s.cfg("arenaWinExp");
            u.coins += coin;
            u.exp += exp;
            u.stars++;
            JsonObject d = duan(s, u.duanId);
            if (u.stars > Api.i(d, "starts") && Api.i(d, "nextId") != u.duanId) {
                u.duanId = Api.i(d, "nextId");
                u.stars = 0;
            }
        } else if (result.equals("lose")) {
            u.stars = Math.max(0, u.stars - 1);
        }
        Map<String, Object> out = obj("result", result, "coin", coin, "exp", exp, "pre", pre, "after", honor(s, u),
                "score", mine, "otherScore", theirs);
        room.results.put(u.userNo, out);
        room.settled.add(u.userNo);
        return out;
    }
}
