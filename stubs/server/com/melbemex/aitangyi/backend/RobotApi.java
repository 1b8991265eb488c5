// Part of the backend replacement (see Backend.java): the endpoints of one area of the app.
package com.melbemex.aitangyi.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class RobotApi {
    static void register(Backend b) {
        // The robot's question answering (RobotFragment: uid, question -> {chatcontent, page}).
        // A plain stand-in: no served package can answer questions, so the question is matched against the
        // patterns of the seed table "robot" (first row whose "q" it contains), and "I don't know" otherwise.
        b.routes.put("app/1.1.1/qa", q -> {
            String question = q.get("question", "");
            JsonObject answer = new JsonObject();
            answer.addProperty("chatcontent", "抱歉，这个问题我还不会回答。");
            for (JsonElement e : b.table("robot")) {
                JsonObject row = e.getAsJsonObject();
                if (!question.contains(row.get("q").getAsString())) continue;
                answer.addProperty("chatcontent", row.get("a").getAsString());
                if (row.has("page")) answer.addProperty("page", row.get("page").getAsString());
                break;
            }
            return answer;
        });
    }
}
