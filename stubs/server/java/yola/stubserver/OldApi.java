// Stand-in for the app's server: the endpoints the older Java version (lq/**) calls through
// OkHttpRequestUtil, over the same Store as the others (one user, one set of records for both
// versions). Paths the main version shares are registered only where no area serves them yet.
package yola.stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

import yola.stubserver.StubServer.Fail;
import yola.stubserver.Store.User;

final class OldApi {

    static void register(StubServer s) {
        Store st = s.store;
        live(s, st);
        s.routeIfAbsent("v1/app/setting", r -> {
            JsonObject settings = st.seed.getAsJsonObject("settings");
            JsonObject out = new JsonObject();
            for (String key : r.need("setting_param").split(",")) {
                if (settings.has(key.trim())) out.add(key.trim(), settings.get(key.trim()));
            }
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
