// Stand-in for the app's server: the endpoints the older Java version (lq/**) calls through
// OkHttpRequestUtil, over the same Store as the others (one user, one set of records for both
// versions). Paths the main version shares are registered only where no area serves them yet.
package yola.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import yola.stubserver.StubServer.Fail;
import yola.stubserver.StubServer.Msg;
import yola.stubserver.Store.Love;
import yola.stubserver.Store.User;

final class OldApi {

    static void register(StubServer s) {
        Store st = s.store;
        live(s, st);
        report(s, st);
        s.routeIfAbsent("v1/app/setting", r -> {
            JsonObject settings = st.seed.getAsJsonObject("settings");
            JsonObject out = new JsonObject();
            for (String key : r.need("setting_param").split(",")) {
                if (settings.has(key.trim())) out.add(key.trim(), settings.get(key.trim()));
            }
            return out;
        });
        s.routeIfAbsent("v2/menses/addlove", r -> {
            User u = r.login();
            String[] time = r.need("love_time").trim().split(" ");
            LocalDate date;
            LocalTime at;
            try {
                date = time.length > 1 ? LocalDate.parse(time[0]) : LocalDate.now();
                at = LocalTime.parse(time[time.length - 1]);
            } catch (DateTimeParseException e) {
                throw new Fail("时间格式不正确");
            }
            if (date.atTime(at).isAfter(LocalDateTime.now())) throw new Fail("不能记录未来的时间");
            Love l = new Love();
            l.menses_love_id = st.id();
            l.user_id = String.valueOf(u.user_id);
            l.love_date = date.toString();
            l.love_time = at.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
            l.create_time = Store.now();
            st.loves.computeIfAbsent(u.user_id, k -> new ArrayList<>()).add(l);
            return new Msg("记录成功", loveCount(st, u, l.love_date));
        });
        s.routeIfAbsent("v2/menses/lovelist", r -> {
            User u = r.login();
            String date = r.get("love_date") == null ? LocalDate.now().toString() : r.get("love_date");
            return Map.of("love_list", loves(st, u, date));
        });
        s.routeIfAbsent("v2/menses/deletelove", r -> {
            User u = r.login();
            String id = r.need("menses_love_id");
            Love l = st.loves.getOrDefault(u.user_id, List.of()).stream()
                    .filter(x -> x.menses_love_id.equals(id)).findFirst().orElseThrow(() -> new Fail("记录不存在"));
            st.loves.get(u.user_id).remove(l);
            return new Msg("删除成功", loveCount(st, u, l.love_date));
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

    private static void report(StubServer s, Store st) {
    }

    /** The user's love records of one day, the latest first. */
    private static List<Love> loves(Store st, User u, String date) {
        List<Love> out = new ArrayList<>();
        for (Love l : st.loves.getOrDefault(u.user_id, List.of())) if (l.love_date.equals(date)) out.add(l);
        out.sort(Comparator.comparing((Love l) -> l.love_time).reversed());
        return out;
    }

    private static Map<String, Object> loveCount(Store st, User u, String date) {
        List<Love> day = loves(st, u, date);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("love_count", day.size());
        m.put("love_last_time", day.isEmpty() ? null : day.get(0).love_time);
        return m;
    }
}
