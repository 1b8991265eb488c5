// Part of the backend replacement (see Backend.java): following — follow/unfollow, a user's fans and the users
// they follow.
package com.melbemex.aitangyi.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class ProfileApi {
    static void register(Backend b) {
        // uid follows cid (is_qx=0) or stops following (is_qx=1); without is_qx it toggles.
        b.routes.put("api/guanzhu", q -> {
            String uid = q.get("uid", ""), cid = q.get("cid", "");
            if (b.find("users", "uid", uid) == null) return Backend.status(0, "请先登录");
            if (b.find("users", "uid", cid) == null) return Backend.status(0, "用户不存在");
            if (uid.equals(cid)) return Backend.status(0, "不能关注自己");
            JsonObject f = null;
            for (JsonObject r : b.all("follows", "uid", uid)) if (r.get("cid").getAsString().equals(cid)) f = r;
            boolean unfollow = q.params.containsKey("is_qx") ? "1".equals(q.get("is_qx")) : f != null;
            if (unfollow) {
                if (f == null) return Backend.status(0, "您还没有关注");
                b.table("follows").remove(f);
                return Backend.status(1, "已取消关注");
            }
            if (f != null) return Backend.status(0, "您已经关注过了");
            f = new JsonObject();
            f.addProperty("uid", uid);
            f.addProperty("cid", cid);
            b.table("follows").add(f);
            return Backend.status(1, "关注成功");
        });

        b.routes.put("api/getMyFun", q -> funs(b, "cid", "uid", q));
        b.routes.put("api/getMyFocus", q -> funs(b, "uid", "cid", q));
    }

    /** {funs:[{uid, headpic, nickname, address}]}: the other side of the follows whose field `mine` is the user. */
    private static JsonObject funs(Backend b, String mine, String other, Backend.Req q) {
        JsonArray funs = new JsonArray();
        for (JsonObject f : PostApi.page(b.all("follows", mine, q.get("uid", "")), q)) {
            String id = f.get(other).getAsString();
            JsonObject o = UserApi.brief(b, id), u = b.find("users", "uid", id);
            o.addProperty("address", u == null || !u.has("address") ? "" : u.get("address").getAsString());
            funs.add(o);
        }
        JsonObject o = Backend.status(1, "");
        o.add("funs", funs);
        return o;
    }
}
