// Part of the backend replacement (see Backend.java): posts — the lists (circle, recommended, followed, favourites,
// own posts, search), publishing, details, comments, likes, favourites, deleting, and the comment messages.
package com.melbemex.aitangyi.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class PostApi {
    static final int PAGE = 10;

    static void register(Backend b) {
        b.routes.put("api/getInfo", q -> {
            String uid = q.get("uid", "");
            JsonObject c = b.find("circles", "qid", q.get("qid", ""));
            if (q.params.containsKey("qid") && c == null) return Backend.status(0, "圈子不存在");
            List<JsonObject> posts;
            if (c != null) posts = b.all("posts", "qid", q.get("qid"));
            else if ("1".equals(q.get("is_tj"))) posts = b.all("posts", "tj", "1");
            else if ("1".equals(q.get("is_focus"))) posts = where(b, p -> b.all("follows", "uid", uid).stream().anyMatch(f -> f.get("cid").equals(p.get("uid"))));
            else if ("1".equals(q.get("is_fav"))) posts = where(b, p -> has(b, "favorites", uid, p));
            else posts = b.all("posts", "uid", uid); // is_me=1: the user's own posts
            JsonObject o = Backend.status(1, "");
            o.add("list", list(b, page(posts, q)));
            if (c != null) {
                o.add("quan", CircleApi.circle(b, c, uid));
                o.get("quan").getAsJsonObject().add("nickname", c.get("title"));
                JsonArray tops = new JsonArray();
                for (JsonObject p : newest(posts)) {
                    if (p.has("top") && p.get("top").getAsInt() == 1) {
                        JsonObject t = new JsonObject();
                        for (String f : new String[] {"vid", "title", "addtime"}) t.add(f, p.get(f));
                        tops.add(t);
                    }
                }
                o.add("tops", tops);
            }
            return o;
        });

        b.routes.put("api/searchInfo", q -> {
            String words = q.get("words", "").trim();
            if (words.isEmpty()) return Backend.status(0, "请输入要搜索的关键字");
            JsonObject o = Backend.status(1, "");
            o.add("list", list(b, page(where(b, p -> p.get("title").getAsString().contains(words)
                    || p.get("con").getAsJsonArray().asList().stream().anyMatch(line -> line.getAsString().contains(words))), q)));
            return o;
        });

        b.routes.put("api/addInfo", q -> {
            String uid = q.get("uid", ""), title = q.get("title", "").trim(), content = q.get("content", "").trim();
            if (b.find("users", "uid", uid) == null) return Backend.status(0, "请先登录");
            if (b.find("circles", "qid", q.get("qid", "")) == null) return Backend.status(0, "请选择分类");
            if (title.isEmpty() || content.isEmpty()) return Backend.status(0, "请输入标题和内容");
            JsonObject p = new JsonObject();
            p.addProperty("vid", UserApi.number(b.newId()));
            p.addProperty("uid", uid);
            p.addProperty("qid", UserApi.number(q.get("qid")));
            p.addProperty("title", title);
            JsonArray con = new JsonArray();
            for (String line : content.split("\n")) if (!line.trim().isEmpty()) con.add(line.trim());
            p.add("con", con);
            JsonArray pics = new JsonArray();
            for (Map.Entry<String, byte[]> f : q.files.entrySet()) if (f.getKey().startsWith("pic")) pics.add(UserApi.upload(b, f.getValue()));
            p.add("pics", pics);
            p.addProperty("address", q.get("address", ""));
            p.addProperty("addtime", UserApi.now());
            p.addProperty("tj", 0);
            p.addProperty("top", 0);
            b.table("posts").add(p);
            return Backend.status(1, "发布成功");
        });

        b.routes.put("api/details", q -> {
            JsonObject p = b.find("posts", "vid", q.get("vid", ""));
            if (p == null) return Backend.status(0, "内容不存在");
            String uid = q.get("uid", "");
            JsonObject o = Backend.status(1, "");
            o.addProperty("is_fav", has(b, "favorites", uid, p) ? 1 : 0);
            o.addProperty("is_zan", has(b, "likes", uid, p) ? 1 : 0);
            o.add("title", p.get("title"));
            o.add("user", UserApi.brief(b, p.get("uid").getAsString()));
            o.add("atime", p.get("addtime"));
            o.add("address", p.get("address"));
            JsonObject content = new JsonObject();
            content.add("txtlist", p.get("con"));
            content.add("pics", p.get("pics"));
            o.add("content", content);
            JsonObject info = info(b, p);
            o.add("fnum", info.get("fnum"));
            o.add("cnum", info.get("cnum"));
            o.add("comments", comments(b, page(topComments(b, p.get("vid").getAsString()), q)));
            return o;
        });

        b.routes.put("api/addComments", q -> {
            String uid = q.get("uid", ""), content = q.get("content", "").trim();
            // A reply is sent like a comment (uid, vid, content), with the cid of the comment replied to.
            JsonObject parent = b.find("comments", "cid", q.get("cid", ""));
            String vid = q.get("vid", "");
            if (b.find("users", "uid", uid) == null) return Backend.status(0, "请先登录");
            if (b.find("posts", "vid", vid) == null) return Backend.status(0, "内容不存在");
            if (content.isEmpty()) return Backend.status(0, "请输入评论内容");
            JsonObject c = new JsonObject();
            c.addProperty("cid", UserApi.number(b.newId()));
            c.addProperty("vid", UserApi.number(vid));
            c.addProperty("uid", uid);
            c.addProperty("parent", parent == null ? 0 : parent.get("cid").getAsInt());
            c.addProperty("content", content);
            c.addProperty("btime", UserApi.now());
            b.table("comments").add(c);
            JsonObject o = Backend.status(1, "评论成功");
            // newest first: the new comment (or reply) at index 0
            o.add("comments", comments(b, newest(parent == null ? topComments(b, vid) : b.all("comments", "parent", parent.get("cid").getAsString()))));
            return o;
        });

        b.routes.put("api/getComments", q -> {
            JsonObject c = b.find("comments", "cid", q.get("cid", ""));
            if (c == null) return Backend.status(0, "评论不存在");
            JsonObject item = comment(b, c);
            item.add("vid", c.get("vid")); // the post's
            item.remove("son");
            JsonArray sons = comments(b, page(b.all("comments", "parent", c.get("cid").getAsString()), q));
            for (JsonElement s : sons) s.getAsJsonObject().remove("son");
            item.add("sons", sons);
            JsonObject o = Backend.status(1, "");
            o.add("list", item);
            return o;
        });

        b.routes.put("api/dianZan", q -> {
            String uid = q.get("uid", "");
            JsonObject p = b.find("posts", "vid", q.get("vid", ""));
            if (b.find("users", "uid", uid) == null) return Backend.status(0, "请先登录");
            if (p == null) return Backend.status(0, "内容不存在");
            if (has(b, "likes", uid, p)) return Backend.status(0, "您已经赞过了");
            b.table("likes").add(pair(uid, p));
            return Backend.status(1, "点赞成功");
        });

        b.routes.put("api/favorites", q -> {
            String uid = q.get("uid", "");
            JsonObject p = b.find("posts", "vid", q.get("vid", ""));
            if (b.find("users", "uid", uid) == null) return Backend.status(0, "请先登录");
            if (p == null) return Backend.status(0, "内容不存在");
            boolean fav = has(b, "favorites", uid, p);
            if ("1".equals(q.get("is_qx"))) {
                if (!fav) return Backend.status(0, "您还没有收藏");
                b.table("favorites").remove(find(b, "favorites", uid, p));
                return Backend.status(1, "取消收藏成功");
            }
            if (fav) return Backend.status(0, "您已经收藏过了");
            b.table("favorites").add(pair(uid, p));
            return Backend.status(1, "收藏成功");
        });

        b.routes.put("api/delInfo", q -> {
            JsonObject p = b.find("posts", "vid", q.get("vid", ""));
            if (p == null) return Backend.status(0, "内容不存在");
            if (!p.get("uid").getAsString().equals(q.get("uid", ""))) return Backend.status(0, "只能删除自己发布的内容");
            String vid = p.get("vid").getAsString();
            b.table("posts").remove(p);
            for (String t : new String[] {"comments", "likes", "favorites"}) for (JsonObject r : b.all(t, "vid", vid)) b.table(t).remove(r);
            return Backend.status(1, "删除成功");
        });

        // type 1: the comments the user wrote; type 2: the comments others wrote on the user's posts.
        b.routes.put("api/myInfoToComments", q -> {
            String uid = q.get("uid", "");
            List<JsonObject> found = "2".equals(q.get("type"))
                    ? where(b, "comments", c -> !c.get("uid").getAsString().equals(uid) && b.all("posts", "uid", uid).stream().anyMatch(p -> p.get("vid").equals(c.get("vid"))))
                    : b.all("comments", "uid", uid);
            JsonArray list = new JsonArray();
            for (JsonObject c : page(found, q)) {
                JsonObject i = comment(b, c);
                i.remove("son");
                i.add("vid", c.get("vid"));
                list.add(i);
            }
            JsonObject o = Backend.status(1, "");
            o.add("list", list);
            return o;
        });
    }

    /** A post's {vid, title, addtime, address, con, pics, fnum, cnum}. */
    static JsonObject info(Backend b, JsonObject p) {
        JsonObject i = new JsonObject();
        for (String f : new String[] {"vid", "title", "addtime", "address", "con", "pics"}) i.add(f, p.get(f));
        String vid = p.get("vid").getAsString();
        i.addProperty("fnum", b.all("favorites", "vid", vid).size());
        i.addProperty("cnum", b.all("comments", "vid", vid).size());
        return i;
    }

    /** List items {info, user}, as CommundityListBean, MyCollectionBean and CircleDetailsBean read them. */
    static JsonArray list(Backend b, List<JsonObject> posts) {
        JsonArray out = new JsonArray();
        for (JsonObject p : posts) {
            JsonObject item = new JsonObject();
            item.add("info", info(b, p));
            item.add("user", UserApi.brief(b, p.get("uid").getAsString()));
            out.add(item);
        }
        return out;
    }

    /** The newest first, then the page asked for (page 1 when none), PAGE rows a page. */
    static List<JsonObject> page(List<JsonObject> rows, Backend.Req q) {
        List<JsonObject> all = newest(rows);
        int from = (Math.max(1, UserApi.number(q.get("page", "1"))) - 1) * PAGE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    /** Rows sorted newest first (by their time, then by id). */
    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> all = new ArrayList<>(rows);
        Collections.reverse(all);
        all.sort((x, y) -> time(y).compareTo(time(x)));
        return all;
    }

    private static String time(JsonObject r) {
        return r.has("addtime") ? r.get("addtime").getAsString() : r.has("btime") ? r.get("btime").getAsString() : "";
    }

    private static List<JsonObject> where(Backend b, Predicate<JsonObject> test) {
        return where(b, "posts", test);
    }

    private static List<JsonObject> where(Backend b, String table, Predicate<JsonObject> test) {
        return b.all(table, null, null).stream().filter(test).collect(Collectors.toList());
    }

    private static List<JsonObject> topComments(Backend b, String vid) {
        return b.all("comments", "vid", vid).stream().filter(c -> c.get("parent").getAsInt() == 0).collect(Collectors.toList());
    }

    private static JsonObject comment(Backend b, JsonObject c) {
        JsonObject u = UserApi.brief(b, c.get("uid").getAsString()), o = new JsonObject();
        o.add("cid", c.get("cid"));
        o.add("nickname", u.get("nickname"));
        o.add("headpic", u.get("headpic"));
        o.add("content", c.get("content"));
        o.add("btime", c.get("btime"));
        o.addProperty("son", b.all("comments", "parent", c.get("cid").getAsString()).size());
        return o;
    }

    /** The rows as given (already newest first), as comment items. */
    private static JsonArray comments(Backend b, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject c : rows) out.add(comment(b, c));
        return out;
    }

    private static JsonObject pair(String uid, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.add("vid", p.get("vid"));
        return o;
    }

    private static JsonObject find(Backend b, String table, String uid, JsonObject p) {
        for (JsonObject r : b.all(table, "uid", uid)) if (r.get("vid").getAsString().equals(p.get("vid").getAsString())) return r;
        return null;
    }

    private static boolean has(Backend b, String table, String uid, JsonObject p) {
        return find(b, table, uid, p) != null;
    }
}
