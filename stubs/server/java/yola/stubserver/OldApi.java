// Stand-in for the app's server: the endpoints the older Java version (lq/**) calls through
// OkHttpRequestUtil, over the same Store as the others (one user, one set of records for both
// versions). Paths the main version shares are registered only where no area serves them yet.
package yola.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import yola.stubserver.StubServer.Fail;
import yola.stubserver.Store.User;

import static yola.stubserver.Store.str;

final class OldApi {
    /** The cycle phases of MensesApi.phase, as the main screen labels them. */
    private static final String[] PHASES = {"安全期", "月经期", "预测经期", "排卵期"};

    static void register(StubServer s) {
        Store st = s.store;
        live(s, st);
        home(s, st);
        s.routeIfAbsent("v1/app/setting", r -> {
            JsonObject settings = st.seed.getAsJsonObject("settings");
            JsonObject out = new JsonObject();
            for (String key : r.need("setting_param").split(",")) {
                if (settings.has(key.trim())) out.add(key.trim(), settings.get(key.trim()));
            }
            return out;
        });
    }

    /** The old home tabs: the home page, its nav actions, the live list and the period card of the main screen. */
    private static void home(StubServer s, Store st) {
        s.routeIfAbsent("v2/app/homepage", r -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject b : st.list("banners")) if ("1".equals(str(b, "banner_status"))) banners.add(b);
            banners.sort(Comparator.comparingInt(b -> Integer.parseInt(str(b, "banner_sort"))));
            return Map.of("actions", CommonApi.actions(st, "main_new"), "banners", banners,
                    "scrollnews", st.seed.get("scrollnews"));
        });
        s.routeIfAbsent("v2/app/actionall", r -> CommonApi.actions(st, r.need("position")));
        s.route("v1/app/actionlog", r -> {
            User u = r.login();
            String id = r.need("action_id");
            if (st.find("actions", "action_id", id) == null) throw new Fail("入口不存在");
            st.actionLogs.add(Map.of("user_id", String.valueOf(u.user_id), "action_id", id, "create_time", Store.now()));
            return List.of();
        });
        s.routeIfAbsent("v1/zhibo/list", r -> StubServer.page(st.list("lives"), r.page(), 10));
        for (String path : List.of("v1/zhibo/list", "v1/stream/listmore")) s.route(path, StubServer.lastPagePastTheEnd(s.api(path)));
        // The old version logs an ad tap without ad_ignored: a tap is an ad not ignored.
        StubServer.Api addlog = s.api("v1/ad/addlog");
        s.route("v1/ad/addlog", r -> {
            r.p.putIfAbsent("ad_ignored", "0");
            return addlog.call(r);
        });
        s.route("v2/menses/home", r -> {
            User u = r.login();
            LocalDate today = LocalDate.now();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("menses", u.menses);
            out.put("menses_logs", u.mensesLogs.isEmpty() ? null : u.mensesLogs.get(u.mensesLogs.size() - 1));
            Map<String, String> pailuan = new LinkedHashMap<>();
            String ovulation = MensesApi.ovulationDay(u, today);
            if (ovulation.isEmpty()) {
                pailuan.put("label", "");
                pailuan.put("days", "");
            } else {
                pailuan.put("label", PHASES[MensesApi.phase(u, today)]);
                long days = ChronoUnit.DAYS.between(today, LocalDate.parse(ovulation));
                pailuan.put("days", days == 0 ? "今天排卵日" : "距排卵日" + days + "天");
            }
            out.put("today_pailuan", pailuan);
            JsonObject day = u.mensesDays.get(today.toString());
            out.put("today_baidai", day == null || !day.has("baidai") ? "" : str(day, "baidai"));
            List<JsonObject> loves = u.loves.stream().filter(l -> str(l, "love_date").equals(today.toString())).toList();
            out.put("today_love", loves.isEmpty() ? null
                    : Map.of("love_count", loves.size(), "love_time", str(loves.get(loves.size() - 1), "love_time")));
            return out;
        });
    }

    private static void live(StubServer s, Store st) {
        s.routeIfAbsent("v1/zhibo/pushurl", r -> {
            User u = r.login();
            st.liveStream = "yola_" + u.user_id + "_" + Store.hex(4);
            String host = st.base.replaceFirst("^https?://", "").replaceFirst("/$", "");
            return Map.of("push_url", "rtmp://" + host + "/live/" + st.liveStream);
        });
        s.routeIfAbsent("v1/zhibo/playurl", r -> {
            r.login();
            if (st.liveStream == null) throw new Fail("当前没有直播");
            String type = r.get("stream_type") == null ? "flv" : r.get("stream_type");
            if (!type.equals("flv")) throw new Fail("不支持的流类型");
            return Map.of("flv", st.base + "live/" + st.liveStream + ".flv");
        });
    }
}
