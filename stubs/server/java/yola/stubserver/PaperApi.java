// Stand-in for the app's server: the ovulation-test endpoints (module_menses ApiInterface): a detected strip
// is stored with its value, type and advice, listed newest first, and deleted; and the colour card.
package yola.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import yola.stubserver.StubServer.Fail;
import yola.stubserver.StubServer.Msg;
import yola.stubserver.Store.User;

final class PaperApi {

    static void register(StubServer s) {
        Store st = s.store;
        JsonObject seed = st.seed.getAsJsonObject("paper");

        s.route("v1/ovulate/detect", r -> {
            User u = r.login();
            String image = r.need("image");
            byte[] jpeg = Base64.getDecoder().decode(image.substring(image.indexOf(',') + 1));
            int value = value(r.need("data"), "1".equals(r.get("isnegative")));
            int type = value < 20 ? 1 : value < 40 ? 2 : 3;
            JsonObject advice = seed.getAsJsonArray("types").get(type - 1).getAsJsonObject();
            JsonObject t = new JsonObject();
            t.addProperty("ovulate_log_id", st.id());
            t.addProperty("user_id", String.valueOf(u.user_id));
            t.addProperty("ovulate_log_img", st.saveFile("ovulate.jpg", "image/jpeg", jpeg));
            t.addProperty("ovulate_log_value", String.valueOf(value));
            t.addProperty("ovulate_log_type", type);
            t.addProperty("ovulate_log_rate", advice.get("rate").getAsInt());
            t.addProperty("ovulate_log_desc", advice.get("desc").getAsString());
            t.addProperty("ovulate_log_suggest", advice.get("suggest").getAsString());
            t.addProperty("ovulate_log_status", 1);
            t.addProperty("ovulate_log_top", 0);
            t.addProperty("ovulate_log_time", Store.now());
            t.addProperty("paper_type", r.get("papertype"));
            t.addProperty("scan_time", r.get("scan_time"));
            synchronized (st) {
                u.ovulateTests.add(t);
            }
            return new Msg("识别成功", t);
        });
        s.route("v1/ovulate/imagelist", r -> {
            User u = r.login();
            List<JsonObject> rows;
            synchronized (st) {
                rows = new ArrayList<>(u.ovulateTests);
            }
            java.util.Collections.reverse(rows);
            Map<String, Object> page = StubServer.page(rows, r.page(), 10);
            page.put("is_show_wx", seed.get("is_show_wx").getAsInt());
            return page;
        });
        s.route("v1/ovulate/deletelog", r -> {
            User u = r.login();
            String id = r.need("ovulate_log_id");
            synchronized (st) {
                if (!u.ovulateTests.removeIf(t -> id.equals(Store.str(t, "ovulate_log_id")))) {
                    throw new Fail("记录不存在");
                }
            }
            return new Msg("删除成功", null);
        });
        s.route("v1/image/card", r -> Map.of("cardUrl", seed.get("card_url").getAsString()));
    }

    /**
     * The strip's score (0 to 80) from the first line pair the scanner read, "control, test": the test line's
     * strength against the control line's, times 40. A strip the scanner found negative scores 0.
     */
    static int value(String data, boolean negative) {
        JsonArray rows = JsonParser.parseString(data).getAsJsonArray();
        if (negative || rows.isEmpty()) return 0;
        String[] pair = rows.get(0).getAsJsonObject().get("value").getAsString().split(",");
        if (pair.length < 2) throw new Fail("试纸数据不完整");
        double control = Double.parseDouble(pair[0].trim());
        double test = Double.parseDouble(pair[1].trim());
        if (control <= 0) throw new Fail("未识别到对照线");
        return (int) Math.min(80, Math.round(test / control * 40));
    }
}
