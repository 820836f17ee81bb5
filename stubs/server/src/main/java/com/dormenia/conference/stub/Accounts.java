/*
 * Stand-in for the app's backend server: accounts, sign-in, codes, settings, organisation, plan and
 * licence (a licence server that always refuses). Sign-in is a plain stand-in (passwords arrive
 * RSA-encrypted and cannot be read); SMS and mail codes are written to the log and must match.
 */
package com.dormenia.conference.stub;

import static com.dormenia.conference.stub.Model.*;
import static com.dormenia.conference.stub.StubServer.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.javalin.Javalin;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Accounts {
    private Accounts() {
    }

    static final String U = "/UsersCtr/usermanager/";
    static final String[] ICONS = {"#2875EC", "#F24145", "#00B42A", "#FD7D23", "#9D48FF", "#14C9C9"};

    static void routes(Javalin app) {
        get(app, "/UsersCtr/manage/loginpriority", c -> map("loginPriority", cfgInts("loginPriority", List.of(1, 4, 5, 3))));
        // Licence server stand-in: it always refuses, so registering is never offered.
        get(app, U + "licenseconfig", c -> map("registerUserEnable", false));
        get(app, "/UsersCtr/meetingmanager/admincount", c -> map("adminCount", cfgInt("adminCount", 3)));
        get(app, "/UsersCtr/manage/getconfig", c -> map("attachmentconf", map("appid", cfgStr("attachment.appid", "meeting"),
                "store", cfgStr("attachment.store", "local"), "sizeLimit", cfgInt("attachment.sizeLimit", 50 << 20),
                "numLimit", cfgInt("attachment.numLimit", 10))));
        post(app, U + "acqlatestversion", c -> map("forceUpdate", cfgBool("latestVersion.forceUpdate", false),
                "version", cfgStr("latestVersion.version", "0.0.0"), "updateDesc", cfgStr("latestVersion.updateDesc", ""),
                "pkgUrl", cfg("latestVersion.pkgFile") == null ? null : base(c) + "/download/app.apk"));
        get(app, "/UsersCtr/meetingmanager/time", c -> map("timestamp", now()));
        post(app, U + "ciptranslate", c -> map("inland", cfgBool("inland", true)));
        get(app, "/UsersCtr/manage/app/plan", c -> GSON.toJson(plan(auth(c.queryParam("sessionId")), base(c))));

        // sign-in
        post(app, U + "login", c -> login(body(c), false, c.host()));
        post(app, U + "cuserlogin", c -> login(body(c), false, c.host()));
        post(app, U + "cemaillogin", c -> login(body(c), false, c.host()));
        post(app, U + "cusersmslogin", c -> login(body(c), true, c.host()));
        get(app, U + "logout", c -> {
            Session s = sessions.get(c.queryParam("sessionId"));
            if (s != null && s.endCode == 0) s.endCode = 2103;
            return EMPTY;
        });
        post(app, U + "crefreshtoken", c -> refresh(body(c)));
        get(app, U + "user", c -> auth(c.queryParam("sessionId")));

        // slider captcha and codes
        post(app, U + "csliderdetail", c -> {
            JsonObject b = body(c);
            return Media.slider(key(b));
        });
        get(app, "/UsersCtr/manage/getslider", c -> Media.slider(need(c.queryParam("userId"), "account")));
        String[][] sends = {{"csmssliderloginsend", "login", "y"}, {"csmssliderregistersend", "register", "n"},
            {"csmssliderforgetsend", "forget", "y"}, {"csmssliderdestroysend", "destroy", "y"},
            {"csmssliderpwdupdatesend", "pwdupdate", "y"}, {"cemailregistersend", "register", "n"},
            {"cemaildestroysend", "destroy", "y"}, {"cemailupdatesend", "update", ""}, {"cemailforgetsend", "forget", "y"}};
        for (String[] s : sends) {
            post(app, U + s[0], c -> {
                JsonObject b = body(c);
                return sendCode(s[1], key(b), str(b, "movePosX"), s[2]);
            });
        }
        get(app, U + "verifycode", c -> {
            Integer type = toInt(c.queryParam("type"));
            String purpose = type == null || type == 1 ? "register" : type == 2 ? "forget" : "destroy";
            return sendCode(purpose, need(c.queryParam("userId"), "account"), c.queryParam("posX"), type == null || type == 1 ? "n" : "y");
        });
        get(app, U + "smsverifycode", c -> sendCode("login", need(c.queryParam("tel"), "phone"), c.queryParam("movePosX"), "y"));

        // registration
        post(app, U + "cusersmsregister", c -> {
            JsonObject b = body(c);
            String acct = newAccount(str(b, "account"));
            String name = checkName(str(b, "userName"), null);
            need(str(b, "password"), "password");
            checkCode("register", acct, str(b, "smsCode"));
            create(name, acct, null, 3, "tel", null);
            return EMPTY;
        });
        post(app, U + "registeruser", c -> {
            JsonObject b = body(c);
            String acct = newAccount(str(b, "userId"));
            need(str(b, "password"), "password");
            checkCode("register", acct, str(b, "verifyCode"));
            create(acct, acct, null, 0, "tel", rootUnit);
            return EMPTY;
        });
        post(app, U + "cemailcheck", c -> {
            JsonObject b = body(c);
            String email = need(str(b, "email"), "email");
            checkCode("register", email, str(b, "identifyingCode"));
            return map("email", email, "customAccessToken", grant("register", email));
        });
        post(app, U + "cemailregister", c -> {
            JsonObject b = body(c);
            String email = newAccount(str(b, "email"));
            String name = checkName(str(b, "userName"), null);
            need(str(b, "password"), "password");
            if (!blank(str(b, "customAccessToken"))) checkGrant("register", email, str(b, "customAccessToken"));
            else checkCode("register", email, str(b, "identifyingCode"));
            User u = create(name, null, email, 3, "email", null);
            Map<String, Object> s = issue(u, str(b, "deviceId"));
            return map("access_token", s.get("sessionId"), "token_type", "bearer", "refresh_token", s.get("refreshToken"),
                    "scope", "all", "aui", u.userId, "aname", u.userName, "email", email, "jti", token());
        });

        // forgotten and changed passwords
        post(app, U + "csmssliderforgetcheck", c -> {
            JsonObject b = body(c);
            String acct = account(str(b, "account")).phone;
            checkCode("forget", acct, str(b, "smsCode"));
            return map("account", acct, "customAccessToken", grant("forget", acct));
        });
        post(app, U + "cuserforgetpwdset", c -> {
            JsonObject b = body(c);
            User u = account(str(b, "account"));
            checkGrant("forget", str(b, "account").trim(), str(b, "customAccessToken"));
            need(str(b, "password"), "password");
            resetPassword(u, null);
            return EMPTY;
        });
        post(app, U + "cemailforgetcheck", c -> {
            JsonObject b = body(c);
            String email = account(str(b, "email")).email;
            checkCode("forget", email, str(b, "identifyingCode"));
            return map("email", email, "customAccessToken", grant("forget", email));
        });
        post(app, U + "cemailforgetsave", c -> {
            JsonObject b = body(c);
            User u = account(str(b, "email"));
            checkGrant("forget", str(b, "email").trim(), str(b, "customAccessToken"));
            need(str(b, "password"), "password");
            resetPassword(u, null);
            return EMPTY;
        });
        post(app, U + "resetuserpwd", c -> {
            JsonObject b = body(c);
            User u = account(str(b, "userId"));
            checkCode("forget", str(b, "userId").trim(), str(b, "verifyCode"));
            need(str(b, "password"), "password");
            resetPassword(u, null);
            return EMPTY;
        });
        for (String path : new String[]{"modifypasswd", "cuserpwdupdate"}) {
            post(app, U + path, c -> {
                JsonObject b = body(c);
                User u = auth(str(b, "sessionId"));
                need(str(b, "oldPasswd") != null ? str(b, "oldPasswd") : str(b, "oldPassword"), "old password");
                need(str(b, "newPasswd") != null ? str(b, "newPasswd") : str(b, "password"), "new password");
                resetPassword(u, sessions.get(str(b, "sessionId")).deviceId);
                return EMPTY;
            });
        }

        // account deletion and nickname
        post(app, U + "cuserunregister", c -> destroy(body(c), "account", "smsCode"));
        post(app, U + "cemaildestroy", c -> destroy(body(c), "email", "identifyingCode"));
        post(app, U + "unregisteruser", c -> destroy(body(c), "userId", "verifyCode"));
        post(app, U + "userinfo", c -> {
            JsonObject b = body(c);
            User u = auth(str(b, "sessionId"));
            u.userName = u.nickName = checkName(str(b, "userName"), u);
            return EMPTY;
        });

        // settings
        get(app, U + "quicksetting", c -> quick(auth(c.queryParam("sessionId"))));
        post(app, U + "quicksetting", c -> {
            JsonObject b = body(c);
            User u = auth(str(b, "sessionId"));
            for (String k : new String[]{"inviteOutside", "meetingImage", "meetingPwd", "minutesWay"}) {
                JsonElement e = b.get(k);
                if (e != null && !e.isJsonNull()) u.quickSetting.put(k, e);
            }
            return EMPTY;
        });
        get(app, U + "defaultsetting", c -> {
            User u = auth(c.queryParam("sessionId"));
            return map("cameraEnabled", u.cameraEnabled, "phoneEnabled", u.phoneEnabled, "showFloating", u.showFloating);
        });
        post(app, U + "defaultsetting", c -> {
            JsonObject b = body(c);
            User u = auth(str(b, "sessionId"));
            if (bool(b, "cameraEnabled") != null) u.cameraEnabled = bool(b, "cameraEnabled");
            if (bool(b, "phoneEnabled") != null) u.phoneEnabled = bool(b, "phoneEnabled");
            if (bool(b, "showFloating") != null) u.showFloating = bool(b, "showFloating");
            return EMPTY;
        });
        post(app, U + "setlang", c -> {
            JsonObject b = body(c);
            if (!blank(str(b, "sessionId"))) auth(str(b, "sessionId")).lang = num(b, "lang");
            return map("lang", num(b, "lang"));
        });

        // organisation (contacts)
        get(app, U + "getChildInfoList", c -> {
            auth(c.queryParam("sessionId"));
            String no = c.queryParam("unitNo");
            Unit u = blank(no) ? units.get(rootUnit) : units.get(no);
            if (u == null) throw fail(2301, "department not found");
            return unitChild(u, null);
        });
        get(app, U + "getUserDepartmentInfo", c -> {
            User me = auth(c.queryParam("sessionId"));
            User t = users.getOrDefault(c.queryParam("userId"), me);
            return unitChild(units.getOrDefault(t.unitNo, units.get(rootUnit)), null);
        });
        get(app, U + "queryUsersByName", c -> {
            optAuth(c.queryParam("sessionId"));
            String q = c.queryParam("userName") != null ? c.queryParam("userName") : c.queryParam("substr");
            String ql = q == null ? "" : q.trim().toLowerCase();
            Meeting m = Meetings.meetings.get(c.queryParam("meetingId"));
            List<Object> found = new ArrayList<>();
            for (User u : users.values()) {
                if (u.unitNo == null) continue;
                String hay = (u.userName + " " + u.nickName + " " + u.phone + " " + u.userNo).toLowerCase();
                if (!ql.isEmpty() && hay.contains(ql)) found.add(userChild(u, m));
            }
            return map("users", found);
        });
        post(app, U + "selectContactUsers", c -> {
            JsonObject b = body(c);
            auth(str(b, "sessionId"));
            Set<String> ids = new LinkedHashSet<>();
            for (String no : strs(b, "unitNos")) collect(no, ids);
            ids.addAll(strs(b, "userIds"));
            List<Object> r = new ArrayList<>();
            for (String id : ids) if (users.containsKey(id)) r.add(userChild(users.get(id), null));
            return r;
        });
    }

    // ---- sessions ----

    static User auth(String sid) {
        if (blank(sid)) throw fail(2103, "please log in");
        Session s = sessions.get(sid);
        if (s == null || (s.endCode == 0 && s.expires < now())) throw fail(2103, "login expired, please log in again");
        if (s.endCode != 0) {
            throw fail(s.endCode, s.endCode == 2108 ? "the account has been disabled"
                    : s.endCode == 2109 ? "the password was reset, please log in again" : "login expired, please log in again");
        }
        User u = users.get(s.userId);
        if (u == null) throw fail(2108, "the account has been disabled");
        return u;
    }

    static User optAuth(String sid) {
        return blank(sid) ? null : auth(sid);
    }

    static Map<String, Object> issue(User u, String dev) {
        if (!blank(dev) && cfgBool("singleDevice", true)) {
            for (Session s : sessions.values()) {
                if (s.endCode == 0 && u.userId.equals(s.userId) && s.deviceId != null && !dev.equals(s.deviceId)) {
                    s.endCode = 2103;
                    push(u.userId, "logOut", null, s.deviceId, true);
                }
            }
        }
        Session s = newSession(u, dev);
        log("login userId=" + u.userId + " device=" + dev);
        return map("code", 0, "sessionId", s.id, "userInfo", u, "refreshToken", s.refreshToken, "validTime", (int) (s.expires - now()));
    }

    static Session newSession(User u, String dev) {
        Session s = new Session();
        s.id = token();
        s.userId = u.userId;
        s.deviceId = blank(dev) ? null : dev;
        s.refreshToken = token();
        s.expires = now() + cfgInt("sessionSeconds", 86400);
        sessions.put(s.id, s);
        if (s.deviceId != null) deviceUser.put(s.deviceId, u.userId);
        return s;
    }

    static Object login(JsonObject b, boolean sms, String host) {
        Integer type = num(b, "loginType");
        String dev = str(b, "deviceId");
        if (!sms && type != null && type == 3) {
            // No face recognition here: the face is taken as the device's last account, which the second check confirms.
            need(str(b, "image"), "face image");
            User u = users.get(deviceUser.get(dev));
            if (u == null) throw fail(2105, "face not recognised");
            throw new ApiError(9010, "second check needed", map("userInfo", map("userId", u.userId, "userNo", u.userNo, "userName", u.userName)));
        }
        if (!sms && type != null && type == 4 && !blank(str(b, "sessionId"))) {
            // Sign-in handed over from another app: the session it carries must be valid.
            User u = auth(str(b, "sessionId"));
            if (!blank(str(b, "userId")) && !str(b, "userId").equals(u.userId)) throw fail(2103, "session does not belong to this user");
            return issue(u, dev);
        }
        User u = account(str(b, "userId"));
        // An account that lives on another server is sent there (the app switches to its release server).
        if (u.server != null && !u.server.equals(host.replaceFirst(":\\d+$", ""))) throw fail(2114, "the account belongs to another server");
        if (sms) checkCode("login", str(b, "userId").trim(), str(b, "userPwd"));
        else need(str(b, "userPwd"), "password");
        return issue(u, dev);
    }

    static Object refresh(JsonObject b) {
        Session old = sessions.get(str(b, "sessionId"));
        String rt = str(b, "refreshToken");
        if (old == null || !old.refreshToken.equals(rt)) {
            old = sessions.values().stream().filter(s -> s.refreshToken.equals(rt)).findFirst().orElse(null);
        }
        if (old == null || old.endCode != 0 || !users.containsKey(old.userId)) throw fail(2103, "login expired, please log in again");
        User u = users.get(old.userId);
        Session s = newSession(u, old.deviceId);
        return map("accessToken", map("access_token", s.id, "token_type", "bearer", "refresh_token", s.refreshToken,
                "expires_in", (int) (s.expires - now()), "scope", "all", "aui", u.userId, "aname", u.userName, "email", u.email, "jti", token()));
    }

    // ---- accounts ----

    static User find(String acct) {
        if (blank(acct)) return null;
        String a = acct.trim();
        for (User u : users.values()) {
            if (a.equals(u.phone) || a.equalsIgnoreCase(u.email == null ? "" : u.email) || a.equals(u.userNo) || a.equals(u.userId)) return u;
        }
        return null;
    }

    static User account(String acct) {
        User u = find(need(acct, "account"));
        if (u == null) throw fail(2101, "account not registered");
        return u;
    }

    static String newAccount(String acct) {
        if (find(need(acct, "account")) != null) throw fail(2102, "account already registered");
        return acct.trim();
    }

    static String checkName(String name, User self) {
        if (blank(name) || name.trim().length() > 20) throw fail(2412, "user name must be 1 to 20 characters");
        for (User u : users.values()) {
            if (u != self && name.trim().equalsIgnoreCase(u.userName)) throw fail(2412, "user name already used");
        }
        return name.trim();
    }

    static User create(String name, String phone, String email, int personType, String accountType, String unitNo) {
        return create(null, name, phone, email, personType, accountType, unitNo);
    }

    static User create(String id, String name, String phone, String email, int personType, String accountType, String unitNo) {
        User u = new User();
        u.userId = id == null ? newId() : id;
        u.userName = u.nickName = name;
        u.phone = phone;
        u.email = email;
        u.userNo = phone != null ? phone : email;
        u.personType = personType;
        u.accountType = accountType;
        u.userOrigin = personType == 0 ? 0 : 1;
        u.unitNo = unitNo;
        u.perms = cfgInts("defaultPerms", List.of(1, 32, 64));
        u.userIcon = ICONS[users.size() % ICONS.length];
        join(u);
        users.put(u.userId, u);
        log("account created userId=" + u.userId + " account=" + u.userNo);
        return u;
    }

    /** Organisation fields of a user in a department. */
    static void join(User u) {
        Unit unit = units.get(u.unitNo);
        if (unit == null) return;
        u.orgId = rootUnit;
        String company = units.get(rootUnit).unitName;
        u.organize = map("organizeName", company, "userNumber", u.userNo,
                "company", map("companyName", company, "department", unit.unitName, "position", u.position));
    }

    static void resetPassword(User u, String keepDev) {
        u.pwdVersion++;
        for (Session s : sessions.values()) {
            if (s.endCode == 0 && u.userId.equals(s.userId) && (keepDev == null || !keepDev.equals(s.deviceId))) s.endCode = 2109;
        }
        push(u.userId, "resetPwd", null, keepDev);
        log("password reset userId=" + u.userId);
    }

    static Object destroy(JsonObject b, String acctKey, String codeKey) {
        User u = auth(str(b, "sessionId"));
        String acct = need(str(b, acctKey), "account");
        if (find(acct) != u) throw fail(2101, "the account does not match the signed-in user");
        need(str(b, "password"), "password");
        checkCode("destroy", acct, str(b, codeKey));
        String dev = sessions.get(str(b, "sessionId")).deviceId;
        users.remove(u.userId);
        for (Session s : sessions.values()) if (s.endCode == 0 && u.userId.equals(s.userId)) s.endCode = 2108;
        push(u.userId, "disableAccount", null, dev);
        log("account deleted userId=" + u.userId);
        return EMPTY;
    }

    static Map<String, Object> quick(User u) {
        Map<String, Object> r = map("inviteOutside", true, "meetingImage", 0, "meetingPwd", "", "minutesWay", 0);
        r.putAll(u.quickSetting);
        return r;
    }

    // ---- captcha and codes ----

    static String key(JsonObject b) {
        return need(!blank(str(b, "account")) ? str(b, "account") : str(b, "email"), "account");
    }

    static void checkSlider(String key, String movePosX) {
        Slider s = sliders.remove(key);
        Integer x = toInt(movePosX);
        if (s == null || s.expires < now() || x == null || Math.abs(x - s.posX) > 6) throw fail(9004, "slider check failed, please try again");
    }

    /** exists: "y" the account must be registered, "n" it must not be, "" either. */
    static Object sendCode(String purpose, String acct, String movePosX, String exists) {
        checkSlider(acct, movePosX);
        if (exists.equals("y")) account(acct);
        if (exists.equals("n") && find(acct) != null) throw fail(2102, "account already registered");
        Code c = new Code();
        c.code = digits(6);
        c.expires = now() + 300;
        codes.put(purpose + ":" + acct, c);
        log("CODE purpose=" + purpose + " account=" + acct + " code=" + c.code);
        return EMPTY;
    }

    static void checkCode(String purpose, String acct, String code) {
        Code c = codes.get(purpose + ":" + acct);
        if (c == null || c.expires < now() || blank(code) || !c.code.equals(code.trim())) throw fail(9003, "verification code wrong or expired");
        codes.remove(purpose + ":" + acct);
    }

    static String grant(String purpose, String acct) {
        Code c = new Code();
        c.token = token();
        c.expires = now() + 900;
        codes.put("grant:" + purpose + ":" + acct, c);
        return c.token;
    }

    static void checkGrant(String purpose, String acct, String tok) {
        Code c = codes.remove("grant:" + purpose + ":" + acct);
        if (c == null || c.expires < now() || !c.token.equals(tok)) throw fail(9003, "verification expired, please get a new code");
    }

    // ---- plan (billing stand-in: what the configuration gives the account, else the free plan) ----

    static JsonObject configuredPlan(User u) {
        JsonElement names = cfg("accountPlans");
        String name = "free";
        if (names != null && names.isJsonObject()) {
            for (String k : new String[]{u.userId, u.phone, u.email, u.userNo}) {
                if (k != null && names.getAsJsonObject().has(k)) {
                    name = names.getAsJsonObject().get(k).getAsString();
                    break;
                }
            }
        }
        JsonElement p = cfg("plans." + name);
        if (p == null) p = cfg("plans.free");
        if (p != null && p.isJsonObject()) return p.getAsJsonObject();
        return parse("{\"type\":\"DEFAULT_FREE\",\"productId\":\"free\",\"productName\":\"Free\",\"meetingScale\":5,"
                + "\"meetingDuration\":40,\"aiInterview\":false,\"aiTrain\":false,\"aiDigitalHuman\":1,\"meetingManager\":0}");
    }

    static boolean expired(JsonObject p) {
        String end = str(p, "serviceEndTime");
        if (blank(end)) return false;
        try {
            long t = end.matches("\\d+") ? Long.parseLong(end) / (end.length() > 11 ? 1000 : 1)
                    : LocalDateTime.parse(end, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZoneId.systemDefault()).toEpochSecond();
            return t < now();
        } catch (Exception e) {
            return true;
        }
    }

    /** The plan in force: the configured one while it runs, the free plan once it has expired. */
    static JsonObject effectivePlan(User u) {
        JsonObject p = configuredPlan(u);
        if (!expired(p)) return p;
        JsonElement f = cfg("plans.free");
        return f != null && f.isJsonObject() ? f.getAsJsonObject() : parse("{\"type\":\"DEFAULT_FREE\",\"productId\":\"free\","
                + "\"meetingScale\":5,\"meetingDuration\":40,\"aiDigitalHuman\":1}");
    }

    static Map<String, Object> plan(User u, String base) {
        JsonObject p = effectivePlan(u);
        Map<String, Object> data = map("productId", str(p, "productId"), "productName", str(p, "productName"),
                "meetingScale", num(p, "meetingScale"), "meetingDuration", num(p, "meetingDuration"),
                "serviceEndTime", str(p, "serviceEndTime"), "aiInterview", bool(p, "aiInterview"), "aiTrain", bool(p, "aiTrain"),
                "aiDigitalHuman", num(p, "aiDigitalHuman"), "meetingManager", num(p, "meetingManager"));
        String type = str(p, "type");
        return map("type", type == null ? "DEFAULT_FREE" : type, "upgradeUrl", base + "/purchase", "data", data);
    }

    // ---- organisation ----

    static void seed() {
        JsonElement org = cfg("org");
        if (org != null && org.isJsonObject()) seedUnit(org.getAsJsonObject(), null);
        if (rootUnit == null) {
            Unit r = new Unit();
            r.unitNo = rootUnit = "100";
            r.unitName = "Organisation";
            units.put(r.unitNo, r);
        }
        for (JsonElement e : cfg("users") == null ? new com.google.gson.JsonArray() : cfg("users").getAsJsonArray()) {
            seedUser(e.getAsJsonObject(), null);
        }
    }

    static void seedUnit(JsonObject o, String parent) {
        Unit u = new Unit();
        u.unitNo = str(o, "unitNo");
        u.unitName = str(o, "unitName");
        u.parentId = parent;
        units.put(u.unitNo, u);
        if (parent == null) rootUnit = u.unitNo;
        else units.get(parent).children.add(u.unitNo);
        for (JsonObject x : objs(o, "users")) seedUser(x, u.unitNo);
        for (JsonObject x : objs(o, "children")) seedUnit(x, u.unitNo);
    }

    static void seedUser(JsonObject o, String unitNo) {
        Integer pt = num(o, "personType");
        User u = create(str(o, "userId"), str(o, "userName"), str(o, "phone"), str(o, "email"), pt == null ? (unitNo == null ? 3 : 0) : pt,
                str(o, "email") != null && str(o, "phone") == null ? "email" : "tel", unitNo);
        if (str(o, "userNo") != null) u.userNo = str(o, "userNo");
        u.position = str(o, "position");
        u.server = str(o, "server");
        if (o.has("perms")) u.perms = new ArrayList<>(List.of(GSON.fromJson(o.get("perms"), Integer[].class)));
        join(u);
    }

    static int total(Unit u) {
        int n = 0;
        for (User x : users.values()) if (u.unitNo.equals(x.unitNo)) n++;
        for (String c : u.children) n += total(units.get(c));
        return n;
    }

    static void collect(String unitNo, Set<String> ids) {
        Unit u = units.get(unitNo);
        if (u == null) return;
        for (User x : users.values()) if (unitNo.equals(x.unitNo)) ids.add(x.userId);
        for (String c : u.children) collect(c, ids);
    }

    static Map<String, Object> unitRef(Unit u) {
        return map("unitNo", u.unitNo, "unitName", u.unitName, "totalNum", total(u), "parentId", u.parentId);
    }

    /** A department as the contacts screen reads it: sub-departments, users and the path from below the root. */
    static Map<String, Object> unitChild(Unit u, Meeting m) {
        List<Object> kids = new ArrayList<>(), people = new ArrayList<>(), path = new ArrayList<>();
        for (String c : u.children) kids.add(unitRef(units.get(c)));
        for (User x : users.values()) if (u.unitNo.equals(x.unitNo)) people.add(userChild(x, m));
        for (Unit p = u; p != null && p.parentId != null; p = units.get(p.parentId)) path.add(0, unitRef(p));
        Map<String, Object> r = unitRef(u);
        r.put("childList", kids);
        r.put("users", people);
        r.put("parentPaths", path);
        return r;
    }

    static Map<String, Object> userChild(User u, Meeting m) {
        Attendee a = m == null ? null : Meetings.attendee(m, u.userId);
        return map("userId", u.userId, "userName", u.userName, "nickName", u.nickName, "position", u.position,
                "userIcon", u.userIcon, "parentId", u.unitNo, "inMeeting", a != null && a.status == 1, "invited", a != null);
    }
}
