// Part of the backend replacement (see Backend.java): the robot — answering questions and the plan pages.
package com.melbemex.aitangyi.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class RobotApi {
    static void register(Backend b) {
        // The robot's question answering (RobotFragment: uid, question -> {chatcontent, page} or a plan {chatcontent, plantype}).
        // A plain stand-in: no served package can answer questions, so the question is matched against the
        // patterns of the seed table "robot" (first row whose "q" it contains), and "I don't know" otherwise.
        // A row with "plan" recommends that plan of the seed table "plans": its name and its type.
        b.routes.put("app/1.1.1/qa", q -> {
            String question = q.get("question", "");
            JsonObject answer = new JsonObject();
            answer.addProperty("chatcontent", "抱歉，这个问题我还不会回答。");
            for (JsonElement e : b.table("robot")) {
                JsonObject row = e.getAsJsonObject();
                if (!question.contains(row.get("q").getAsString())) continue;
                if (row.has("plan")) {
                    answer.add("chatcontent", b.find("plans", "type", row.get("plan").getAsString()).get("name"));
                    answer.add("plantype", row.get("plan"));
                } else answer.addProperty("chatcontent", row.get("a").getAsString());
                if (row.has("page")) answer.addProperty("page", row.get("page").getAsString());
                break;
            }
            return answer;
        });

        // The plan page (Api.PLAN_URL: fangan?uid=N&type=1|2|3), built from the user and the plan of that type.
        b.routes.put("wap.php/fangan", q -> {
            JsonObject u = b.find("users", "uid", q.get("uid", "")), plan = b.find("plans", "type", q.get("type", ""));
            if (plan == null) return Backend.status(0, "没有这个方案");
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h1>" + plan.get("title").getAsString()
                    + "</h1><p>" + (u == null ? "" : u.get("nickname").getAsString() + "，") + plan.get("name").getAsString() + "</p>");
            int height = u == null ? 0 : u.get("height").getAsInt();
            if ("1".equals(q.get("type")) && height > 105) // the daily energy of a light day's work: 30 kcal per kg of the ideal weight
                page.append("<p>按身高").append(height).append("厘米，每日约").append((height - 105) * 30).append("千卡</p>");
            page.append("<ul>");
            for (JsonElement item : plan.getAsJsonArray("items")) page.append("<li>").append(item.getAsString()).append("</li>");
            return page.append("</ul></body></html>").toString();
        });
    }
}
