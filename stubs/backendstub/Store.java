// Backend stand-in: the in-memory state of the stand-in server, seeded at start from seed.json
// beside this file (on the class path as backendstub/seed.json). Not the product's server.
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/** All state of the stand-in server. Handlers run one at a time (BackendServer locks on this). */
public final class Store {

    /** A user: identity, profile, gates and counters. */
    public static final class User {
        public String userNo;
        public int id;
        public String mobile = "";
        public String wxOpenId = "";
        public String deviceId = "";
        public boolean guest;
        public String nickname = "";
        public String headImg = "";
        public int vipflag;
        public long vipDeadline;
        public int flippedVipFlag;
        public long flippedVipDeadline;
        public int invited;
        public int isnew = 1;
        public String stage = "";
        public int hardType = 1;
        public int identityType = 1;
        public String flippedUserLevel = "A0";
        public String interest = "";
        public String studyFrequency = "";
        public List<Integer> inters = new ArrayList<>();
        public List<Integer> options = new ArrayList<>();
        public int lang = 1;
        public int coins;
        public long oneScore;
        public int commend = 1;
        public int bindWxFlag;
        public int duanId = 1;
        public int stars;
        public int exp;
        public int appRemind = 1;
        public int wxRemind;
        // per-day counters, reset when the day changes
        public String day = "";
        public int videoTimesLeft;
        public int arenaTimesLeft;
        public int analysisLeft;
        public int readFollowLeft;
        public int wordLookupsLeft;
        public int extraVideoTimes;
        public int extraArenaTimes;
        public boolean sharedToday;
        public String lastBonusDay = "";
        public int bonusStreak;
        // the onboarding guide videos watched (guide_video1..4) and the shares reported (unit or day)
        public final java.util.Set<String> guideVideos = new java.util.TreeSet<>();
        public final List<String> shares = new ArrayList<>();
    }

    /** One study day of a user. */
    static final class Day {
        int minutes;
        int videos;
        int right;
        int error;
        int spoken;
        int listen;
        boolean checkedIn;
        boolean notified;
    }

    static final class Group {
        int did;
        int type; // 0 video, 1 word
        String dir;
        int isDefault;
        String userNo;
        final List<Item> items = new ArrayList<>();
    }

    static final class Item {
        String id; // sid or wid
        String ref; // vid or wordNo
        long time;
    }

    static final class Answer {
        String userNo;
        String vid;
        String kind; // album, custom, long, arena
        boolean right;
        long time;
        String date;
    }

    /** A payment order. It stays unpaid; only test code can mark it paid (markOrderPaid). */
    public static final class Order {
        public long orderId;
        public String userNo;
        public String goodsNo;
        public int goodsType;
        public String payType;
        public int fee;
        public boolean paid;
        boolean granted;
    }

    static final class Room {
        String roomId;
        int level;
        String creator;
        String other;
        String bot; // userNo of the stand-in opponent, or null for two real users
        final List<String> vids = new ArrayList<>();
        final Map<String, int[]> score = new HashMap<>(); // userNo -> {score, right, error, successive}
        final Map<String, Map<Integer, Boolean>> rights = new HashMap<>(); // userNo -> round -> right
        final Set<String> ready = new LinkedHashSet<>();
        final Set<String> left = new LinkedHashSet<>();
        int round;
        int status; // 0 waiting for ready, 1 playing, 3 finished, 5 a player ran away
        long beginTime;
        long readySince;
        final Set<String> settled = new LinkedHashSet<>();
        final Map<String, Map<String, Object>> results = new HashMap<>();
    }

    final JsonObject seed;
    final JsonObject config;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String[]> accessTokens = new HashMap<>(); // token -> {userNo, expiresAtMillis}
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>(); // mobile -> {code, sentAtMillis}
    final List<Group> groups = new ArrayList<>();
    final List<Answer> answers = new ArrayList<>();
    final Map<String, TreeMap<String, Day>> days = new HashMap<>();
    final Map<String, Set<String>> claimedTasks = new HashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> matchQueue = new HashMap<>();
    final Map<String, String> matchedRoom = new HashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, Map<String, Map<Integer, JsonObject>>> spoken = new HashMap<>(); // user -> part -> sort
    final Set<String> spokenReviews = new java.util.HashSet<>(); // user|part: the pass under way began on a finished part
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Map<String, Object>> readFollow = new HashMap<>();
    final Map<String, Map<String, Object>> longProgress = new HashMap<>(); // user|lid -> progress
    final Map<String, String> lastServed = new HashMap<>(); // user|gid ("" customized) -> vid
    final Map<String, List<Map<String, Object>>> notes = new HashMap<>();
    final Map<String, Set<String>> finishedUnits = new HashMap<>();
    final Map<String, Map<String, Integer>> partScores = new HashMap<>(); // userNo -> Flip partNo -> its last partScore
    final List<Map<String, Object>> questions = new ArrayList<>(); // flip Q&A records
    final Map<String, Set<Integer>> readMessages = new HashMap<>();
    final Map<String, Integer> events = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    Store() {
        seed = loadSeed();
        config = seed.getAsJsonObject("config");
        for (JsonObject u : list("users")) {
            User user = newUser(u.get("userNo").getAsString());
            user.nickname = Api.s(u, "nickname");
            user.headImg = Api.s(u, "headImg");
            user.isnew = 0;
            user.oneScore = Api.i(u, "oneScore");
            user.duanId = Math.max(1, Api.i(u, "duanId"));
            user.stars = Api.i(u, "stars");
            user.exp = Api.i(u, "exp");
            user.guest = true;
            user.mobile = Api.s(u, "mobile");
            // the user's word book (Flip's and the main program's)
            for (JsonElement w : u.has("words") ? u.getAsJsonArray("words") : new JsonArray()) WordApi.add(this, user, 1, w.getAsString(), null);
        }
    }

    private static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            Path p = Path.of("stubs", "backendstub", "seed.json");
            return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in: seed.json not found", e);
        }
    }

    // ---- catalogue ----

    List<JsonObject> list(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonArray() ? Api.objects(e.getAsJsonArray()) : new ArrayList<>();
    }

    JsonObject find(String list, String key, String value) {
        for (JsonObject o : list(list)) if (Api.s(o, key).equals(value)) return o;
        return null;
    }

    JsonArray array(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    int cfg(String key) {
        return Api.i(config, key);
    }

    // ---- users and tokens ----

    User newUser(String userNo) {
        User u = new User();
        u.id = ++nextId;
        u.userNo = userNo != null ? userNo : "U" + u.id;
        u.nickname = "Learner " + u.id;
        u.invited = cfg("newUserInvited");
        u.coins = cfg("newUserCoins");
        users.put(u.userNo, u);
        Group v = new Group();
        v.did = ++nextId; v.type = 0; v.dir = "Default"; v.isDefault = 1; v.userNo = u.userNo;
        Group w = new Group();
        w.did = ++nextId; w.type = 1; w.dir = "Default"; w.isDefault = 1; w.userNo = u.userNo;
        groups.add(v);
        groups.add(w);
        return u;
    }

    int newId() {
        return ++nextId;
    }

    /** Issues a fresh access and refresh token pair for the user: {accessToken, refreshToken, expiresSecond}. */
    Map<String, Object> issueTokens(User u) {
        String access = "at-" + UUID.randomUUID();
        String refresh = "rt-" + UUID.randomUUID();
        int ttl = cfg("accessTokenSeconds");
        accessTokens.put(access, new String[]{u.userNo, String.valueOf(System.currentTimeMillis() + ttl * 1000L)});
        refreshTokens.put(refresh, u.userNo);
        return Api.obj("accessToken", access, "refreshToken", refresh, "expiresSecond", ttl);
    }

    User userByToken(String token) {
        String[] t = accessTokens.get(token);
        if (t == null || Long.parseLong(t[1]) < System.currentTimeMillis()) return null;
        User u = users.get(t[0]);
        if (u != null) rollDay(u);
        return u;
    }

    boolean tokenExpired(String token) {
        String[] t = accessTokens.get(token);
        return t != null && Long.parseLong(t[1]) < System.currentTimeMillis();
    }

    void revokeTokens(String userNo) {
        accessTokens.values().removeIf(t -> t[0].equals(userNo));
        refreshTokens.values().removeIf(n -> n.equals(userNo));
    }

    /** Resets the per-day counters when the day has changed. */
    void rollDay(User u) {
        String today = today();
        if (!today.equals(u.day)) {
            u.day = today;
            u.videoTimesLeft = cfg("dailyVideoTimes");
            u.arenaTimesLeft = cfg("dailyArenaTimes");
            u.analysisLeft = cfg("dailyAnalysis");
            u.readFollowLeft = cfg("dailyReadFollow");
            u.wordLookupsLeft = cfg("dailyWordLookups");
            u.sharedToday = false;
        }
    }

    boolean isVip(User u) {
        return u.vipflag == 1 && (u.vipDeadline == 0 || u.vipDeadline > System.currentTimeMillis());
    }

    /** Dates are yyyyMMdd, as the app's calendar reads them. */
    static String today() {
        return LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    Day day(String userNo, String date) {
        return days.computeIfAbsent(userNo, k -> new TreeMap<>()).computeIfAbsent(date, k -> new Day());
    }

    Day today(User u) {
        return day(u.userNo, today());
    }

    List<Group> groups(String userNo, int type) {
        List<Group> out = new ArrayList<>();
        for (Group g : groups) if (g.userNo.equals(userNo) && g.type == type) out.add(g);
        return out;
    }

    Group defaultGroup(String userNo, int type) {
        for (Group g : groups(userNo, type)) if (g.isDefault == 1) return g;
        return groups(userNo, type).get(0);
    }

    Item collected(String userNo, int type, String ref) {
        for (Group g : groups(userNo, type)) for (Item i : g.items) if (i.ref.equals(ref)) return i;
        return null;
    }

    String randomCode() {
        return String.format("%04d", random.nextInt(10000));
    }

    /** An uploaded file, a medium the seed names (media/..., audio/...: Media) or the subtitles (SRT) of a video: srt/<lid or vid>.srt. */
    byte[] file(String name) {
        byte[] f = files.get(name);
        if (f == null && (name.startsWith("media/") || name.startsWith("audio/"))) return Media.file(this, name);
        if (f == null && name.endsWith(".png")) return Media.picture(name);
        if (f != null || !name.startsWith("srt/")) return f;
        String id = name.substring(4).replace(".srt", "");
        JsonObject v = find("videos", "vid", id);
        if (v != null) return Api.s(v, "srt").getBytes(StandardCharsets.UTF_8);
        JsonObject lv = find("longVideos", "lid", id);
        if (lv == null) return null;
        StringBuilder srt = new StringBuilder();
        int at = 0;
        int n = 0;
        for (JsonObject clip : Api.objects(lv.getAsJsonArray("clips"))) {
            int end = at + Api.i(clip, "duration");
            srt.append(++n).append('\n').append(time(at)).append(" --> ").append(time(end)).append('\n')
                    .append(Api.s(clip, "entext")).append('\n').append(Api.s(clip, "cntext")).append("\n\n");
            at = end;
        }
        return srt.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String time(int seconds) {
        return String.format("%02d:%02d:%02d,000", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    // ---- methods for tests ----

    /** The SMS code last sent to the phone number, or null. */
    public synchronized String smsCode(String mobile) {
        String[] c = smsCodes.get(mobile);
        return c == null ? null : c[0];
    }

    /** Marks an order paid, as the payment provider would; only test code calls this. */
    public synchronized void markOrderPaid(long orderId) {
        Order o = orders.get(orderId);
        if (o != null) o.paid = true;
    }

    public synchronized Order order(long orderId) {
        return orders.get(orderId);
    }

    /** The orders a user created, oldest first. */
    public synchronized List<Order> orders(String userNo) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.userNo.equals(userNo)) out.add(o);
        return out;
    }

    /** How many usage events with this id were uploaded. */
    public synchronized int events(String eventId) {
        return events.getOrDefault(eventId, 0);
    }

    /** The feedback sent so far, oldest first. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The spoken answers of a user in a part, by question sort. */
    public synchronized Map<Integer, JsonObject> spokenAnswers(String userNo, String partId) {
        return spoken.getOrDefault(userNo, Map.of()).getOrDefault(partId, Map.of());
    }

    public synchronized User user(String userNo) {
        return users.get(userNo);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    /** Makes the access token run out at once, so the next call with it answers 9104. */
    public synchronized void expireAccessToken(String token) {
        String[] t = accessTokens.get(token);
        if (t != null) t[1] = "0";
    }
}
