// Backend stand-in: replaces the app's servers (hosts ygone, flipped, universal, app, web) with one
// in-process HTTP server on the JDK's com.sun.net.httpserver. Not the product's server; written from
// the app's Retrofit interfaces and the beans its callers read.
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The server. Every request is answered with HTTP 200 and the envelope the interceptors read:
 * {status, message, datas, timestamp, sign}; status 1001 is success. The first path segment names
 * the host (ygone, flipped, universal, app; web answers a plain page, or a placeholder picture for a .png;
 * files serves uploads, subtitles, the media the seed names and placeholder pictures, see Media); the rest is the endpoint path, looked up in
 * one table filled by the *Api classes.
 * Bodies are JSON (multipart for uploads); request signatures are not checked; answers are plain
 * (no encryType header).
 *
 * <p>Start: {@code java -cp <classes>:<gson.jar> backendstub.BackendServer [port]} (port 0 or none:
 * a free one), or {@link #start(int)} / {@link #stop()} / {@link #baseUrl()} in-process. start sets
 * the system property {@value #URL_PROPERTY}, which both NetWorkConfig objects read for every base
 * address (ygone/, flipped/, universal/, app/, web/ under it).
 *
 * <p>Rules of the stand-in:
 * <ul>
 * <li>securityCode/send makes a 4-digit code for the phone and prints it on the console; log-in
 * and bindMobile accept only that code, once, within 5 minutes (tests: {@code store().smsCode(mobile)}).
 * <li>WeChat: the code stands for the WeChat account (same code, same user). Guests: one user per
 * deviceId header (or body field); none sent, a new guest. One-tap (Ali) tokens are "mobile:number".
 * <li>Tokens: access tokens last config.accessTokenSeconds; an expired one gives 9104 on any call
 * but the refresh; an unknown one 9105; an unknown refresh token 9106
 * ({@code store().expireAccessToken(token)} for tests).
 * <li>Free plays, analyses, arena matches, read-follows and word-sheet look-ups are counted per day
 * (seed config); VIP users skip the play, analysis and look-up counts. Redeem codes: none exist, every code is refused.
 * <li>Orders stay unpaid (tradeStatusCode 1); {@code store().markOrderPaid(orderId)} from test code
 * makes the next queryOrder answer 4 and grant the goods.
 * <li>The arena pairs a waiting user with another waiting user of the same level, else with the
 * seed user nearest in tier, who misses every third round. A match's result is victory, lose or draw;
 * one whose opponent left the room (its status 5) is a victory. An answer's score is the points of that
 * round (totalScore the running total).
 * <li>A Flip unit's report (fz/unit/generateReport, fz/report/info) is made from the partScore of each of
 * its parts the user did (fz/part/perform): the unit's score is the mean over all its parts (one not done
 * counts 0), accuracy and fluency the mean of the parts done, integrity the share of parts done.
 * <li>A long video's difficulty (seed hard) goes out as hard and as vip, which Home's feed card reads;
 * fz/program/info gives resourceSize, the bytes of the resource it serves.
 * </ul>
 *
 * <p>Paths served for the interfaces missing from the first commit (host flipped unless said) are
 * the ones com.zalravia.common.config.FlipRetrofitApis and CommonRetrofitApis declare (FlipApi,
 * UserApi, ...); several interface methods share one endpoint (getUpdateUserInfo subverter/modifyInfo
 * and getUpdateFlipUserInfo subverter/modify; getReportStudySituation fz/study/reportSituation and
 * reportStudyDuration fz/study/reportDuration; getCollectWord fz/word/collect and
 * getCollectWordByWord fz/word/collectByWord). ApiConfig URLs: API_System_init fz/system/init, API_PART_perform fz/part/perform,
 * API_UNIT_generateReport fz/unit/generateReport, API_System_AddStudyProgress
 * fz/system/addStudyProgress; uploadEvent data/add. CommonRetrofitApis (host universal):
 * requestUploadImage portal/upload/publicImage, requestUploadFile portal/upload/publicFile,
 * getShareCode share/code.
 */
public final class BackendServer {

    /** The Java system property the two NetWorkConfig objects read for their base addresses. */
    public static final String URL_PROPERTY = "backend.url";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static BackendServer running;

    private final HttpServer http;
    private Store store;
    private final Map<String, Api.Handler> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        store = new Store();
        UserApi.register(routes);
        StudyApi.register(routes);
        VideoApi.register(routes);
        WordApi.register(routes);
        SpokenApi.register(routes);
        ArenaApi.register(routes);
        PayApi.register(routes);
        FlipApi.register(routes);
        KidsApi.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * Starts the server on the given port (0 picks a free one) unless it already runs, sets the
     * system property backend.url to its address and returns that address.
     */
    public static synchronized String start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start", e);
            }
        }
        System.setProperty(URL_PROPERTY, baseUrl());
        return baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    /** "http://127.0.0.1:port/", or null when the server does not run. */
    public static synchronized String baseUrl() {
        if (running == null) return null;
        return "http://127.0.0.1:" + running.http.getAddress().getPort() + "/";
    }

    /** Drops all state and seeds it again from seed.json (for tests that need a fresh server). */
    public static synchronized void reset() {
        if (running != null) running.store = new Store();
    }

    /** The running server's state, for tests (SMS codes, orders, users). */
    public static synchronized Store store() {
        return running == null ? null : running.store;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String url = start(port);
        System.out.println("backend stand-in listening on " + url);
        System.out.println("run the app with -D" + URL_PROPERTY + "=" + url);
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = Api.OK;
        String message = "success";
        Object datas = null;
        byte[] raw = null;
        String rawType = null;
        try {
            String path = ex.getRequestURI().getPath();
            String[] parts = path.replaceFirst("^/+", "").split("/", 2);
            String host = parts[0];
            String rest = parts.length > 1 ? parts[1] : "";
            if (host.equals("files")) {
                // uploaded files, the placeholder media named in the seed data and placeholder pictures
                byte[] file = store.file(rest);
                raw = file != null ? file : new byte[0];
                rawType = "application/octet-stream";
            } else if (host.equals("web") && rest.endsWith(".png")) {
                raw = Media.picture(rest);
                rawType = "image/png";
            } else if (host.equals("web")) {
                raw = ("<html><body><p>" + rest + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                rawType = "text/html; charset=utf-8";
            } else {
                Store store = this.store;
                Api.Call call = new Api.Call(store, host, rest, ex.getRequestHeaders(), readBody(ex),
                        ex.getRequestURI().getRawQuery());
                Api.Handler h = routes.get(host + ":" + rest);
                if (h == null) h = routes.get(rest);
                if (h == null) throw new Api.Fail(Api.NOT_FOUND, "no such endpoint: " + path);
                if (!rest.equals("common/oauth/refresToken")) call.checkExpired();
                synchronized (store) {
                    datas = h.handle(call);
                }
                if (datas instanceof Api.Raw) {
                    raw = ((Api.Raw) datas).bytes;
                    rawType = ((Api.Raw) datas).type;
                }
            }
        } catch (Api.Fail f) {
            status = f.status;
            message = f.getMessage();
            datas = f.datas;
        } catch (RuntimeException e) {
            status = Api.FAILURE;
            message = "server error: " + e;
        }
        byte[] out;
        if (raw != null) {
            ex.getResponseHeaders().set("Content-Type", rawType);
            out = raw;
        } else {
            envelope.put("status", status);
            envelope.put("message", message);
            envelope.put("datas", datas);
            envelope.put("timestamp", System.currentTimeMillis());
            envelope.put("sign", "");
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // media addresses in the seed data are written as {base}files/...
            String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            out = GSON.toJson(envelope).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A JSON body as an object; a multipart body as its fields, file parts as bytes under "@name". */
    private static Api.Body readBody(HttpExchange ex) throws IOException {
        byte[] bytes;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            bytes = buf.toByteArray();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            return Multipart.parse(type, bytes);
        }
        JsonObject json = new JsonObject();
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) json = e.getAsJsonObject();
        } else if (!text.isEmpty() && text.contains("=")) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                json.addProperty(java.net.URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? java.net.URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return new Api.Body(json, new HashMap<>());
    }
}
