// Stand-in for the app's server: the course endpoints (module_course ApiInterface): courses, the
// user's course orders (paged by status, detail, cancel), the user's courses, live shows and the
// encyclopedia. An order's status lives in Store.orders, which shop/pay/createorder reads; nothing
// here marks an order paid: seed orders may start as finished.
package yola.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import yola.stubserver.StubServer.Fail;
import yola.stubserver.StubServer.Msg;
import yola.stubserver.Store.Order;
import yola.stubserver.Store.User;

import static yola.stubserver.Store.str;

final class CourseApi {
    /** The course order's own fields (goods, pay type, times) by order_number, oldest first. */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();

    static CourseApi register(StubServer s) {
        Store st = s.store;
        CourseApi api = new CourseApi();
        for (JsonObject seed : st.list("course_orders")) {
            api.addOrder(st, st.userByAccount(str(seed, "user_mobile")), seed);
        }
        s.route("v3/course/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.list("courses")) {
                if (r.get("is_recommend") == null || r.get("is_recommend").equals(str(c, "is_recommend"))) out.add(c);
            }
            return StubServer.page(out, r.page(), 10);
        });
        s.route("shop/order/list", r -> {
            User u = r.login();
            String status = r.get("order_status");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : api.orders.values()) {
                JsonObject full = api.order(st, o);
                if (str(full, "user_id").equals(String.valueOf(u.user_id))
                        && (status == null || status.equals(str(full, "order_status")))) out.add(0, full);
            }
            return StubServer.page(out, r.page(), 10);
        });
        s.route("shop/order/detail", r -> api.order(st, api.own(st, r.login(), r.need("order_number"))));
        s.route("shop/order/cancel", r -> {
            Order o = st.orders.get(str(api.own(st, r.login(), r.need("order_number")), "order_number"));
            if (!"0".equals(o.order_status)) throw new Fail("只能取消待付款的订单");
            o.order_status = "9";
            api.orders.get(o.order_number).addProperty("order_cancel_time", Store.now());
            return new Msg("订单已取消", null);
        });
        s.route("v1/course/mine", r -> {
            User u = r.login();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : api.orders.values()) {
                JsonObject full = api.order(st, o);
                if (!str(full, "user_id").equals(String.valueOf(u.user_id)) || !"4".equals(str(full, "order_status"))) continue;
                for (JsonElement g : full.getAsJsonArray("goodsList")) {
                    JsonObject c = st.find("courses", "course_id", str(g.getAsJsonObject(), "goods_id")).deepCopy();
                    c.addProperty("user_id", String.valueOf(u.user_id));
                    out.add(c);
                }
            }
            return StubServer.page(out, r.page(), 10);
        });
        s.route("v3/zhibo/list", r -> StubServer.page(st.list("lives"), r.page(), 10));
        s.route("v1/baike/category", r -> st.seed.get("baike_categories"));
        s.route("v1/baike/items", r -> {
            String id = r.need("baike_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject i : st.list("baike_items")) if (id.equals(str(i, "parent_id"))) out.add(i);
            return out;
        });
        return api;
    }

    /** A course order of the seed: one goods row per course_id, amount in cents. */
    private void addOrder(Store st, User u, JsonObject seed) {
        JsonArray goods = new JsonArray();
        long amount = 0;
        for (JsonElement id : seed.getAsJsonArray("course_ids")) {
            JsonObject c = st.find("courses", "course_id", id.getAsString());
            JsonObject g = new JsonObject();
            g.addProperty("goods_id", str(c, "course_id"));
            g.addProperty("goods_image", str(c, "course_img"));
            g.addProperty("goods_name", str(c, "course_title"));
            g.addProperty("goods_num", "1");
            g.addProperty("goods_sell_price", str(c, "course_price"));
            g.addProperty("goods_real_price", str(c, "course_price"));
            g.addProperty("goods_type", "course");
            goods.add(g);
            amount += Long.parseLong(str(c, "course_price"));
        }
        Order o = st.addOrder(u, goods.get(0).getAsJsonObject().get("goods_name").getAsString(), String.format("%.2f", amount / 100.0));
        o.order_status = str(seed, "order_status");
        JsonObject mine = new JsonObject();
        mine.addProperty("order_id", st.id());
        mine.addProperty("order_number", o.order_number);
        mine.addProperty("order_amount", String.valueOf(amount));
        mine.addProperty("order_goods_amount", String.valueOf(amount));
        mine.addProperty("order_pay_type", str(seed, "order_pay_type"));
        mine.addProperty("order_pay_time", "4".equals(o.order_status) ? o.create_time : null);
        mine.addProperty("order_type", "course");
        mine.addProperty("order_from", "android");
        mine.add("goodsList", goods);
        orders.put(o.order_number, mine);
    }

    private JsonObject own(Store st, User u, String number) {
        Order o = st.orders.get(number);
        if (o == null || o.user_id != u.user_id || !orders.containsKey(number)) throw new Fail("订单不存在");
        return orders.get(number);
    }

    /** The order as CourseOrderBean: its own fields and its status and times from Store. */
    private JsonObject order(Store st, JsonObject mine) {
        Order o = st.orders.get(str(mine, "order_number"));
        JsonObject full = mine.deepCopy();
        full.addProperty("order_status", o.order_status);
        full.addProperty("create_time", o.create_time);
        full.addProperty("user_id", String.valueOf(o.user_id));
        return full;
    }
}
