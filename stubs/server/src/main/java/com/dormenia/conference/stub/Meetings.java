/*
 * Stand-in for the app's backend server: meetings (add, modify, query, join, exit, end, cancel,
 * invite), history, attachments, check-in and minutes. Times are epoch seconds as the app sends them.
 * Status: 0 booked, 1 running with people in it, 4 started and empty, 2 ended, 3 cancelled.
 */
package com.dormenia.conference.stub;

import static com.dormenia.conference.stub.Model.*;
import static com.dormenia.conference.stub.StubServer.*;

import com.google.gson.JsonObject;
import io.javalin.Javalin;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Meetings {
    private Meetings() {
    }

    static final String M = "/UsersCtr/meetingmanager/";
    static final Map<String, Meeting> meetings = new LinkedHashMap<>();
    static int anonSeq;

    static void routes(Javalin app) {
        post(app, M + "add", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            Meeting m = new Meeting();
            do m.meetingId = digits(9); while (meetings.containsKey(m.meetingId));
            m.linkSuffix = Long.toString(Math.abs(RND.nextLong()), 36).substring(0, 8);
            m.link = base(c) + "/mt/" + m.linkSuffix;
            m.ownerId = u.userId;
            m.ownerName = u.userName;
            m.ownerOrgId = u.orgId;
            Object io = u.quickSetting.get("inviteOutside");
            m.inviteOutside = io == null || !"false".equals(io.toString());
            apply(m, b, u, true);
            meetings.put(m.meetingId, m);
            log("meeting added " + m.meetingId + " '" + m.title + "' by " + u.userId);
            notifyMeeting(m, Set.of());
            return map("meetingId", m.meetingId);
        });
        post(app, M + "modify", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            Meeting m = meeting(c.queryParam("meetingId"));
            if (!u.userId.equals(m.ownerId)) throw fail(2203, "only the organiser can change the meeting");
            if (m.status == 2 || m.status == 3) throw fail(2202, "the meeting is over");
            Set<String> before = involved(m);
            apply(m, b, u, false);
            notifyMeeting(m, before);
            return EMPTY;
        });
        get(app, M + "cancel", c -> {
            User u = Accounts.auth(c.queryParam("sessionId"));
            Meeting m = meeting(c.queryParam("meetingId"));
            if (!u.userId.equals(m.ownerId)) throw fail(2203, "only the organiser can cancel the meeting");
            if (m.status != 0) throw fail(2202, "only a meeting that has not started can be cancelled");
            m.status = 3;
            m.realEndTime = now();
            notifyMeeting(m, Set.of());
            return EMPTY;
        });
        get(app, M + "end", c -> {
            User u = Accounts.optAuth(c.queryParam("sessionId"));
            Meeting m = meeting(c.queryParam("meetingId"));
            Attendee a = u == null ? null : attendee(m, u.userId);
            if (u == null || !(u.userId.equals(m.ownerId) || (a != null && Integer.valueOf(2).equals(a.meetingManager)))) {
                throw fail(2205, "only the host can end the meeting");
            }
            if (m.status == 2 || m.status == 3) throw fail(2202, "the meeting is over");
            end(m);
            return EMPTY;
        });
        get(app, M + "exit", c -> {
            User u = Accounts.optAuth(c.queryParam("sessionId"));
            Meeting m = meeting(c.queryParam("meetingId"));
            Attendee a = attendee(m, u != null ? u.userId : c.queryParam("anonymousUserId"));
            if (a != null && a.status == 1) {
                a.status = 2;
                if (u != null) {
                    boolean dropped = "true".equals(c.queryParam("isException"));
                    u.inMeetingId = dropped ? m.meetingId : null;
                    u.status = dropped ? 2 : 1;
                }
                if (joined(m) == 0) m.status = 4;
                pushInfo(m);
            } else if (u != null && m.meetingId.equals(u.inMeetingId)) {
                // The dropped meeting's rejoin offer declined: the user leaves it.
                u.inMeetingId = null;
                u.status = 1;
            }
            return EMPTY;
        });
        get(app, M + "join", c -> join(c.queryParam("sessionId"), c.queryParam("meetingId"), c.queryParam("userName"),
                c.queryParam("userId")));
        get(app, M + "query", c -> {
            User u = Accounts.optAuth(c.queryParam("sessionId"));
            String id = c.queryParam("meetingId"), suffix = c.queryParam("linkSuffix");
            Meeting m = null;
            if (!blank(suffix)) for (Meeting x : meetings.values()) if (suffix.equals(x.linkSuffix)) m = x;
            if (m == null) m = meeting(blank(id) ? suffix : id);
            touch(m);
            return detail(m, u);
        });
        get(app, M + "furture", c -> {
            User u = Accounts.auth(c.queryParam("sessionId"));
            List<Map<String, Object>> r = new ArrayList<>();
            meetings.values().stream().filter(m -> {
                touch(m);
                return (m.status == 0 || m.status == 1 || m.status == 4) && involved(m).contains(u.userId);
            }).sorted(Comparator.comparingLong(m -> m.beginTime)).forEach(m -> r.add(detail(m, u)));
            return groups(r);
        });
        get(app, M + "history", c -> history(c.queryParam("sessionId"), c.queryParam("start"), c.queryParam("end"),
                c.queryParam("substr"), true));
        get(app, M + "outorghistorymeeting", c -> history(c.queryParam("sessionId"), c.queryParam("start"), c.queryParam("end"),
                c.queryParam("substr"), false));
        post(app, M + "hidehistory", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            u.hidden.addAll(strs(b, "meetingIds"));
            u.hidden.addAll(strs(b, "outOrgMeetingIds"));
            return EMPTY;
        });
        post(app, M + "reportoutorgmeeting", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            OutMeeting o = out(u, str(b, "meetingId"), str(b, "virtualId"));
            o.ownerId = str(b, "ownerId");
            o.ownerName = str(b, "ownerName");
            o.title = str(b, "title");
            o.beginTime = lng(b, "beginTime");
            o.endTime = lng(b, "endTime");
            return EMPTY;
        });
        post(app, M + "bekickoutorgmeeting", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            out(u, str(b, "meetingId"), str(b, "virtualId")).kickedOut = Integer.valueOf(1).equals(num(b, "kickout"));
            return EMPTY;
        });
        post(app, M + "invite", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            Meeting m = meeting(str(b, "meetingId"));
            if (!involved(m).contains(u.userId)) throw fail(2203, "only attendees can invite");
            if (m.status == 2 || m.status == 3) throw fail(2202, "the meeting is over");
            Set<String> ids = new LinkedHashSet<>(strs(b, "userIds"));
            for (String no : strs(b, "unitNos")) Accounts.collect(no, ids);
            for (String id : ids) if (users.containsKey(id) && attendee(m, id) == null) m.attendees.add(attendeeOf(users.get(id)));
            notifyMeeting(m, Set.of());
            return EMPTY;
        });
        post(app, M + "remarkName", c -> {
            JsonObject b = body(c);
            User u = Accounts.optAuth(str(b, "sessionId"));
            Meeting m = meeting(str(b, "meetingId"));
            String target = !blank(str(b, "userId")) ? str(b, "userId") : !blank(str(b, "anonymousUserId")) ? str(b, "anonymousUserId")
                    : u == null ? null : u.userId;
            Attendee a = attendee(m, target);
            if (a == null) throw fail(2504, "not an attendee of this meeting");
            boolean self = u != null ? u.userId.equals(target) : target.equals(str(b, "anonymousUserId"));
            if (!self && !isHost(m, u)) throw fail(2203, "only the host can rename others");
            a.remarkName = checkName(m, a, str(b, "remarkName"));
            pushInfo(m);
            return EMPTY;
        });
        post(app, M + "updatemeetingpwd", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            Meeting m = meeting(str(b, "meetingId"));
            if (!isHost(m, u)) throw fail(2203, "only the host can change the password");
            String pwd = str(b, "meetingPwd");
            if (pwd != null && pwd.trim().length() > 16) throw fail(1001, "password too long");
            m.meetingPwd = blank(pwd) ? null : pwd.trim();
            pushInfo(m);
            return EMPTY;
        });
        post(app, M + "checkIn", c -> {
            JsonObject b = body(c);
            User u = Accounts.optAuth(str(b, "sessionId"));
            Meeting m = meeting(str(b, "meetingId"));
            Attendee a = attendee(m, u != null ? u.userId : str(b, "anonymousUserId"));
            if (a == null || a.status != 1) throw fail(2504, "join the meeting before checking in");
            List<Object> ok = new ArrayList<>(), already = new ArrayList<>();
            if (a.checkInTime != null) already.add(checkInRes(a));
            else {
                a.checkInTime = System.currentTimeMillis();
                a.checkInType = blank(str(b, "image")) ? 0 : 1;
                ok.add(checkInRes(a));
            }
            return map("successUsers", ok, "checkInAlreadyUsers", already, "notRecogNum", 0);
        });
        post(app, M + "checkInList", c -> {
            JsonObject b = body(c);
            Accounts.optAuth(str(b, "sessionId"));
            Meeting m = meeting(str(b, "meetingId"));
            List<Object> r = new ArrayList<>();
            for (Attendee a : m.attendees) if (a.checkInTime != null) r.add(checkInRes(a));
            return map("checkInUserInfos", r);
        });
        get(app, M + "attendeesuminfo", c -> {
            Accounts.optAuth(c.queryParam("sessionId"));
            Meeting m = meeting(c.queryParam("meetingId"));
            return List.of(map("totalAttendee", (int) m.attendees.stream().filter(a -> a.joinedOnce).count()));
        });
        post(app, M + "recognitionone", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            need(str(b, "image"), "face image");
            // No face recognition here: the face in front of a signed-in device is taken as its user.
            return map("userId", u.userId, "userName", u.userName, "position", u.position);
        });

        // attachments
        post(app, M + "getmeetingattachment", c -> {
            JsonObject b = body(c);
            Accounts.optAuth(str(b, "sessionId"));
            return map("attachments", meeting(str(b, "meetingId")).attachments);
        });
        post(app, M + "delmeetingattachment", c -> {
            JsonObject b = body(c);
            User u = Accounts.optAuth(str(b, "sessionId"));
            Meeting m = meeting(str(b, "meetingId"));
            Attachment f = m.attachments.stream().filter(x -> x.fileId != null && x.fileId.equals(str(b, "fileId"))).findFirst()
                    .orElseThrow(() -> fail(2301, "file not found"));
            String who = u != null ? u.userId : str(b, "userId");
            if (!(who != null && who.equals(f.uploaderId)) && !(u != null && u.userId.equals(m.ownerId))) {
                throw fail(2203, "only the uploader or the organiser can delete the file");
            }
            m.attachments.remove(f);
            pushInfo(m);
            return EMPTY;
        });
        post(app, M + "getsingleattachment", c -> {
            JsonObject b = body(c);
            Accounts.optAuth(str(b, "sessionId"));
            Meeting m = meeting(str(b, "meetingId"));
            String key = str(b, "onlinePreview");
            Attachment f = m.attachments.stream().filter(x -> key != null && (key.equals(x.onlinePreview) || key.equals(x.fileId)))
                    .findFirst().orElseThrow(() -> fail(2301, "file not found"));
            return Media.preview(f, base(c));
        });

        // minutes and records
        get(app, M + "createminutes", c -> {
            User u = Accounts.auth(c.queryParam("sessionId"));
            Meeting m = visible(u, c.queryParam("meetingId"));
            if (!u.perms.contains(1)) throw fail(2121, "the account has no AI minutes right");
            if (m.aBeginTime == null) throw fail(2505, "the meeting has no record yet");
            if (m.minutesStatus != 1) {
                m.minutesStatus = 1;
                m.minutesReadyAt = now() + 2;
            }
            return EMPTY;
        });
        get(app, M + "queryminutes", c -> {
            Meeting m = visible(Accounts.auth(c.queryParam("sessionId")), c.queryParam("meetingId"));
            if (m.minutesStatus == 1 && now() >= m.minutesReadyAt) {
                m.minutes = minutes(m);
                m.minutesStatus = 2;
            }
            return map("minutesStatus", m.minutesStatus, "minutes", m.minutes);
        });
        post(app, M + "shareminutes", c -> {
            JsonObject b = body(c);
            Meeting m = visible(Accounts.auth(str(b, "sessionId")), str(b, "meetingId"));
            if (m.minutesStatus != 2) throw fail(2506, "the minutes have not been generated");
            for (String id : strs(b, "userIds")) if (users.containsKey(id)) m.sharedWith.add(id);
            return EMPTY;
        });
        // Cloud recording happens in the media engine, which reports it here (1 recording, 2 paused, 3 stopped); the
        // server keeps what it recorded. Transcription and AI hosting happen there too and are not kept.
        get(app, "/rtc/cloudrecord", c -> {
            Long state = toLong(c.queryParam("state"));
            record(meeting(c.queryParam("meetingId")), state == null ? 0 : state.intValue());
            return EMPTY;
        });
        // The recording is its sound (the engine stand-in captures no video frames).
        for (String p : new String[]{"recordingurl", "videourl"}) {
            get(app, M + p, c -> {
                Meeting m = visible(Accounts.auth(c.queryParam("sessionId")), c.queryParam("meetingId"));
                String url = m.recording == null || p.equals("videourl") ? null : base(c) + m.recording;
                int status = p.equals("videourl") ? 0 : url != null ? 2 : m.recordingSince != null ? 1 : 0;
                return map("status", status, "playUrl", url, "downloadUrl", url,
                        "flowStatus", m.recording == null ? 0 : 2);
            });
        }
        get(app, M + "meetingflow", c -> {
            Meeting m = visible(Accounts.auth(c.queryParam("sessionId")), c.queryParam("meetingId"));
            return map("soundUrl", m.recording == null ? null : base(c) + m.recording, "dialogues", List.of());
        });
        post(app, M + "transcriptionrecord", c -> {
            meeting(str(body(c), "meetingId"));
            return map("transcriptionHis", List.of());
        });
        post(app, M + "custodyminutes", c -> {
            meeting(str(body(c), "meetingId"));
            return map("infos", List.of());
        });
    }

    // ---- records ----

    static Meeting meeting(String id) {
        Meeting m = blank(id) ? null : meetings.get(id.replace(" ", "").trim());
        if (m == null) throw fail(2503, "meeting not found");
        return m;
    }

    static Meeting visible(User u, String id) {
        Meeting m = meeting(id);
        if (!involved(m).contains(u.userId) && !m.sharedWith.contains(u.userId)) throw fail(2203, "not an attendee of this meeting");
        return m;
    }

    static Attendee attendee(Meeting m, String userId) {
        if (userId == null) return null;
        for (Attendee a : m.attendees) if (userId.equals(a.userId)) return a;
        return null;
    }

    static Attendee attendeeOf(User u) {
        Attendee a = new Attendee();
        a.userId = u.userId;
        a.userName = u.userName;
        a.nickName = u.nickName;
        a.userIcon = u.userIcon;
        a.position = u.position;
        Unit unit = units.get(u.unitNo);
        a.department = unit == null ? null : unit.unitName;
        return a;
    }

    static Set<String> involved(Meeting m) {
        Set<String> r = new LinkedHashSet<>();
        r.add(m.ownerId);
        if (m.presenterId != null) r.add(m.presenterId);
        for (Attendee a : m.attendees) if (!a.isAnonymous) r.add(a.userId);
        return r;
    }

    static int joined(Meeting m) {
        return (int) m.attendees.stream().filter(a -> a.status == 1).count();
    }

    static boolean isHost(Meeting m, User u) {
        Attendee a = u == null ? null : attendee(m, u.userId);
        return u != null && (u.userId.equals(m.ownerId) || (a != null && Integer.valueOf(2).equals(a.meetingManager)));
    }

    static long secs(Long t) {
        return t == null ? 0 : t > 100_000_000_000L ? t / 1000 : t;
    }

    /** Fills a meeting from an AddMeetingInfo body. */
    static void apply(Meeting m, JsonObject b, User owner, boolean isNew) {
        String title = str(b, "title");
        title = isNew || title != null ? need(title, "meeting title") : m.title;
        boolean quick = isNew ? Boolean.TRUE.equals(bool(b, "quickStart")) : m.quickStart;
        long begin = m.beginTime, end = m.endTime;
        if (m.status == 0) {
            begin = b.has("beginTime") && !quick ? secs(lng(b, "beginTime")) : isNew ? now() : m.beginTime;
            end = b.has("endTime") ? secs(lng(b, "endTime")) : isNew ? begin + 3600 : m.endTime;
            if (begin == 0) begin = now();
            if (end <= begin) throw fail(2501, "the end time must be after the start time");
        } else if (b.has("endTime") && secs(lng(b, "endTime")) > m.beginTime) {
            end = secs(lng(b, "endTime"));
        }
        Integer secrecy = num(b, "secrecy");
        if (secrecy != null && secrecy != 0 && !owner.perms.contains(64)) throw fail(2011, "the account cannot book secret meetings");
        m.title = title;
        m.quickStart = quick;
        m.beginTime = begin;
        m.endTime = end;
        if (secrecy != null) m.secrecy = secrecy;
        if (b.has("location")) m.location = str(b, "location");
        if (bool(b, "inviteOutside") != null) m.inviteOutside = bool(b, "inviteOutside");
        if (num(b, "meetingImage") != null) m.meetingImage = num(b, "meetingImage");
        if (num(b, "minutesWay") != null) m.minutesWay = num(b, "minutesWay");
        if (b.has("meetingPwd")) m.meetingPwd = blank(str(b, "meetingPwd")) ? null : str(b, "meetingPwd").trim();
        if (num(b, "cycleFrequecy") != null) m.cycleFrequecy = num(b, "cycleFrequecy");
        if (b.has("cycleType")) m.cycleType = num(b, "cycleType");
        if (b.has("cycleUnit")) m.cycleUnit = num(b, "cycleUnit");
        if (b.has("cycleStopTime")) m.cycleStopTime = lng(b, "cycleStopTime");
        if (b.has("cycleOrdinalNum")) {
            Integer[] days = GSON.fromJson(b.get("cycleOrdinalNum"), Integer[].class);
            m.cycleOrdinalNum = days == null ? null : List.of(days);
        }
        if (num(b, "meetingScene") != null) m.meetingScene = num(b, "meetingScene");
        if (num(b, "videoRecordWay") != null) m.videoRecordWay = num(b, "videoRecordWay");
        if (isNew) {
            Attendee o = attendeeOf(owner);
            o.meetingManager = 1;
            m.attendees.add(o);
        }
        if (b.has("attendees")) {
            List<String> keep = new ArrayList<>(List.of(m.ownerId));
            if (m.presenterId != null) keep.add(m.presenterId);
            for (JsonObject x : objs(b, "attendees")) {
                String id = str(x, "userId");
                if (blank(id)) continue;
                keep.add(id);
                if (attendee(m, id) == null) {
                    Attendee a = users.containsKey(id) ? attendeeOf(users.get(id)) : new Attendee();
                    a.userId = id;
                    if (a.userName == null) a.userName = str(x, "userName");
                    m.attendees.add(a);
                }
            }
            m.attendees.removeIf(a -> !keep.contains(a.userId) && !a.joinedOnce && !a.isAnonymous);
        }
        if (b.has("presenterId") || isNew) {
            String p = str(b, "presenterId");
            m.presenterId = blank(p) ? m.ownerId : p;
            for (Attendee a : m.attendees) if (!Integer.valueOf(1).equals(a.meetingManager)) a.meetingManager = null;
            Attendee pa = attendee(m, m.presenterId);
            if (pa == null && users.containsKey(m.presenterId)) m.attendees.add(pa = attendeeOf(users.get(m.presenterId)));
            if (pa != null && !m.presenterId.equals(m.ownerId)) pa.meetingManager = 2;
        }
        if (b.has("addAttachments") || b.has("delAttachments")) {
            for (JsonObject x : objs(b, "delAttachments")) m.attachments.removeIf(a -> a.fileId != null && a.fileId.equals(str(x, "fileId")));
            for (JsonObject x : objs(b, "addAttachments")) addAttachment(m, x, owner);
        } else if (b.has("attachments")) {
            m.attachments.clear();
            for (JsonObject x : objs(b, "attachments")) addAttachment(m, x, owner);
        }
    }

    static void addAttachment(Meeting m, JsonObject x, User owner) {
        Attachment a = GSON.fromJson(x, Attachment.class);
        // A new meeting's attachments name their upload by its address (the app keeps no fileId from the upload).
        if (blank(a.fileId) && a.url != null) Media.uploaded.values().stream().filter(u -> a.url.equals(u.url)).findFirst().ifPresent(u -> a.fileId = u.fileId);
        if (blank(a.fileId) || m.attachments.stream().anyMatch(y -> a.fileId.equals(y.fileId))) return;
        Attachment up = Media.uploaded.get(a.fileId);
        Attachment r = up != null ? up : a;
        r.uploaderId = up != null && up.uploaderId != null ? up.uploaderId : owner.userId;
        m.attachments.add(r);
    }

    static void touch(Meeting m) {
        if (m.status == 0 && now() > m.endTime) {
            m.status = 2;
            m.realEndTime = m.endTime;
        }
    }

    // ---- join, end, limits ----

    static Object join(String sid, String id, String userName, String anonId) {
        User u = Accounts.optAuth(sid);
        Meeting m = meeting(id);
        touch(m);
        if (m.status == 2) throw fail(2202, "the meeting has ended");
        if (m.status == 3) throw fail(2202, "the meeting was cancelled");
        Attendee a = attendee(m, u != null ? u.userId : anonId);
        if (!m.inviteOutside && a == null && (u == null || m.ownerOrgId == null || !m.ownerOrgId.equals(u.orgId))) {
            throw fail(2204, "only members of the organisation can join");
        }
        if (a == null || a.status != 1) {
            User owner = users.get(m.ownerId);
            JsonObject plan = owner == null ? new JsonObject() : Accounts.effectivePlan(owner);
            Integer scale = num(plan, "meetingScale");
            if (scale != null && scale >= 0 && joined(m) >= scale) {
                boolean expired = owner != null && Accounts.expired(Accounts.configuredPlan(owner));
                throw fail(expired ? 2119 : 2120, expired ? "the organiser's rights have expired" : "the meeting is full for the organiser's plan");
            }
        }
        String name = blank(userName) ? (u != null ? u.userName : null) : userName.trim();
        if (a == null) {
            a = u != null ? attendeeOf(u) : new Attendee();
            if (u == null) {
                a.userId = "anon" + (++anonSeq);
                a.isAnonymous = true;
                a.userIcon = Accounts.ICONS[anonSeq % Accounts.ICONS.length];
            }
            m.attendees.add(a);
        }
        if (name != null && !name.equals(a.userName)) a.remarkName = checkName(m, a, name);
        if (a.userName == null) a.userName = name;
        a.status = 1;
        a.joinedOnce = true;
        if (a.joinTimeSecs == null) a.joinTimeSecs = (int) now();
        if (m.aBeginTime == null) m.aBeginTime = now();
        if (m.joinTime == null) m.joinTime = now();
        m.status = 1;
        if (u != null) {
            u.inMeetingId = m.meetingId;
            u.status = 1;
        }
        pushInfo(m);
        for (String uid : involved(m)) push(uid, "futureMeetingRefresh", null, null);
        return map("totalAttendee", joined(m), "anonymousUserId", u == null ? a.userId : null, "meetingInfo", detail(m, u), "haveCustody", false);
    }

    static String checkName(Meeting m, Attendee self, String name) {
        if (blank(name) || name.trim().length() > 20) throw fail(2410, "the name must be 1 to 20 characters");
        for (Attendee a : m.attendees) {
            if (a != self && a.status == 1 && (name.trim().equals(a.remarkName) || (a.remarkName == null && name.trim().equals(a.userName)))) {
                throw fail(2410, "the name is already used in this meeting");
            }
        }
        return name.trim();
    }

    static void end(Meeting m) {
        if (m.recordingSince != null) record(m, 3);
        m.status = 2;
        m.realEndTime = now();
        for (Attendee a : m.attendees) {
            if (a.status == 1) a.status = 2;
            User u = users.get(a.userId);
            if (u != null && m.meetingId.equals(u.inMeetingId)) {
                u.inMeetingId = null;
                u.status = 1;
            }
        }
        log("meeting ended " + m.meetingId);
        notifyMeeting(m, Set.of());
    }

    /** The time recorded adds up over pauses; stopping makes the recording of all of it (silent: the engine hears nothing). */
    static void record(Meeting m, int state) {
        long t = System.currentTimeMillis();
        if (m.recordingSince != null && state != 1) {
            m.recordedMs += t - m.recordingSince;
            m.recordingSince = null;
        } else if (m.recordingSince == null && state == 1) {
            m.recordingSince = t;
        }
        if (state == 3 && m.recordedMs > 0) {
            m.recording = Media.store("/meeting/store/records/" + m.meetingId, "recording.wav", Media.silence(m.recordedMs), m.ownerId).path;
            log("meeting recorded " + m.meetingId + " " + m.recordedMs + " ms");
        }
    }

    /** Ends running meetings whose organiser's plan duration (minutes, -1 unlimited) has run out. */
    static void enforceLimits() {
        for (Meeting m : meetings.values()) {
            touch(m);
            User owner = users.get(m.ownerId);
            if ((m.status != 1 && m.status != 4) || owner == null || m.aBeginTime == null) continue;
            Integer dur = num(Accounts.effectivePlan(owner), "meetingDuration");
            if (dur != null && dur >= 0 && now() >= m.aBeginTime + dur * 60L) end(m);
        }
    }

    /** How long the organiser's plan lets the meeting run, in minutes (showLimitTime); 0 when unlimited. */
    static int limitMinutes(Meeting m) {
        User owner = users.get(m.ownerId);
        Integer d = owner == null ? null : num(Accounts.effectivePlan(owner), "meetingDuration");
        return d == null || d < 0 ? 0 : d;
    }

    // ---- what the app reads ----

    static Map<String, Object> setting(Meeting m) {
        return map("minutesWay", m.minutesWay, "meetingImage", m.meetingImage, "inviteOutside", m.inviteOutside,
                "meetingPwd", m.meetingPwd, "cycleFrequecy", m.cycleFrequecy, "cycleOrdinalNum", m.cycleOrdinalNum,
                "cycleStopTime", m.cycleStopTime, "cycleUnit", m.cycleUnit, "cycleType", m.cycleType, "secrecy", m.secrecy,
                "meetingScene", m.meetingScene, "videoRecordWay", m.videoRecordWay, "attachments", m.attachments);
    }

    /** MeetingDetailInfo for the viewer (null when anonymous). */
    static Map<String, Object> detail(Meeting m, User viewer) {
        Attendee me = viewer == null ? null : attendee(m, viewer.userId);
        boolean open = m.status == 0 || m.status == 1 || m.status == 4;
        boolean member = m.inviteOutside || me != null || (viewer != null && m.ownerOrgId != null && m.ownerOrgId.equals(viewer.orgId));
        User p = users.get(m.presenterId);
        Attendee pa = attendee(m, m.presenterId);
        long started = m.aBeginTime == null ? 0 : (m.realEndTime != null ? m.realEndTime : now()) - m.aBeginTime;
        return map("meetingId", m.meetingId, "outsideMeeting", 0, "ownerId", m.ownerId, "ownerName", m.ownerName,
                "ownerOrgId", m.ownerOrgId, "title", m.title, "beginTime", m.beginTime, "endTime", m.endTime,
                "joinTime", me == null || me.joinTimeSecs == null ? 0L : (long) me.joinTimeSecs, "duration", started,
                "aBeginTime", m.aBeginTime, "now", now(), "status", m.status, "location", m.location, "setting", setting(m),
                "isRecord", m.videoRecordWay != 0, "canJoin", open && member, "hasVideo", false,
                "canModifyAll", viewer != null && viewer.userId.equals(m.ownerId),
                "noJoinReason", open && !member ? "only members of the organisation can join" : null,
                "presenterId", m.presenterId, "presenterName", p == null ? (pa == null ? null : pa.userName) : p.userName,
                "presenterNickName", p == null ? null : p.nickName, "presenterIcon", p == null ? null : p.userIcon,
                "presenterPosition", p == null ? null : p.position, "checkInDuration", cfgInts("checkInDuration", List.of()), "virtualId", m.meetingId,
                "link", m.link, "inMeetingLink", m.link, "attendees", m.attendees, "type", 0,
                "isCheck", me != null && me.checkInTime != null, "resolution", 0, "showLimitTime", limitMinutes(m),
                "appVersion", cfg("meetingAppVersion"));
    }

    static List<List<Map<String, Object>>> groups(List<Map<String, Object>> list) {
        Map<LocalDate, List<Map<String, Object>>> g = new LinkedHashMap<>();
        for (Map<String, Object> d : list) {
            LocalDate day = Instant.ofEpochSecond(((Number) d.getOrDefault("beginTime", 0L)).longValue()).atZone(ZoneId.systemDefault()).toLocalDate();
            g.computeIfAbsent(day, k -> new ArrayList<>()).add(d);
        }
        return new ArrayList<>(g.values());
    }

    static Object history(String sid, String start, String end, String substr, boolean own) {
        User u = Accounts.auth(sid);
        long from = secs(toLong(start)), to = end == null ? Long.MAX_VALUE : secs(toLong(end));
        String q = blank(substr) ? null : substr.trim().toLowerCase();
        List<Map<String, Object>> r = new ArrayList<>();
        if (own) {
            for (Meeting m : meetings.values()) {
                touch(m);
                if ((m.status == 2 || m.status == 3) && (involved(m).contains(u.userId) || m.sharedWith.contains(u.userId))
                        && !u.hidden.contains(m.meetingId) && m.beginTime >= from && m.beginTime <= to
                        && (q == null || m.title.toLowerCase().contains(q) || m.meetingId.contains(q.replace(" ", "")))) {
                    r.add(detail(m, u));
                }
            }
        }
        for (OutMeeting o : u.outMeetings) {
            long b = secs(o.beginTime);
            if (u.hidden.contains(o.meetingId) || b < from || b > to || (q != null && (o.title == null || !o.title.toLowerCase().contains(q)))) continue;
            r.add(map("meetingId", o.meetingId, "virtualId", o.virtualId, "outsideMeeting", 1, "ownerId", o.ownerId,
                    "ownerName", o.ownerName, "title", o.title, "beginTime", o.beginTime, "endTime", o.endTime, "status", 2,
                    "canJoin", false, "type", 0, "isCheck", false, "resolution", 0, "showLimitTime", 0));
        }
        r.sort(Comparator.comparingLong(d -> -((Number) d.getOrDefault("beginTime", 0L)).longValue()));
        return groups(r);
    }

    static Long toLong(String s) {
        try {
            return blank(s) ? null : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static OutMeeting out(User u, String meetingId, String virtualId) {
        for (OutMeeting o : u.outMeetings) if (o.meetingId != null && o.meetingId.equals(meetingId)) return o;
        OutMeeting o = new OutMeeting();
        o.meetingId = need(meetingId, "meetingId");
        o.virtualId = virtualId;
        u.outMeetings.add(o);
        return o;
    }

    static Map<String, Object> checkInRes(Attendee a) {
        return map("userId", a.userId, "userName", a.userName, "remarkName", a.remarkName, "checkInType", a.checkInType,
                "checkInTime", a.checkInTime);
    }

    /** meetingInfoPush to everyone in the meeting room. */
    static void pushInfo(Meeting m) {
        Map<String, Object> content = map("totalAttendee", joined(m), "meetingInfo", detail(m, null));
        for (Attendee a : m.attendees) if (a.status == 1 && !a.isAnonymous) push(a.userId, "meetingInfoPush", content, null);
    }

    /** futureMeetingRefresh to everyone the meeting concerns (and those it concerned), meetingInfoPush to the room. */
    static void notifyMeeting(Meeting m, Set<String> before) {
        Set<String> ids = new LinkedHashSet<>(before);
        ids.addAll(involved(m));
        for (String id : ids) push(id, "futureMeetingRefresh", null, null);
        pushInfo(m);
    }

    static String minutes(Meeting m) {
        StringBuilder b = new StringBuilder("<h3>").append(esc(m.title)).append("</h3>");
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        long from = m.aBeginTime, to = m.realEndTime != null ? m.realEndTime : now();
        b.append("<p>").append(f.format(Instant.ofEpochSecond(from).atZone(ZoneId.systemDefault()))).append(" - ")
                .append(f.format(Instant.ofEpochSecond(to).atZone(ZoneId.systemDefault()))).append(" (")
                .append(Math.max(1, (to - from + 59) / 60)).append(" min)</p><p>Organiser: ").append(esc(m.ownerName)).append("</p>");
        List<String> came = new ArrayList<>(), checked = new ArrayList<>();
        for (Attendee a : m.attendees) {
            String n = esc(a.remarkName != null ? a.remarkName : a.userName);
            if (a.joinedOnce) came.add(n);
            if (a.checkInTime != null) checked.add(n);
        }
        b.append("<p>Participants (").append(came.size()).append("): ").append(String.join(", ", came)).append("</p>");
        if (!checked.isEmpty()) b.append("<p>Checked in: ").append(String.join(", ", checked)).append("</p>");
        if (!m.attachments.isEmpty()) {
            b.append("<p>Files:</p><ul>");
            for (Attachment a : m.attachments) b.append("<li>").append(esc(a.fileName != null ? a.fileName : a.name)).append("</li>");
            b.append("</ul>");
        }
        if (m.location != null && !m.location.isBlank()) b.append("<p>Location: ").append(esc(m.location)).append("</p>");
        return b.toString();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
