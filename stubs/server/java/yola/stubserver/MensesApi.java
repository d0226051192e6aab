// Stand-in for the app's server: the menses endpoints (module_menses ApiInterface): settings, the
// calendar's day records, love records, and the temperature, BMI and love details with the cycle
// phases they are drawn in; and the old version's settings read (v1/menses/detail), with the day record as its
// calendar reads it.
package yola.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import yola.stubserver.StubServer.Fail;
import yola.stubserver.StubServer.Msg;
import yola.stubserver.Store.MensesLog;
import yola.stubserver.Store.User;

import static yola.stubserver.PlanApi.date;
import static yola.stubserver.Store.str;

final class MensesApi {
    /** The day record fields each menses_type clears. */
    private static final Map<String, String[]> TYPES = Map.of(
            "temperature", new String[]{"temperature", "temperature_status"},
            "baidai", new String[]{"baidai"},
            "symptoms", new String[]{"symptoms"},
            "feeling", new String[]{"feeling"},
            "remark", new String[]{"remark"},
            "bmi", new String[]{"bmi", "bmi_status", "height", "weight"});
    private static final String[] PHASES = {"安全期", "月经期", "预测经期", "排卵期"};

    static void register(StubServer s) {
        Store st = s.store;
        s.route("v1/menses/setting", r -> {
            User u = r.login();
            int cycle = number(r.need("menses_cycle"), 20, 99, "月经周期");
            int days = number(r.need("menses_days"), 2, 15, "经期天数");
            JsonObject m = u.menses == null ? new JsonObject() : u.menses;
            if (u.menses == null) {
                m.addProperty("menses_id", st.id());
                m.addProperty("user_id", String.valueOf(u.user_id));
                m.addProperty("menses_create_time", Store.now());
                m.addProperty("is_regular", "1");
                m.addProperty("luteal_days", "14");
            }
            m.addProperty("menses_cycle", String.valueOf(cycle));
            m.addProperty("menses_days", String.valueOf(days));
            if (r.get("is_regular") != null) m.addProperty("is_regular", r.get("is_regular"));
            if (r.get("luteal_days") != null) m.addProperty("luteal_days", r.get("luteal_days"));
            if (r.get("user_age") != null) u.user_age = number(r.get("user_age"), 10, 60, "年龄");
            if (r.get("cost_time") != null) u.user_pregnant_time = r.get("cost_time");
            String start = r.get("menses_start_date");
            if (start != null) {
                LocalDate begin = date(start);
                if (begin.isAfter(LocalDate.now())) throw new Fail("最近一次经期不能晚于今天");
                m.addProperty("menses_start_date", begin.toString());
                // The last period is the first log the calendar shows.
                LocalDate end = begin.plusDays(days - 1);
                boolean overlaps = u.mensesLogs.stream().anyMatch(l -> !begin.isAfter(LocalDate.parse(l.menses_end_date))
                        && !end.isBefore(LocalDate.parse(l.menses_begin_date)));
                if (!overlaps) {
                    MensesLog log = new MensesLog();
                    log.menses_log_id = st.id();
                    log.menses_begin_date = begin.toString();
                    log.menses_end_date = end.toString();
                    log.menses_log_time = Store.now();
                    log.user_id = String.valueOf(u.user_id);
                    u.mensesLogs.add(log);
                    u.mensesLogs.sort(Comparator.comparing(l -> l.menses_begin_date));
                }
            }
            if (r.get("plan_id") != null && !r.get("plan_id").equals(st.plan(u).plan_id)) {
                st.startPlan(u, r.get("plan_id"), LocalDate.now());
            }
            u.menses = m;
            return new Msg("设置成功", m);
        });
        s.route("v2/menses/info", r -> {
            User u = r.login();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("menses", u.menses);
            out.put("mensesLogs", u.mensesLogs);
            List<String> dates = new ArrayList<>();
            u.mensesDays.forEach((d, o) -> {
                if (o.size() > 0) dates.add(d);
            });
            out.put("menses_dates", dates);
            out.put("menses_love_dates", u.loves.stream().map(l -> str(l, "love_date")).distinct().sorted().toList());
            return out;
        });
        s.route("v2/menses/dateinfo", r -> {
            User u = r.login();
            String d = date(r.need("menses_date")).toString();
            JsonObject day = dayJson(u, d);
            // The old calendar reads the day's temperature and mood as set: unset, they are 0.
            if (!day.has("temperature")) day.addProperty("temperature", "0");
            if (!day.has("feeling")) day.addProperty("feeling", "0");
            List<JsonObject> tests;
            synchronized (st) {
                tests = u.ovulateTests.stream().filter(t -> str(t, "ovulate_log_time").startsWith(d)).toList();
            }
            day.addProperty("ovulate_count", String.valueOf(tests.size()));
            day.addProperty("ovulate_last_value", tests.isEmpty() ? null : str(tests.get(tests.size() - 1), "ovulate_log_value"));
            return Map.of("menses_data", day);
        });
        // The old settings screen's read of the cycle settings.
        s.route("v1/menses/detail", r -> {
            User u = r.login();
            return u.menses == null ? new JsonObject() : u.menses;
        });
        s.route("v2/menses/addinfo", r -> {
            User u = r.login();
            String d = date(r.need("menses_date")).toString();
            String type = r.need("menses_type");
            String value = r.need("menses_value");
            if (!TYPES.containsKey(type) || type.equals("bmi")) throw new Fail("记录类型不正确");
            JsonObject day = u.mensesDays.computeIfAbsent(d, k -> new JsonObject());
            switch (type) {
                case "temperature" -> {
                    double t = decimal(value, 34, 43, "体温");
                    day.addProperty("temperature", String.format("%.1f", t));
                    day.addProperty("temperature_status", String.valueOf(temperatureStatus(t)));
                }
                case "feeling" -> day.addProperty("feeling", String.valueOf(number(value, 1, 4, "心情")));
                default -> day.addProperty(type, value);
            }
            return new Msg("记录成功", addBean(u, d));
        });
        s.route("v2/menses/deletedata", r -> {
            User u = r.login();
            String d = date(r.need("menses_date")).toString();
            String type = r.need("menses_type");
            if (type.equals("love")) {
                if (!u.loves.removeIf(l -> str(l, "love_date").equals(d))) throw new Fail("记录不存在");
                return new Msg("删除成功", Map.of());
            }
            String[] fields = TYPES.get(type);
            if (fields == null) throw new Fail("记录类型不正确");
            JsonObject day = u.mensesDays.get(d);
            if (day == null || !day.has(fields[0])) throw new Fail("记录不存在");
            for (String f : fields) day.remove(f);
            if (day.size() == 0) u.mensesDays.remove(d);
            return new Msg("删除成功", Map.of());
        });
        s.route("v2/menses/addbmi", r -> {
            User u = r.login();
            String d = date(r.need("date")).toString();
            double h = decimal(r.need("height"), 100, 250, "身高");
            double w = decimal(r.need("weight"), 20, 300, "体重");
            JsonObject day = u.mensesDays.computeIfAbsent(d, k -> new JsonObject());
            double bmi = w / (h / 100) / (h / 100);
            day.addProperty("bmi", String.format("%.1f", bmi));
            day.addProperty("bmi_status", String.valueOf(bmiStatus(bmi)));
            day.addProperty("height", r.need("height"));
            day.addProperty("weight", r.need("weight"));
            return new Msg("记录成功", addBean(u, d));
        });
        s.route("v2/menses/datalist", r -> {
            User u = r.login();
            String type = r.need("menses_type");
            String[] fields = TYPES.get(type);
            if (fields == null) throw new Fail("记录类型不正确");
            List<JsonObject> rows = new ArrayList<>();
            for (String d : u.mensesDays.keySet()) {
                if (u.mensesDays.get(d).has(fields[0])) rows.add(0, dayJson(u, d));
            }
            return StubServer.page(rows, r.page(), 10);
        });
        s.route("v2/menses/addlove", r -> {
            User u = r.login();
            String time = r.need("love_time");
            if (!time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) throw new Fail("时间格式不正确");
            date(time.substring(0, 10));
            JsonObject l = new JsonObject();
            l.addProperty("menses_love_id", st.id());
            l.addProperty("user_id", String.valueOf(u.user_id));
            l.addProperty("love_date", time.substring(0, 10));
            l.addProperty("love_time", time.substring(11));
            l.addProperty("create_time", Store.now());
            u.loves.add(l);
            u.loves.sort(Comparator.comparing((JsonObject o) -> str(o, "love_date")).thenComparing(o -> str(o, "love_time")));
            return new Msg("记录成功", loveCount(u, str(l, "love_date")));
        });
        s.route("v2/menses/deletelove", r -> {
            User u = r.login();
            String id = r.need("menses_love_id");
            JsonObject love = u.loves.stream().filter(l -> str(l, "menses_love_id").equals(id)).findFirst()
                    .orElseThrow(() -> new Fail("记录不存在"));
            u.loves.remove(love);
            return new Msg("删除成功", loveCount(u, str(love, "love_date")));
        });
        s.route("v2/menses/lovelist", r -> {
            User u = r.login();
            if (r.p.containsKey("page")) {
                List<JsonObject> rows = new ArrayList<>(u.loves);
                java.util.Collections.reverse(rows);
                return StubServer.page(rows, r.page(), 10);
            }
            String d = r.get("love_date") == null ? LocalDate.now().toString() : date(r.get("love_date")).toString();
            return Map.of("love_list", loves(u, d));
        });
        s.route("v2/menses/temperature", r -> {
            User u = r.login();
            LocalDate today = LocalDate.now();
            List<Map<String, Object>> days = new ArrayList<>();
            for (int i = 59; i >= 0; i--) {
                LocalDate d = today.minusDays(i);
                JsonObject day = u.mensesDays.get(d.toString());
                int phase = phase(u, d);
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("date", d.toString());
                p.put("lable", PHASES[phase]);
                p.put("temperature", day != null && day.has("temperature") ? str(day, "temperature") : "0");
                p.put("type", phase);
                days.add(p);
            }
            JsonObject todayDay = u.mensesDays.get(today.toString());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("last_60_dates", days);
            out.put("link_more", st.base + "static/tutorial-line");
            out.put("pailuan_date", ovulationDay(u, today));
            out.put("today_period", Map.of("date", today.toString(), "lable", PHASES[phase(u, today)], "type", phase(u, today)));
            if (todayDay != null && todayDay.has("temperature")) {
                int status = Integer.parseInt(str(todayDay, "temperature_status"));
                JsonObject text = st.seed.getAsJsonObject("menses").getAsJsonArray("temperature_status").get(status - 1).getAsJsonObject();
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("temperature", str(todayDay, "temperature"));
                t.put("type", status);
                t.put("label", str(text, "label"));
                t.put("desc", str(text, "desc"));
                t.put("suggest", str(text, "suggest"));
                out.put("today_temperature", t);
            } else {
                out.put("today_temperature", null);
            }
            return out;
        });
        s.route("v2/menses/bmi", r -> {
            User u = r.login();
            JsonObject texts = st.seed.getAsJsonObject("menses").getAsJsonObject("bmi");
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> last = null;
            for (String d : u.mensesDays.keySet()) {
                JsonObject day = u.mensesDays.get(d);
                if (!day.has("bmi")) continue;
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("bmi", str(day, "bmi"));
                b.put("bmi_status", str(day, "bmi_status"));
                b.put("height", str(day, "height"));
                b.put("weight", str(day, "weight"));
                b.put("menses_date", d);
                b.put("user_id", String.valueOf(u.user_id));
                list.add(0, b);
            }
            if (!list.isEmpty()) {
                last = new LinkedHashMap<>(list.get(0));
                int status = Integer.parseInt((String) last.get("bmi_status"));
                JsonObject text = texts.getAsJsonArray("status").get(status - 1).getAsJsonObject();
                last.put("bmi_status", status);
                last.put("bmi_status_desc", str(text, "desc"));
                last.put("bmi_status_suggest", str(text, "suggest"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("bmi_last", last);
            out.put("bmi_list", list);
            out.put("bmi_self", texts.get("self"));
            return out;
        });
        s.route("v2/menses/love", r -> {
            User u = r.login();
            LocalDate today = LocalDate.now();
            List<Map<String, Object>> days = new ArrayList<>();
            for (int i = 29; i >= -7; i--) {
                LocalDate d = today.minusDays(i);
                int phase = phase(u, d);
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("date", d.toString());
                p.put("lable", PHASES[phase]);
                p.put("love_count", u.loves.stream().filter(l -> str(l, "love_date").equals(d.toString())).count());
                p.put("rate", rate(u, d));
                p.put("type", phase);
                days.add(p);
            }
            int phase = phase(u, today);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("date", today.toString());
            t.put("lable", PHASES[phase]);
            t.put("love_count", u.loves.stream().filter(l -> str(l, "love_date").equals(today.toString())).count());
            t.put("rate", String.valueOf(rate(u, today)));
            t.put("suggest", phase == 3 ? "排卵期，把握同房时机" : "非排卵期，怀孕几率较低");
            t.put("type", phase);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("love_data", days);
            out.put("pailuan_date", ovulationDay(u, today));
            out.put("today_data", t);
            return out;
        });
    }

    /** The day record as MensesData/MensesHistoryBean, with the day's love count and last time. */
    private static JsonObject dayJson(User u, String d) {
        JsonObject day = u.mensesDays.get(d);
        JsonObject o = day == null ? new JsonObject() : day.deepCopy();
        o.addProperty("menses_date", d);
        o.addProperty("user_id", String.valueOf(u.user_id));
        List<JsonObject> loves = u.loves.stream().filter(l -> str(l, "love_date").equals(d)).toList();
        o.addProperty("love_count", String.valueOf(loves.size()));
        o.addProperty("love_last_time", loves.isEmpty() ? null : str(loves.get(loves.size() - 1), "love_time"));
        return o;
    }

    /** The answer of addinfo/addbmi (MensesInfoAddBean): its number fields go out as numbers. */
    private static JsonObject addBean(User u, String d) {
        JsonObject o = dayJson(u, d);
        for (String f : new String[]{"feeling", "height", "weight", "love_count", "user_id"}) {
            JsonElement e = o.get(f);
            o.addProperty(f, e == null || e.isJsonNull() ? 0 : (int) Math.round(Double.parseDouble(e.getAsString())));
        }
        JsonObject t = new JsonObject();
        t.addProperty("type", o.has("temperature_status") ? Integer.parseInt(str(o, "temperature_status")) : 0);
        o.add("temperature_data", t);
        return o;
    }

    /**
     * The cycle phase of a day: 1 a recorded period, 2 a forecast period, 3 the ovulation window
     * (19 to 10 days before a period starts, the ovulation day 14 before), else 0.
     */
    static int phase(User u, LocalDate d) {
        if (u.menses == null || u.mensesLogs.isEmpty()) return 0;
        int cycle = Integer.parseInt(str(u.menses, "menses_cycle"));
        int days = Integer.parseInt(str(u.menses, "menses_days"));
        for (MensesLog l : u.mensesLogs) {
            if (!d.isBefore(LocalDate.parse(l.menses_begin_date)) && !d.isAfter(LocalDate.parse(l.menses_end_date))) return 1;
        }
        LocalDate last = LocalDate.parse(u.mensesLogs.get(u.mensesLogs.size() - 1).menses_begin_date);
        if (!d.isBefore(last)) {
            long a = ChronoUnit.DAYS.between(last, d) % cycle;
            if (a < days && ChronoUnit.DAYS.between(last, d) >= cycle) return 2;
            return a >= cycle - 19 && a <= cycle - 10 ? 3 : 0;
        }
        for (MensesLog l : u.mensesLogs) {
            long before = ChronoUnit.DAYS.between(d, LocalDate.parse(l.menses_begin_date));
            if (before >= 10 && before <= 19) return 3;
        }
        return 0;
    }

    /** The next ovulation day from `from` on: 14 days before the next forecast period. */
    static String ovulationDay(User u, LocalDate from) {
        if (u.menses == null || u.mensesLogs.isEmpty()) return "";
        int cycle = Integer.parseInt(str(u.menses, "menses_cycle"));
        LocalDate d = LocalDate.parse(u.mensesLogs.get(u.mensesLogs.size() - 1).menses_begin_date).plusDays(cycle - 14);
        while (d.isBefore(from)) d = d.plusDays(cycle);
        return d.toString();
    }

    /** Chance of pregnancy in percent: highest on the ovulation day, falling off around it. */
    static int rate(User u, LocalDate d) {
        int phase = phase(u, d);
        if (phase == 1 || phase == 2) return 1;
        if (phase == 0) return 5;
        long away = Math.abs(ChronoUnit.DAYS.between(d, LocalDate.parse(ovulationDay(u, d.minusDays(5)))));
        return (int) Math.max(10, 80 - away * 12);
    }

    static int temperatureStatus(double t) {
        return t < 36.1 ? 1 : t < 37.3 ? 2 : t < 38.1 ? 3 : 4;
    }

    static int bmiStatus(double bmi) {
        return bmi < 18.5 ? 1 : bmi < 24 ? 2 : bmi < 28 ? 3 : 4;
    }

    private static int number(String v, int min, int max, String name) {
        try {
            int n = Integer.parseInt(v.trim());
            if (n >= min && n <= max) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(name + "不正确");
    }

    private static double decimal(String v, double min, double max, String name) {
        try {
            double n = Double.parseDouble(v.trim());
            if (n >= min && n <= max) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(name + "不正确");
    }

    /** The user's love records of one day, the latest first. */
    private static List<JsonObject> loves(User u, String date) {
        List<JsonObject> day = new ArrayList<>(u.loves.stream().filter(l -> str(l, "love_date").equals(date)).toList());
        java.util.Collections.reverse(day);
        return day;
    }

    /** What an add or delete answers: the day's count and its latest time. */
    private static Map<String, Object> loveCount(User u, String date) {
        List<JsonObject> day = loves(u, date);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("love_count", day.size());
        m.put("love_last_time", day.isEmpty() ? null : str(day.get(0), "love_time"));
        return m;
    }
}
