// Part of the backend replacement (see Backend.java): knowledge posts (paged list and the post page) and doctors
// (paged list, search by name, details).
package com.melbemex.aitangyi.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;

class DoctorApi {
    static final int KNOW_PAGE = 4, DOCTOR_PAGE = 10;

    static void register(Backend b) {
        // v1/posts/list/{page}: {statue:"true", data:[...]}; a page past the last answers statue "false".
        b.routes.put("v1/posts/list/", q -> {
            List<JsonObject> rows = page(b.all("knowledge", null, null), q.route.substring("v1/posts/list/".length()), KNOW_PAGE);
            JsonObject o = new JsonObject();
            o.addProperty("statue", rows.isEmpty() ? "false" : "true");
            o.add("data", array(rows, "id", "title", "created_at", "content"));
            return o;
        });
        b.routes.put("know/postinfo", q -> {
            JsonObject p = b.find("knowledge", "id", q.get("id", ""));
            if (p == null) return new MockResponse().setResponseCode(404).setBody("<html><body>not found</body></html>");
            return "<html><head><meta charset=\"utf-8\"><title>" + p.get("title").getAsString() + "</title></head><body><h3>"
                    + p.get("title").getAsString() + "</h3><p>" + p.get("created_at").getAsString() + "</p>" + p.get("content").getAsString() + "</body></html>";
        });
        b.routes.put("api/doctors", q -> list(page(b.all("doctors", null, null), q.get("page", "1"), DOCTOR_PAGE)));
        b.routes.put("api/search", q -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : b.all("doctors", null, null))
                if (d.get("username").getAsString().contains(q.get("title", ""))) found.add(d);
            return list(page(found, q.get("page", "1"), DOCTOR_PAGE));
        });
        b.routes.put("api/d_details", q -> {
            JsonObject d = b.find("doctors", "id", q.get("id", ""));
            if (d == null) return Backend.status(0, "没有这位医生");
            JsonObject o = new JsonObject();
            o.add("doctors", d);
            return o;
        });
    }

    /** Rows of a 1-based page ("2" -> rows size..2*size-1); a bad page number gives none. */
    static List<JsonObject> page(List<JsonObject> rows, String page, int size) {
        int p;
        try { p = Integer.parseInt(page); } catch (NumberFormatException e) { return new ArrayList<>(); }
        int from = Math.max(0, (p - 1) * size);
        return p < 1 || from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    static JsonObject list(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("list", array(rows, "id", "username", "title", "hospital", "headpic"));
        return o;
    }

    static JsonArray array(List<JsonObject> rows, String... fields) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            JsonObject o = new JsonObject();
            for (String f : fields) o.add(f, r.get(f));
            a.add(o);
        }
        return a;
    }
}
