// Stand-in for the app's server: the hospital and report endpoints (module_hospital ApiInterface):
// hospitals by area, the recommended one, details with doctors, reservations, report groups, and
// the user's reports with their images (kept here in memory; seed reports may carry a doctor's reply);
// for the old screens also doctors, the IVF hospital list and the hospital pages' banners and actions.
package yola.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import yola.stubserver.StubServer.Fail;
import yola.stubserver.StubServer.Msg;
import yola.stubserver.Store.User;

import static yola.stubserver.Store.str;

final class HospitalApi {
    /** Reservations as sent, with the user when logged in. */
    final List<Map<String, String>> reservations = new ArrayList<>();
    /** Reports by apply_id, oldest first; each keeps its user id in user_id. */
    final Map<String, JsonObject> reports = new LinkedHashMap<>();

    static HospitalApi register(StubServer s) {
        Store st = s.store;
        HospitalApi api = new HospitalApi();
        for (JsonObject seed : st.list("reports")) {
            User u = st.userByAccount(str(seed, "user_mobile"));
            JsonObject r = seed.deepCopy();
            r.remove("user_mobile");
            r.addProperty("user_id", String.valueOf(u.user_id));
            api.reports.put(str(r, "apply_id"), r);
        }
        // The main version asks by area name; the old screens by the area picker's code with a "0"
        // appended (the old area list's 7-digit form), by level and label, or for the recommended.
        s.route("v1/shengzhi/hospitals", r -> {
            String tag = r.get("tag");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : st.list("hospitals")) {
                if (is(h, "province_name", r.get("province_name")) && is(h, "city_name", r.get("city_name"))
                        && (r.get("province") == null || r.get("province").equals(str(h, "province") + "0"))
                        && (r.get("city") == null || r.get("city").equals(str(h, "city") + "0"))
                        && is(h, "hospital_level", r.get("level")) && is(h, "is_recommend", r.get("is_recommend"))
                        && (tag == null || List.of(str(h, "hospital_label").split(",")).contains(tag))) out.add(h);
            }
            return StubServer.page(out, r.page(), 10);
        });
        // The old IVF helper's list: the hospitals that do IVF, with how many reservations each has.
        s.route("v1/baby/hospital", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : st.list("hospitals")) {
                boolean ivf = List.of(str(h, "hospital_label").split(",")).contains("试管婴儿");
                if (!ivf || !is(h, "is_recommend", r.get("is_recommend"))) continue;
                JsonObject o = h.deepCopy();
                o.addProperty("hospital_order_count", String.valueOf(api.reservations.stream()
                        .filter(res -> str(h, "hospital_id").equals(res.get("hospital_id"))).count()));
                out.add(o);
            }
            return StubServer.page(out, r.page(), 10);
        });
        s.route("v1/shengzhi/doctors", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : st.list("doctors")) {
                if (is(d, "hospital_id", r.get("hospital_id"))) out.add(doctor(st, d));
            }
            return StubServer.page(out, r.page(), 10);
        });
        // The doctor, and the report-interpretation entry the doctor's page links to.
        s.route("v1/shengzhi/doctor-detail", r -> {
            JsonObject d = st.find("doctors", "doctor_id", r.need("doctor_id"));
            if (d == null) throw new Fail("医生不存在");
            return Map.of("doctor_info", doctor(st, d), "report_info", CommonApi.actions(st, "doctor").get(0));
        });
        s.routeIfAbsent("v2/app/actionall", r -> CommonApi.actions(st, r.need("position")));
        s.routeIfAbsent("v2/app/banner", r -> {
            String position = r.need("position");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : st.list("banners")) {
                if (position.equals(str(b, "banner_position")) && "1".equals(str(b, "banner_status"))) out.add(b);
            }
            out.sort(Comparator.comparingInt(b -> Integer.parseInt(str(b, "banner_sort"))));
            return out;
        });
        s.route("v1/shengzhi/hospital-recommend", r -> {
            JsonObject h = st.find("hospitals", "is_recommend", "1");
            if (h == null) throw new Fail("暂无推荐医院");
            return h;
        });
        s.route("v1/shengzhi/hospital-detail", r -> {
            JsonObject h = hospital(st, r.need("hospital_id")).deepCopy();
            JsonArray doctors = new JsonArray();
            for (JsonObject d : st.list("doctors")) {
                if (str(h, "hospital_id").equals(str(d, "hospital_id"))) doctors.add(doctor(st, d));
            }
            h.add("doctors", doctors);
            return h;
        });
        s.route("v1/shengzhi/order", r -> {
            JsonObject h = hospital(st, r.need("hospital_id"));
            String name = r.need("user_name").trim();
            String mobile = r.need("user_mobile").trim();
            if (name.isEmpty()) throw new Fail("请输入您的姓名");
            if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            Map<String, String> o = new LinkedHashMap<>();
            o.put("order_id", st.id());
            o.put("hospital_id", str(h, "hospital_id"));
            o.put("user_name", name);
            o.put("user_mobile", mobile);
            o.put("user_id", r.user == null ? null : String.valueOf(r.user.user_id));
            o.put("create_time", Store.now());
            api.reservations.add(o);
            return new Msg("预约成功", null);
        });
        s.route("v1/report/group", r -> st.seed.get("report_groups"));
        s.route("v1/report/upload", r -> {
            User u = r.login();
            String desc = r.need("apply_desc");
            if (desc.trim().length() < 10) throw new Fail("内容不少于10个字符");
            JsonArray data;
            try {
                data = JsonParser.parseString(r.need("test_data")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail("报告数据格式不正确");
            }
            if (data.size() == 0) throw new Fail("请选择需要上传的报告");
            String now = Store.now();
            Map<String, JsonObject> items = new LinkedHashMap<>();
            for (JsonElement e : data) {
                JsonObject img = e.getAsJsonObject();
                String testId = str(img, "test_id");
                JsonObject test = test(st, testId);
                JsonObject item = items.computeIfAbsent(testId, k -> {
                    JsonObject i = new JsonObject();
                    i.addProperty("test_id", testId);
                    i.addProperty("test_name", str(test, "test_name"));
                    i.addProperty("test_create_time", now);
                    i.add("test_imgs", new JsonArray());
                    return i;
                });
                JsonObject t = new JsonObject();
                t.addProperty("test_img", str(img, "test_img"));
                t.addProperty("test_img_thumbnail", str(img, "test_img_thumbnail"));
                t.addProperty("test_name", str(test, "test_name"));
                item.getAsJsonArray("test_imgs").add(t);
            }
            JsonObject report = new JsonObject();
            report.addProperty("apply_id", st.id());
            report.addProperty("apply_desc", desc);
            report.addProperty("apply_create_time", now);
            report.addProperty("apply_status", "0");
            report.addProperty("apply_result_status", "0");
            report.addProperty("user_id", String.valueOf(u.user_id));
            JsonArray list = new JsonArray();
            items.values().forEach(list::add);
            report.add("items", list);
            api.reports.put(str(report, "apply_id"), report);
            return new Msg("上传成功", null);
        });
        s.route("v1/report/applylist", r -> {
            User u = r.login();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rep : api.reports.values()) {
                if (String.valueOf(u.user_id).equals(str(rep, "user_id"))) out.add(0, listItem(rep));
            }
            return StubServer.page(out, r.page(), 10);
        });
        s.route("v1/report/applydetail", r -> api.report(r.login(), r.need("apply_id")));
        s.route("v1/report/apply-delete", r -> {
            api.reports.remove(str(api.report(r.login(), r.need("apply_id")), "apply_id"));
            return new Msg("删除成功", null);
        });
        return api;
    }

    private JsonObject report(User u, String id) {
        JsonObject rep = reports.get(id);
        if (rep == null || !String.valueOf(u.user_id).equals(str(rep, "user_id"))) throw new Fail("报告不存在");
        return rep;
    }

    /** A report as the list shows it: the tested items' names and every image. */
    private static JsonObject listItem(JsonObject rep) {
        JsonObject o = rep.deepCopy();
        JsonArray items = new JsonArray();
        JsonArray imgs = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonElement e : rep.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            names.add(str(item, "test_name"));
            for (JsonElement t : item.getAsJsonArray("test_imgs")) {
                JsonObject i = new JsonObject();
                i.addProperty("test_img_thumbnail", str(t.getAsJsonObject(), "test_img_thumbnail"));
                i.addProperty("test_name", str(item, "test_name"));
                items.add(i);
                imgs.add(str(t.getAsJsonObject(), "test_img"));
            }
        }
        o.add("items", items);
        o.add("test_imgs", imgs);
        o.addProperty("test_names", String.join(",", names));
        return o;
    }

    /** Whether the field holds the asked value; no value asks nothing. */
    private static boolean is(JsonObject o, String field, String value) {
        return value == null || value.equals(str(o, field));
    }

    /** A doctor with the name of the doctor's hospital. */
    private static JsonObject doctor(Store st, JsonObject d) {
        JsonObject o = d.deepCopy();
        o.addProperty("hospital_name", str(hospital(st, str(d, "hospital_id")), "hospital_name"));
        return o;
    }

    private static JsonObject hospital(Store st, String id) {
        JsonObject h = st.find("hospitals", "hospital_id", id);
        if (h == null) throw new Fail("医院不存在");
        return h;
    }

    private static JsonObject test(Store st, String testId) {
        for (JsonObject g : st.list("report_groups")) {
            for (JsonElement t : g.getAsJsonArray("group_tests")) {
                if (String.valueOf(testId).equals(str(t.getAsJsonObject(), "test_id"))) return t.getAsJsonObject();
            }
        }
        throw new Fail("检查项目不存在");
    }
}
