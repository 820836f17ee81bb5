/*
 * Stand-in for the app's backend server: the in-memory records it keeps. Field names are the ones the
 * app's Gson classes read (base/http); transient fields are the stand-in's own and never sent.
 */
package com.dormenia.conference.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Model {
    private Model() {
    }

    /** UserInfo as the app reads it. */
    static final class User {
        String userId, userName, userNo, userIcon, phone, orgId, email, inMeetingId, nickName, accountType;
        List<Integer> roles = new ArrayList<>(), perms = new ArrayList<>();
        Map<String, Object> organize;
        Integer userOrigin = 0, status = 1, voiceRegistStatus = 0, personType = 0, memberType = 0;
        boolean isAnonymous, phoneEnabled = true, cameraEnabled = true, showFloating = true;
        transient String unitNo, position, server, currentBackground, pendingPicture;
        transient Integer lang;
        transient int pendingDigitalType, pwdVersion;
        transient Map<String, Object> quickSetting = new LinkedHashMap<>();
        transient Set<String> hidden = new LinkedHashSet<>();
        transient List<OutMeeting> outMeetings = new ArrayList<>();
        transient List<FileItem> backgrounds = new ArrayList<>();
        transient List<Human> humans = new ArrayList<>();
        transient List<String> pictures = new ArrayList<>();
        transient Human pictureJob;
        transient String defaultDigital, defaultPicture, publicDigital;
        transient Boolean defaultInMeeting;
    }

    static final class Session {
        String id, userId, deviceId, refreshToken;
        long expires;
        int endCode; // 0 while valid, else the code the app gets (2103, 2108, 2109)
    }

    /** A department of the organisation (Child in the app). */
    static final class Unit {
        String unitNo, unitName, parentId;
        List<String> children = new ArrayList<>();
    }

    /** AttendeesList as the app reads it. */
    static final class Attendee {
        String userId, userName, nickName, userIcon, remarkName, position, department, companyName;
        Integer status = 0, role = 0, meetingManager, joinTimeSecs;
        Boolean isAnonymous = false;
        transient boolean joinedOnce;
        transient Long checkInTime;
        transient int checkInType;
    }

    /** Attachment as the app reads it. */
    static final class Attachment {
        String fileName, displayName, originName, fileId, onlinePreview, name, url, subCatalog, appid, store;
        Integer fileStatus = 0, fileType = 0;
        Long size, filesize, timeCreate;
        transient String uploaderId;
    }

    static final class Meeting {
        String meetingId, ownerId, ownerName, ownerOrgId, title, location, presenterId, link, linkSuffix;
        long beginTime, endTime;
        Long joinTime, aBeginTime, realEndTime;
        int status, minutesWay, meetingImage, cycleFrequecy, secrecy, meetingScene, videoRecordWay;
        Integer cycleType, cycleUnit;
        Long cycleStopTime;
        List<Integer> cycleOrdinalNum;
        boolean inviteOutside = true, quickStart;
        String meetingPwd;
        final List<Attendee> attendees = new ArrayList<>();
        final List<Attachment> attachments = new ArrayList<>();
        final Set<String> sharedWith = new LinkedHashSet<>();
        int minutesStatus;
        long minutesReadyAt;
        String minutes;
        Long recordingSince; // cloud recording: running since (ms), the time recorded before, the recording made
        long recordedMs;
        String recording;
    }

    /** A meeting of another organisation's server that a user reported (reportoutorgmeeting). */
    static final class OutMeeting {
        String meetingId, virtualId, ownerId, ownerName, title;
        Long beginTime, endTime;
        boolean kickedOut;
    }

    static final class FileItem {
        String path, name, contentType, ownerId;
        byte[] data;
        long created = System.currentTimeMillis();
    }

    /** A digital human (IdiotHumanInfo). */
    static final class Human {
        String digitalModelNum, srcPictureUrl;
        List<String> digitalHumanUrl = new ArrayList<>(), previewUrls = new ArrayList<>();
        List<Map<String, Object>> digitalModels = new ArrayList<>();
        Integer status = 1, refuseReason, digitalType = 0;
        transient long readyAt;
    }

    static final class Slider {
        int posX;
        long expires;
    }

    static final class Code {
        String code, token;
        long expires;
    }
}
