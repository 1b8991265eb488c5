// Part of the backend replacement (see Backend.java): the shop — the signed shop address for a user and the shop page.
package com.melbemex.aitangyi.backend;

import com.google.gson.JsonObject;

class ShopApi {
    static void register(Backend b) {
        // WeiMaoBean {url}: the shop page for this user.
        b.routes.put("api/sign", q -> {
            JsonObject u = b.find("users", "uid", q.get("user_id", ""));
            if (u == null) return Backend.status(0, "用户不存在");
            JsonObject o = new JsonObject();
            o.addProperty("url", "http://shop.health-app.example/shop/index.html?user_id=" + u.get("uid").getAsString());
            return o;
        });

        b.routes.put("shop/index.html", q -> {
            JsonObject u = b.find("users", "uid", q.get("user_id", ""));
            return "<html><body><h1>商城</h1><p>" + (u == null ? "" : u.get("nickname").getAsString() + "，")
                    + "欢迎选购控糖好物</p><ul><li>血糖仪</li><li>试纸</li><li>无糖食品</li></ul></body></html>";
        });
    }
}
