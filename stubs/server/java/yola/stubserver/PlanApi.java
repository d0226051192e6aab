// Stand-in for the app's server: the home page and plan endpoints (module_plan ApiInterface):
// home page data, plans, plan items per day, music, tips, and the user's menses logs.
package yola.stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import yola.stubserver.StubServer.Fail;
import yola.stubserver.StubServer.Msg;
import yola.stubserver.Store.MensesLog;
import yola.stubserver.Store.PlanItem;
import yola.stubserver.Store.User;

import static yola.stubserver.Store.str;

final class PlanApi {
    static void register(StubServer s) {
        Store st = s.store;
        s.route("v3/app/homepage", r -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject b : st.list("banners")) if ("1".equals(str(b, "banner_status"))) banners.add(b);
            banners.sort(Comparator.comparingInt(b -> Integer.parseInt(str(b, "banner_sort"))));
            return Map.of("actions", CommonApi.actions(st, "main_new"), "banners", banners,
                    "scrollnews", st.seed.get("scrollnews"));
        });
        s.route("v1/plan/items", r -> {
            User u = r.login();
            return Map.of("menses_logs", u.mensesLogs, "plan_items", st.dayItems(u, date(r.need("date"))),
                    "user_plan", st.plan(u));
        });
        s.route("v1/plan/itemlist", r -> st.templates(r.login()));
        s.route("v1/plan/itemset", r -> {
            User u = r.login();
            String itemId = r.need("item_id");
            String status = r.need("item_status");
            if (!status.equals("0") && !status.equals("1")) throw new Fail("参数错误");
            if (st.templates(u).stream().noneMatch(i -> i.item_id.equals(itemId))) throw new Fail("事项不存在");
            u.itemSwitch.put(itemId, status);
            return new Msg("设置成功", List.of());
        });
        s.route("v1/plan/itemtoday", r -> {
            User u = r.login();
            return st.dayItems(u, LocalDate.now());
        });
        s.route("v1/plan/itemfinish", r -> {
            User u = r.login();
            PlanItem item = st.planItem(u, r.need("user_plan_item_id"));
            if (!item.item_time.startsWith(LocalDate.now().toString())) throw new Fail("只能完成今天的事项");
            if ("1".equals(item.item_status)) throw new Fail("该事项已完成");
            item.item_status = "1";
            item.finish_time = Store.now();
            return new Msg("打卡成功", List.of());
        });
        s.route("v1/plan/remindclose", r -> {
            PlanItem item = st.planItem(r.login(), r.need("user_plan_item_id"));
            String status = r.need("remind_status");
            if (!status.equals("0") && !status.equals("1")) throw new Fail("参数错误");
            item.remind_status = status;
            return new Msg(status.equals("0") ? "已开启提醒" : "已关闭提醒", List.of());
        });
        s.route("v1/plan/music", r -> StubServer.page(st.list("plan_music"), r.page(), 10));
        s.route("v1/plan/tips", r -> Map.of("plan_tips", st.seed.get("plan_tips")));
        s.route("v1/plan/list", r -> {
            List<JsonObject> plans = new ArrayList<>();
            for (JsonObject p : st.list("plans")) {
                if ("1".equals(str(p, "plan_status"))) plans.add(p);
            }
            return StubServer.page(plans, r.page(), 10);
        });
        s.route("v1/plan/change", r -> {
            User u = r.login();
            String planId = r.need("plan_id");
            if (planId.equals(st.plan(u).plan_id)) return new Msg("已是当前计划", List.of());
            st.startPlan(u, planId, LocalDate.now());
            return new Msg("计划已更换", List.of());
        });
        s.route("v1/menses/addlog", r -> {
            User u = r.login();
            LocalDate begin = date(r.need("menses_begin_date"));
            LocalDate end = date(r.need("menses_end_date"));
            check(u, begin, end, null);
            MensesLog log = new MensesLog();
            log.menses_log_id = st.id();
            log.menses_begin_date = begin.toString();
            log.menses_end_date = end.toString();
            log.menses_log_time = Store.now();
            log.user_id = String.valueOf(u.user_id);
            u.mensesLogs.add(log);
            u.mensesLogs.sort(Comparator.comparing(l -> l.menses_begin_date));
            return new Msg("添加成功", log);
        });
        s.route("v1/menses/updatelog", r -> {
            User u = r.login();
            MensesLog log = log(u, r.need("menses_log_id"));
            LocalDate begin = date(r.need("menses_begin_date"));
            LocalDate end = date(r.need("menses_end_date"));
            check(u, begin, end, log);
            log.menses_begin_date = begin.toString();
            log.menses_end_date = end.toString();
            u.mensesLogs.sort(Comparator.comparing(l -> l.menses_begin_date));
            return new Msg("修改成功", List.of());
        });
        s.route("v1/menses/deletelog", r -> {
            User u = r.login();
            u.mensesLogs.remove(log(u, r.need("menses_log_id")));
            return new Msg("删除成功", List.of());
        });
    }

    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            throw new Fail("日期格式不正确");
        }
    }

    private static MensesLog log(User u, String id) {
        return u.mensesLogs.stream().filter(l -> l.menses_log_id.equals(id)).findFirst()
                .orElseThrow(() -> new Fail("经期记录不存在"));
    }

    /** A period ends on or after its start and overlaps none of the user's other periods. */
    private static void check(User u, LocalDate begin, LocalDate end, MensesLog self) {
        if (end.isBefore(begin)) throw new Fail("结束日期不能早于开始日期");
        for (MensesLog l : u.mensesLogs) {
            if (l != self && !begin.isAfter(LocalDate.parse(l.menses_end_date))
                    && !end.isBefore(LocalDate.parse(l.menses_begin_date))) throw new Fail("与已有经期重叠");
        }
    }
}
