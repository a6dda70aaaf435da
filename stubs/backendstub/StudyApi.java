// Backend stand-in: home feed, check-in calendar, study stats, tasks, coins, ads, feedback and
// ranking of the stand-in server (jobs 10-16, 38, 44, 48, 49). Not the product's server.
package backendstub;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backendstub.Api.obj;

final class StudyApi {
    private StudyApi() {}

    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    static void register(Map<String, Api.Handler> r) {
        r.put("video/long/home", StudyApi::home);
        r.put("rank/v3/info", c -> studyInfo(c.store, c.user()));
        r.put("user/daka/queryStudy", c -> studyInfo(c.store, c.user()));
        r.put("user/daka/queryToday", c -> {
            Store.User u = c.user();
            Store.Day d = c.store.today(u);
            String tips = "";
            if (d.checkedIn && !d.notified) {
                d.notified = true;
                tips = "Checked in! You studied " + d.minutes + " minutes today.";
            }
            return obj("dakaFlag", d.checkedIn ? 1 : 0, "type", "coin", "num", d.checkedIn ? c.store.cfg("shareCoin") : 0, "tips", tips);
        });
        r.put("user/daka/queryWeekInfo", c -> week(c.store, c.user()));
        r.put("user/daka/queryCalendar", c -> {
            Store.User u = c.user();
            String from = c.str("beginDate").replace("-", "");
            String to = c.str("endDate").replace("-", "");
            TreeMap<String, Store.Day> days = days(c.store, u);
            int total = 0;
            for (Store.Day d : days.values()) if (d.checkedIn) total++;
            // every day of the range up to today, today last (the app keeps the last entry as today's)
            List<Object> list = new ArrayList<>();
            String today = Store.today();
            if (from.isEmpty()) from = days.isEmpty() ? today : days.firstKey();
            if (to.isEmpty() || to.compareTo(today) > 0) to = today;
            for (LocalDate day = LocalDate.parse(from, DAY); day.format(DAY).compareTo(to) <= 0; day = day.plusDays(1)) {
                String key = day.format(DAY);
                list.add(calendarDay(key, days.getOrDefault(key, new Store.Day())));
            }
            return obj("userNo", u.userNo, "dakaCalendarTotal", total, "dakaCalendar", list);
        });
        r.put("user/daka/queryCalendarDetail", c -> {
            Store.User u = c.user();
            String date = c.str("studyDate").replace("-", "");
            Store.Day d = days(c.store, u).getOrDefault(date, new Store.Day());
            int totalVideos = 0;
            int totalMinutes = 0;
            for (Store.Day x : days(c.store, u).values()) {
                totalVideos += x.videos;
                totalMinutes += x.minutes;
            }
            return obj("studyVideoTotal", totalVideos, "studyVideoToday", d.videos, "studyTotal", totalMinutes,
                    "studyTotalStr", totalMinutes + " min", "studyToday", d.minutes, "dakaFlag", d.checkedIn ? 1 : 0);
        });
        r.put("user/daka/share", c -> {
            Store.User u = c.user();
            Store.Day d = c.store.today(u);
            int studyDays = 0;
            for (Store.Day x : days(c.store, u).values()) if (x.checkedIn) studyDays++;
            return obj("shareFlag", u.sharedToday ? 1 : 0, "videoCounts", d.videos, "weekCalendar", week(c.store, u),
                    "resources", c.store.seed.get("shareResources"), "studyDays", studyDays,
                    "studyToday", d.minutes, "dakaFlag", d.checkedIn ? 1 : 0);
        });
        r.put("user/daka/reportShare", c -> {
            Store.User u = c.user();
            int coin = 0;
            if (!u.sharedToday) {
                u.sharedToday = true;
                coin = c.store.cfg("shareCoin");
                u.coins += coin;
            }
            return obj("shareFlag", 1, "coinFlag", coin > 0 ? 1 : 0, "coin", String.valueOf(coin));
        });
        r.put("user/daka/reportStudy", c -> {
            Store.User u = c.user();
            int minutes = Math.max(1, c.integer("duration", c.integer("minutes", 1)));
            studied(c.store, u, minutes);
            Store.Day d = c.store.today(u);
            return obj("studyToday", d.minutes, "dakaFlag", d.checkedIn ? 1 : 0);
        });
        // ads
        r.put("ad/home", c -> ads(c.store, "home"));
        r.put("ad/home/v2", c -> ads(c.store, "home"));
        r.put("ad/pop", c -> ads(c.store, "pop"));
        r.put("ad/novice", c -> ads(c.store, "novice"));
        r.put("invite/adpage", c -> c.store.seed.get("adPage"));
        r.put("invite/list", c -> Api.page(new ArrayList<>(), c, 10));
        // tasks
        r.put("novice/quests/list", c -> tasks(c, false));
        r.put("novice/quests/finished", c -> tasks(c, true));
        r.put("novice/quests/award", c -> {
            Store.User u = c.user();
            String prefix = c.str("prefix", c.str("taskId"));
            for (JsonObject t : c.store.list("tasks")) {
                if (Api.s(t, "prefix").equals(prefix) || Api.s(t, "id").equals(prefix)) {
                    claim(c.store, u, t, true);
                    return obj("coin", Api.i(t, "prizee"), "totalCoin", u.coins);
                }
            }
            throw new Api.Fail(Api.FAILURE, "no such task");
        });
        r.put("novice/quests/awardAll", c -> {
            Store.User u = c.user();
            int sum = 0;
            for (JsonObject t : c.store.list("tasks")) sum += claim(c.store, u, t, false);
            return obj("coin", sum, "totalCoin", u.coins);
        });
        // daily bonus
        r.put("user/qd/signflag", c -> {
            Store.User u = c.user();
            boolean signed = Store.today().equals(u.lastBonusDay);
            int streak = currentStreak(u);
            List<Object> nodes = new ArrayList<>();
            for (JsonObject n : c.store.list("bonusNodes")) nodes.add(obj("day", Api.i(n, "day"), "coin", Api.i(n, "coin")));
            return obj("signDetails", obj("lianxu", streak, "everydayCoin", bonusCoin(c.store, Math.max(1, streak))),
                    "signFlag", signed ? 1 : 0, "prizzeNodes", nodes);
        });
        r.put("user/qd/sign", c -> {
            Store.User u = c.user();
            String today = Store.today();
            if (today.equals(u.lastBonusDay)) throw new Api.Fail(Api.FAILURE, "already signed in today");
            u.bonusStreak = currentStreak(u) + 1;
            u.lastBonusDay = today;
            int coin = bonusCoin(c.store, u.bonusStreak);
            u.coins += coin;
            return obj("lianxu", u.bonusStreak, "coin", coin);
        });
        r.put("intro/coin", c -> BackendServer.GSON.toJson(c.store.array("coinIntro")));
        // coins for extra plays
        r.put("exchange/list", c -> offers(c.store, c.integer("type", 1)));
        r.put("exchange/v2/list", c -> offers(c.store, c.integer("type", 1)));
        r.put("exchange/videoCount", c -> exchange(c, 2));
        r.put("exchange/jjcCount", c -> exchange(c, 1));
        r.put("user/exchangeCoin", c -> {
            Store.User u = c.user();
            return obj("msg", "You have " + u.coins + " coins.", "tips", "Swap coins for extra videos or arena matches.");
        });
        // redeem codes: none are issued by this server, so every code is refused
        r.put("exchange/code", c -> {
            c.user();
            throw new Api.Fail(Api.FAILURE, "invalid redeem code");
        });
        r.put("store/count", c -> {
            Store.User u = c.user();
            int words = 0;
            for (Store.Group g : c.store.groups(u.userNo, 1)) words += g.items.size();
            List<Map<String, Object>> notes = c.store.notes.get(u.userNo);
            return obj("wordNum", words, "noteNum", notes == null ? 0 : notes.size());
        });
        r.put("user/queryNoCommendFree", c -> obj("commend", c.user().commend));
        r.put("user/submitCommend", c -> {
            c.user().commend = 0;
            return null;
        });
        r.put("feedBack/qqGroupInfo", c -> c.store.seed.get("qqGroup"));
        r.put("feedBack/submit", c -> {
            Store.User u = c.userOrNull();
            Map<String, Object> f = obj("userNo", u == null ? "" : u.userNo, "vid", c.str("vid"),
                    "contact", c.str("emailOrPhoneNum"), "text", c.str("opinionText"),
                    "classify", c.str("classify"), "selection", c.str("selection"), "time", System.currentTimeMillis());
            c.store.feedback.add(f);
            return "Thank you for your feedback";
        });
        // ranking
        r.put("rank/v3/list", StudyApi::ranking);
        r.put("rank/list/all", StudyApi::ranking);
        r.put("rank/v3/listScore", c -> {
            Store.User u = c.user();
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, Store.Day> e : days(c.store, u).descendingMap().entrySet()) {
                Store.Day d = e.getValue();
                LocalDate date = LocalDate.parse(e.getKey(), DAY);
                rows.add(obj("date", date.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(),
                        "dateStr", date.toString(), "error", d.error, "score", d.right * c.store.cfg("answerScore"), "wright", d.right));
            }
            return Api.page(rows, c, 10);
        });
        // usage events uploaded by EventStatisticsService (INetworkService.uploadEvent): {data: [events]},
        // kept as a count per event id like data/add
        r.put("event/data/add", c -> {
            for (JsonObject e : Api.objects(c.body.getAsJsonArray("data"))) c.store.events.merge(Api.s(e, "eventId"), 1, Integer::sum);
            return null;
        });
    }

    // ---- study records ----

    static TreeMap<String, Store.Day> days(Store s, Store.User u) {
        return s.days.computeIfAbsent(u.userNo, k -> new TreeMap<>());
    }

    /** Adds study minutes; the day counts as checked in once the daily goal is reached. */
    static void studied(Store s, Store.User u, int minutes) {
        Store.Day d = s.today(u);
        d.minutes += minutes;
        if (d.minutes >= s.cfg("dakaMinutes")) d.checkedIn = true;
    }

    /** Records one answered video for the day's counters (one minute of study each). */
    static void answered(Store s, Store.User u, boolean right) {
        Store.Day d = s.today(u);
        d.videos++;
        if (right) d.right++;
        else d.error++;
        studied(s, u, 1);
    }

    static Map<String, Object> studyInfo(Store s, Store.User u) {
        Store.Day d = s.today(u);
        int dakaTotal = 0;
        int studyTotal = 0;
        int right = 0;
        int error = 0;
        int videos = 0;
        int spoken = 0;
        int listen = 0;
        for (Store.Day x : days(s, u).values()) {
            if (x.checkedIn) dakaTotal++;
            studyTotal += x.minutes;
            right += x.right;
            error += x.error;
            videos += x.videos;
            spoken += x.spoken;
            listen += x.listen;
        }
        int rate = right + error == 0 ? 0 : right * 100 / (right + error);
        List<Store.User> ranked = ranked(s, 1);
        return obj("dakaTotal", dakaTotal, "dakaTime", s.cfg("dakaMinutes"), "studyTotal", studyTotal,
                "studyTotalStr", studyTotal + " min", "studyToday", d.minutes, "dakaFlag", d.checkedIn ? 1 : 0,
                "rate", rate + "%", "rankChange", ranked.indexOf(u) + 1, "userNo", u.userNo, "sum", right + error,
                "studyDuartion", d.minutes, "right", right, "error", error, "spokenCount", spoken,
                "videoCount", videos, "listenCount", listen);
    }

    private static Map<String, Object> calendarDay(String date, Store.Day d) {
        LocalDate day = LocalDate.parse(date, DAY);
        return obj("id", Integer.parseInt(date), "dakaFlag", d.checkedIn ? 1 : 0, "studyDate", date,
                "studyDuration", d.minutes, "wname", day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH),
                "todayStudyDuration", String.valueOf(d.minutes), "todayStudyVideoCount", String.valueOf(d.videos),
                "today", date.equals(Store.today()) ? 1 : 0);
    }

    private static Map<String, Object> week(Store s, Store.User u) {
        LocalDate monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY);
        List<Object> list = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < 7; i++) {
            String key = monday.plusDays(i).format(DAY);
            Store.Day d = days(s, u).getOrDefault(key, new Store.Day());
            if (d.checkedIn) total++;
            list.add(calendarDay(key, d));
        }
        return obj("lianxu", checkInStreak(s, u), "userNo", u.userNo, "dakaCalendarTotal", total, "dakaCalendar", list);
    }

    private static int checkInStreak(Store s, Store.User u) {
        int n = 0;
        LocalDate day = LocalDate.now();
        TreeMap<String, Store.Day> all = days(s, u);
        if (!all.getOrDefault(day.format(DAY), new Store.Day()).checkedIn) day = day.minusDays(1);
        while (all.getOrDefault(day.format(DAY), new Store.Day()).checkedIn) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    private static int currentStreak(Store.User u) {
        if (u.lastBonusDay.isEmpty()) return 0;
        LocalDate last = LocalDate.parse(u.lastBonusDay, DAY);
        LocalDate now = LocalDate.now();
        if (last.equals(now) || last.equals(now.minusDays(1))) return u.bonusStreak;
        return 0;
    }

    private static int bonusCoin(Store s, int day) {
        List<JsonObject> nodes = s.list("bonusNodes");
        int coin = 0;
        for (JsonObject n : nodes) if (Api.i(n, "day") <= Math.min(day, nodes.size())) coin = Api.i(n, "coin");
        return coin;
    }

    // ---- home ----

    private static Object home(Api.Call c) {
        Store.User u = c.userOrNull();
        List<Object> items = new ArrayList<>();
        for (JsonObject lv : c.store.list("longVideos")) items.add(obj("videoLong", VideoApi.longVideoCard(c.store, u, lv)));
        Map<String, Object> page = Api.page(items, c, 20);
        List<JsonObject> ads = c.store.list("ads");
        if (c.integer("pageNum", 1) == 1) {
            for (JsonObject ad : ads) {
                if (Api.s(ad, "place").equals("home")) {
                    @SuppressWarnings("unchecked") List<Object> list = (List<Object>) page.get("list");
                    list.add(0, obj("adVo", ad));
                }
            }
        }
        return page;
    }

    private static List<Object> ads(Store s, String place) {
        List<Object> out = new ArrayList<>();
        for (JsonObject ad : s.list("ads")) if (Api.s(ad, "place").equals(place)) out.add(ad);
        return out;
    }

    // ---- tasks ----

    private static int progress(Store s, Store.User u, JsonObject t) {
        switch (Api.s(t, "event")) {
            case "answer": {
                int n = 0;
                for (Store.Answer a : s.answers) if (a.userNo.equals(u.userNo)) n++;
                return n;
            }
            case "answerToday":
                return s.today(u).videos;
            case "collect": {
                int n = 0;
                for (Store.Group g : s.groups(u.userNo, 0)) n += g.items.size();
                return n;
            }
            case "daka":
                return s.today(u).checkedIn ? 1 : 0;
            case "spoken":
                return s.today(u).spoken + (int) days(s, u).values().stream().filter(d -> d != s.today(u)).mapToInt(d -> d.spoken).sum();
            default:
                return 0;
        }
    }

    /** Claims of daily tasks (type 2) are kept per day, the others once. */
    private static String claimKey(JsonObject t) {
        return Api.i(t, "type") == 2 ? Api.s(t, "prefix") + "@" + Store.today() : Api.s(t, "prefix");
    }

    private static int claim(Store s, Store.User u, JsonObject t, boolean strict) {
        Set<String> claimed = s.claimedTasks.computeIfAbsent(u.userNo, k -> new java.util.HashSet<>());
        boolean done = Math.min(progress(s, u, t), Api.i(t, "target")) >= Api.i(t, "target");
        if (claimed.contains(claimKey(t)) || !done) {
            if (strict) throw new Api.Fail(Api.FAILURE, done ? "reward already claimed" : "task not finished");
            return 0;
        }
        claimed.add(claimKey(t));
        u.coins += Api.i(t, "prizee");
        return Api.i(t, "prizee");
    }

    private static Object tasks(Api.Call c, boolean finishedOnly) {
        Store.User u = c.user();
        // The reward record (finished, type 3) lists every claimed task, whatever its kind.
        int type = finishedOnly && c.integer("type", 0) == 3 ? 0 : c.integer("type", 0);
        Set<String> claimed = c.store.claimedTasks.getOrDefault(u.userNo, Set.of());
        List<Object> rows = new ArrayList<>();
        for (JsonObject t : c.store.list("tasks")) {
            if (type != 0 && Api.i(t, "type") != type && !(type == 2 && Api.i(t, "type") == 3)) continue;
            int target = Api.i(t, "target");
            int progress = Math.min(progress(c.store, u, t), target);
            boolean award = claimed.contains(claimKey(t));
            if (finishedOnly && !award) continue;
            rows.add(obj("award", award ? 1 : 0, "finish", progress >= target ? 1 : 0, "finishTime", 0,
                    "id", Api.i(t, "id"), "pb", Api.s(t, "pb"), "prefix", Api.s(t, "prefix"), "prizee", Api.i(t, "prizee"),
                    "progress", progress, "target", target, "title", Api.s(t, "title"), "type", Api.i(t, "type")));
        }
        return Api.page(rows, c, 20);
    }

    // ---- exchange ----

    private static List<Object> offers(Store s, int type) {
        List<Object> out = new ArrayList<>();
        for (JsonObject o : s.list("exchange")) if (Api.i(o, "type") == type) out.add(o);
        return out;
    }

    /** Coins for extra plays: type 2 videos, type 1 arena matches. */
    private static Object exchange(Api.Call c, int type) {
        Store.User u = c.user();
        // The video pay dialog sends no prefix: it swaps for the first offer of the type, the one it shows.
        JsonObject offer = c.str("prefix").isEmpty() ? offers(c.store, type).stream().map(o -> (JsonObject) o).findFirst().orElse(null)
                : c.store.find("exchange", "prefix", c.str("prefix"));
        if (offer == null || Api.i(offer, "type") != type) throw new Api.Fail(Api.FAILURE, "no such offer");
        int price = Api.i(offer, "amount");
        if (u.coins < price) throw new Api.Fail(Api.FAILURE, "not enough coins");
        u.coins -= price;
        if (type == 2) u.extraVideoTimes += Api.i(offer, "count");
        else u.extraArenaTimes += Api.i(offer, "count");
        return obj("coin", u.coins, "count", Api.i(offer, "count"));
    }

    // ---- ranking ----

    /** type 2 ranks by today's right answers, any other type by total score. */
    static List<Store.User> ranked(Store s, int type) {
        List<Store.User> users = new ArrayList<>(s.users.values());
        if (type == 2) users.sort(Comparator.comparingInt((Store.User x) -> s.today(x).right).reversed());
        else users.sort(Comparator.comparingLong((Store.User x) -> x.oneScore).reversed());
        return users;
    }

    private static Object ranking(Api.Call c) {
        Store.User me = c.user();
        int type = c.integer("type", 1);
        List<Store.User> users = ranked(c.store, type);
        List<Object> rows = new ArrayList<>();
        Object self = null;
        for (int i = 0; i < users.size(); i++) {
            Store.User x = users.get(i);
            long score = type == 2 ? (long) c.store.today(x).right * c.store.cfg("answerScore") : x.oneScore;
            Map<String, Object> row = obj("headImg", x.headImg, "nickname", x.nickname, "oneScore", x.oneScore,
                    "rank", i + 1, "score", score, "userNo", x.userNo, "memo", "",
                    "studyDuartion", String.valueOf(c.store.today(x).minutes),
                    "next", i == 0 ? 0 : Math.max(0, (type == 2 ? 0 : users.get(i - 1).oneScore) - score));
            rows.add(row);
            if (x == me) self = row;
        }
        Map<String, Object> page = Api.page(rows, c, 20);
        page.put("selfRankInfo", self);
        return page;
    }
}
