// Part of the backend replacement (see Backend.java): lab sheets and food photos (LaboratoryActivity,
// LaboratorySheetActvity, FoodActivity) and the orders that buy more sheet readings. Reading a sheet, recognising a
// dish and paying are plain stand-ins, each marked below.
package com.melbemex.aitangyi.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.Base64;
import javax.imageio.ImageIO;

class LabApi {
    /** The refusal of a second sheet on the same day (PaiyipaiBean data; the app shows it with the pay button). */
    static final String LIMIT = "每天可免费解读一张化验单，今天的次数已用完，购买次数后可继续上传";

    static void register(Backend b) {
        // Upload a sheet (multipart: user_id, file pyp) -> {status:true, data:sheet_code}, or {status:false, data:LIMIT}
        // when the user already had a sheet read today and has no paid, unused order.
        b.routes.put("wap/laboratory-api", q -> {
            String uid = q.get("user_id", ""), today = LocalDate.now().toString();
            byte[] img = q.files.get("pyp");
            JsonObject out = new JsonObject();
            if (img == null) {
                out.addProperty("status", false);
                out.addProperty("data", "请上传化验单图片");
                return out;
            }
            boolean readToday = b.all("sheets", "uid", uid).stream().anyMatch(s -> s.get("date").getAsString().equals(today));
            if (readToday) {
                JsonObject order = b.all("orders", "uid", uid).stream()
                        .filter(o -> o.get("paid").getAsBoolean() && !o.get("used").getAsBoolean()).findFirst().orElse(null);
                if (order == null) {
                    out.addProperty("status", false);
                    out.addProperty("data", LIMIT);
                    return out;
                }
                order.addProperty("used", true);
            }
            JsonObject sheet = new JsonObject();
            String code = "S" + b.newId();
            sheet.addProperty("code", code);
            sheet.addProperty("uid", uid);
            sheet.addProperty("date", today);
            sheet.add("items", read(b, img));
            b.table("sheets").add(sheet);
            out.addProperty("status", true);
            out.addProperty("data", code);
            return out;
        });
        // The reading of a sheet (sheet_code) in the shape of the sample in LaboratoryActivity (linshijson).
        b.routes.put("wap/labor-detail", q -> {
            JsonObject sheet = b.find("sheets", "code", q.get("sheet_code", ""));
            JsonObject out = new JsonObject();
            if (sheet == null) {
                out.addProperty("status", false);
                out.add("data", JsonNull.INSTANCE);
                return out;
            }
            JsonObject inner = new JsonObject();
            inner.addProperty("img", "/sheet_labor/" + sheet.get("code").getAsString() + ".jpg");
            inner.add("sample_time", JsonNull.INSTANCE);
            inner.addProperty("sex", "");
            inner.addProperty("patient_name", "");
            inner.addProperty("hospital", "");
            inner.addProperty("cate_name", "血糖血脂");
            inner.add("items", sheet.get("items"));
            inner.addProperty("has_confidence", 0);
            JsonObject data = new JsonObject();
            data.addProperty("status", 1);
            data.addProperty("msg", "ok");
            data.add("data", inner);
            out.addProperty("status", true);
            out.add("data", data);
            return out;
        });
        // The meaning of an item and the advice for its value (name, value, unit, uid) -> SheetBean
        // {status, data:advice, description:meaning}, from the seed table "sheet_items"; unknown items or values that
        // are not numbers get status false.
        b.routes.put("wap/recommendation-one", q -> {
            JsonObject item = b.find("sheet_items", "chn_name", q.get("name", "").trim());
            JsonObject out = new JsonObject();
            double value;
            try {
                value = Double.parseDouble(q.get("value", "").trim());
            } catch (NumberFormatException e) {
                item = null;
                value = 0;
            }
            if (item == null) {
                out.addProperty("status", false);
                out.addProperty("data", "暂无该项目的解读");
                out.addProperty("description", "");
                return out;
            }
            String status = status(item, value);
            out.addProperty("status", true);
            out.addProperty("data", item.get(status.equals("1") ? "high_advice" : status.equals("2") ? "low_advice" : "normal_advice").getAsString());
            out.addProperty("description", item.get("meaning").getAsString());
            return out;
        });
        // Calories of a dish (baseImg: Base64 JPEG) -> LrFoodBean {name, calorie} (kcal/100g); "非菜" when it is no dish.
        // A plain stand-in for food recognition: the picture's mean colour is matched to the nearest colour of the seed
        // table "foods"; a grey, nearly black or nearly white picture (or no picture) is no dish.
        b.routes.put("wap/calorie", q -> {
            JsonObject out = new JsonObject();
            out.addProperty("name", "非菜");
            out.addProperty("calorie", "0");
            BufferedImage img;
            try {
                img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(q.get("baseImg", ""))));
            } catch (Exception e) {
                img = null;
            }
            if (img == null) return out;
            double[] c = mean(img, 0, img.getHeight());
            double max = Math.max(c[0], Math.max(c[1], c[2])), min = Math.min(c[0], Math.min(c[1], c[2]));
            if (max < 40 || max - min < 0.25 * max) return out;
            JsonObject best = null;
            double bestD = Double.MAX_VALUE;
            for (JsonElement e : b.table("foods")) {
                JsonObject f = e.getAsJsonObject();
                double d = Math.pow(f.get("r").getAsDouble() - c[0], 2) + Math.pow(f.get("g").getAsDouble() - c[1], 2) + Math.pow(f.get("b").getAsDouble() - c[2], 2);
                if (d < bestD) { bestD = d; best = f; }
            }
            out.addProperty("name", best.get("name").getAsString());
            out.addProperty("calorie", best.get("calorie").getAsString());
            return out;
        });
        // Orders for more sheet readings: Alipay (user_id) answers the order string that PayTask.payV2 takes, WeChat (uid)
        // the fields of a PayReq. A plain stand-in for the payment services: an order stays unpaid (paid=false) unless a
        // test marks it paid; a paid order allows one more sheet on a day whose free sheet is used.
        b.routes.put("app/ali-pay", q -> {
            JsonObject o = order(b, q.get("user_id", ""), "alipay");
            // The order string has no app_id, biz_content, sign or sign_type, which Alipay's own
            // order strings always carry; here only the order's own fields are joined.
            return "out_trade_no=" + o.get("id").getAsString() + "&subject=化验单解读次数&total_amount=" + o.get("amount").getAsString()
                    + "&user_id=" + o.get("uid").getAsString();
        });
        b.routes.put("app/pay", q -> {
            JsonObject o = order(b, q.get("uid", ""), "weixin");
            JsonObject out = new JsonObject();
            out.addProperty("appid", "YOUR_WECHAT_APP_ID");
            out.addProperty("partnerid", "backend");
            out.addProperty("prepayid", "wx" + o.get("id").getAsString());
            out.addProperty("noncestr", Integer.toHexString(o.get("id").getAsString().hashCode()));
            out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("pack_value", "Sign=WXPay");
            // The sign is the uppercased hex hashCode of the other fields as JSON, unlike WeChat
            // Pay, whose sign is an MD5 or HMAC-SHA256 digest of the sorted fields with the
            // merchant key. The prepayid is made here from the order id, where WeChat Pay issues
            // it from its unified order call.
            out.addProperty("sign", Integer.toHexString(out.toString().hashCode()).toUpperCase());
            return out;
        });
    }

    static JsonObject order(Backend b, String uid, String way) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.newId());
        o.addProperty("uid", uid);
        o.addProperty("way", way);
        o.addProperty("amount", "1.00");
        o.addProperty("paid", false);
        o.addProperty("used", false);
        b.table("orders").add(o);
        return o;
    }

    /**
     * A plain stand-in for reading a sheet (no served package reads lab sheets): the picture is cut into one
     * horizontal band per item of the seed table "sheet_items", top to bottom, and each band's darkness (0 white .. 1
     * black) is read as that item's value on a scale from half a range below the normal range to half a range above it
     * (mid grey reads as the middle of the range). A file that is no picture reads as mid grey.
     */
    static JsonArray read(Backend b, byte[] file) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(file));
        } catch (Exception e) {
            img = null;
        }
        JsonArray rows = b.table("sheet_items"), items = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            double dark = 0.5;
            if (img != null) {
                double[] c = mean(img, img.getHeight() * i / rows.size(), img.getHeight() * (i + 1) / rows.size());
                dark = 1 - (c[0] + c[1] + c[2]) / 3 / 255;
            }
            double low = row.get("low").getAsDouble(), high = row.get("high").getAsDouble(), span = high - low;
            double value = Math.round((low - span / 2 + dark * 2 * span) * 100) / 100.0;
            JsonObject item = new JsonObject();
            item.addProperty("chn_name", row.get("chn_name").getAsString());
            item.addProperty("eng_name", row.get("eng_name").getAsString());
            item.addProperty("value", String.valueOf(value));
            item.addProperty("status", status(row, value));
            item.addProperty("unit", row.get("unit").getAsString());
            item.addProperty("range", row.get("low").getAsString() + "-" + row.get("high").getAsString());
            items.add(item);
        }
        return items;
    }

    /** "0" normal, "1" above the item's range, "2" below it. */
    static String status(JsonObject item, double value) {
        return value > item.get("high").getAsDouble() ? "1" : value < item.get("low").getAsDouble() ? "2" : "0";
    }

    /** Mean red, green and blue of the rows from y0 (inclusive) to y1. */
    static double[] mean(BufferedImage img, int y0, int y1) {
        double[] c = new double[3];
        long n = 0;
        for (int y = y0; y < Math.max(y1, y0 + 1) && y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y);
                c[0] += (p >> 16) & 255;
                c[1] += (p >> 8) & 255;
                c[2] += p & 255;
                n++;
            }
        }
        for (int i = 0; i < 3; i++) c[i] /= Math.max(n, 1);
        return c;
    }
}
