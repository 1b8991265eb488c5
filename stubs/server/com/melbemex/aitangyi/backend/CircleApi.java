// Part of the backend replacement (see Backend.java): circles — banners, recommended circles, the circles by type,
// joining, leaving, the user's circles and creating one.
package com.melbemex.aitangyi.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CircleApi {
    static void register(Backend b) {
        b.routes.put("api/banner", q -> {
            JsonArray banner = new JsonArray();
            for (JsonObject r : b.all("banners", "sid", q.get("sid", "1"))) {
                JsonObject o = new JsonObject();
                o.add("pic", r.get("pic"));
                o.add("link", r.get("link"));
                banner.add(o);
            }
            JsonObject o = Backend.status(1, "");
            o.add("banner", banner);
            return o;
        });

        b.routes.put("api/getTjQuan", q -> {
            JsonArray quan = new JsonArray();
            for (JsonObject c : b.all("circles", "tj", "1")) {
                JsonObject o = new JsonObject();
                for (String f : new String[] {"qid", "title", "logo"}) o.add(f, c.get(f));
                quan.add(o);
            }
            JsonObject o = Backend.status(1, "");
            o.add("quan", quan);
            return o;
        });

        b.routes.put("api/getTypes", q -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : b.table("circle_types")) {
                JsonObject t = e.getAsJsonObject(), o = new JsonObject();
                o.add("tid", t.get("tid"));
                o.add("title", t.get("title"));
                JsonArray quan = new JsonArray();
                for (JsonObject c : b.all("circles", "tid", t.get("tid").getAsString())) quan.add(circle(b, c, q.get("uid", "")));
                o.add("quan", quan);
                types.add(o);
            }
            JsonObject o = Backend.status(1, "");
            o.add("types", types);
            return o;
        });

        b.routes.put("api/addQuan", q -> {
            String uid = q.get("uid", "");
            JsonObject c = b.find("circles", "qid", q.get("qid", ""));
            if (b.find("users", "uid", uid) == null) return Backend.status(0, "请先登录");
            if (c == null) return Backend.status(0, "圈子不存在");
            if (member(b, uid, c) != null) return Backend.status(0, "您已加入该圈子");
            JsonObject m = new JsonObject();
            m.addProperty("uid", uid);
            m.add("qid", c.get("qid"));
            b.table("members").add(m);
            return Backend.status(1, "加入成功");
        });

        b.routes.put("api/delQuan", q -> {
            JsonObject c = b.find("circles", "qid", q.get("qid", ""));
            JsonObject m = c == null ? null : member(b, q.get("uid", ""), c);
            if (m == null) return Backend.status(0, "您还没有加入该圈子");
            b.table("members").remove(m);
            return Backend.status(1, "退出成功");
        });

        b.routes.put("api/getMyQuan", q -> {
            JsonArray quan = new JsonArray();
            for (JsonObject m : b.all("members", "uid", q.get("uid", ""))) quan.add(circle(b, b.find("circles", "qid", m.get("qid").getAsString()), q.get("uid")));
            JsonObject o = Backend.status(1, "");
            o.add("quan", quan);
            return o;
        });

        b.routes.put("api/cjQuan", q -> {
            String uid = q.get("uid", ""), title = q.get("title", "").trim(), content = q.get("content", "").trim();
            if (b.find("users", "uid", uid) == null) return Backend.status(0, "请先登录");
            if (b.find("circle_types", "tid", q.get("tid", "")) == null) return Backend.status(0, "请选择分类");
            if (title.isEmpty() || content.isEmpty()) return Backend.status(0, "请输入名称和内容");
            if (b.find("circles", "title", title) != null) return Backend.status(0, "该圈子已存在");
            JsonObject c = new JsonObject();
            c.addProperty("qid", UserApi.number(b.newId()));
            c.addProperty("tid", UserApi.number(q.get("tid")));
            c.addProperty("title", title);
            c.addProperty("content", content);
            c.addProperty("logo", q.files.containsKey("logo") ? UserApi.upload(b, q.files.get("logo")) : "");
            c.addProperty("uid", uid);
            c.addProperty("tj", 0);
            b.table("circles").add(c);
            JsonObject m = new JsonObject();
            m.addProperty("uid", uid);
            m.add("qid", c.get("qid"));
            b.table("members").add(m);
            return Backend.status(1, "创建成功");
        });
    }

    /** {qid, title, content, num (members), logo, is_jia (the user is a member)} of a circle. */
    static JsonObject circle(Backend b, JsonObject c, String uid) {
        JsonObject o = new JsonObject();
        for (String f : new String[] {"qid", "title", "content", "logo"}) o.add(f, c.get(f));
        o.addProperty("num", b.all("members", "qid", c.get("qid").getAsString()).size());
        o.addProperty("is_jia", member(b, uid, c) == null ? 0 : 1);
        return o;
    }

    private static JsonObject member(Backend b, String uid, JsonObject c) {
        for (JsonObject m : b.all("members", "uid", uid)) if (m.get("qid").getAsString().equals(c.get("qid").getAsString())) return m;
        return null;
    }
}
