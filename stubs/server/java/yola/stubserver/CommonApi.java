// Stand-in for the app's server: the common endpoints (lib_common ApiInterfaceCommon): SMS codes,
// login, areas, uploads, search tags, share info, ads, user, device, location, pay, version,
// settings and navigation actions.
package yola.stubserver;

import com.google.gson.JsonObject;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import yola.stubserver.StubServer.Fail;
import yola.stubserver.StubServer.Msg;
import yola.stubserver.StubServer.Part;
import yola.stubserver.StubServer.Req;
import yola.stubserver.Store.User;

import static yola.stubserver.Store.str;

final class CommonApi {
    private static KeyPair alipayKey;

    static void register(StubServer s) {
        Store st = s.store;
        s.route("v1/sms/code", r -> {
            String mobile = r.need("mobile");
            String nation = r.p.getOrDefault("nation_code", "86");
            if (!mobile.matches(nation.equals("86") ? "1\\d{10}" : "\\d{5,15}")) throw new Fail("手机号格式不正确");
            st.sendSms(nation, mobile);
            return new Msg("验证码已发送", List.of()); // a write answers an empty list, never null: the app reads its data as a non-null Any
        });
        s.route("v1/site/login", r -> {
            String mobile = r.need("mobile");
            st.checkSms(mobile, r.need("code"));
            User u = st.userByAccount(mobile);
            boolean created = u == null;
            if (created) u = st.createUser(mobile, r.get("from"), r.get("nation_id"), r.get("nation_name"));
            JsonObject out = st.login(u);
            out.addProperty("is_newuser", created ? 1 : 2); // the old login reads it: 1 sends a new account on to set a password
            return new Msg("登录成功", out);
        });
        s.route("v1/site/loginbypass", r -> {
            User u = st.userByAccount(r.need("username"));
            if (u == null || u.password == null || !u.password.equals(r.need("password"))) throw new Fail("账号或密码错误");
            JsonObject out = st.login(u);
            out.addProperty("is_newuser", 2);
            return new Msg("登录成功", out);
        });
        s.route("v1/site/loginbytoken", r -> {
            // The one-tap token is the carrier's; its gateway stand-in gives the mobile inside it.
            Matcher m = Pattern.compile("1\\d{10}").matcher(r.need("token"));
            if (!m.find()) throw new Fail("一键登录失败，请使用验证码登录");
            User u = st.userByAccount(m.group());
            if (u == null) u = st.createUser(m.group(), "android", "1", "中国");
            return new Msg("登录成功", st.login(u));
        });
        s.route("common/area/province", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (JsonObject p : st.list("provinces")) out.add(area(str(p, "code"), "1", str(p, "name"), "0"));
            return out;
        });
        s.route("common/area/city", r -> {
            List<Map<String, String>> out = new ArrayList<>();
            JsonObject p = st.find("provinces", "code", r.get("province_code"));
            if (p != null) {
                p.getAsJsonArray("cities").forEach(e -> out.add(
                        area(str(e.getAsJsonObject(), "code"), "2", str(e.getAsJsonObject(), "name"), str(p, "code"))));
            }
            return out;
        });
        s.route("v1/image/upload", r -> {
            Part image = r.files.get("image");
            if (image == null || image.data().length == 0) throw new Fail("请选择图片");
            Map<String, String> out = new LinkedHashMap<>();
            out.put("imageUrl", st.saveFile(image.filename(), image.contentType(), image.data()));
            out.put("extra", null);
            return new Msg("上传成功", out);
        });
        s.route("v1/search/tags", r -> Map.of("hot_words", st.seed.get("hot_words")));
        s.route("v1/share/info", r -> shareInfo(st, r.need("url")));
        s.route("v1/ad/show", r -> {
            String position = r.need("ad_position");
            int num = r.get("ad_num") == null ? 0 : Integer.parseInt(r.get("ad_num"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ad : st.list("ads")) {
                if (!position.equals(str(ad, "ad_position")) || !"1".equals(str(ad, "ad_status"))) continue;
                if (r.user != null && st.adLogs.stream().anyMatch(l -> l.ad_id().equals(str(ad, "ad_id"))
                        && Integer.valueOf(r.user.user_id).equals(l.user_id()) && "1".equals(l.ad_ignored()))) continue;
                if (num > 0 && out.size() == num) break;
                out.add(ad);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("adList", out);
            return data;
        });
        s.route("v1/ad/detail", r -> ad(st, r.need("ad_id")));
        s.route("v1/ad/addlog", r -> {
            String ignored = r.need("ad_ignored");
            if (!ignored.equals("0") && !ignored.equals("1")) throw new Fail("参数错误");
            st.adLogs.add(new Store.AdLog(str(ad(st, r.need("ad_id")), "ad_id"),
                    r.user == null ? null : r.user.user_id, ignored, Store.now()));
            return new Msg("记录成功", null);
        });
        s.route("v1/user/imaccount", r -> {
            User u = r.login();
            if (u.imPassword == null) u.imPassword = Store.hex(8);
            return Map.of("username", "yola_" + u.user_id, "password", u.imPassword);
        });
        s.route("v1/user/detail", r -> st.userJson(r.login()));
        s.route("v1/device/save", r -> {
            Map<String, String> device = new TreeMap<>(r.p);
            device.keySet().removeAll(List.of("sign", "token", "timestamp"));
            if (device.isEmpty()) throw new Fail("缺少设备信息");
            if (r.user != null) {
                device.put("user_id", String.valueOf(r.user.user_id));
                if (r.get("device_token") != null) r.user.user_device_token = r.get("device_token");
            }
            device.put("update_time", Store.now());
            st.devices.put(r.get("device_token") != null ? r.get("device_token") : "user:" + device.get("user_id"), device);
            return new Msg("保存成功", null);
        });
        s.route("v1/user/location", r -> {
            User u = r.login();
            Map<String, String> location = new TreeMap<>(r.p);
            location.keySet().removeAll(List.of("sign", "token", "timestamp"));
            location.put("update_time", Store.now());
            u.location = location;
            return new Msg("保存成功", null);
        });
        s.route("v1/user/update", r -> updateUser(st, r));
        s.route("shop/pay/createorder", r -> createOrder(st, r));
        s.route("v1/site/version", r -> {
            JsonObject latest = st.seed.getAsJsonObject("version");
            int current;
            try {
                current = Integer.parseInt(r.need("version_number"));
            } catch (NumberFormatException e) {
                throw new Fail("版本号格式不正确");
            }
            if (!r.p.getOrDefault("type", "android").equals(str(latest, "version_platform"))) throw new Fail("不支持的平台");
            return current < Integer.parseInt(str(latest, "version_number")) ? latest : new Msg("已是最新版本", null);
        });
        s.route("v3/app/setting", r -> {
            JsonObject settings = st.seed.getAsJsonObject("settings");
            JsonObject out = new JsonObject();
            for (String key : r.need("setting_param").split(",")) {
                if (settings.has(key.trim())) out.add(key.trim(), settings.get(key.trim()));
            }
            return out;
        });
        s.route("v3/app/actionall", r -> actions(st, r.need("position")));
    }

    private static Map<String, String> area(String code, String level, String name, String parent) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("level", level);
        m.put("name", name);
        m.put("parent_code", parent);
        return m;
    }

    private static JsonObject ad(Store st, String id) {
        JsonObject ad = st.find("ads", "ad_id", id);
        if (ad == null) throw new Fail("广告不存在");
        return ad;
    }

    /** The shown actions of a position for Android, by action_sort. */
    static List<JsonObject> actions(Store st, String position) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.list("actions")) {
            if (position.equals(str(a, "action_position")) && "1".equals(str(a, "action_status"))
                    && !"ios".equals(str(a, "action_system"))) out.add(a);
        }
        out.sort(Comparator.comparingInt(a -> Integer.parseInt(str(a, "action_sort"))));
        return out;
    }

    /** Title, description and picture of what the URL shows (news by news_id), else the app's own. */
    private static Map<String, String> shareInfo(Store st, String url) {
        String query;
        try {
            query = URI.create(url).getRawQuery();
        } catch (IllegalArgumentException e) {
            throw new Fail("链接格式不正确");
        }
        JsonObject news = st.find("news", "news_id", StubServer.decode(query).get("news_id"));
        JsonObject share = st.seed.getAsJsonObject("share");
        Map<String, String> out = new LinkedHashMap<>();
        out.put("title", news != null ? str(news, "news_title") : str(share, "title"));
        out.put("desc", news != null ? str(news, "news_desc") : str(share, "desc"));
        out.put("image", news != null ? str(news, "news_img") : str(share, "image"));
        out.put("link", url);
        return out;
    }

    private static Object updateUser(Store st, Req r) {
        User u = r.login();
        boolean changed = false;
        if (r.get("user_nickname") != null) {
            String name = r.get("user_nickname").trim();
            if (name.isEmpty() || name.length() > 20) throw new Fail("昵称长度为1到20个字");
            u.user_nickname = name;
            changed = true;
        }
        if (r.get("user_avatar") != null) {
            u.user_avatar = r.get("user_avatar");
            changed = true;
        }
        if (r.get("user_gender") != null) {
            if (!r.get("user_gender").matches("[012]")) throw new Fail("性别参数错误");
            u.user_gender = Integer.parseInt(r.get("user_gender"));
            changed = true;
        }
        if (r.get("user_birth") != null) {
            try {
                LocalDate birth = LocalDate.parse(r.get("user_birth"));
                if (birth.isAfter(LocalDate.now())) throw new Fail("生日不能晚于今天");
                u.user_birth = birth.toString();
                u.user_age = Period.between(birth, LocalDate.now()).getYears();
            } catch (DateTimeParseException e) {
                throw new Fail("生日格式不正确");
            }
            changed = true;
        }
        if (r.get("user_pregnant") != null) {
            if (st.find("pregnant_status", "status", r.get("user_pregnant")) == null) throw new Fail("状态参数错误");
            u.user_pregnant = r.get("user_pregnant");
            u.user_pregnant_time = r.p.getOrDefault("user_pregnant_time", Store.now());
            changed = true;
        } else if (r.get("user_pregnant_time") != null) {
            u.user_pregnant_time = r.get("user_pregnant_time");
            changed = true;
        }
        if (r.get("user_remark") != null) {
            u.user_remark = r.get("user_remark");
            changed = true;
        }
        if (!changed) throw new Fail("没有要修改的内容");
        return new Msg("修改成功", List.of()); // a write answers an empty list, never null: the app reads its data as a non-null Any
    }

    /** Pay parameters for an unpaid order of the user: pay_type 1 WeChat, 2 Alipay. */
    private static Object createOrder(Store st, Req r) throws Exception {
        User u = r.login();
        Store.Order order = st.orders.get(r.need("order_number"));
        if (order == null || order.user_id != u.user_id) throw new Fail("订单不存在");
        if (!"0".equals(order.order_status)) throw new Fail("订单已支付");
        String payType = r.need("pay_type");
        JsonObject pay = st.seed.getAsJsonObject("pay");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (payType.equals("1")) {
            JsonObject wx = pay.getAsJsonObject("wechat");
            order.pay_type = payType;
            // The prepay id is made up here from random hex, whereas with WeChat Pay it comes from
            // WeChat's unified order call, so WeChat does not know this one and the pay screen it
            // opens will not go through.
            order.prepay_id = "wx" + Store.hex(14);
            Map<String, String> p = new TreeMap<>();
            p.put("appid", str(wx, "appid"));
            p.put("partnerid", str(wx, "partnerid"));
            p.put("prepayid", order.prepay_id);
            p.put("noncestr", Store.hex(16));
            p.put("timestamp", timestamp);
            p.put("package", "Sign=WXPay");
            StringBuilder sb = new StringBuilder();
            p.forEach((k, v) -> sb.append(k).append('=').append(v).append('&'));
            p.put("sign", StubServer.md5(sb + "key=" + str(wx, "key")).toUpperCase());
            return p;
        }
        if (payType.equals("2")) {
            order.pay_type = payType;
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", order.order_number);
            biz.addProperty("total_amount", order.order_amount);
            biz.addProperty("subject", order.order_title);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", str(pay.getAsJsonObject("alipay"), "app_id"));
            p.put("biz_content", biz.toString());
            p.put("charset", "utf-8");
            p.put("format", "JSON");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", Store.now());
            p.put("version", "1.0");
            StringBuilder plain = new StringBuilder();
            StringBuilder encoded = new StringBuilder();
            p.forEach((k, v) -> {
                plain.append(plain.length() == 0 ? "" : "&").append(k).append('=').append(v);
                encoded.append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&');
            });
            // The RSA key pair is generated here once per process and kept in the static field,
            // whereas Alipay checks an app pay string against the public key of the merchant's
            // registered key, so a signature from this key does not verify with Alipay.
            if (alipayKey == null) alipayKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(alipayKey.getPrivate());
            rsa.update(plain.toString().getBytes(StandardCharsets.UTF_8));
            String sign = Base64.getEncoder().encodeToString(rsa.sign());
            return Map.of("body", encoded + "sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8));
        }
        throw new Fail("不支持的支付方式");
    }
}
