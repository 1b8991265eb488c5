// Part of the backend replacement (see Backend.java): users — SMS code, login (phone or WeChat), profile, feedback,
// about, the agreement page — and the pictures under "uploads/" (head pictures, post pictures, circle logos, banners).
package com.melbemex.aitangyi.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

class UserApi {
    static final String PICS = "http://img.health-app.example/uploads/";
    private static final Random random = new Random();

    static void register(Backend b) {
        // Every picture URL in the seed (whatever its host) is served as a small PNG.
        for (JsonArray t : b.tables.values())
            for (JsonElement row : t)
                for (Map.Entry<String, JsonElement> f : row.getAsJsonObject().entrySet()) {
                    JsonArray values = f.getValue().isJsonArray() ? f.getValue().getAsJsonArray() : new JsonArray();
                    if (!f.getValue().isJsonArray()) values.add(f.getValue());
                    for (JsonElement v : values)
                        if (v.isJsonPrimitive() && v.getAsString().matches("https?://[^/]+/uploads/.+")) servePicture(b, v.getAsString(), null);
                }

        // Stand-in for sending the SMS: the code is kept per phone and printed on the server's console, not sent.
        b.routes.put("api/sendMsg", q -> {
            String mobile = q.get("mobile", "");
            if (!mobile.matches("1\\d{10}")) return Backend.status(0, "手机号码格式不正确");
            String code = String.format("%04d", random.nextInt(10000));
            JsonObject row = b.find("codes", "mobile", mobile);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("mobile", mobile);
                b.table("codes").add(row);
            }
            row.addProperty("code", code);
            System.out.println("[backend] SMS code for " + mobile + ": " + code);
            return Backend.status(1, "验证码已发送");
        });

        b.routes.put("api/login", q -> {
            String mobile = q.get("mobile", ""), code = q.get("code", "");
            JsonObject sent = b.find("codes", "mobile", mobile);
            if (sent == null || code.isEmpty() || !code.equals(sent.get("code").getAsString())) return Backend.status(0, "验证码错误");
            b.table("codes").remove(sent);
            JsonObject u = b.find("users", "mobile", mobile);
            if (u == null) u = newUser(b, mobile);
            u.addProperty("deviceToken", q.get("deviceToken", ""));
            JsonObject o = Backend.status(1, "登录成功");
            o.add("user", login(u));
            return o;
        });

        // Stand-in for WeChat's side: the key (WeChat's auth code) is taken as the user's WeChat identity as it is.
        b.routes.put("oauth/we-login", q -> {
            String key = q.get("key", "");
            JsonObject o = new JsonObject();
            if (key.isEmpty()) {
                o.addProperty("status", "false");
                return o;
            }
            JsonObject u = b.find("users", "wechat", key);
            if (u == null) {
                u = newUser(b, "");
                u.addProperty("wechat", key);
            }
            JsonObject data = login(u);
            data.addProperty("types", String.valueOf(u.get("types").getAsInt()));
            o.addProperty("status", "true");
            o.add("data", data);
            return o;
        });

        b.routes.put("api/getUser", q -> {
            String uid = q.get("uid", ""), cid = q.get("cid", "");
            JsonObject u = b.find("users", "uid", cid.isEmpty() ? uid : cid);
            if (u == null) return Backend.status(0, "用户不存在");
            JsonObject user = u.deepCopy();
            user.remove("wechat");
            user.remove("deviceToken");
            String id = u.get("uid").getAsString();
            user.addProperty("is_focus", b.all("follows", "uid", uid).stream().anyMatch(f -> f.get("cid").getAsString().equals(id)) ? 1 : 0);
            user.addProperty("focus", b.all("follows", "uid", id).size());
            user.addProperty("fun", b.all("follows", "cid", id).size());
            user.addProperty("quan", b.all("members", "uid", id).size());
            JsonArray infolist = new JsonArray();
            for (JsonObject p : PostApi.page(b.all("posts", "uid", id), q)) {
                JsonObject i = PostApi.info(b, p);
                i.add("atime", i.remove("addtime"));
                i.add("headpic", u.get("headpic"));
                i.add("nickname", u.get("nickname"));
                infolist.add(i);
            }
            user.add("infolist", infolist);
            JsonObject o = Backend.status(1, "");
            o.add("user", user);
            return o;
        });

        b.routes.put("api/editUser", q -> {
            JsonObject u = b.find("users", "uid", q.get("uid", ""));
            if (u == null) return Backend.status(0, "请先登录");
            if (q.params.containsKey("mobile")) {
                JsonObject sent = b.find("codes", "mobile", q.get("mobile"));
                if (sent == null || !sent.get("code").getAsString().equals(q.get("code"))) return Backend.status(0, "验证码错误");
                if (b.find("users", "mobile", q.get("mobile")) != null) return Backend.status(0, "该手机号已被使用");
                b.table("codes").remove(sent);
            }
            for (String f : new String[] {"nickname", "username", "birthdate", "sex", "weight", "address", "mobile"})
                if (q.params.containsKey(f)) u.addProperty(f, q.get(f));
            for (String f : new String[] {"types", "height"})
                if (q.params.containsKey(f)) u.addProperty(f, number(q.get(f)));
            JsonObject o = Backend.status(1, "修改成功");
            if (q.files.containsKey("headpic")) { // a new head picture (PhotoGraphActivity): answered with its URL
                u.addProperty("headpic", upload(b, q.files.get("headpic")));
                o.add("headpic", u.get("headpic"));
            }
            return o;
        });

        b.routes.put("api/feedback", q -> {
            String content = q.get("content", "").trim();
            if (content.isEmpty()) return Backend.status(0, "请输入您的建议");
            JsonObject f = new JsonObject();
            f.addProperty("uid", q.get("uid", ""));
            f.addProperty("content", content);
            f.addProperty("addtime", now());
            b.table("feedback").add(f);
            return Backend.status(1, "感谢您的反馈");
        });

        b.routes.put("service.html", q -> "<html><body><h1>服务协议</h1><p>使用本应用即表示您同意本协议。本应用提供的健康建议仅供参考，"
                + "不能代替医生的诊断和治疗。我们会妥善保管您的手机号码和健康资料，不会向第三方提供。</p></body></html>");

        b.routes.put("api/about", q -> {
            JsonArray about = b.table("about");
            return about.size() == 0 ? Backend.status(0, "") : Backend.status(1, about.get(0).getAsJsonObject().get("info").getAsString());
        });
    }

    static JsonObject newUser(Backend b, String mobile) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", b.newId());
        u.addProperty("mobile", mobile);
        for (String f : new String[] {"nickname", "username", "headpic", "sex", "birthdate", "address"}) u.addProperty(f, "");
        u.addProperty("types", 0);
        u.addProperty("weight", "0");
        u.addProperty("height", 0);
        b.table("users").add(u);
        return u;
    }

    /** The user fields a login answer carries. */
    private static JsonObject login(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String f : new String[] {"uid", "nickname", "username", "sex", "birthdate", "types"}) o.add(f, u.get(f));
        return o;
    }

    /** {uid, headpic, nickname} of a user, as list items carry it. */
    static JsonObject brief(Backend b, String uid) {
        JsonObject u = b.find("users", "uid", uid), o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("headpic", u == null ? "" : u.get("headpic").getAsString());
        o.addProperty("nickname", u == null ? "" : u.get("nickname").getAsString());
        return o;
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Serves a picture under uploads/: the bytes given (an uploaded file) or a small plain PNG. Returns its URL. */
    static String servePicture(Backend b, String url, byte[] bytes) {
        byte[] body = bytes != null ? bytes : png(url.hashCode());
        b.routes.put(url.substring(url.indexOf("uploads/")), q -> new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(body)));
        return url;
    }

    /** Upload names are unique across backends, as a real server's are, so the app's picture cache never holds an older one. */
    static String upload(Backend b, byte[] bytes) {
        return servePicture(b, PICS + b.newId() + "-" + System.nanoTime() + ".png", bytes);
    }

    private static byte[] png(int seed) {
        try {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = new Color(0x80 | (seed & 0x7f), 0x80 | ((seed >> 8) & 0x7f), 0x80 | ((seed >> 16) & 0x7f));
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
