/*
 * Stand-in for the app's backend server: files (uploads kept in memory and served back on the same
 * host), the language list and packs (the app's own bundled files), slider captcha images, attachment
 * previews, voice registration, virtual backgrounds and digital humans. Images are drawn with java.awt.
 * There is no 3D modelling or voiceprint matching here: a 3D digital human's model is the upload itself
 * with pictures made from it, and two voice readings are as alike as their average spectra.
 */
package com.dormenia.conference.stub;

import static com.dormenia.conference.stub.Model.*;
import static com.dormenia.conference.stub.StubServer.*;

import com.google.gson.JsonObject;
import io.javalin.Javalin;
import io.javalin.http.Context;
import io.javalin.http.UploadedFile;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;

final class Media {
    private Media() {
    }

    static final String U = "/UsersCtr/usermanager/";
    static final Map<String, FileItem> files = new HashMap<>();
    static final Map<String, Attachment> uploaded = new HashMap<>();
    static final List<String> sysBackgrounds = new ArrayList<>();
    static final Map<String, String> LANG_NAMES = Map.of("zh-CN", "简体中文", "zh-HK", "繁體中文", "en", "English");
    static final Map<String, Integer> LANG_IDS = Map.of("zh-CN", 0, "zh-HK", 1, "en", 2);
    static Path assets;

    static void routes(Javalin app) throws IOException {
        Color[][] bg = {{new Color(0x2875EC), new Color(0x14C9C9)}, {new Color(0x9D48FF), new Color(0xF24145)},
            {new Color(0x00B42A), new Color(0xFD7D23)}};
        for (int i = 0; i < bg.length; i++) {
            BufferedImage im = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = im.createGraphics();
            g.setPaint(new GradientPaint(0, 0, bg[i][0], 640, 360, bg[i][1]));
            g.fillRect(0, 0, 640, 360);
            g.dispose();
            sysBackgrounds.add(store("/backgrounds/system", "background" + (i + 1) + ".png", png(im), null).path);
        }

        // serving stored files, language packs, purchase page, app package
        for (String prefix : new String[]{"/files", "/meeting/store", "/backgrounds", "/digital"}) {
            app.get(prefix + "/<rest>", c -> {
                FileItem f;
                synchronized (LOCK) {
                    f = files.get(c.path());
                }
                if (f == null) c.status(404).result("not found");
                else bytes(c, f.data, f.contentType);
            });
        }
        get(app, U + "getLanguageList", c -> languages(base(c)));
        app.get("/UsersCtr/lang/{file}", c -> {
            Path p = assets.resolve(c.pathParam("file")).normalize();
            if (!p.startsWith(assets.normalize()) || !Files.isRegularFile(p)) c.status(404).result("not found");
            else bytes(c, Files.readAllBytes(p), "application/json; charset=utf-8");
        });
        app.get("/purchase", c -> c.contentType("text/html; charset=utf-8")
                .result("<html><body><h3>Purchases are not available</h3><p>This is the stand-in server: every account keeps"
                        + " the plan its configuration gives it (unpaid: the free plan).</p></body></html>"));
        app.get("/download/app.apk", c -> {
            String p = cfgStr("latestVersion.pkgFile", null);
            if (p == null || !Files.isRegularFile(Path.of(p))) c.status(404).result("not found");
            else bytes(c, Files.readAllBytes(Path.of(p)), "application/vnd.android.package-archive");
        });

        // uploads
        app.post("/UsersCtr/meetingmanager/meetingattachment", c -> run(c, x -> {
            UploadedFile up = upload(x);
            User u = Accounts.optAuth(x.formParam("sessionId"));
            byte[] data = up.content().readAllBytes();
            if (data.length > cfgInt("attachment.sizeLimit", 50 << 20)) throw fail(2302, "the file is too large");
            String mid = x.formParam("meetingId");
            Meeting m = blank(mid) ? null : Meetings.meeting(mid);
            if (m != null && m.attachments.size() >= cfgInt("attachment.numLimit", 10)) throw fail(2303, "too many files in this meeting");
            String name = blank(x.formParam("name")) ? up.filename() : x.formParam("name");
            FileItem f = store("/files/" + token().substring(0, 12), name, data, u == null ? x.formParam("userId") : u.userId);
            Attachment a = new Attachment();
            a.fileId = f.path.split("/")[2];
            a.fileName = a.displayName = a.name = name;
            a.originName = up.filename();
            a.size = a.filesize = (long) data.length;
            a.url = base(x) + f.path;
            a.onlinePreview = a.url; // the app opens it in a web view
            a.subCatalog = "attachment";
            a.appid = x.formParam("appid");
            a.store = x.formParam("store");
            a.timeCreate = System.currentTimeMillis();
            a.uploaderId = f.ownerId;
            uploaded.put(a.fileId, a);
            if (m != null) {
                m.attachments.add(a);
                Meetings.pushInfo(m);
            }
            return map("file", a);
        }));
        app.post("/meeting/store/upload", c -> {
            Map<String, Object> r;
            synchronized (LOCK) {
                UploadedFile up = upload(c);
                String dir = "/meeting/store/" + String.join("/", safeSegments(c.queryParam("path") == null ? "misc" : c.queryParam("path")));
                FileItem f = store(dir, up.filename(), up.content().readAllBytes(), null);
                r = map("code", 0, "message", "success", "data", map("url", base(c) + f.path, "path", f.path.substring(15)));
            }
            c.contentType("application/json; charset=utf-8").result(GSON.toJson(r));
        });
        get(app, U + "getUploadUrl", c -> {
            User u = Accounts.auth(c.queryParam("sessionId"));
            Integer n = Meetings.toLong(c.queryParam("num")) == null ? 1 : Meetings.toLong(c.queryParam("num")).intValue();
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < Math.max(1, Math.min(n, 10)); i++) {
                urls.add(base(c) + "/meeting/store/upload?path=voice/" + u.userId + "/" + token().substring(0, 10));
            }
            return map("uploadUrl", urls);
        });

        // voice registration
        get(app, U + "readcontents", c -> {
            Accounts.auth(c.queryParam("sessionId"));
            return map("long", digits(6) + " " + digits(6) + " " + digits(6) + " " + digits(6), "short", digits(8));
        });
        post(app, U + "voiceregist", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            List<byte[]> blobs = new ArrayList<>();
            for (String p : strs(b, "recordUrl")) {
                FileItem f = files.get("/meeting/store/" + String.join("/", safeSegments(p)));
                if (f != null) blobs.add(f.data);
            }
            if (blobs.isEmpty()) return map("code", 1, "message", "recording not found");
            Map<String, Object> r = voice(blobs);
            if (Integer.valueOf(200).equals(r.get("state"))) u.voiceRegistStatus = 1;
            return map("code", 0, "data", r);
        });

        // virtual backgrounds
        get(app, U + "getbackground", c -> backgrounds(Accounts.auth(c.queryParam("sessionId")), base(c)));
        app.post(U + "uploadbackground", c -> run(c, x -> {
            User u = Accounts.auth(x.formParam("sessionId"));
            UploadedFile up = upload(x);
            byte[] data = up.content().readAllBytes();
            if (image(data) == null) throw fail(1001, "the file is not an image");
            if (u.backgrounds.size() >= 20) throw fail(2303, "too many backgrounds");
            u.backgrounds.add(store("/backgrounds/" + u.userId, token().substring(0, 8) + "-" + up.filename(), data, u.userId));
            return backgrounds(u, base(x));
        }));
        post(app, U + "setcurrentbackground", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            String p = pathOf(str(b, "current"));
            if (p != null && !sysBackgrounds.contains(p) && u.backgrounds.stream().noneMatch(f -> f.path.equals(p))) {
                throw fail(2301, "background not found");
            }
            u.currentBackground = p;
            return EMPTY;
        });
        post(app, U + "delbackground", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            String p = pathOf(str(b, "current"));
            // The app names the background by the last part of its address; each upload has its own.
            FileItem own = p == null ? null : u.backgrounds.stream().filter(f -> f.path.equals(p) || f.path.endsWith("/" + p)).findFirst().orElse(null);
            if (own == null && sysBackgrounds.stream().anyMatch(s -> s.equals(p) || s.endsWith("/" + p))) throw fail(2203, "system backgrounds cannot be deleted");
            if (own == null) throw fail(2301, "background not found");
            u.backgrounds.remove(own);
            files.remove(own.path);
            if (own.path.equals(u.currentBackground)) u.currentBackground = null;
            return EMPTY;
        });

        // digital humans
        get(app, U + "newdigitalhuman", c -> {
            User u = Accounts.auth(c.queryParam("sessionId"));
            int type = Meetings.toLong(c.queryParam("digitalType")) == null ? 0 : Meetings.toLong(c.queryParam("digitalType")).intValue();
            quota(u, type);
            u.pendingDigitalType = type;
            return EMPTY;
        });
        app.post(U + "addpicture", c -> run(c, x -> {
            User u = Accounts.auth(x.formParam("sessionId"));
            BufferedImage src = image(upload(x).content().readAllBytes());
            if (src == null) throw fail(1001, "the file is not an image");
            int w = clamp(Meetings.toLong(x.formParam("expectedWidth")), src.getWidth()), h = clamp(Meetings.toLong(x.formParam("expectedHeight")), src.getHeight());
            String dir = "/digital/" + u.userId + "/" + token().substring(0, 8);
            Human job = new Human();
            job.digitalType = u.pendingDigitalType;
            job.srcPictureUrl = store(dir, "source.png", png(src), u.userId).path;
            job.digitalHumanUrl.add(store(dir, "picture.png", png(portrait(src, w, h)), u.userId).path);
            job.previewUrls.add(store(dir, "preview.png", png(portrait(src, 160, 160 * h / w)), u.userId).path);
            job.readyAt = System.currentTimeMillis() + 2000;
            u.pictureJob = job;
            return EMPTY;
        }));
        get(app, U + "genpicturestatus", c -> {
            User u = Accounts.auth(c.queryParam("sessionId"));
            Human job = u.pictureJob;
            if (job == null) throw fail(2301, "no picture is being generated");
            if (progress(job) && !u.pictures.contains(job.digitalHumanUrl.get(0))) u.pictures.add(job.digitalHumanUrl.get(0));
            return status(job, u, base(c));
        });
        post(app, U + "gendigitalhuman", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            quota(u, u.pendingDigitalType);
            FileItem pic = files.get(pathOf(str(b, "pictureUrl")));
            BufferedImage src = pic == null ? null : image(pic.data);
            if (src == null) throw fail(2301, "picture not found");
            Human h = new Human();
            h.digitalModelNum = blank(str(b, "digitalModelNum")) ? "DH" + digits(8) : str(b, "digitalModelNum");
            h.digitalType = u.pendingDigitalType;
            h.srcPictureUrl = pic.path;
            String dir = "/digital/" + u.userId + "/" + h.digitalModelNum;
            h.digitalHumanUrl.add(store(dir, "figure.png", png(portrait(src, 540, 960)), u.userId).path);
            h.previewUrls.add(store(dir, "preview.png", png(portrait(src, 180, 320)), u.userId).path);
            h.readyAt = System.currentTimeMillis() + 3000;
            u.humans.removeIf(x -> x.digitalModelNum.equals(h.digitalModelNum));
            u.humans.add(h);
            return EMPTY;
        });
        post(app, U + "gendigitalhumanstatus", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            String num = str(b, "digitalModelNum"), pic = pathOf(str(b, "pictureUrl"));
            Human h = u.humans.stream().filter(x -> x.digitalModelNum.equals(num) || (num == null && x.srcPictureUrl.equals(pic)))
                    .reduce((a, x) -> x).orElseThrow(() -> fail(2301, "digital human not found"));
            progress(h);
            return status(h, u, base(c));
        });
        get(app, U + "getalldigital", c -> {
            User u = Accounts.auth(c.queryParam("sessionId"));
            Long type = Meetings.toLong(c.queryParam("digitalType"));
            List<Object> hs = new ArrayList<>();
            for (Human h : u.humans) {
                progress(h);
                // 0 the AI (picture) ones, 1 the 3D ones, 2 all of them (the digital human screen's rows)
                if (type == null || type == 2 || h.digitalType == type.intValue()) hs.add(human(h, base(c)));
            }
            return map("digitalHumans", hs, "digitalPictureUrl", abs(u.pictures, base(c)),
                    "srcPictureUrl", u.pictureJob == null ? null : base(c) + u.pictureJob.srcPictureUrl);
        });
        post(app, U + "setdefaultdigital", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            String num = str(b, "digitalModelNum");
            if (!blank(num) && u.humans.stream().noneMatch(h -> h.digitalModelNum.equals(num) && progress(h) && h.status == 2)) {
                throw fail(2301, "digital human not found or not ready");
            }
            u.defaultDigital = blank(num) ? null : num;
            u.defaultPicture = pathOf(str(b, "pictureUrl"));
            u.publicDigital = str(b, "publicDigital");
            u.defaultInMeeting = bool(b, "inMeeting");
            return EMPTY;
        });
        get(app, U + "getdefaultdigital", c -> {
            User u = Accounts.auth(c.queryParam("sessionId"));
            // An AI digital human is set as the default by its source picture, others by their model number.
            Human h = u.humans.stream().filter(x -> x.digitalModelNum.equals(u.defaultDigital)
                    || (u.defaultDigital == null && x.srcPictureUrl.equals(u.defaultPicture))).findFirst().orElse(null);
            Human d3 = u.humans.stream().filter(x -> x.digitalType == 1).reduce((a, x) -> x).orElse(null);
            if (d3 != null) progress(d3);
            String b = base(c);
            return map("aIDigitalStatus", h == null ? null : h.status, "digitalHumanUrl", h == null ? null : abs(h.digitalHumanUrl, b),
                    "digitalModelNum", u.defaultDigital, "digitalModels", h == null ? null : h.digitalModels,
                    "inMeetingType", Boolean.TRUE.equals(u.defaultInMeeting) ? 1 : 0, "model3dStatus", d3 == null ? null : d3.status,
                    "previewUrls", h == null ? null : abs(h.previewUrls, b), "publicDigital", u.publicDigital,
                    "refuseReason", h == null ? null : h.refuseReason,
                    "srcPictureUrl", h != null ? b + h.srcPictureUrl : u.defaultPicture == null ? null : b + u.defaultPicture);
        });
        post(app, U + "deletedigital", c -> {
            JsonObject b = body(c);
            User u = Accounts.auth(str(b, "sessionId"));
            List<String> nums = strs(b, "digitalModelNumList"), pics = new ArrayList<>();
            for (String p : strs(b, "pictureUrls")) pics.add(pathOf(p));
            // AI digital humans are deleted by their source pictures.
            u.humans.removeIf(h -> nums.contains(h.digitalModelNum) || pics.contains(h.srcPictureUrl));
            if (nums.contains(u.defaultDigital)) u.defaultDigital = null;
            if (pics.contains(u.defaultPicture)) u.defaultPicture = null;
            u.pictures.removeAll(pics);
            return EMPTY;
        });
        app.post(U + "apply3Ddigital", c -> run(c, x -> {
            User u = Accounts.auth(x.formParam("sessionId"));
            if (!u.perms.contains(128)) throw fail(2121, "the account has no 3D digital human right");
            UploadedFile up = upload(x);
            byte[] data = up.content().readAllBytes();
            BufferedImage src = image(data);
            // A video (an MP4's file-type box first) is taken as it is: the stand-in decodes no video, its picture is plain black.
            boolean video = data.length > 8 && new String(data, 4, 4, java.nio.charset.StandardCharsets.US_ASCII).equals("ftyp");
            if (src == null && !video) throw fail(1001, "the file is neither an image nor a video");
            if (src == null) src = new BufferedImage(540, 960, BufferedImage.TYPE_INT_RGB);
            Human h = new Human();
            h.digitalModelNum = blank(x.formParam("reApplyNum")) ? "3D" + digits(8) : x.formParam("reApplyNum");
            h.digitalType = 1;
            String dir = "/digital/" + u.userId + "/" + h.digitalModelNum, b = base(x);
            h.srcPictureUrl = store(dir, "source.png", png(src), u.userId).path;
            // The model (no 3D modelling here) is the upload itself; its pictures are made from the source as a 2D one's are.
            h.digitalModels.add(map("platform", "android", "model3dUrl", b + store(dir, up.filename(), data, u.userId).path,
                    "imgIconUrl", b + store(dir, "icon.png", png(portrait(src, 96, 96)), u.userId).path,
                    "imgSmallUrl", b + store(dir, "small.png", png(portrait(src, 180, 320)), u.userId).path,
                    "imgPreviewUrl", b + store(dir, "preview.png", png(portrait(src, 540, 960)), u.userId).path));
            h.readyAt = System.currentTimeMillis() + 2000;
            u.humans.removeIf(o -> o.digitalModelNum.equals(h.digitalModelNum));
            u.humans.add(h);
            return EMPTY;
        }));
    }

    // ---- files ----

    static UploadedFile upload(Context c) {
        UploadedFile f = c.uploadedFile("file");
        if (f == null) throw fail(1001, "file is required");
        return f;
    }

    static List<String> safeSegments(String p) {
        List<String> r = new ArrayList<>();
        for (String s : p.split("/")) if (!s.isBlank() && !s.equals("..") && !s.equals(".")) r.add(safe(s));
        return r;
    }

    static String safe(String name) {
        String s = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        return s.isEmpty() ? "file" : s;
    }

    static FileItem store(String dir, String name, byte[] data, String owner) {
        FileItem f = new FileItem();
        f.name = name == null ? "file" : name;
        f.path = dir + "/" + safe(name);
        f.data = data;
        f.ownerId = owner;
        String ct = URLConnection.guessContentTypeFromName(f.name);
        f.contentType = ct == null ? "application/octet-stream" : ct;
        files.put(f.path, f);
        return f;
    }

    static void bytes(Context c, byte[] data, String type) {
        c.contentType(type);
        c.header("Content-Length", String.valueOf(data.length));
        c.result(data);
    }

    static String pathOf(String url) {
        if (blank(url)) return null;
        try {
            String p = URI.create(url.trim()).getRawPath();
            return p == null || p.isEmpty() ? url : p;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    static List<String> abs(List<String> paths, String base) {
        List<String> r = new ArrayList<>();
        for (String p : paths) r.add(base + p);
        return r;
    }

    // ---- language packs: <tag>_app_json_value.json in the app's assets ----

    static List<Object> languages(String base) throws IOException {
        Map<String, Object> found = new TreeMap<>();
        if (assets != null && Files.isDirectory(assets)) {
            try (var s = Files.list(assets)) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    String n = p.getFileName().toString();
                    if (!n.endsWith("_app_json_value.json") || n.startsWith("origin")) continue;
                    String tag = n.substring(0, n.length() - "_app_json_value.json".length());
                    found.put(tag, map("tag", tag, "name", LANG_NAMES.getOrDefault(tag, tag),
                            "updateTime", Files.getLastModifiedTime(p).toMillis(), "downloadUrl", base + "/UsersCtr/lang/" + n,
                            "langId", LANG_IDS.getOrDefault(tag, 3 + found.size())));
                }
            }
        }
        return new ArrayList<>(found.values());
    }

    // ---- images ----

    static byte[] png(BufferedImage im) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    static BufferedImage image(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    static int clamp(Long v, int def) {
        return (int) Math.max(16, Math.min(2048, v == null || v <= 0 ? def : v));
    }

    /** A slider captcha: a picture with a gap at (posX, posY) and the piece cut from it. */
    static Map<String, Object> slider(String key) throws IOException {
        int w = 320, h = 160, s = 52, x = 70 + RND.nextInt(w - s - 80), y = 10 + RND.nextInt(h - s - 20);
        BufferedImage big = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = big.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, new Color(RND.nextInt(0xFFFFFF)), w, h, new Color(RND.nextInt(0xFFFFFF))));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 14; i++) {
            g.setColor(new Color(RND.nextInt(256), RND.nextInt(256), RND.nextInt(256), 160));
            int d = 20 + RND.nextInt(60);
            if (i % 2 == 0) g.fillOval(RND.nextInt(w), RND.nextInt(h), d, d);
            else g.fillRect(RND.nextInt(w), RND.nextInt(h), d, d / 2);
        }
        BufferedImage piece = new BufferedImage(s, s, BufferedImage.TYPE_INT_ARGB);
        Graphics2D pg = piece.createGraphics();
        pg.drawImage(big.getSubimage(x, y, s, s), 0, 0, null);
        pg.setColor(Color.WHITE);
        pg.setStroke(new BasicStroke(2));
        pg.drawRect(1, 1, s - 2, s - 2);
        pg.dispose();
        g.setColor(new Color(0, 0, 0, 130));
        g.fillRect(x, y, s, s);
        g.setColor(Color.WHITE);
        g.drawRect(x, y, s - 1, s - 1);
        g.dispose();
        Slider sl = new Slider();
        sl.posX = x;
        sl.expires = now() + 300;
        sliders.put(key.trim(), sl);
        Base64.Encoder b64 = Base64.getEncoder();
        return map("bigImageBase64", b64.encodeToString(png(big)), "smallImageBase64", b64.encodeToString(png(piece)),
                "bigWidth", w, "bigHeight", h, "smallWidth", s, "smallHeight", s, "posX", x, "posY", y);
    }

    /** The source cropped to w:h around its centre, scaled, and posterised: the generated picture. */
    static BufferedImage portrait(BufferedImage src, int w, int h) {
        double aspect = (double) w / h;
        int cw = src.getWidth(), ch = src.getHeight();
        if ((double) cw / ch > aspect) cw = (int) (ch * aspect);
        else ch = (int) (cw / aspect);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        int sx = (src.getWidth() - cw) / 2, sy = (src.getHeight() - ch) / 2;
        g.drawImage(src, 0, 0, w, h, sx, sy, sx + cw, sy + ch, null);
        g.dispose();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = out.getRGB(x, y), r = (rgb >> 16) & 255, gr = (rgb >> 8) & 255, b = rgb & 255;
                out.setRGB(x, y, (r / 43 * 43 + 21) << 16 | (gr / 43 * 43 + 21) << 8 | (b / 43 * 43 + 21));
            }
        }
        return out;
    }

    /** Attachment preview pages: the image itself, or one drawn page naming a document. */
    static Map<String, Object> preview(Attachment a, String base) throws IOException {
        FileItem f = files.get(pathOf(a.url));
        if (f == null) throw fail(2301, "file not found");
        if (image(f.data) != null) return map("imageCount", 1, "imageUrls", List.of(a.url));
        String p = "/files/" + a.fileId + "/preview-1.png";
        if (!files.containsKey(p)) {
            BufferedImage im = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = im.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 595, 842);
            g.setColor(new Color(0x333333));
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
            g.drawString(f.name, 40, 80);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
            g.drawString(f.contentType + ", " + f.data.length + " bytes", 40, 120);
            String text = new String(f.data, 0, Math.min(f.data.length, 4000), StandardCharsets.UTF_8);
            int y = 170;
            for (String line : text.split("\n")) {
                if (y > 800 || !f.contentType.startsWith("text")) break;
                g.drawString(line.length() > 60 ? line.substring(0, 60) : line, 40, y);
                y += 22;
            }
            g.dispose();
            store("/files/" + a.fileId, "preview-1.png", png(im), null);
        }
        return map("imageCount", 1, "imageUrls", List.of(base + p));
    }

    // ---- voice: 16-bit PCM WAV files, alone or in a zip ----

    static Map<String, Object> voice(List<byte[]> blobs) throws IOException {
        List<Double> frames = new ArrayList<>();
        List<double[]> readings = new ArrayList<>();
        for (byte[] b : blobs) {
            if (b.length > 4 && b[0] == 'P' && b[1] == 'K') {
                try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(b))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) if (e.getName().toLowerCase().endsWith(".wav")) readings.add(wav(z.readAllBytes(), frames));
                }
            } else {
                readings.add(wav(b, frames));
            }
        }
        double total = frames.size() * 0.02;
        if (frames.isEmpty()) return map("state", 300, "validDur", 0.0);
        List<Double> sorted = new ArrayList<>(frames);
        sorted.sort(null);
        double noise = Math.max(1, sorted.get(sorted.size() / 10)), peak = sorted.get(sorted.size() - 1), limit = Math.max(noise * 3, 300);
        double sum = 0;
        int voiced = 0;
        for (double f : frames) if (f > limit) {
            voiced++;
            sum += f;
        }
        double valid = Math.round(voiced * 0.02 * 10) / 10.0;
        if (total < 8) return map("state", 300, "validDur", Math.round(total * 10) / 10.0);
        if (peak < 500) return map("state", 400, "validDur", valid);
        if (valid < 5) return map("state", 500, "validDur", valid);
        int snr = (int) Math.round(20 * Math.log10(sum / voiced / noise));
        return map("state", 200, "validDur", valid, "SNR", snr, "similarityScore", similarity(readings));
    }

    /** How alike the first two readings are: the cosine of their spectra (0 to 1, two decimals); null without two. */
    static Double similarity(List<double[]> readings) {
        if (readings.size() < 2) return null;
        double[] a = readings.get(0), b = readings.get(1);
        double ab = 0, aa = 0, bb = 0;
        for (int k = 0; k < a.length; k++) {
            ab += a[k] * b[k];
            aa += a[k] * a[k];
            bb += b[k] * b[k];
        }
        return aa == 0 || bb == 0 ? 0.0 : Math.round(100 * ab / Math.sqrt(aa * bb)) / 100.0;
    }

    /** [ms] of silence (a second at least) as a 16 kHz mono 16-bit WAV file. */
    static byte[] silence(long ms) {
        int size = 2 * (int) Math.max(16000, ms * 16);
        ByteBuffer b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        return b.array();
    }

    /**
     * Appends the RMS of each 20 ms frame of the first channel; returns the reading's spectrum, the sum over its frames
     * of the amplitudes in 16 bands from 100 Hz to 3.85 kHz.
     */
    static double[] wav(byte[] b, List<Double> frames) {
        double[] bands = new double[16];
        if (b.length < 44 || !new String(b, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) return bands;
        ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        int channels = 1, rate = 16000, bits = 16, pos = 12;
        while (pos + 8 <= b.length) {
            String id = new String(b, pos, 4, StandardCharsets.US_ASCII);
            int len = bb.getInt(pos + 4), start = pos + 8;
            if (id.equals("fmt ")) {
                channels = bb.getShort(start + 2);
                rate = bb.getInt(start + 4);
                bits = bb.getShort(start + 14);
            } else if (id.equals("data") && bits == 16) {
                int end = Math.min(b.length, start + (len < 0 ? b.length : len)), step = 2 * channels, n = Math.max(1, rate / 50);
                for (int f = start; f + n * step <= end; f += n * step) {
                    double acc = 0;
                    double[] re = new double[bands.length], im = new double[bands.length];
                    for (int i = 0; i < n; i++) {
                        double v = bb.getShort(f + i * step);
                        acc += v * v;
                        for (int k = 0; k < bands.length; k++) {
                            double w = 2 * Math.PI * (100 + 250 * k) * i / rate;
                            re[k] += v * Math.cos(w);
                            im[k] += v * Math.sin(w);
                        }
                    }
                    frames.add(Math.sqrt(acc / n));
                    for (int k = 0; k < bands.length; k++) bands[k] += Math.hypot(re[k], im[k]) / n;
                }
            }
            pos = start + len + (len & 1);
            if (len < 0) break;
        }
        return bands;
    }

    // ---- backgrounds and digital humans ----

    static Map<String, Object> backgrounds(User u, String base) {
        List<Object> self = new ArrayList<>(), sys = new ArrayList<>();
        for (FileItem f : u.backgrounds) self.add(map("fileDownUrl", base + f.path, "fileName", f.name));
        for (String p : sysBackgrounds) sys.add(map("fileDownUrl", base + p, "fileName", p.substring(p.lastIndexOf('/') + 1)));
        return map("current", u.currentBackground == null ? null : base + u.currentBackground, "selfBackgroundDtl", self, "sysBackgroundDtl", sys);
    }

    /** A digital human's count of the plan's aiDigitalHuman (-1 unlimited). */
    static void quota(User u, int type) {
        Integer max = num(Accounts.effectivePlan(u), "aiDigitalHuman");
        int have = 0;
        for (Human h : u.humans) {
            progress(h);
            if (h.digitalType == type && h.status != 3) have++;
        }
        if (max != null && max >= 0 && have >= max) throw fail(2121, "the plan allows no more digital humans");
    }

    /** Moves a job from 1 (generating) to 2 (done) once its time has come; true when done. */
    static boolean progress(Human h) {
        if (h.status == 1 && System.currentTimeMillis() >= h.readyAt) h.status = 2;
        return h.status != 1;
    }

    static Map<String, Object> status(Human h, User u, String base) {
        boolean done = h.status == 2;
        return map("status", h.status, "type", h.digitalType, "userId", u.userId, "reason", h.refuseReason,
                "srcPictureUrl", base + h.srcPictureUrl, "resultUrls", done ? abs(h.digitalHumanUrl, base) : List.of(),
                "previewUrls", done ? abs(h.previewUrls, base) : List.of());
    }

    static Map<String, Object> human(Human h, String base) {
        return map("digitalModelNum", h.digitalModelNum, "srcPictureUrl", base + h.srcPictureUrl, "status", h.status,
                "refuseReason", h.refuseReason, "digitalType", h.digitalType, "digitalHumanUrl", abs(h.digitalHumanUrl, base),
                "previewUrls", abs(h.previewUrls, base), "digitalModels", h.digitalModels);
    }
}
