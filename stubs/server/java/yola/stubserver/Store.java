// Stand-in for the app's server: its data, kept in memory (users, tokens, SMS codes, uploaded
// files, ad logs, orders, devices, menses logs, plans), and the seed content from /seed.json.
package yola.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static yola.stubserver.StubServer.Fail;
import static yola.stubserver.StubServer.GSON;

final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();

    /** Named as UserInfoBean; transient fields are the server's own and never sent. */
    static final class User {
        int user_id;
        String account_name;
        Integer is_phone = 1;
        Integer nation_id;
        String nation_name;
        Integer user_age;
        String user_avatar;
        String user_birth;
        Integer user_comment_num = 0;
        String user_created_time;
        String user_device_token;
        Integer user_favor_num = 0;
        Integer user_follow_num = 0;
        String user_from;
        Integer user_gender = 0;
        String user_mobile;
        String user_nickname;
        Integer user_posts_num = 0;
        String user_pregnant = "1";
        String user_pregnant_time;
        String user_remark;
        Integer user_status = 1;
        Integer user_subscribe_num = 0;
        String user_token;
        String user_wx_nickname;
        String user_wxid;
        String user_level_icon;
        Integer user_zan_num = 0;
        transient String password;
        transient String imPassword;
        /** Menses settings (cycle, days, ...); null until the user has set them. */
        transient JsonObject menses;
        transient Map<String, String> location;
        transient final List<MensesLog> mensesLogs = new ArrayList<>();
        transient UserPlan plan;
        /** item_id to "1" (in the user's plan) or "0". */
        transient final Map<String, String> itemSwitch = new HashMap<>();
        /** "user_plan_id|date|item_id" to that day's item. */
        transient final Map<String, PlanItem> planItems = new LinkedHashMap<>();
        // user: points earned and paper (test strip) records kept, as v1/user/count answers them
        transient int points;
        transient int paperRecords;
        // menses: each day's records (temperature, baidai, symptoms, feeling, remark, bmi, height,
        // weight) by date, and love records, oldest first.
        transient final Map<String, JsonObject> mensesDays = new java.util.TreeMap<>();
        transient final List<JsonObject> loves = new ArrayList<>();
        // paper: the user's ovulation tests, oldest first.
        transient final List<JsonObject> ovulateTests = new ArrayList<>();
    }

    static final class MensesLog {
        String menses_log_id;
        String menses_begin_date;
        String menses_end_date;
        String menses_log_time;
        String user_id;
    }

    static final class UserPlan {
        String user_plan_id;
        String plan_id;
        String plan_img;
        String plan_name;
        String plan_fee;
        String plan_status;
        String user_id;
        String begin_date;
        String end_date;
        String create_time;
    }

    static final class PlanItem {
        String cate_id;
        String create_time;
        String finish_time;
        String item_action;
        String item_alert;
        String item_icon;
        String item_id;
        String item_minute;
        String item_name;
        String item_status;
        String remind_status;
        String item_tags;
        String item_time;
        String item_tips;
        String item_desc;
        String user_id;
        String user_plan_id;
        String user_plan_item_id;
    }

    static final class Order {
        String order_number;
        int user_id;
        String order_title;
        String order_amount;
        /** "0" unpaid, "1" paid: only a test sets it paid. */
        String order_status = "0";
        String pay_type;
        String prepay_id;
        String create_time;
    }

    record AdLog(String ad_id, Integer user_id, String ad_ignored, String time) {
    }

    record StoredFile(String contentType, byte[] data) {
    }

    private record Sms(String code, long sentAt) {
    }

    final String base;
    final JsonObject seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final List<AdLog> adLogs = new ArrayList<>();
    // user: feedback received (v1/user/feedback)
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();

    // ---- the old version (lq/**, OldApi)
    /** The stream last given out to push to; null while nobody is live. */
    String liveStream;
    /** home: taps on the home page's nav actions (v1/app/actionlog), oldest first. */
    final List<Map<String, String>> actionLogs = new ArrayList<>();
    private int nextId = 1000;

    Store(String base) {
        this.base = base;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("/seed.json is not on the class path");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seed = JsonParser.parseString(text).getAsJsonObject();
        Matcher m = Pattern.compile(Pattern.quote(base + "files/") + "([\\w.-]+)").matcher(text);
        while (m.find()) {
            String name = m.group(1);
            if (name.endsWith(".png")) files.put(name, new StoredFile("image/png", png(name)));
            if (name.endsWith(".wav")) files.put(name, new StoredFile("audio/wav", silentWav()));
        }
        for (JsonObject s : list("users")) {
            User u = createUser(str(s, "user_mobile"), "android", "1", "中国");
            u.password = str(s, "password");
            u.user_nickname = str(s, "user_nickname");
        }
    }

    String id() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    JsonObject find(String key, String field, String value) {
        return list(key).stream().filter(o -> String.valueOf(value).equals(str(o, field))).findFirst().orElse(null);
    }

    // ---- users, tokens, SMS codes

    User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    User userByAccount(String account) {
        return users.values().stream()
                .filter(u -> account.equals(u.user_mobile) || account.equals(u.account_name))
                .findFirst().orElse(null);
    }

    User createUser(String mobile, String from, String nationId, String nationName) {
        User u = new User();
        u.user_id = Integer.parseInt(id());
        u.account_name = mobile;
        u.user_mobile = mobile;
        u.user_nickname = "有啦用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.user_avatar = str(seed, "default_avatar");
        u.user_level_icon = str(seed, "level_icon");
        u.user_from = from;
        u.nation_id = nationId == null ? 1 : Integer.parseInt(nationId);
        u.nation_name = nationName == null ? "中国" : nationName;
        u.user_created_time = now();
        users.put(u.user_id, u);
        return u;
    }

    /** Gives the user a new token (the old one stops working) and answers the user as UserBean. */
    JsonObject login(User u) {
        if (u.user_token != null) tokens.remove(u.user_token);
        u.user_token = hex(16);
        tokens.put(u.user_token, u);
        return userJson(u);
    }

    JsonObject userJson(User u) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        JsonObject status = find("pregnant_status", "status", u.user_pregnant);
        o.addProperty("user_pregnant_text", status == null ? null : str(status, "label"));
        o.add("pregnant_status_list", seed.get("pregnant_status"));
        o.addProperty("is_menses", u.menses == null ? "0" : "1");
        return o;
    }

    void sendSms(String nationCode, String mobile) {
        Sms last = sms.get(mobile);
        if (last != null && System.currentTimeMillis() - last.sentAt < 60_000) throw new Fail("发送太频繁，请稍后再试");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        sms.put(mobile, new Sms(code, System.currentTimeMillis()));
        // The code is only printed to standard output here, where a real server would send it to
        // the phone by SMS, so the code to log in with is read from the console.
        System.out.println("[sms] +" + nationCode + " " + mobile + ": 您的验证码是" + code + "，5分钟内有效");
    }

    /** Checks and uses up the code last sent to the mobile. */
    void checkSms(String mobile, String code) {
        Sms s = sms.get(mobile);
        if (s == null || !s.code.equals(code)) throw new Fail("验证码错误");
        sms.remove(mobile);
        if (System.currentTimeMillis() - s.sentAt > 5 * 60_000) throw new Fail("验证码已过期，请重新获取");
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- files, orders

    /** Stores the bytes and answers the URL they are served at. */
    String saveFile(String filename, String contentType, byte[] data) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        String name = id() + "_" + hex(4) + (dot < 0 ? "" : filename.substring(dot).toLowerCase());
        files.put(name, new StoredFile(contentType == null ? "application/octet-stream" : contentType, data));
        return base + "files/" + name;
    }

    Order addOrder(User u, String title, String amount) {
        Order o = new Order();
        o.order_number = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id();
        o.user_id = u.user_id;
        o.order_title = title;
        o.order_amount = amount;
        o.create_time = now();
        orders.put(o.order_number, o);
        return o;
    }

    // ---- plans

    UserPlan plan(User u) {
        if (u.plan == null) {
            JsonObject def = find("plans", "is_default", "1");
            startPlan(u, str(def, "plan_id"), LocalDate.parse(u.user_created_time.substring(0, 10)));
        }
        return u.plan;
    }

    UserPlan startPlan(User u, String planId, LocalDate begin) {
        JsonObject p = find("plans", "plan_id", planId);
        if (p == null || !"1".equals(str(p, "plan_status"))) throw new Fail("计划不存在");
        UserPlan up = new UserPlan();
        up.user_plan_id = id();
        up.plan_id = planId;
        up.plan_img = str(p, "plan_img");
        up.plan_name = str(p, "plan_name");
        up.plan_fee = str(p, "plan_fee");
        up.plan_status = "1";
        up.user_id = String.valueOf(u.user_id);
        up.begin_date = begin.toString();
        up.end_date = begin.plusDays(Long.parseLong(str(p, "plan_days")) - 1).toString();
        up.create_time = now();
        u.plan = up;
        return up;
    }

    /** The plan's item templates, by time of day; item_status says whether it is in the user's plan. */
    List<PlanItem> templates(User u) {
        UserPlan up = plan(u);
        List<PlanItem> out = new ArrayList<>();
        for (JsonObject t : list("plan_items")) {
            if (!up.plan_id.equals(str(t, "plan_id"))) continue;
            JsonObject c = t.deepCopy();
            if (c.get("item_alert").isJsonObject()) c.addProperty("item_alert", c.get("item_alert").toString());
            PlanItem item = GSON.fromJson(c, PlanItem.class);
            item.item_status = u.itemSwitch.getOrDefault(item.item_id, "1");
            item.user_id = up.user_id;
            item.user_plan_id = up.user_plan_id;
            out.add(item);
        }
        out.sort(Comparator.comparing((PlanItem i) -> i.item_time));
        return out;
    }

    /** The items of one day of the user's plan (none outside the plan's dates). */
    List<PlanItem> dayItems(User u, LocalDate day) {
        UserPlan up = plan(u);
        if (day.isBefore(LocalDate.parse(up.begin_date)) || day.isAfter(LocalDate.parse(up.end_date))) return List.of();
        List<PlanItem> out = new ArrayList<>();
        for (PlanItem t : templates(u)) {
            if (!"1".equals(t.item_status)) continue;
            out.add(u.planItems.computeIfAbsent(up.user_plan_id + "|" + day + "|" + t.item_id, k -> {
                t.item_time = day + " " + t.item_time;
                t.item_status = "0";
                t.remind_status = "0";
                t.user_plan_item_id = id();
                return t;
            }));
        }
        return out;
    }

    PlanItem planItem(User u, String userPlanItemId) {
        return u.planItems.values().stream()
                .filter(i -> i.user_plan_item_id.equals(userPlanItemId)).findFirst()
                .orElseThrow(() -> new Fail("事项不存在"));
    }

    // ---- generated files for the seed's URLs

    /**
     * A badge (an action's tag, a level icon) is shown at its bitmap's pixel size, so it is drawn
     * at its cell's size on an xxhdpi phone: a tag 28x14 dp, a level icon 16x16 dp.
     */
    private static byte[] png(String name) {
        boolean tag = name.startsWith("tag_"), level = name.startsWith("level_");
        int w = tag ? 84 : level ? 48 : 120;
        int h = tag ? 42 : level ? 48 : 80;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[w * h];
        Arrays.fill(px, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** One second of silence, 8 kHz 8-bit mono. */
    private static byte[] silentWav() {
        int n = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }
}
