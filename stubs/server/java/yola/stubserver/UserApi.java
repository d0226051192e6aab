// Stand-in for the app's server: the account endpoints of module_user (password reset, feedback,
// counts, nation codes, account deletion), and the old version's set password and customer service
// contacts. Login, codes, detail and update are in CommonApi.
// A write answers data [] rather than null, as the app reads those answers as a non-null Any.
package yola.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import yola.stubserver.StubServer.Fail;
import yola.stubserver.StubServer.Msg;
import yola.stubserver.Store.User;

import static yola.stubserver.Store.str;

final class UserApi {
    static void register(StubServer s) {
        Store st = s.store;
        s.route("v1/site/forgetpass", r -> {
            String mobile = r.need("mobile");
            String code = r.need("code");
            String password = password(r);
            User u = st.userByAccount(mobile);
            if (u == null) throw new Fail("该手机号未注册");
            st.checkSms(mobile, code);
            u.password = password;
            return new Msg("设置成功", List.of());
        });
        s.route("v1/user/setpass", r -> {
            User u = r.login();
            u.password = password(r);
            return new Msg("设置成功", List.of());
        });
        s.route("v1/consult/kefu", r -> st.seed.get("kefu"));
        s.route("v1/user/feedback", r -> {
            String content = r.need("content").trim();
            if (content.isEmpty()) throw new Fail("请输入您的意见");
            String image = r.get("image");
            if (image != null && (!image.startsWith(st.base + "files/")
                    || !st.files.containsKey(image.substring((st.base + "files/").length())))) throw new Fail("图片不存在");
            Map<String, String> f = new LinkedHashMap<>();
            f.put("user_id", r.user == null ? null : String.valueOf(r.user.user_id));
            f.put("content", content);
            f.put("image", image);
            f.put("create_time", Store.now());
            st.feedbacks.add(f);
            return new Msg("感谢您的反馈", List.of());
        });
        // SocialApi adds user_posts_num, from the posts it keeps.
        s.route("v1/user/count", r -> {
            User u = r.login();
            Map<String, String> out = new LinkedHashMap<>();
            out.put("point_count", String.valueOf(u.points));
            out.put("record_count", String.valueOf(u.paperRecords));
            out.put("love_count", String.valueOf(u.user_zan_num));
            return out;
        });
        s.route("v1/common/nation", r -> {
            // Hot nations first, then one group a letter.
            Map<String, List<JsonObject>> byLetter = new TreeMap<>();
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject n : st.list("nations")) {
                if ("1".equals(str(n, "is_hot"))) hot.add(n);
                byLetter.computeIfAbsent(str(n, "letter"), k -> new ArrayList<>()).add(n);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            if (!hot.isEmpty()) out.add(Map.of("label", "热门", "letter", "hot", "children", hot));
            byLetter.forEach((letter, list) -> out.add(Map.of("label", letter, "letter", letter, "children", list)));
            return out;
        });
        s.route("v1/user/logout", r -> {
            User u = r.login();
            st.users.remove(u.user_id);
            st.tokens.remove(u.user_token);
            return new Msg("注销成功", List.of());
        });
    }

    /** The new password, once it matches password_repeat and has 6 to 18 characters. */
    private static String password(StubServer.Req r) {
        String password = r.need("password");
        if (!password.equals(r.need("password_repeat"))) throw new Fail("两次密码不一致");
        if (password.length() < 6 || password.length() > 18) throw new Fail("密码长度为6-18位");
        return password;
    }
}
