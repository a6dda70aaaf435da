// Backend stand-in: log-in, tokens, user info and learning preferences of the stand-in server
// (jobs 2-8, 45). Not the product's server.
package backendstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backendstub.Api.obj;

final class UserApi {
    private UserApi() {}

    static void register(Map<String, Api.Handler> r) {
        r.put("securityCode/send", UserApi::sendCode);
        r.put("common/oauth/loginByMobile", UserApi::loginByMobile);
        r.put("common/oauth/loginByWx", UserApi::loginByWx);
        r.put("common/oauth/loginByAliToken", UserApi::loginByAli);
        r.put("tourists/login", UserApi::loginAsGuest);
        r.put("common/oauth/refresToken", UserApi::refresh);
        r.put("common/oauth/logout", c -> {
            Store.User u = c.user();
            c.store.revokeTokens(u.userNo);
            // the app signs out only on a non-null datas (BaseViewModel.signOut)
            return obj("userNo", u.userNo);
        });
        r.put("common/oauth/unbind", c -> {
            Store.User u = c.user();
            c.store.revokeTokens(u.userNo);
            c.store.users.remove(u.userNo);
            c.store.groups.removeIf(g -> g.userNo.equals(u.userNo));
            return null;
        });
        r.put("common/oauth/bindWx", c -> {
            Store.User u = c.user();
            String code = c.required("code");
            for (Store.User o : c.store.users.values()) {
                if (o != u && code.equals(o.wxOpenId)) throw new Api.Fail(Api.FAILURE, "this WeChat account is bound to another user");
            }
            u.wxOpenId = code;
            u.bindWxFlag = 1;
            // the Flip profile stores the answer as a log-in (DBUtil.savePresentCustomDB); the main one reads tokenVo
            return loginResult(c.store, u);
        });
        r.put("common/oauth/bindMobile", c -> {
            Store.User u = c.user();
            String mobile = c.required("mobile");
            checkCode(c, mobile, c.str("securityCode"));
            Store.User other = c.store.userByMobile(mobile);
            if (other != null && other != u) throw new Api.Fail(Api.FAILURE, "this phone number is bound to another user");
            u.mobile = mobile;
            u.guest = false;
            return loginResult(c.store, u);
        });
        r.put("user/info", c -> userInfo(c.store, c.user()));
        r.put("user/modify", c -> {
            Store.User u = c.user();
            if (c.has("nickname")) u.nickname = c.str("nickname");
            if (c.has("headImg")) u.headImg = c.str("headImg");
            return userInfo(c.store, u);
        });
        r.put("subverter/info", c -> subverter(c.store, c.user()));
        r.put("subverter/markInfo", c -> {
            Store.User u = c.user();
            return obj("userNo", u.userNo, "flippedUserLevel", u.flippedUserLevel, "stage", u.stage,
                    "hasPurpose", u.isnew == 0 ? 1 : 0, "interest", u.interest,
                    "video1", watched(u, 1), "video2", watched(u, 2), "video3", watched(u, 3), "video4", watched(u, 4));
        });
        // the Flip onboarding reports each guide video it plays (guide_video1..4); markInfo reads them back
        r.put("guide/video/action/add", c -> {
            String action = c.required("action");
            if (!action.matches("guide_video[1-4]")) throw new Api.Fail(Api.FAILURE, "no such guide video");
            c.user().guideVideos.add(action);
            return null;
        });
        r.put("fz/subverter/alterLevel", c -> {
            Store.User u = c.user();
            u.flippedUserLevel = c.required("flippedUserLevel");
            return null;
        });
        r.put("subverter/queryLabelCustom", c -> {
            Store.User u = c.user();
            List<Object> stages = new ArrayList<>();
            for (JsonObject s : c.store.list("stages")) stages.add(s);
            return obj("title", c.store.config.get("stageTitle"), "selected", u.stage, "stage", stages);
        });
        r.put("subverter/updateLabel", c -> {
            Store.User u = c.user();
            u.stage = c.required("stage");
            u.isnew = 0;
            return null;
        });
        r.put("appConfig/userLevelList", c -> {
            Store.User u = c.userOrNull();
            List<Object> levels = new ArrayList<>();
            for (JsonObject l : c.store.list("userLevels")) {
                JsonObject o = Api.copy(l);
                o.addProperty("isChecked", u != null && Api.s(l, "level").equals(u.flippedUserLevel));
                levels.add(o);
            }
            return obj("user_level_dic_list", levels);
        });
        // preferences: identity, difficulty, interests, answer language
        r.put("user/getCustom", UserApi::custom);
        r.put("user/getCustomV2", UserApi::custom);
        r.put("user/getCustomV3", UserApi::custom);
        r.put("user/submitCustom", UserApi::submitCustom);
        r.put("user/submitCustomV2", UserApi::submitCustom);
        r.put("user/bindLabel", c -> {
            c.user().stage = c.str("label", c.user().stage);
            return null;
        });
        r.put("user/identityList", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject i : c.store.list("identities")) {
                out.add(obj("userIdentityType", Api.i(i, "intId"), "subverterIdentityTitle", Api.s(i, "name")));
            }
            return out;
        });
        r.put("user/hardList", c -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject h : c.store.list("hards")) out.add(obj("hardType", Api.i(h, "intId"), "hardStr", Api.s(h, "name")));
            return out;
        });
        r.put("interest/list/all", c -> interests(c, "interests"));
        r.put("interest/v2/list/all", c -> interests(c, "interests"));
        r.put("interest/bind/user", UserApi::bindInterests);
        r.put("interest/v2/bind/user", UserApi::bindInterests);
    }

    // ---- log-in ----

    /**
     * Sends no SMS: the server makes a 4-digit code for the phone, prints it on its console, keeps
     * it for 5 minutes and accepts only that code, once (tests read it with Store.smsCode).
     */
    private static Object sendCode(Api.Call c) {
        String mobile = c.required("mobile");
        if (!mobile.matches("1\\d{10}|\\+?\\d{6,15}")) throw new Api.Fail(Api.FAILURE, "invalid phone number");
        String code = c.store.randomCode();
        c.store.smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        // the stand-in's "SMS": the code goes to the server's console
        System.out.println("backend stand-in SMS to " + mobile + ": code " + code);
        return obj("mobile", mobile, "codeType", c.str("codeType"), "expireSecond", 300);
    }

    private static void checkCode(Api.Call c, String mobile, String code) {
        String[] sent = c.store.smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code) || System.currentTimeMillis() - Long.parseLong(sent[1]) > 300_000L) {
            throw new Api.Fail(Api.CODE_WRONG, "wrong or expired verification code");
        }
        c.store.smsCodes.remove(mobile);
    }

    private static Object loginByMobile(Api.Call c) {
        String mobile = c.required("mobile");
        checkCode(c, mobile, c.str("securityCode"));
        Store.User u = c.store.userByMobile(mobile);
        if (u == null) {
            u = c.store.newUser(null);
            u.mobile = mobile;
            u.nickname = "User " + mobile.substring(Math.max(0, mobile.length() - 4));
        }
        return loginResult(c.store, u);
    }

    /** No WeChat here: the code stands for the WeChat account, so one code is one user. */
    private static Object loginByWx(Api.Call c) {
        String code = c.required("code");
        Store.User u = null;
        for (Store.User o : c.store.users.values()) if (code.equals(o.wxOpenId)) u = o;
        if (u == null) {
            u = c.store.newUser(null);
            u.wxOpenId = code;
            u.bindWxFlag = 1;
            u.nickname = "WeChat user " + u.id;
        }
        return loginResult(c.store, u);
    }

    /** One-tap log-in: the token names the phone number ("mobile:<number>"); anything else is refused. */
    private static Object loginByAli(Api.Call c) {
        String token = c.str("token", c.str("accessToken"));
        if (!token.startsWith("mobile:")) throw new Api.Fail(Api.FAILURE, "one-tap log-in failed");
        String mobile = token.substring(7);
        Store.User u = c.store.userByMobile(mobile);
        if (u == null) {
            u = c.store.newUser(null);
            u.mobile = mobile;
        }
        return loginResult(c.store, u);
    }

    /** A guest is one per device id (header deviceId or body deviceId); without one, a new guest. */
    private static Object loginAsGuest(Api.Call c) {
        String device = c.headers.getFirst("deviceId");
        if (device == null || device.isEmpty()) device = c.str("deviceId");
        Store.User u = null;
        if (!device.isEmpty()) {
            for (Store.User o : c.store.users.values()) if (o.guest && device.equals(o.deviceId)) u = o;
        }
        if (u == null) {
            u = c.store.newUser(null);
            u.guest = true;
            u.deviceId = device;
            u.nickname = "Guest " + u.id;
        }
        return loginResult(c.store, u);
    }

    private static Object refresh(Api.Call c) {
        String userNo = c.store.refreshTokens.get(c.str("refreshToken"));
        Store.User u = userNo == null ? null : c.store.users.get(userNo);
        if (u == null) throw new Api.Fail(Api.REFRESH_EXPIRED, "refresh token expired, please log in");
        Map<String, Object> t = c.store.issueTokens(u);
        c.store.refreshTokens.remove((String) t.get("refreshToken"));
        return obj("accessToken", t.get("accessToken"), "expiresSecond", t.get("expiresSecond"));
    }

    /** LoginResult / LoginDatas: tokenVo, subverterVo and the user info. */
    static Object loginResult(Store store, Store.User u) {
        store.rollDay(u);
        return obj("tokenVo", store.issueTokens(u), "subverterVo", subverter(store, u),
                "isnew", u.isnew, "userNo", u.userNo, "userInfo", userInfo(store, u));
    }

    // ---- user info ----

    /** UserInfo (com.vo.common.bean.UserInfo), every field. */
    static Map<String, Object> userInfo(Store store, Store.User u) {
        store.rollDay(u);
        boolean vip = store.isVip(u);
        List<Object> inters = new ArrayList<>();
        for (JsonObject i : store.list("interests")) {
            if (u.inters.contains(Api.i(i, "intId"))) inters.add(obj("isCheck", true, "intId", Api.i(i, "intId"), "name", Api.s(i, "name")));
        }
        Store.Day today = store.today(u);
        return obj("id", u.id, "score", u.oneScore, "headImg", u.headImg, "everydayCount", today.videos,
                "inters", inters, "userNo", u.userNo, "nickname", u.nickname, "mobile", u.mobile,
                "vipType", vip ? 1 : 0, "isnew", u.isnew, "bindWxFlag", u.bindWxFlag, "vipDeadline", u.vipDeadline,
                "hasCount", u.videoTimesLeft + u.extraVideoTimes, "todayCount", today.videos,
                "todayExtraCount", u.extraVideoTimes, "todayFreeCount", u.videoTimesLeft,
                "vipflag", vip ? 1 : 0, "userType", u.isnew == 1 ? 1 : 4, "hardType", u.hardType,
                "oneCoin", u.coins, "oneScore", u.oneScore, "nextOneScore", u.oneScore + 100,
                "commend", u.commend, "stage", u.stage, "hard", hardName(store, u.hardType),
                "flippedVipFlag", u.flippedVipFlag, "invited", u.invited, "duanInfo", ArenaApi.honor(store, u));
    }

    /** UserInfoData / subverterVo of the Flip stack. */
    static Map<String, Object> subverter(Store store, Store.User u) {
        return obj("userNo", u.userNo, "nickname", u.nickname, "headPortrait", u.headImg, "mobile", u.mobile,
                "vipFlag", u.flippedVipFlag, "flippedVipFlag", u.flippedVipFlag, "fzVipDeadline", u.flippedVipDeadline,
                "flippedVipDeadline", u.flippedVipDeadline,
                "fzUserLevel", u.flippedUserLevel, "flippedUserLevel", u.flippedUserLevel,
                "userStudyFrequency", u.studyFrequency, "interest", u.interest,
                "hasPurpose", u.isnew == 0 ? 1 : 0, "appRemind", u.appRemind, "wxRemind", u.wxRemind,
                "bindWxFlag", u.bindWxFlag, "stage", u.stage);
    }

    private static String hardName(Store store, int hardType) {
        for (JsonObject h : store.list("hards")) if (Api.i(h, "intId") == hardType) return Api.s(h, "name");
        return "";
    }

    // ---- preferences ----

    private static Object custom(Api.Call c) {
        Store.User u = c.user();
        List<Object> options = items(c.store, "interests", u.options);
        return obj("custom", obj("identityType", u.identityType, "userType", u.isnew == 1 ? 1 : 4,
                        "hardType", u.hardType, "option", selected(options)),
                "identity", items(c.store, "identities", List.of(u.identityType)),
                "hard", items(c.store, "hards", List.of(u.hardType)),
                "option", options,
                "lang", items(c.store, "langs", List.of(u.lang)));
    }

    private static List<Object> items(Store store, String list, List<Integer> picked) {
        List<Object> out = new ArrayList<>();
        for (JsonObject i : store.list(list)) {
            int id = Api.i(i, "intId");
            out.add(obj("intId", id, "name", Api.s(i, "name"), "value", id, "isSelect", picked.contains(id)));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> selected(List<Object> items) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) if (Boolean.TRUE.equals(((Map<String, Object>) o).get("isSelect"))) out.add(o);
        return out;
    }

    private static Object submitCustom(Api.Call c) {
        Store.User u = c.user();
        if (c.has("hardType")) u.hardType = c.integer("hardType", u.hardType);
        if (c.has("identity")) u.identityType = c.integer("identity", u.identityType);
        if (c.has("lang")) u.lang = c.integer("lang", u.lang);
        if (c.has("intids")) {
            u.options.clear();
            for (String s : c.list("intids")) u.options.add((int) Double.parseDouble(s));
        }
        return null;
    }

    private static Object interests(Api.Call c, String list) {
        Store.User u = c.userOrNull();
        List<Object> out = new ArrayList<>();
        for (JsonObject i : c.store.list(list)) {
            int id = Api.i(i, "intId");
            out.add(obj("isCheck", u != null && u.inters.contains(id), "intId", id, "name", Api.s(i, "name")));
        }
        return out;
    }

    private static Object bindInterests(Api.Call c) {
        Store.User u = c.user();
        u.inters.clear();
        for (String s : c.list("ids")) u.inters.add((int) Double.parseDouble(s));
        return null;
    }

    /** LanrenMarkInfoDatas' videoN: 1 when the user watched guide video n. */
    private static int watched(Store.User u, int n) {
        return u.guideVideos.contains("guide_video" + n) ? 1 : 0;
    }
}
