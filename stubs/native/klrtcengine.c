/*
 * Stand-in for libklrtcengine, the closed native RTC engine that
 * com.symeren.rtcenginekit.engine.RTCEngineImpl loads. Written from the kit's Java side (its native
 * declarations and the *JniHelper classes it hands to native code); it builds with gcc for the host
 * JVM, so the kit and the meeting screen run where the real engine (an Android library) cannot.
 *
 * There is no signalling server, no media transport and no capture device behind it. Rooms are
 * held in process: the engines of this process that entered the same room id are its members (the
 * app's engine and any other engine made in the same process, as another participant's would be),
 * and on entering the engine asks the meeting server (the query route on its server host) who
 * presents the meeting and who else is in it:
 *  - entering succeeds: onEnterRoom(true, 0), the other members (the engines in the room and the
 *    attendees the server has in the meeting) and the room's settings; the presenter the server names,
 *    or else the first member of an empty room, presents (role 0, onPresenterChanged); the others are
 *    told onUserEnter;
 *  - leaving, leaving with a reason and closing the room call back onExitRoom with that reason; the
 *    others are told onUserExit, or, when the room is closed, onExitRoom(ROOM_DISMISSED);
 *  - room-wide changes (settings, mute all, presenter, roles, names, signalling messages) reach every
 *    member, the sender included; requests aimed at one member (toggle microphone or camera, kick,
 *    media access reply) reach that member; media access requests reach the presenter and co-hosts;
 *  - extended signalling: transcription on/off (10006) is kept by the room's members, and the query
 *    10010 is answered with 10011;
 *  - a member's own microphone and camera changes reach the others as audio/video availability;
 *  - the time limit of the organiser's plan, as the meeting server names it (showLimitTime), is kept on
 *    the device's clock: five minutes before the end the members are told the time left (10002
 *    notifyRemainTime), at the end the room is dismissed (onExitRoom(ROOM_DISMISSED));
 *  - signalling requests are accepted: their callbacks get error code 0;
 *  - cloud recording (the room setting) is reported to the meeting server, which keeps the recording;
 *  - the camera is the device's own, driven through the kit's CameraDeviceManager and CameraCapturer
 *    as the real engine does; its frames are rendered locally (onRenderLocalVideoFrame) and sent to
 *    no one; camera requests complete with code 0; a voice recording (a 16 kHz mono
 *    16-bit WAV file) holds what the device's microphone (android.media.AudioRecord) gives for as long as
 *    it ran, or silence;
 *  - while the microphone is open, the device's microphone's frames reach onLocalAudioFrame (10 ms each,
 *    on the capture thread of stubs/java/klrtcengine/Microphone.java) and are sent to no one.
 * Other callbacks are made on the calling thread, before the call returns.
 * RTCLog goes to android.util.Log and, once a log folder is set, to klrtcengine.log in it.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define PKG "com/symeren/rtcenginekit/"
#define WAV_SAMPLE_RATE 16000

typedef struct {
    int all_mute;
    int allow_microphone;
    int allow_camera;
    int allow_change_name;
    int allow_share_screen;
    int cloud_record;
} RoomSettings;

typedef struct {
    jobject callback;        /* EngineCallbackJniHelper, global ref */
    jobject self;            /* KLRTCUserInfo of the local user, global ref */
    jobject preview_view;    /* KLRTCVideoView, global ref */
    jobject context;         /* the application context, global ref */
    jobject capturer;        /* CameraCapturer while the camera captures, global ref */
    char *server_host;
    char *room_id;
    char *minidump_dir;
    int in_room;
    RoomSettings settings;
    int microphone_open;
    int local_audio_muted;
    int local_video_muted;
    int camera_open;
    int camera_facing;
    int external_capturer;
    int publishing;
    int simulcast_layers;
    long external_frames;
    FILE *voice_file;
    struct timespec voice_start;
    char transcriber[128];   /* who turned the room's transcription on; empty while it is off */
} Engine;

/* Every engine of the process; a room's members are the engines in it with the same room id. */
#define MAX_ENGINES 32
static Engine *engines[MAX_ENGINES];

static pthread_mutex_t log_lock = PTHREAD_MUTEX_INITIALIZER;
static FILE *log_file;
static int log_level;

static Engine *engine_of(jlong handle) {
    return (Engine *) (intptr_t) handle;
}

static char *dup_jstring(JNIEnv *env, jstring s) {
    if (s == NULL) {
        return NULL;
    }
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

static void set_global(JNIEnv *env, jobject *slot, jobject value) {
    if (*slot != NULL) {
        (*env)->DeleteGlobalRef(env, *slot);
    }
    *slot = value != NULL ? (*env)->NewGlobalRef(env, value) : NULL;
}

/* Calls a void method of obj by name; a null obj or a missing method is skipped. */
static void call_void_v(JNIEnv *env, jobject obj, const char *name, const char *sig, va_list args) {
    if (obj == NULL || (*env)->ExceptionCheck(env)) {
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID mid = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    if (mid == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    (*env)->CallVoidMethodV(env, obj, mid, args);
}

static void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    va_list args;
    va_start(args, sig);
    call_void_v(env, obj, name, sig, args);
    va_end(args);
}

static jobject call_object(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    if (obj == NULL || (*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID mid = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    return mid != NULL ? (*env)->CallObjectMethod(env, obj, mid) : NULL;
}

static jint call_int(JNIEnv *env, jobject obj, const char *name) {
    if (obj == NULL || (*env)->ExceptionCheck(env)) {
        return 0;
    }
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID mid = (*env)->GetMethodID(env, cls, name, "()I");
    (*env)->DeleteLocalRef(env, cls);
    return mid != NULL ? (*env)->CallIntMethod(env, obj, mid) : 0;
}

static jboolean call_boolean(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    if (obj == NULL || (*env)->ExceptionCheck(env)) {
        return JNI_FALSE;
    }
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID mid = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    if (mid == NULL) {
        (*env)->ExceptionClear(env);
        return JNI_FALSE;
    }
    va_list args;
    va_start(args, sig);
    jboolean result = (*env)->CallBooleanMethodV(env, obj, mid, args);
    va_end(args);
    return result;
}

static jobject new_object(JNIEnv *env, const char *class_name, const char *sig, ...) {
    jclass cls = (*env)->FindClass(env, class_name);
    if (cls == NULL) {
        return NULL;
    }
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", sig);
    if (ctor == NULL) {
        return NULL;
    }
    va_list args;
    va_start(args, sig);
    jobject obj = (*env)->NewObjectV(env, cls, ctor, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    return obj;
}

static jobject box_boolean(JNIEnv *env, int value) {
    jclass cls = (*env)->FindClass(env, "java/lang/Boolean");
    jmethodID mid = (*env)->GetStaticMethodID(env, cls, "valueOf", "(Z)Ljava/lang/Boolean;");
    return (*env)->CallStaticObjectMethod(env, cls, mid, (jboolean) (value != 0));
}

static jobject box_integer(JNIEnv *env, int value) {
    jclass cls = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID mid = (*env)->GetStaticMethodID(env, cls, "valueOf", "(I)Ljava/lang/Integer;");
    return (*env)->CallStaticObjectMethod(env, cls, mid, (jint) value);
}

/* The value of a Boolean or Integer getter, or -1 when it returns null. */
static int unbox(JNIEnv *env, jobject obj, const char *getter, const char *sig, int is_boolean) {
    jobject boxed = call_object(env, obj, getter, sig);
    if (boxed == NULL) {
        return -1;
    }
    jclass cls = (*env)->GetObjectClass(env, boxed);
    int value = is_boolean
            ? (*env)->CallBooleanMethod(env, boxed, (*env)->GetMethodID(env, cls, "booleanValue", "()Z"))
            : (*env)->CallIntMethod(env, boxed, (*env)->GetMethodID(env, cls, "intValue", "()I"));
    (*env)->DeleteLocalRef(env, cls);
    (*env)->DeleteLocalRef(env, boxed);
    return value;
}

static jstring self_id(JNIEnv *env, Engine *e) {
    return (jstring) call_object(env, e->self, "getUserId", "()Ljava/lang/String;");
}

static int same_string(JNIEnv *env, jstring x, jstring y) {
    if (x == NULL || y == NULL) {
        return 0;
    }
    const char *a = (*env)->GetStringUTFChars(env, x, NULL);
    const char *b = (*env)->GetStringUTFChars(env, y, NULL);
    int same = strcmp(a, b) == 0;
    (*env)->ReleaseStringUTFChars(env, x, a);
    (*env)->ReleaseStringUTFChars(env, y, b);
    return same;
}

static int is_self(JNIEnv *env, Engine *e, jstring user_id) {
    if (user_id == NULL || e->self == NULL) {
        return 0;
    }
    return same_string(env, self_id(env, e), user_id);
}

/* Whether o is in the room that e is in (or entering). */
static int in_same_room(Engine *e, Engine *o) {
    return o != NULL && o->in_room && e->room_id != NULL && o->room_id != NULL && strcmp(e->room_id, o->room_id) == 0;
}

/* Calls a callback method on every member of e's room, e itself only when with_self. */
static void tell_room(JNIEnv *env, Engine *e, int with_self, const char *name, const char *sig, ...) {
    for (int i = 0; i < MAX_ENGINES; i++) {
        Engine *o = engines[i];
        if (!in_same_room(e, o) || (o == e && !with_self)) {
            continue;
        }
        va_list args;
        va_start(args, sig);
        call_void_v(env, o->callback, name, sig, args);
        va_end(args);
    }
}

/* The member of e's room whose user id is user_id, or NULL. */
static Engine *member(JNIEnv *env, Engine *e, jstring user_id) {
    for (int i = 0; i < MAX_ENGINES; i++) {
        if (in_same_room(e, engines[i]) && is_self(env, engines[i], user_id)) {
            return engines[i];
        }
    }
    return NULL;
}

/* ---------- logging ---------- */

static void write_log(int severity, const char *tag, const char *message) {
    static const char levels[] = "?TDIWE";
    pthread_mutex_lock(&log_lock);
    if (log_file != NULL && severity >= log_level) {
        struct timespec now;
        struct tm tm;
        clock_gettime(CLOCK_REALTIME, &now);
        localtime_r(&now.tv_sec, &tm);
        fprintf(log_file, "%04d-%02d-%02d %02d:%02d:%02d.%03ld %c %s: %s\n", tm.tm_year + 1900, tm.tm_mon + 1,
                tm.tm_mday, tm.tm_hour, tm.tm_min, tm.tm_sec, now.tv_nsec / 1000000L,
                levels[severity >= 1 && severity <= 5 ? severity : 0], tag, message);
        fflush(log_file);
    }
    pthread_mutex_unlock(&log_lock);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_base_RTCLog_nativeLog(JNIEnv *env, jclass clazz, jint severity, jstring tag,
                                                    jstring message) {
    /* RTCLog severities 1..5 (TRACE..ERROR) are android.util.Log priorities 2..6 (VERBOSE..ERROR). */
    jclass log = (*env)->FindClass(env, "android/util/Log");
    if (log != NULL) {
        jmethodID println = (*env)->GetStaticMethodID(env, log, "println", "(ILjava/lang/String;Ljava/lang/String;)I");
        if (println != NULL) {
            (*env)->CallStaticIntMethod(env, log, println, severity + 1, tag, message);
        }
    }
    if ((*env)->ExceptionCheck(env)) {
        return;
    }
    char *t = dup_jstring(env, tag);
    char *m = dup_jstring(env, message);
    write_log(severity, t != NULL ? t : "", m != NULL ? m : "");
    free(t);
    free(m);
}

/* ---------- engine life ---------- */

static void default_settings(RoomSettings *s) {
    memset(s, 0, sizeof(*s));
    s->allow_microphone = 1;
    s->allow_camera = 1;
    s->allow_change_name = 1;
    s->allow_share_screen = 1;
}

static jlong create_engine(JNIEnv *env, jobject context) {
    Engine *e = calloc(1, sizeof(Engine));
    set_global(env, &e->context, context);
    for (int i = 0; i < MAX_ENGINES; i++) {
        if (engines[i] == NULL) {
            engines[i] = e;
            break;
        }
    }
    default_settings(&e->settings);
    e->simulcast_layers = 1;
    return (jlong) (intptr_t) e;
}

JNIEXPORT jlong JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeCreate(JNIEnv *env, jclass clazz, jobject context,
                                                              jobject egl, jstring version, jint interests) {
    return create_engine(env, context);
}

JNIEXPORT jlong JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeCreate2(JNIEnv *env, jclass clazz, jobject context,
                                                               jobject egl, jstring version, jint interests,
                                                               jboolean encoded_callback) {
    return create_engine(env, context);
}

static void stop_voice_recording(JNIEnv *env, Engine *e);
static void stop_capture(JNIEnv *env, Engine *e);
static void capture_audio(JNIEnv *env, jlong handle, int open);

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeDispose(JNIEnv *env, jclass clazz, jlong handle) {
    Engine *e = engine_of(handle);
    for (int i = 0; i < MAX_ENGINES; i++) {
        if (engines[i] == e) {
            engines[i] = NULL;
        }
    }
    stop_voice_recording(env, e);
    stop_capture(env, e);
    capture_audio(env, handle, 0);
    set_global(env, &e->context, NULL);
    set_global(env, &e->callback, NULL);
    set_global(env, &e->self, NULL);
    set_global(env, &e->preview_view, NULL);
    free(e->server_host);
    free(e->room_id);
    free(e->minidump_dir);
    free(e);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSetEngineCallback(JNIEnv *env, jclass clazz, jlong handle,
                                                                         jobject callback) {
    set_global(env, &engine_of(handle)->callback, callback);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeInitialize(JNIEnv *env, jclass clazz, jlong handle,
                                                                  jstring log_dir, jint level) {
    char *dir = dup_jstring(env, log_dir);
    pthread_mutex_lock(&log_lock);
    log_level = level;
    if (dir != NULL && dir[0] != '\0' && log_file == NULL) {
        size_t size = strlen(dir) + sizeof("/klrtcengine.log");
        char *path = malloc(size);
        snprintf(path, size, "%s/klrtcengine.log", dir);
        log_file = fopen(path, "a");
        free(path);
    }
    pthread_mutex_unlock(&log_lock);
    free(dir);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSetEnvironment(JNIEnv *env, jclass clazz, jlong handle,
                                                                      jstring host) {
    Engine *e = engine_of(handle);
    free(e->server_host);
    e->server_host = dup_jstring(env, host);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSetMinidumpDirPath(JNIEnv *env, jclass clazz, jlong handle,
                                                                          jstring path) {
    Engine *e = engine_of(handle);
    free(e->minidump_dir);
    e->minidump_dir = dup_jstring(env, path);
}

/* This engine writes no crash dumps, so the setting can not be turned on. */
JNIEXPORT jboolean JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSetWriteMinidumpOnCrashEnabled(JNIEnv *env, jclass clazz,
                                                                                      jboolean enabled) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeOnEnterForeground(JNIEnv *env, jclass clazz, jlong handle) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeOnEnterBackground(JNIEnv *env, jclass clazz, jlong handle) {
}

/* ---------- room ---------- */

static void report_room_settings(JNIEnv *env, Engine *e) {
    RoomSettings *s = &e->settings;
    jobject helper = new_object(env, PKG "helper/RoomSettingsJniHelper",
                                "(Ljava/lang/Boolean;Ljava/lang/Boolean;Ljava/lang/Boolean;Ljava/lang/Boolean;"
                                "Ljava/lang/Boolean;Ljava/lang/Integer;)V",
                                box_boolean(env, s->all_mute), box_boolean(env, s->allow_microphone),
                                box_boolean(env, s->allow_camera), box_boolean(env, s->allow_change_name),
                                box_boolean(env, s->allow_share_screen), box_integer(env, s->cloud_record));
    jobject settings = call_object(env, helper, "getSettings", "()L" PKG "api/KLRTCRoomSettings;");
    call_void(env, e->callback, "onRoomSettingsChanged", "(L" PKG "api/KLRTCRoomSettings;)V", settings);
}

/* A member of a JSON object (gson), or NULL when it is missing or JSON null. */
static jobject json_get(JNIEnv *env, jobject obj, const char *name) {
    if (obj == NULL) {
        return NULL;
    }
    jclass cls = (*env)->GetObjectClass(env, obj);
    jobject v = (*env)->CallObjectMethod(env, obj, (*env)->GetMethodID(env, cls, "get",
            "(Ljava/lang/String;)Lcom/google/gson/JsonElement;"), (*env)->NewStringUTF(env, name));
    (*env)->DeleteLocalRef(env, cls);
    if (v == NULL || (*env)->CallBooleanMethod(env, v, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, v),
            "isJsonNull", "()Z"))) {
        return NULL;
    }
    return v;
}

static jstring json_string(JNIEnv *env, jobject obj, const char *name) {
    jobject v = json_get(env, obj, name);
    return v == NULL ? NULL : (jstring) call_object(env, v, "getAsString", "()Ljava/lang/String;");
}

/*
 * The meeting as the meeting server holds it: the "data" of its query route on the engine's server
 * host, where the signalling side learns the room's presenter and who is in it. NULL when it can't
 * be had.
 */
static jobject server_room(JNIEnv *env, Engine *e) {
    if (e->server_host == NULL || e->room_id == NULL) {
        return NULL;
    }
    char url[512];
    snprintf(url, sizeof url, "https://%s/UsersCtr/meetingmanager/query?meetingId=%s", e->server_host, e->room_id);
    jobject u = new_object(env, "java/net/URL", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, url));
    jobject in = call_object(env, u, "openStream", "()Ljava/io/InputStream;");
    jobject reader = in == NULL ? NULL : new_object(env, "java/io/InputStreamReader", "(Ljava/io/InputStream;)V", in);
    jobject data = NULL;
    if (reader != NULL && !(*env)->ExceptionCheck(env)) {
        jclass parser = (*env)->FindClass(env, "com/google/gson/JsonParser");
        jobject root = (*env)->CallStaticObjectMethod(env, parser, (*env)->GetStaticMethodID(env, parser, "parseReader",
                "(Ljava/io/Reader;)Lcom/google/gson/JsonElement;"), reader);
        jobject body = (*env)->ExceptionCheck(env) ? NULL
                : call_object(env, root, "getAsJsonObject", "()Lcom/google/gson/JsonObject;");
        jobject d = json_get(env, body, "data");
        data = d == NULL ? NULL : call_object(env, d, "getAsJsonObject", "()Lcom/google/gson/JsonObject;");
        call_void(env, reader, "close", "()V");
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return data;
}

/* ---------- the plan's time limit ---------- */

/* The rooms whose time limit is kept (their ids), so that a room's clock starts once. */
static char *limited_rooms[MAX_ENGINES];

static void post_room_event(JNIEnv *env, const char *room_id, int event, long remain, long limit, long delay_ms) {
    jclass clock = (*env)->FindClass(env, "klrtcengine/RoomClock");
    jmethodID post = clock == NULL ? NULL : (*env)->GetStaticMethodID(env, clock, "post", "(Ljava/lang/String;IJJJ)V");
    if (post != NULL) {
        (*env)->CallStaticVoidMethod(env, clock, post, (*env)->NewStringUTF(env, room_id), event, (jlong) remain,
                                     (jlong) limit, (jlong) delay_ms);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
}

/*
 * The meeting server names how long the organiser's plan lets the meeting run (showLimitTime, minutes; 0
 * without a limit) and how long it has run (duration, seconds). The room's clock starts when its first
 * member here enters.
 */
static void start_room_clock(JNIEnv *env, Engine *e, jobject room) {
    jobject limit = json_get(env, room, "showLimitTime"), ran = json_get(env, room, "duration");
    long limit_s = limit == NULL ? 0 : 60L * call_int(env, limit, "getAsInt");
    int slot = -1;
    for (int i = 0; i < MAX_ENGINES && limit_s > 0; i++) {
        if (limited_rooms[i] != NULL && strcmp(limited_rooms[i], e->room_id) == 0) {
            return;
        }
        if (limited_rooms[i] == NULL && slot < 0) {
            slot = i;
        }
    }
    if (slot < 0) {
        return;
    }
    limited_rooms[slot] = strdup(e->room_id);
    long remain = limit_s - (ran == NULL ? 0 : call_int(env, ran, "getAsInt"));
    remain = remain < 0 ? 0 : remain;
    long warn = remain < 300 ? remain : 300;
    post_room_event(env, e->room_id, 0, warn, limit_s, (remain - warn) * 1000L);
    post_room_event(env, e->room_id, 1, 0, limit_s, remain * 1000L);
}

/* A room's timed event: 0 tells its members the time left, 1 dismisses the room. */
JNIEXPORT void JNICALL
Java_klrtcengine_RoomClock_nativeRoomEvent(JNIEnv *env, jclass clazz, jstring room_id, jint event, jlong remain,
                                           jlong limit) {
    char *id = dup_jstring(env, room_id);
    char json[160];
    snprintf(json, sizeof json, "{\"header\":{\"cmd\":\"notifyRemainTime\"},"
             "\"content\":{\"remainSeconds\":%lld,\"limitSeconds\":%lld}}", (long long) remain, (long long) limit);
    for (int i = 0; i < MAX_ENGINES; i++) {
        Engine *o = engines[i];
        if (o == NULL || !o->in_room || o->room_id == NULL || strcmp(o->room_id, id) != 0) {
            continue;
        }
        if (event == 0) {
            call_void(env, o->callback, "OnSignalingExtendMsg", "(ILjava/lang/String;)V", 10002,
                      (*env)->NewStringUTF(env, json));
        } else {
            o->in_room = 0;
            o->camera_open = 0;
            o->publishing = 0;
            call_void(env, o->callback, "onExitRoom", "(I)V", 2 /* ROOM_DISMISSED */);
        }
    }
    free(id);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeEnterRoom(JNIEnv *env, jclass clazz, jlong handle,
                                                                 jstring room_id, jobject user_info) {
    Engine *e = engine_of(handle);
    free(e->room_id);
    e->room_id = dup_jstring(env, room_id);
    set_global(env, &e->self, user_info);
    /* The members already in the room; the newcomer takes on the room's settings. */
    jobject others = new_object(env, "java/util/ArrayList", "()V");
    jclass list_class = (*env)->GetObjectClass(env, others);
    jmethodID add = (*env)->GetMethodID(env, list_class, "add", "(Ljava/lang/Object;)Z");
    int first = 1;
    for (int i = 0; i < MAX_ENGINES; i++) {
        Engine *o = engines[i];
        if (o != e && in_same_room(e, o)) {
            first = 0;
            e->settings = o->settings;
            (*env)->CallBooleanMethod(env, others, add, o->self);
        }
    }
    memset(e->transcriber, 0, sizeof e->transcriber);
    for (int i = 0; i < MAX_ENGINES; i++) {
        if (engines[i] != e && in_same_room(e, engines[i])) {
            memcpy(e->transcriber, engines[i]->transcriber, sizeof e->transcriber);
        }
    }
    if (first) {
        default_settings(&e->settings);
    }
    /* The presenter the meeting server names; without one, the first member of an empty room. */
    jobject room = server_room(env, e);
    jstring presenter = json_string(env, room, "presenterId");
    if (presenter == NULL && first) {
        presenter = self_id(env, e);
    }
    if (is_self(env, e, presenter)) {
        call_void(env, e->self, "setRole", "(I)V", 0);
    }
    e->in_room = 1;
    call_void(env, e->callback, "onEnterRoom", "(ZI)V", JNI_TRUE, 0);
    /* Attendees the meeting server has in the meeting that have no engine here are members too. */
    jobject list = json_get(env, room, "attendees");
    int n = list == NULL ? 0 : call_int(env, list, "size");
    for (int i = 0; i < n; i++) {
        jclass cls = (*env)->GetObjectClass(env, list);
        jobject a = (*env)->CallObjectMethod(env, list, (*env)->GetMethodID(env, cls, "get",
                "(I)Lcom/google/gson/JsonElement;"), i);
        (*env)->DeleteLocalRef(env, cls);
        jstring id = json_string(env, a, "userId");
        jobject status = json_get(env, a, "status");
        if (id == NULL || is_self(env, e, id) || member(env, e, id) != NULL || status == NULL
                || call_int(env, status, "getAsInt") != 1) {
            continue;
        }
        jobject user = new_object(env, PKG "api/KLRTCUserInfo", "()V");
        jstring remark = json_string(env, a, "remarkName");
        call_void(env, user, "setUserId", "(Ljava/lang/String;)V", id);
        call_void(env, user, "setUserName", "(Ljava/lang/String;)V", remark != NULL ? remark : json_string(env, a, "userName"));
        call_void(env, user, "setRole", "(I)V", same_string(env, id, presenter) ? 0 : 1);
        (*env)->CallBooleanMethod(env, others, add, user);
    }
    call_void(env, e->callback, "onUserListChanged", "(Ljava/util/List;)V", others);
    report_room_settings(env, e);
    tell_room(env, e, 0, "onUserEnter", "(L" PKG "api/KLRTCUserInfo;)V", e->self);
    if (presenter != NULL) {
        call_void(env, e->callback, "onPresenterChanged", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                  presenter, NULL, presenter);
    }
    start_room_clock(env, e, room);
}

static void leave_room(JNIEnv *env, Engine *e, int reason) {
    int was_in = e->in_room;
    e->in_room = 0;
    e->camera_open = 0;
    e->publishing = 0;
    call_void(env, e->callback, "onExitRoom", "(I)V", reason);
    if (was_in) {
        tell_room(env, e, 0, "onUserExit", "(Ljava/lang/String;I)V", self_id(env, e), reason);
    }
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeExitRoom(JNIEnv *env, jclass clazz, jlong handle) {
    leave_room(env, engine_of(handle), 0 /* NORMAL_EXIT */);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeExitRoomWithReason(JNIEnv *env, jclass clazz, jlong handle,
                                                                          jint reason) {
    leave_room(env, engine_of(handle), reason);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeCloseRoom(JNIEnv *env, jclass clazz, jlong handle) {
    Engine *e = engine_of(handle);
    /* The room goes away for everybody in it. */
    for (int i = 0; i < MAX_ENGINES; i++) {
        Engine *o = engines[i];
        if (o != e && in_same_room(e, o)) {
            o->in_room = 0;
            o->camera_open = 0;
            o->publishing = 0;
            call_void(env, o->callback, "onExitRoom", "(I)V", 2 /* ROOM_DISMISSED */);
        }
    }
    leave_room(env, e, 3 /* CLOSE_ROOM */);
}

static void rename_self(JNIEnv *env, Engine *e, jstring new_name) {
    if (e->self == NULL) {
        return;
    }
    jstring old_name = (jstring) call_object(env, e->self, "getUserName", "()Ljava/lang/String;");
    call_void(env, e->self, "setUserName", "(Ljava/lang/String;)V", new_name);
    tell_room(env, e, 1, "onUserNameChanged", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
              self_id(env, e), old_name, new_name);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeChangeUserName(JNIEnv *env, jclass clazz, jlong handle,
                                                                      jstring name) {
    rename_self(env, engine_of(handle), name);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeChangePeerName(JNIEnv *env, jclass clazz, jlong handle,
                                                                      jstring peer_id, jstring name,
                                                                      jobject callback) {
    Engine *e = engine_of(handle);
    Engine *peer = is_self(env, e, peer_id) ? e : member(env, e, peer_id);
    if (peer != NULL) {
        rename_self(env, peer, name);
    }
    call_void(env, callback, "onChangePeerNameResult", "(I)V", 0);
}

/* Copies the value of "key" in a flat JSON object (a string without its quotes, or a number) to out. */
static void json_field(const char *json, const char *key, char *out, size_t size) {
    char pattern[64];
    snprintf(pattern, sizeof pattern, "\"%s\":", key);
    const char *p = json == NULL ? NULL : strstr(json, pattern);
    size_t n = 0;
    if (p != NULL) {
        p += strlen(pattern);
        while (*p == ' ') p++;
        int quoted = *p == '"';
        if (quoted) p++;
        while (p[n] != '\0' && n + 1 < size && (quoted ? p[n] != '"' : (p[n] != ',' && p[n] != '}'))) n++;
        memcpy(out, p, n);
    }
    out[n] = '\0';
}

/* Hands a SignalRequestCallback the response to an accepted request. */
static void signal_accepted(JNIEnv *env, jobject callback) {
    if (callback == NULL) {
        return;
    }
    jobject helper = new_object(env, PKG "helper/SignalResponseJniHelper", "()V");
    call_void(env, helper, "setErrCode", "(I)V", 0);
    call_void(env, helper, "setMsg", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, ""));
    jobject response = call_object(env, helper, "getResponse", "()L" PKG "api/KLRTCSignalResponse;");
    call_void(env, callback, "OnResult", "(L" PKG "api/KLRTCSignalResponse;)V", response);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeChangeUserRole(JNIEnv *env, jclass clazz, jlong handle,
                                                                      jstring user_id, jint role, jobject callback) {
    Engine *e = engine_of(handle);
    signal_accepted(env, callback);
    Engine *peer = member(env, e, user_id);
    if (peer != NULL) {
        call_void(env, peer->self, "setRole", "(I)V", role);
        tell_room(env, e, 1, "onUserRoleChanged", "(Ljava/lang/String;I)V", user_id, role);
    }
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeTransferPresenter(JNIEnv *env, jclass clazz, jlong handle,
                                                                         jstring from, jstring to) {
    Engine *e = engine_of(handle);
    Engine *old_presenter = member(env, e, from), *new_presenter = member(env, e, to);
    if (e->in_room && new_presenter != NULL) {
        if (old_presenter != NULL && old_presenter != new_presenter) {
            call_void(env, old_presenter->self, "setRole", "(I)V", 1);
        }
        call_void(env, new_presenter->self, "setRole", "(I)V", 0);
        tell_room(env, e, 1, "onPresenterChanged", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                  self_id(env, e), from, to);
    }
}

/* Cloud recording is made on the media side: the engine tells the meeting server (its cloudrecord route) that the
 * room's recording runs (1), pauses (2) or stops (3), and the server keeps the recording. */
static void report_cloud_record(JNIEnv *env, Engine *e, int state) {
    if (e->server_host == NULL || e->room_id == NULL) {
        return;
    }
    char url[512];
    snprintf(url, sizeof url, "https://%s/rtc/cloudrecord?meetingId=%s&state=%d", e->server_host, e->room_id, state);
    jobject u = new_object(env, "java/net/URL", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, url));
    call_void(env, call_object(env, u, "openStream", "()Ljava/io/InputStream;"), "close", "()V");
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeChangeRoomSettings(JNIEnv *env, jclass clazz, jlong handle,
                                                                          jobject settings) {
    Engine *e = engine_of(handle);
    RoomSettings *s = &e->settings;
    const char *b = "()Ljava/lang/Boolean;";
    int v;
    /* Only the fields that are set change. */
    if ((v = unbox(env, settings, "isAllMute", b, 1)) >= 0) s->all_mute = v;
    if ((v = unbox(env, settings, "isAllowUserOpenMicrophone", b, 1)) >= 0) s->allow_microphone = v;
    if ((v = unbox(env, settings, "isAllowUserOpenCamera", b, 1)) >= 0) s->allow_camera = v;
    if ((v = unbox(env, settings, "isAllowUserChangeName", b, 1)) >= 0) s->allow_change_name = v;
    if ((v = unbox(env, settings, "isAllowUserShareScreen", b, 1)) >= 0) s->allow_share_screen = v;
    if ((v = unbox(env, settings, "invokeCloudRecord", "()Ljava/lang/Integer;", 0)) >= 0) {
        if (v != s->cloud_record && e->in_room) report_cloud_record(env, e, v);
        s->cloud_record = v;
    }
    if (e->in_room) {
        for (int i = 0; i < MAX_ENGINES; i++) {
            if (in_same_room(e, engines[i])) {
                engines[i]->settings = *s;
                report_room_settings(env, engines[i]);
            }
        }
    }
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeMuteAll(JNIEnv *env, jclass clazz, jlong handle,
                                                               jboolean muted) {
    Engine *e = engine_of(handle);
    e->settings.all_mute = muted != 0;
    for (int i = 0; i < MAX_ENGINES; i++) {
        if (in_same_room(e, engines[i])) {
            engines[i]->settings.all_mute = muted != 0;
        }
    }
    tell_room(env, e, 1, "onMuteAll", "(ZLjava/lang/String;)V", muted, self_id(env, e));
}

/* Requests aimed at one member of the room. The toggles name the member first (the kit's API: peer, then
 * fromPeer). */
JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeKickUser(JNIEnv *env, jclass clazz, jlong handle,
                                                                jstring user_id, jboolean global_kick) {
    Engine *peer = member(env, engine_of(handle), user_id);
    if (peer != NULL) {
        leave_room(env, peer, 1 /* KICKED_BY_SERVER */);
    }
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeToggleUserMicrophone(JNIEnv *env, jclass clazz,
                                                                            jlong handle, jstring peer_id,
                                                                            jstring from_peer, jboolean open) {
    Engine *e = engine_of(handle);
    Engine *peer = member(env, e, peer_id);
    if (peer != NULL) {
        call_void(env, peer->callback, "onToggleMicrophone", "(Ljava/lang/String;ZLjava/lang/String;)V", from_peer, open,
                  self_id(env, e));
    }
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeToggleUserCamera(JNIEnv *env, jclass clazz, jlong handle,
                                                                        jstring peer_id, jstring from_peer,
                                                                        jboolean open) {
    Engine *e = engine_of(handle);
    Engine *peer = member(env, e, peer_id);
    if (peer != NULL) {
        call_void(env, peer->callback, "onToggleCamera", "(Ljava/lang/String;ZLjava/lang/String;)V", from_peer, open,
                  self_id(env, e));
    }
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSendCustomMessage(JNIEnv *env, jclass clazz, jlong handle,
                                                                         jstring dst, jobject buffer) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeApplyMediaAccess(JNIEnv *env, jclass clazz, jlong handle,
                                                                        jint media_type, jboolean request,
                                                                        jobject callback) {
    Engine *e = engine_of(handle);
    signal_accepted(env, callback);
    /* The request goes to those who may answer it: the presenter and the co-hosts. */
    for (int i = 0; i < MAX_ENGINES; i++) {
        Engine *o = engines[i];
        if (o != e && in_same_room(e, o)) {
            int role = call_int(env, o->self, "getRole");
            if (role == 0 || role == 4) {
                call_void(env, o->callback, "OnUserMediaAccessApplied", "(Ljava/lang/String;IZ)V", self_id(env, e),
                          media_type, request);
            }
        }
    }
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeReviewMediaAccess(JNIEnv *env, jclass clazz, jlong handle,
                                                                         jstring user_id, jint media_type,
                                                                         jboolean approve, jobject callback) {
    signal_accepted(env, callback);
    Engine *peer = member(env, engine_of(handle), user_id);
    if (peer != NULL) {
        call_void(env, peer->callback, "OnMediaAccessReplied", "(IZ)V", media_type, approve);
    }
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSendSignalingExtendMsg(JNIEnv *env, jclass clazz,
                                                                              jlong handle, jint action,
                                                                              jstring json, jobject callback) {
    Engine *e = engine_of(handle);
    signal_accepted(env, callback);
    if (!e->in_room) {
        return;
    }
    char *body = dup_jstring(env, json);
    char peer[128], type[16];
    switch (action) {
    case 10006: /* transcription on (transferType 1) or off, kept by every member of the room */
        json_field(body, "peerId", peer, sizeof peer);
        json_field(body, "transferType", type, sizeof type);
        for (int i = 0; i < MAX_ENGINES; i++) {
            if (in_same_room(e, engines[i])) {
                snprintf(engines[i]->transcriber, sizeof engines[i]->transcriber, "%s", atoi(type) == 1 ? peer : "");
            }
        }
        tell_room(env, e, 1, "OnSignalingExtendMsg", "(ILjava/lang/String;)V", action, json);
        break;
    case 10010: { /* which transcriptions run in the room: answered with 10011 */
        char list[192] = "[]";
        if (e->transcriber[0] != '\0') {
            snprintf(list, sizeof list, "[{\"peerId\":\"%s\",\"transferType\":1}]", e->transcriber);
        }
        call_void(env, e->callback, "OnSignalingExtendMsg", "(ILjava/lang/String;)V", 10011,
                  (*env)->NewStringUTF(env, list));
        break;
    }
    default:
        tell_room(env, e, 1, "OnSignalingExtendMsg", "(ILjava/lang/String;)V", action, json);
    }
    free(body);
}

/* No media is received from anybody, so there are no statistics to report. */
JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeGetMediaSenderStats(JNIEnv *env, jclass clazz, jlong handle,
                                                                           jobject callback) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeGetMediaReceiverStats(JNIEnv *env, jclass clazz,
                                                                             jlong handle, jobject callback) {
}

/* The others in the room hear or see this member's main stream (type 0) start or stop. */
static void report_audio(JNIEnv *env, Engine *e) {
    tell_room(env, e, 0, "onUserAudioAvailable", "(Ljava/lang/String;IZ)V", self_id(env, e), 0,
              (jboolean) !e->local_audio_muted);
}

static void report_video(JNIEnv *env, Engine *e) {
    tell_room(env, e, 0, "onUserVideoAvailable", "(Ljava/lang/String;IZI)V", self_id(env, e), 0,
              (jboolean) (e->camera_open && !e->local_video_muted), e->simulcast_layers);
}

/* ---------- video ---------- */

static void complete(JNIEnv *env, jobject callback, int code) {
    call_void(env, callback, "onComplete", "(I)V", code);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSetVideoEncodeParams(JNIEnv *env, jclass clazz, jlong handle,
                                                                            jobject params) {
}

JNIEXPORT jboolean JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSetVideoSimulcastLayers(JNIEnv *env, jclass clazz,
                                                                               jlong handle, jint layers) {
    if (layers < 1) {
        return JNI_FALSE;
    }
    engine_of(handle)->simulcast_layers = layers;
    return JNI_TRUE;
}

/* The camera of the position asked for (1 back, 2 front, else the first one), captured through the
 * kit's CameraDeviceManager and CameraCapturer; its frames come back to nativeOnFrameCaptured. A
 * device without such a camera captures nothing. */
static void start_capture(JNIEnv *env, Engine *e) {
    if (e->capturer != NULL || e->context == NULL) {
        return;
    }
    jobject manager = new_object(env, PKG "video/CameraDeviceManager", "(Landroid/content/Context;)V", e->context);
    jobjectArray names = (jobjectArray) call_object(env, manager, "getDeviceNames", "()[Ljava/lang/String;");
    jsize count = names != NULL ? (*env)->GetArrayLength(env, names) : 0;
    const char *test = e->camera_facing == 1 ? "isBackFacing" : e->camera_facing == 2 ? "isFrontFacing" : NULL;
    jobject device = NULL;
    for (jsize i = 0; i < count && device == NULL; i++) {
        jobject name = (*env)->GetObjectArrayElement(env, names, i);
        if (test == NULL || call_boolean(env, manager, test, "(Ljava/lang/String;)Z", name)) {
            device = name;
        }
    }
    if (device == NULL) {
        return;
    }
    jclass egl_class = (*env)->FindClass(env, "org/webrtc/EglBase");
    jobject egl = (*env)->CallStaticObjectMethod(env, egl_class,
            (*env)->GetStaticMethodID(env, egl_class, "create", "()Lorg/webrtc/EglBase;"));
    jobject capturer = new_object(env, PKG "video/CameraCapturer",
            "(Landroid/content/Context;Lorg/webrtc/EglBase;L" PKG "video/CameraDeviceManager;Ljava/lang/String;J)V",
            e->context, egl, manager, device, (jlong) (intptr_t) e);
    jobject observer = new_object(env, PKG "video/NativeCapturerObserver", "(J)V", (jlong) (intptr_t) e);
    call_void(env, capturer, "setCapturerObserver", "(Lorg/webrtc/CapturerObserver;)V", observer);
    if (call_boolean(env, capturer, "startCapture", "(III)Z", 640, 480, 15)) {
        set_global(env, &e->capturer, capturer);
    }
}

static void stop_capture(JNIEnv *env, Engine *e) {
    if (e->capturer == NULL) {
        return;
    }
    call_boolean(env, e->capturer, "stopCapture", "()Z");
    call_void(env, e->capturer, "dispose", "()V");
    set_global(env, &e->capturer, NULL);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeOpenCamera(JNIEnv *env, jclass clazz, jlong handle,
                                                                  jint facing, jstring metadata, jobject callback) {
    Engine *e = engine_of(handle);
    e->camera_open = 1;
    e->camera_facing = facing;
    e->local_video_muted = 0;
    start_capture(env, e);
    complete(env, callback, 0);
    report_video(env, e);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeStartCamera(JNIEnv *env, jclass clazz, jlong handle,
                                                                   jint frame_rate, jobject callback) {
    engine_of(handle)->camera_open = 1;
    start_capture(env, engine_of(handle));
    complete(env, callback, 0);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeStopCamera(JNIEnv *env, jclass clazz, jlong handle,
                                                                  jobject callback) {
    engine_of(handle)->camera_open = 0;
    stop_capture(env, engine_of(handle));
    complete(env, callback, 0);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeCloseCamera(JNIEnv *env, jclass clazz, jlong handle,
                                                                   jobject callback) {
    engine_of(handle)->camera_open = 0;
    stop_capture(env, engine_of(handle));
    complete(env, callback, 0);
    report_video(env, engine_of(handle));
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSwitchCamera(JNIEnv *env, jclass clazz, jlong handle,
                                                                    jint camera_id, jobject callback) {
    Engine *e = engine_of(handle);
    e->camera_facing = camera_id;
    if (e->capturer != NULL) {
        stop_capture(env, e);
        start_capture(env, e);
    }
    complete(env, callback, 0);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSetCameraPreviewRenderView(JNIEnv *env, jclass clazz,
                                                                                  jlong handle, jobject view) {
    set_global(env, &engine_of(handle)->preview_view, view);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeMuteLocalVideo(JNIEnv *env, jclass clazz, jlong handle,
                                                                      jboolean muted, jstring metadata) {
    engine_of(handle)->local_video_muted = muted != 0;
    report_video(env, engine_of(handle));
}

/* The room has no other member, so there is no remote stream to show, mute or tune. */
JNIEXPORT jboolean JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSetRemoteVideoRenderView(JNIEnv *env, jclass clazz,
                                                                                jlong handle, jstring peer_id,
                                                                                jint stream_type, jobject view) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeMuteRemoteVideo(JNIEnv *env, jclass clazz, jlong handle,
                                                                       jstring peer_id, jint stream_type,
                                                                       jboolean muted, jint spatial_layer) {
}

JNIEXPORT jboolean JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSetRemoteVideoQuality(JNIEnv *env, jclass clazz,
                                                                             jlong handle, jstring peer_id,
                                                                             jint max_layer) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativePauseAllSubscribedStream(JNIEnv *env, jclass clazz,
                                                                                jlong handle, jint stream_type) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeResumeAllSubscribedStream(JNIEnv *env, jclass clazz,
                                                                                 jlong handle, jint stream_type) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeEnableRecordPreDecodeVideo(JNIEnv *env, jclass clazz,
                                                                                  jlong handle, jboolean enabled) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeSetExternalVideoCapturerEnabled(JNIEnv *env, jclass clazz,
                                                                                       jlong handle,
                                                                                       jboolean enabled) {
    engine_of(handle)->external_capturer = enabled != 0;
}

JNIEXPORT jboolean JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeStartPublishVideoStream(JNIEnv *env, jclass clazz,
                                                                               jlong handle, jstring metadata) {
    Engine *e = engine_of(handle);
    if (!e->in_room) {
        return JNI_FALSE;
    }
    e->publishing = 1;
    return JNI_TRUE;
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeStopPublishVideoStream(JNIEnv *env, jclass clazz,
                                                                              jlong handle) {
    engine_of(handle)->publishing = 0;
}

/* Frames from the external capturer are taken while it is enabled and publishing; none is sent. */
JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeInputRGBAFrame(JNIEnv *env, jclass clazz, jlong handle,
                                                                      jbyteArray buffer, jint width, jint height,
                                                                      jint timestamp_ms) {
    Engine *e = engine_of(handle);
    if (e->external_capturer && e->publishing && buffer != NULL
        && (*env)->GetArrayLength(env, buffer) >= (jsize) width * height * 4) {
        e->external_frames++;
    }
}

/* The engine's frame processor; it has no super-resolution models to load or run. */
JNIEXPORT jlong JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeGetVideoFrameProcessor(JNIEnv *env, jclass clazz,
                                                                              jlong handle) {
    return handle;
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_VideoFrameProcess_nativeLoadSuperResolutionModelWithBuffer(
        JNIEnv *env, jclass clazz, jlong processor, jint model_type, jbyteArray buffer, jint size) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_VideoFrameProcess_nativeLoadSuperResolutionModelWithPath(
        JNIEnv *env, jclass clazz, jlong processor, jint model_type, jstring path) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_VideoFrameProcess_nativeSetEnableSuperResolution(
        JNIEnv *env, jclass clazz, jlong processor, jstring user_id, jint multiple, jboolean enable) {
}

/* No preprocessing: the frame goes on as it came. */
JNIEXPORT jobject JNICALL
Java_com_symeren_rtcenginekit_video_NativeFrameProcessor_nativePreprocess(JNIEnv *env, jclass clazz,
                                                                         jlong processor, jobject frame) {
    return frame;
}

/* I420 to NV21: the Y plane, then one row of interleaved V and U samples per two pixel rows. */
JNIEXPORT jobject JNICALL
Java_com_symeren_rtcenginekit_video_I420VideoFrame_nativeToNV21(JNIEnv *env, jclass clazz, jobject frame) {
    jobject buffer = call_object(env, frame, "getBuffer", "()Lorg/webrtc/VideoFrame$Buffer;");
    jobject i420 = call_object(env, buffer, "toI420", "()Lorg/webrtc/VideoFrame$I420Buffer;");
    if (i420 == NULL) {
        return NULL;
    }
    int width = call_int(env, i420, "getWidth");
    int height = call_int(env, i420, "getHeight");
    int stride_y = call_int(env, i420, "getStrideY");
    int stride_u = call_int(env, i420, "getStrideU");
    int stride_v = call_int(env, i420, "getStrideV");
    const uint8_t *y = (*env)->GetDirectBufferAddress(env, call_object(env, i420, "getDataY", "()Ljava/nio/ByteBuffer;"));
    const uint8_t *u = (*env)->GetDirectBufferAddress(env, call_object(env, i420, "getDataU", "()Ljava/nio/ByteBuffer;"));
    const uint8_t *v = (*env)->GetDirectBufferAddress(env, call_object(env, i420, "getDataV", "()Ljava/nio/ByteBuffer;"));
    if (y == NULL || u == NULL || v == NULL) {
        call_void(env, i420, "release", "()V");
        return NULL;
    }
    int chroma_width = (width + 1) / 2;
    int chroma_height = (height + 1) / 2;
    int stride_uv = chroma_width * 2;
    size_t size = (size_t) width * height + (size_t) stride_uv * chroma_height;
    uint8_t *nv21 = malloc(size);
    for (int row = 0; row < height; row++) {
        memcpy(nv21 + (size_t) row * width, y + (size_t) row * stride_y, width);
    }
    uint8_t *vu = nv21 + (size_t) width * height;
    for (int row = 0; row < chroma_height; row++) {
        for (int col = 0; col < chroma_width; col++) {
            vu[(size_t) row * stride_uv + col * 2] = v[(size_t) row * stride_v + col];
            vu[(size_t) row * stride_uv + col * 2 + 1] = u[(size_t) row * stride_u + col];
        }
    }
    call_void(env, i420, "release", "()V");

    jobject data = (*env)->NewDirectByteBuffer(env, nv21, (jlong) size);
    jclass frame_class = (*env)->FindClass(env, PKG "video/I420VideoFrame");
    jmethodID make = (*env)->GetStaticMethodID(env, frame_class, "newNV21FrameBuffer",
                                               "(Ljava/nio/ByteBuffer;II)L" PKG "api/KLRTCI420VideoFrame$NV21FrameBuffer;");
    return (*env)->CallStaticObjectMethod(env, frame_class, make, data, width, stride_uv);
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_I420VideoFrame_nativeDisposeNV21Buffer(JNIEnv *env, jclass clazz, jobject buffer) {
    free((*env)->GetDirectBufferAddress(env, buffer));
}

/* Camera events for native handles: this engine hands out no such handles, so nothing arrives here. */
JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_NativeCameraSwitchHandler_nativeOnCameraSwitchDone(JNIEnv *env, jclass clazz,
                                                                                     jlong h, jboolean front) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_NativeCameraSwitchHandler_nativeOnCameraSwitchError(JNIEnv *env, jclass clazz,
                                                                                      jlong h, jstring error) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_NativeCapturerObserver_nativeOnCapturerStarted(JNIEnv *env, jclass clazz,
                                                                                 jlong h, jboolean success) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_NativeCapturerObserver_nativeOnCapturerStopped(JNIEnv *env, jclass clazz,
                                                                                 jlong h) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_NativeCapturerObserver_nativeOnFrameCaptured(JNIEnv *env, jclass clazz,
                                                                               jlong h, jobject frame) {
    /* A frame of this engine's camera (h is the engine): rendered locally while the camera is open. */
    Engine *e = engine_of(h);
    if (!e->camera_open || e->callback == NULL) {
        return;
    }
    jobject local = new_object(env, PKG "video/WrappedVideoFrame", "(Lorg/webrtc/VideoFrame;)V", frame);
    call_void(env, e->callback, "onRenderLocalVideoFrame", "(L" PKG "api/KLRTCVideoFrame;)V", local);
    call_void(env, local, "dispose", "()V");
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_NativeCameraEventsHandler_nativeOnCameraError(JNIEnv *env, jclass clazz,
                                                                                jlong h, jstring error) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_NativeCameraEventsHandler_nativeOnCameraDisconnected(JNIEnv *env, jclass clazz,
                                                                                       jlong h) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_NativeCameraEventsHandler_nativeOnCameraFreezed(JNIEnv *env, jclass clazz,
                                                                                  jlong h, jstring error) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_NativeCameraEventsHandler_nativeOnCameraOpening(JNIEnv *env, jclass clazz,
                                                                                  jlong h, jstring name) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_NativeCameraEventsHandler_nativeOnFirstFrameAvailable(JNIEnv *env, jclass clazz,
                                                                                        jlong h) {
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_video_NativeCameraEventsHandler_nativeOnCameraClosed(JNIEnv *env, jclass clazz,
                                                                                 jlong h) {
}

/* ---------- audio ---------- */

/* The microphone's capture (klrtcengine/Microphone): open hands the engine's callback the frames, close stops them. */
static void capture_audio(JNIEnv *env, jlong handle, int open) {
    jclass mic = (*env)->FindClass(env, "klrtcengine/Microphone");
    jmethodID mid = mic == NULL ? NULL : open
            ? (*env)->GetStaticMethodID(env, mic, "open", "(JL" PKG "helper/EngineCallbackJniHelper;)V")
            : (*env)->GetStaticMethodID(env, mic, "close", "(J)V");
    if (mid != NULL && open) {
        (*env)->CallStaticVoidMethod(env, mic, mid, handle, engine_of(handle)->callback);
    } else if (mid != NULL) {
        (*env)->CallStaticVoidMethod(env, mic, mid, handle);
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
    }
}

JNIEXPORT jboolean JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeOpenMicrophone(JNIEnv *env, jclass clazz, jlong handle) {
    engine_of(handle)->microphone_open = 1;
    capture_audio(env, handle, 1);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeCloseMicrophone(JNIEnv *env, jclass clazz, jlong handle) {
    engine_of(handle)->microphone_open = 0;
    capture_audio(env, handle, 0);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeMuteLocalAudio(JNIEnv *env, jclass clazz, jlong handle,
                                                                      jboolean muted, jstring metadata) {
    engine_of(handle)->local_audio_muted = muted != 0;
    report_audio(env, engine_of(handle));
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeMuteLocalAudioQuietly(JNIEnv *env, jclass clazz,
                                                                             jlong handle, jboolean muted) {
    engine_of(handle)->local_audio_muted = muted != 0;
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeMuteRemoteAudio(JNIEnv *env, jclass clazz, jlong handle,
                                                                       jstring peer_id, jboolean muted) {
}

static void put_le(uint8_t *p, uint32_t value, int bytes) {
    for (int i = 0; i < bytes; i++) {
        p[i] = (uint8_t) (value >> (8 * i));
    }
}

static void write_wav_header(FILE *f, uint32_t data_bytes) {
    uint8_t h[44];
    memcpy(h, "RIFF", 4);
    put_le(h + 4, 36 + data_bytes, 4);
    memcpy(h + 8, "WAVEfmt ", 8);
    put_le(h + 16, 16, 4);                      /* fmt chunk size */
    put_le(h + 20, 1, 2);                       /* PCM */
    put_le(h + 22, 1, 2);                       /* mono */
    put_le(h + 24, WAV_SAMPLE_RATE, 4);
    put_le(h + 28, WAV_SAMPLE_RATE * 2, 4);     /* bytes per second */
    put_le(h + 32, 2, 2);                       /* block align */
    put_le(h + 34, 16, 2);                      /* bits per sample */
    memcpy(h + 36, "data", 4);
    put_le(h + 40, data_bytes, 4);
    fseek(f, 0, SEEK_SET);
    fwrite(h, 1, sizeof(h), f);
}

/* The device's microphone: a started android.media.AudioRecord (16 kHz mono 16-bit), or NULL when it can't be had. */
static jobject open_audio_record(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, "android/media/AudioRecord");
    jmethodID ctor = cls ? (*env)->GetMethodID(env, cls, "<init>", "(IIIII)V") : NULL;
    /* MediaRecorder.AudioSource.MIC, CHANNEL_IN_MONO, ENCODING_PCM_16BIT, a second of buffer */
    jobject rec = ctor ? (*env)->NewObject(env, cls, ctor, 1, WAV_SAMPLE_RATE, 16, 2, WAV_SAMPLE_RATE * 2) : NULL;
    if (rec != NULL) {
        (*env)->CallVoidMethod(env, rec, (*env)->GetMethodID(env, cls, "startRecording", "()V"));
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        rec = NULL;
    }
    return rec;
}

/* Ends a recording: what the microphone gives for the time it ran (silence where it gives nothing), then the
 * sizes in the header. */
static void stop_voice_recording(JNIEnv *env, Engine *e) {
    if (e->voice_file == NULL) {
        return;
    }
    struct timespec now;
    clock_gettime(CLOCK_MONOTONIC, &now);
    long long elapsed_ms = (now.tv_sec - e->voice_start.tv_sec) * 1000LL
            + (now.tv_nsec - e->voice_start.tv_nsec) / 1000000LL;
    uint32_t samples = (uint32_t) (elapsed_ms * (WAV_SAMPLE_RATE / 1000));
    jobject rec = open_audio_record(env);
    jclass cls = rec ? (*env)->GetObjectClass(env, rec) : NULL;
    jmethodID read = cls ? (*env)->GetMethodID(env, cls, "read", "([SII)I") : NULL;
    enum { CHUNK = 1600 };
    jshortArray buf = (*env)->NewShortArray(env, CHUNK);
    jshort pcm[CHUNK];
    uint8_t out[CHUNK * 2];
    for (uint32_t left = samples; left > 0;) {
        jint n = left < CHUNK ? (jint) left : CHUNK, got = 0;
        if (read != NULL) {
            got = (*env)->CallIntMethod(env, rec, read, buf, 0, n);
            if ((*env)->ExceptionCheck(env)) {
                (*env)->ExceptionClear(env);
                got = 0;
            }
        }
        got = got < 0 ? 0 : got > n ? n : got;
        if (got > 0) {
            (*env)->GetShortArrayRegion(env, buf, 0, got, pcm);
        }
        for (jint i = 0; i < n; i++) {
            put_le(out + 2 * i, i < got ? (uint16_t) pcm[i] : 0, 2);
        }
        fwrite(out, 2, n, e->voice_file);
        left -= n;
    }
    if (rec != NULL) {
        (*env)->CallVoidMethod(env, rec, (*env)->GetMethodID(env, cls, "stop", "()V"));
        (*env)->CallVoidMethod(env, rec, (*env)->GetMethodID(env, cls, "release", "()V"));
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
        }
    }
    write_wav_header(e->voice_file, samples * 2);
    fclose(e->voice_file);
    e->voice_file = NULL;
}

JNIEXPORT jboolean JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeStartRecordingVoiceToFile(JNIEnv *env, jclass clazz,
                                                                                 jlong handle, jstring path) {
    Engine *e = engine_of(handle);
    stop_voice_recording(env, e);
    char *file = dup_jstring(env, path);
    e->voice_file = file != NULL ? fopen(file, "wb") : NULL;
    free(file);
    if (e->voice_file == NULL) {
        return JNI_FALSE;
    }
    write_wav_header(e->voice_file, 0);
    clock_gettime(CLOCK_MONOTONIC, &e->voice_start);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeStopRecordingVoiceToFile(JNIEnv *env, jclass clazz,
                                                                                jlong handle) {
    stop_voice_recording(env, engine_of(handle));
}

/* There is no audio encoder and no remote audio in this engine, so these recordings can not start. */
JNIEXPORT jboolean JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeStartRecordingEncodedAudioToFile(JNIEnv *env, jclass clazz,
                                                                                        jlong handle, jstring path) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeStopRecordingEncodedAudioToFile(JNIEnv *env, jclass clazz,
                                                                                       jlong handle) {
}

JNIEXPORT jboolean JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeStartRecordingRemoteAudioToFile(JNIEnv *env, jclass clazz,
                                                                                       jlong handle, jstring path) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_com_symeren_rtcenginekit_engine_RTCEngineImpl_nativeStopRecordingRemoteAudioToFile(JNIEnv *env, jclass clazz,
                                                                                      jlong handle) {
}
