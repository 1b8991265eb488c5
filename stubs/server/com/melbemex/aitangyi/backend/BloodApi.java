// Part of the backend replacement (see Backend.java): blood sugar — storing a reading and listing a user's readings
// of a time span.
package com.melbemex.aitangyi.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class BloodApi {
    static void register(Backend b) {
        // a reading (mmol/L) of a user, stamped with the server's unix time
        b.routes.put("app/blood", q -> {
            JsonObject row = new JsonObject();
            row.addProperty("id", b.newId());
            row.addProperty("u_id", q.get("u_id", ""));
            row.addProperty("blood", q.get("blood", ""));
            row.addProperty("created_at", String.valueOf(System.currentTimeMillis() / 1000));
            b.table("blood").add(row);
            return Backend.status(1, "ok");
        });
        // app/blood/UID/START/END: the user's readings with START <= created_at <= END, oldest first, as a bare array
        b.routes.put("app/blood/", q -> {
            String[] p = q.route.substring("app/blood/".length()).split("/");
            JsonArray out = new JsonArray();
            if (p.length < 3) return out;
            long start = Long.parseLong(p[1]), end = Long.parseLong(p[2]);
            b.all("blood", "u_id", p[0]).stream()
                    .filter(r -> { long t = r.get("created_at").getAsLong(); return t >= start && t <= end; })
                    .sorted((x, y) -> Long.compare(x.get("created_at").getAsLong(), y.get("created_at").getAsLong()))
                    .forEach(r -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("id", r.get("id").getAsString());
                        o.addProperty("blood", r.get("blood").getAsString());
                        o.addProperty("created_at", r.get("created_at").getAsString());
                        out.add(o);
                    });
            return out;
        });
    }
}
