// Stand-in for the app's server: the news endpoints (module_news ApiInterface). Articles come from
// seed.json (news, news_articles); reads, likes, "useless" votes, shares and favourites are kept
// here in memory.
package yola.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import yola.stubserver.StubServer.Fail;
import yola.stubserver.StubServer.Msg;
import yola.stubserver.Store.User;

import static yola.stubserver.Store.str;

/** Calls that only write answer an empty list as data, as the app's BaseBean<Any> calls expect data. */
final class NewsApi {
    static final int PAGE_SIZE = 10;

    record Favorite(String favorites_id, String news_id, String time) {
    }

    final Store st;
    final Map<String, Integer> reads = new LinkedHashMap<>();
    final Map<String, Set<Integer>> zans = new LinkedHashMap<>();
    final Map<String, Set<Integer>> useless = new LinkedHashMap<>();
    final Map<String, Integer> shares = new LinkedHashMap<>();
    /** user id -> favourites, newest last. */
    final Map<Integer, List<Favorite>> favorites = new LinkedHashMap<>();

    private NewsApi(Store st) {
        this.st = st;
    }

    static void register(StubServer s) {
        NewsApi a = new NewsApi(s.store);
        s.route("v1/stream/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject n : articles(a.st)) if (out.size() < 5) out.add(a.streamBean(n));
            return out;
        });
        s.route("v1/stream/listmore", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject n : articles(a.st)) out.add(a.streamBean(n));
            return StubServer.page(out, r.page(), PAGE_SIZE);
        });
        s.route("v1/news/html", r -> {
            JsonObject n = article(a.st, r.need("news_id"));
            String id = str(n, "news_id");
            a.reads.merge(id, 1, Integer::sum);
            Integer me = r.user == null ? null : r.user.user_id;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("editor_type", 1);
            m.put("is_favorite", me != null && a.favorite(me, id) != null ? 1 : 0);
            m.put("is_zan", me != null && a.set(a.zans, id).contains(me) ? 1 : 0);
            m.put("is_useless", me != null && a.set(a.useless, id).contains(me) ? 1 : 0);
            m.put("media_id", 0);
            m.put("news_category_id", Integer.parseInt(str(n, "news_category_id")));
            m.put("news_check_time", str(n, "news_create_time"));
            m.put("news_content", str(n, "news_content"));
            m.put("news_create_time", str(n, "news_create_time"));
            m.put("news_desc", str(n, "news_desc"));
            m.put("news_favorite_num", a.favoriteCount(id));
            m.put("news_id", Integer.parseInt(id));
            m.put("news_img", str(n, "news_img"));
            m.put("news_keyword", str(n, "news_keyword"));
            m.put("news_read_num", a.reads.get(id));
            m.put("news_share_num", a.shares.getOrDefault(id, 0));
            m.put("news_showtype", 1);
            m.put("news_source", str(n, "news_source"));
            m.put("news_status", 1);
            m.put("news_title", str(n, "news_title"));
            m.put("news_type", 1);
            m.put("news_useless_num", a.set(a.useless, id).size());
            m.put("news_zan_num", a.set(a.zans, id).size());
            m.put("video_img", "");
            m.put("video_url", "");
            return m;
        });
        s.route("v1/search/news", r -> StubServer.page(search(a.st, r.get("keyword")), r.page(), PAGE_SIZE));
        s.route("v1/zan/news", r -> {
            String id = str(article(a.st, r.need("news_id")), "news_id");
            if (!a.set(a.zans, id).add(r.login().user_id)) throw new Fail("已经赞过了");
            a.set(a.useless, id).remove(r.user.user_id);
            return new Msg("点赞成功", List.of());
        });
        s.route("v1/zan/cancel", r -> {
            String id = str(article(a.st, r.need("news_id")), "news_id");
            if (!a.set(a.zans, id).remove(r.login().user_id)) throw new Fail("还没有赞过");
            return new Msg("已取消点赞", List.of());
        });
        s.route("v1/share/news", r -> {
            a.shares.merge(str(article(a.st, r.need("news_id")), "news_id"), 1, Integer::sum);
            return new Msg("分享成功", List.of());
        });
        s.route("v1/zan/useless", r -> {
            String id = str(article(a.st, r.need("news_id")), "news_id");
            if (!a.set(a.useless, id).add(r.login().user_id)) throw new Fail("已经提交过了");
            a.set(a.zans, id).remove(r.user.user_id);
            return new Msg("感谢反馈", List.of());
        });
        s.route("v1/favorite/news", r -> {
            User u = r.login();
            String id = str(article(a.st, r.need("news_id")), "news_id");
            if (a.favorite(u.user_id, id) != null) throw new Fail("已收藏");
            a.favorites.computeIfAbsent(u.user_id, k -> new ArrayList<>()).add(new Favorite(a.st.id(), id, Store.now()));
            return new Msg("收藏成功", List.of());
        });
        s.route("v1/favorite/cancel", r -> {
            User u = r.login();
            Favorite f = a.favorite(u.user_id, r.need("news_id"));
            if (f == null) throw new Fail("未收藏");
            a.favorites.get(u.user_id).remove(f);
            return new Msg("已取消收藏", List.of());
        });
        s.route("v1/favorite/list", r -> {
            User u = r.login();
            String category = r.get("news_cateogry_id") == null ? "1" : r.get("news_cateogry_id");
            List<Map<String, Object>> out = new ArrayList<>();
            List<Favorite> mine = new ArrayList<>(a.favorites.getOrDefault(u.user_id, List.of()));
            for (int i = mine.size() - 1; i >= 0; i--) {
                Favorite f = mine.get(i);
                JsonObject n = article(a.st, f.news_id());
                if (!category.equals(str(n, "news_category_id"))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("favorites_create_time", f.time());
                m.put("favorites_desc", str(n, "news_desc"));
                m.put("favorites_from", str(n, "news_source"));
                m.put("favorites_id", Integer.parseInt(f.favorites_id()));
                m.put("favorites_img", str(n, "news_img"));
                m.put("favorites_source_id", Integer.parseInt(f.news_id()));
                m.put("favorites_title", str(n, "news_title"));
                m.put("favorites_type", 1);
                m.put("user_id", u.user_id);
                out.add(m);
            }
            return StubServer.page(out, r.page(), PAGE_SIZE);
        });
    }

    static List<JsonObject> articles(Store st) {
        List<JsonObject> out = new ArrayList<>(st.list("news"));
        out.addAll(st.list("news_articles"));
        return out;
    }

    static JsonObject article(Store st, String id) {
        for (JsonObject n : articles(st)) if (str(n, "news_id").equals(id)) return n;
        throw new Fail("文章不存在");
    }

    /** NewsBean of every article whose title, description or keyword holds the keyword. */
    static List<Map<String, Object>> search(Store st, String keyword) {
        String k = keyword == null ? "" : keyword.trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject n : articles(st)) {
            if (!str(n, "news_title").contains(k) && !str(n, "news_desc").contains(k) && !str(n, "news_keyword").contains(k)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("news_id", str(n, "news_id"));
            m.put("news_check_time", str(n, "news_create_time"));
            m.put("news_desc", str(n, "news_desc"));
            m.put("news_favorite_num", "0");
            m.put("news_img", str(n, "news_img"));
            m.put("news_read_num", "0");
            m.put("news_share_num", "0");
            m.put("news_source", str(n, "news_source"));
            m.put("news_title", str(n, "news_title"));
            m.put("news_zan_num", "0");
            out.add(m);
        }
        return out;
    }

    Map<String, Object> streamBean(JsonObject n) {
        String id = str(n, "news_id");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("create_time", str(n, "news_create_time"));
        m.put("item_id", id);
        m.put("item_images", str(n, "news_img"));
        m.put("item_link", "");
        m.put("item_read_count", String.valueOf(reads.getOrDefault(id, 0)));
        m.put("item_show", "1");
        m.put("item_tag", str(n, "news_keyword"));
        m.put("item_title", str(n, "news_title"));
        m.put("item_type", "news");
        m.put("item_value", id);
        return m;
    }

    Set<Integer> set(Map<String, Set<Integer>> map, String id) {
        return map.computeIfAbsent(id, k -> new HashSet<>());
    }

    Favorite favorite(int userId, String newsId) {
        for (Favorite f : favorites.getOrDefault(userId, List.of())) if (f.news_id().equals(newsId)) return f;
        return null;
    }

    int favoriteCount(String newsId) {
        int n = 0;
        for (List<Favorite> list : favorites.values()) for (Favorite f : list) if (f.news_id().equals(newsId)) n++;
        return n;
    }
}
