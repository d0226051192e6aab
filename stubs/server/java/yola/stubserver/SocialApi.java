// Stand-in for the app's server: the community endpoints (module_social ApiInterface) and the
// search across posts and news. Topics and the first posts come from seed.json (social_*); posts,
// comments, likes, follows, topic subscriptions and reports are kept here in memory.
package yola.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import yola.stubserver.StubServer.Fail;
import yola.stubserver.StubServer.Msg;
import yola.stubserver.StubServer.Req;
import yola.stubserver.Store.User;

import static yola.stubserver.Store.str;

/** Calls that only write answer an empty list as data, as the app's BaseBean<Any> calls expect data. */
final class SocialApi {
    static final int PAGE_SIZE = 10;

    static final class Topic {
        String topic_id, topic_name, topic_intro, topic_logo, topic_create_time;
        int is_recommend, read_count;
        final Set<Integer> subscribers = new LinkedHashSet<>();
    }

    static final class Post {
        String posts_id, posts_title, posts_content, topic_id, post_time;
        int user_id, share_total;
        List<Map<String, String>> images = new ArrayList<>();
        final Set<Integer> zans = new HashSet<>();
    }

    static final class Comment {
        String comment_id, posts_id, comment_content, comment_time, reply_comment_id;
        int user_id, comment_floor;
        final Set<Integer> zans = new HashSet<>();
    }

    record Report(int user_id, String posts_id, String comment_id, String time) {
    }

    final Store st;
    final Map<String, Topic> topics = new LinkedHashMap<>();
    /** Newest first. */
    final List<Post> posts = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    /** follower id -> ids of the users they follow. */
    final Map<Integer, Set<Integer>> follows = new LinkedHashMap<>();
    final List<Report> reports = new ArrayList<>();

    private SocialApi(Store st) {
        this.st = st;
        for (JsonObject a : st.list("social_authors")) {
            User u = st.createUser(str(a, "user_mobile"), "android", "1", "中国");
            u.password = str(a, "password");
            u.user_nickname = str(a, "user_nickname");
        }
        for (JsonObject o : st.list("social_topics")) {
            Topic t = new Topic();
            t.topic_id = str(o, "topic_id");
            t.topic_name = str(o, "topic_name");
            t.topic_intro = str(o, "topic_intro");
            t.topic_logo = str(o, "topic_logo");
            t.topic_create_time = str(o, "topic_create_time");
            t.is_recommend = Integer.parseInt(str(o, "is_recommend"));
            topics.put(t.topic_id, t);
        }
        for (JsonObject o : st.list("social_posts")) {
            Post p = new Post();
            p.posts_id = st.id();
            p.user_id = userByMobile(str(o, "user_mobile")).user_id;
            p.posts_title = str(o, "posts_title");
            p.posts_content = str(o, "posts_content");
            p.topic_id = str(o, "topic_id");
            p.post_time = str(o, "post_time");
            posts.add(0, p);
        }
    }

    static void register(StubServer s) {
        SocialApi a = new SocialApi(s.store);
        s.route("v3/circle/hottopic", r -> a.topicGroup(1, a.topics.values().stream().filter(t -> t.is_recommend == 1).toList()));
        s.route("v1/circle/mytopic", r -> {
            int me = r.login().user_id;
            return a.topicGroup(0, a.topics.values().stream().filter(t -> t.subscribers.contains(me)).toList());
        });
        s.route("v3/circle/topic", r -> {
            String name = r.get("topic_name");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Topic t : a.topics.values()) if (name == null || t.topic_name.contains(name.trim())) out.add(a.topicBean(t));
            return out;
        });
        s.route("v3/circle/topicdetail", r -> {
            Topic t = a.topic(r.need("topic_id"));
            t.read_count++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("is_subscribe", r.user != null && t.subscribers.contains(r.user.user_id) ? 1 : 0);
            m.put("posts_count", a.postsOf(t).size());
            m.put("read_count", t.read_count);
            m.put("topic_create_time", t.topic_create_time);
            m.put("topic_id", Integer.parseInt(t.topic_id));
            m.put("topic_intro", t.topic_intro);
            m.put("topic_logo", t.topic_logo);
            m.put("topic_name", t.topic_name);
            m.put("topic_status", 1);
            m.put("user_count", t.subscribers.size());
            return m;
        });
        s.route("v1/circle/subscribetopic", r -> {
            if (!a.topic(r.need("topic_id")).subscribers.add(r.login().user_id)) throw new Fail("已关注该话题");
            return new Msg("关注成功", List.of());
        });
        s.route("v1/circle/cancelsubscribetopic", r -> {
            if (!a.topic(r.need("topic_id")).subscribers.remove(r.login().user_id)) throw new Fail("未关注该话题");
            return new Msg("已取消关注", List.of());
        });
        s.route("v3/circle/posts", r -> {
            String type = r.get("type");
            List<Post> list = new ArrayList<>();
            for (Post p : a.posts) {
                if (type == null
                        || type.equals("subscribe") && a.following(r.login().user_id).contains(p.user_id)
                        || type.equals("topic") && p.topic_id != null && p.topic_id.equals(r.need("topic_id"))
                        || type.equals("userpage") && String.valueOf(p.user_id).equals(r.need("user_id"))) {
                    list.add(p);
                }
            }
            return a.postPage(list, r);
        });
        s.route("v1/search/posts", r -> a.postPage(a.search(r.get("keyword")), r));
        s.route("v3/circle/postshtml", r -> {
            Post p = a.post(r.need("posts_id"));
            Map<String, Object> m = a.postBean(p, r.user);
            StringBuilder html = new StringBuilder("<p>").append(escape(p.posts_content)).append("</p>");
            for (Map<String, String> img : p.images) html.append("<img src=\"").append(img.get("pic_url")).append("\"/>");
            m.put("posts_content_html", html.toString());
            m.put("refresh_content", false);
            return m;
        });
        s.route("v1/circle/addposts", r -> {
            User u = r.login();
            Post p = new Post();
            p.posts_id = st(a).id();
            p.user_id = u.user_id;
            p.post_time = Store.now();
            a.fill(p, r);
            a.posts.add(0, p);
            return new Msg("发布成功", List.of());
        });
        s.route("v1/circle/delposts", r -> {
            Post p = a.post(r.need("posts_id"));
            if (p.user_id != r.login().user_id) throw new Fail("只能删除自己的帖子");
            a.posts.remove(p);
            a.comments.removeIf(c -> c.posts_id.equals(p.posts_id));
            return new Msg("删除成功", List.of());
        });
        s.route("v3/circle/comments", a::commentPage);
        s.route("v1/circle/addcomment", r -> {
            User u = r.login();
            Post p = a.post(r.need("posts_id"));
            String content = r.need("content").trim();
            if (content.isEmpty()) throw new Fail("请输入评论内容");
            Comment c = new Comment();
            c.comment_id = st(a).id();
            c.posts_id = p.posts_id;
            c.user_id = u.user_id;
            c.comment_content = content;
            c.comment_time = Store.now();
            String reply = r.get("reply_comment_id");
            if (reply != null) c.reply_comment_id = a.comment(reply).comment_id;
            c.comment_floor = 1 + a.comments.stream().filter(x -> x.posts_id.equals(p.posts_id))
                    .mapToInt(x -> x.comment_floor).max().orElse(0);
            a.comments.add(c);
            return new Msg("评论成功", a.commentBean(c, u));
        });
        s.route("v1/circle/delcomment", r -> {
            Comment c = a.comment(r.need("comment_id"));
            if (c.user_id != r.login().user_id) throw new Fail("只能删除自己的评论");
            a.comments.remove(c);
            return new Msg("删除成功", List.of());
        });
        s.route("v1/circle/addzan", r -> {
            if (!a.zans(r).add(r.login().user_id)) throw new Fail("已经赞过了");
            return new Msg("点赞成功", List.of());
        });
        s.route("v1/circle/cancelzan", r -> {
            if (!a.zans(r).remove(r.login().user_id)) throw new Fail("还没有赞过");
            return new Msg("已取消点赞", List.of());
        });
        s.route("v1/circle/danger", r -> {
            User u = r.login();
            a.zans(r);
            a.reports.add(new Report(u.user_id, r.get("posts_id"), r.get("comment_id"), Store.now()));
            return new Msg("举报成功，我们会尽快处理", List.of());
        });
        s.route("v1/circle/subscribe", r -> {
            User u = r.login();
            User other = a.user(r.need("user_id"));
            if (other.user_id == u.user_id) throw new Fail("不能关注自己");
            if (!a.following(u.user_id).add(other.user_id)) throw new Fail("已关注");
            return new Msg("关注成功", List.of());
        });
        s.route("v1/circle/cancelsubscribe", r -> {
            if (!a.following(r.login().user_id).remove(a.user(r.need("user_id")).user_id)) throw new Fail("未关注");
            return new Msg("已取消关注", List.of());
        });
        s.route("v3/circle/userpage", r -> a.socialBean(a.user(r.need("user_id")), r.user));
        // The mine tab's counts (UserApi) take the user's post count from the posts kept here.
        StubServer.Api count = s.api("v1/user/count");
        s.route("v1/user/count", r -> {
            @SuppressWarnings("unchecked") Map<String, String> out = (Map<String, String>) count.call(r);
            out.put("user_posts_num", String.valueOf(a.postsBy(r.login()).size()));
            return out;
        });
        s.route("v3/circle/subscribeusers", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int id : a.following(a.user(r.need("user_id")).user_id)) out.add(a.socialBean(st(a).users.get(id), r.user));
            return StubServer.page(out, r.page(), PAGE_SIZE);
        });
        s.route("v3/circle/followusers", r -> {
            int id = a.user(r.need("user_id")).user_id;
            List<Map<String, Object>> out = new ArrayList<>();
            a.follows.forEach((fan, set) -> {
                if (set.contains(id)) out.add(a.socialBean(st(a).users.get(fan), r.user));
            });
            return StubServer.page(out, r.page(), PAGE_SIZE);
        });
        s.route("v1/search/index", r -> {
            String keyword = r.need("keyword");
            Map<String, Object> m = new LinkedHashMap<>();
            List<Map<String, Object>> news = NewsApi.search(st(a), keyword);
            m.put("news", news.subList(0, Math.min(3, news.size())));
            m.put("posts", a.postPage(a.search(keyword), r));
            return m;
        });

        // old version: community posts (CommunityPostActivity, CommunityPostDetailActivity)
        s.route("v1/circle/postsdetail", r -> a.postBean(a.post(r.need("posts_id")), r.user));
        s.route("v1/circle/comments", StubServer.lastPagePastTheEnd(a::commentPage));
        s.route("v1/circle/updateposts", r -> {
            Post p = a.post(r.need("posts_id"));
            if (p.user_id != r.login().user_id) throw new Fail("只能编辑自己的帖子");
            a.fill(p, r);
            return new Msg("编辑成功", List.of());
        });
        // end of old version: community posts
        oldFeeds(s);
    }

    // old version: community feeds
    // The old screens (activity/Community*) ask v1 for what the main version asks v3, and read the
    // same answers. Their lists end when the answer's page is below the page they asked for, so a
    // page past the end answers the last page.
    private static void oldFeeds(StubServer s) {
        for (String path : List.of("topicdetail", "userpage", "topic")) s.route("v1/circle/" + path, s.api("v3/circle/" + path));
        for (String path : List.of("posts", "subscribeusers", "followusers")) {
            s.route("v1/circle/" + path, StubServer.lastPagePastTheEnd(s.api("v3/circle/" + path)));
        }
    }

    private static Store st(SocialApi a) {
        return a.st;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    User userByMobile(String mobile) {
        return st.users.values().stream().filter(u -> mobile.equals(u.user_mobile)).findFirst()
                .orElseThrow(() -> new IllegalStateException("no seed user " + mobile));
    }

    User user(String id) {
        try {
            User u = st.users.get(Integer.parseInt(id));
            if (u != null) return u;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail("用户不存在");
    }

    Topic topic(String id) {
        Topic t = topics.get(id);
        if (t == null) throw new Fail("话题不存在");
        return t;
    }

    Post post(String id) {
        for (Post p : posts) if (p.posts_id.equals(id)) return p;
        throw new Fail("帖子不存在或已删除");
    }

    Comment comment(String id) {
        for (Comment c : comments) if (c.comment_id.equals(id)) return c;
        throw new Fail("评论不存在或已删除");
    }

    /** One page of a post's comments. */
    Map<String, Object> commentPage(Req r) {
        String postId = post(r.need("posts_id")).posts_id;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : comments) if (c.posts_id.equals(postId)) out.add(commentBean(c, r.user));
        return StubServer.page(out, r.page(), PAGE_SIZE);
    }

    /**
     * Title, content, topic and images of a new or edited post. The topic is topic_id, or else a
     * topic_name (made a topic when none has it), or none; images is a JSON array of
     * {pic_thumbnail_url, pic_url} or a comma list of URLs (the older version sends that).
     */
    void fill(Post p, Req r) {
        p.posts_title = r.get("title");
        p.posts_content = r.need("content");
        p.topic_id = null;
        String topicId = r.get("topic_id"), topicName = r.get("topic_name");
        if (topicId != null && !topicId.equals("-1")) {
            p.topic_id = topic(topicId).topic_id;
        } else if (topicName != null) {
            Topic t = topics.values().stream().filter(x -> x.topic_name.equals(topicName.trim())).findFirst().orElse(null);
            if (t == null) {
                t = new Topic();
                t.topic_id = st.id();
                t.topic_name = topicName.trim();
                t.topic_intro = "";
                t.topic_logo = "";
                t.topic_create_time = Store.now();
                topics.put(t.topic_id, t);
            }
            p.topic_id = t.topic_id;
        }
        p.images.clear();
        String images = r.get("images");
        if (images == null) return;
        if (!images.startsWith("[")) {
            for (String url : images.split(",")) {
                if (!url.isEmpty()) p.images.add(Map.of("pic_thumbnail_url", url, "pic_url", url));
            }
            return;
        }
        for (JsonElement e : StubServer.GSON.fromJson(images, JsonArray.class)) {
            JsonObject o = e.getAsJsonObject();
            Map<String, String> img = new LinkedHashMap<>();
            img.put("pic_thumbnail_url", str(o, "pic_thumbnail_url"));
            img.put("pic_url", str(o, "pic_url"));
            p.images.add(img);
        }
    }

    Set<Integer> following(int userId) {
        return follows.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** The like set of the post or the comment that the request names. */
    Set<Integer> zans(Req r) {
        String commentId = r.get("comment_id");
        if (commentId != null) return comment(commentId).zans;
        String postId = r.get("posts_id");
        if (postId == null) throw new Fail("缺少参数posts_id");
        return post(postId).zans;
    }

    List<Post> postsOf(Topic t) {
        return posts.stream().filter(p -> t.topic_id.equals(p.topic_id)).toList();
    }

    List<Post> postsBy(User u) {
        return posts.stream().filter(p -> p.user_id == u.user_id).toList();
    }

    List<Post> search(String keyword) {
        String k = keyword == null ? "" : keyword.trim();
        List<Post> out = new ArrayList<>();
        for (Post p : posts) {
            Topic t = p.topic_id == null ? null : topics.get(p.topic_id);
            if (p.posts_content.contains(k) || p.posts_title != null && p.posts_title.contains(k)
                    || t != null && t.topic_name.contains(k)) {
                out.add(p);
            }
        }
        return out;
    }

    Map<String, Object> postPage(List<Post> list, Req r) {
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Post p : list) beans.add(postBean(p, r.user));
        return StubServer.page(beans, r.page(), PAGE_SIZE);
    }

    Map<String, Object> topicGroup(int recommend, List<Topic> list) {
        List<Map<String, Object>> beans = new ArrayList<>();
        for (Topic t : list) beans.add(topicBean(t));
        return Map.of("is_recommend", recommend, "topics", beans);
    }

    Map<String, Object> topicBean(Topic t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_recommend", t.is_recommend);
        m.put("posts_count", String.valueOf(postsOf(t).size()));
        m.put("read_count", String.valueOf(t.read_count));
        m.put("topic_create_time", t.topic_create_time);
        m.put("topic_id", t.topic_id);
        m.put("topic_intro", t.topic_intro);
        m.put("topic_logo", t.topic_logo);
        m.put("topic_name", t.topic_name);
        m.put("topic_status", "1");
        m.put("user_count", String.valueOf(t.subscribers.size()));
        return m;
    }

    Map<String, Object> postBean(Post p, User me) {
        User author = st.users.get(p.user_id);
        Topic t = p.topic_id == null ? null : topics.get(p.topic_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("circle_id", p.topic_id);
        m.put("comment_total", String.valueOf(comments.stream().filter(c -> c.posts_id.equals(p.posts_id)).count()));
        m.put("images", p.images);
        m.put("is_subscribe", me != null && following(me.user_id).contains(p.user_id) ? 1 : 0);
        m.put("is_zan", me != null && p.zans.contains(me.user_id) ? 1 : 0);
        m.put("post_time", p.post_time);
        m.put("posts_content", p.posts_content);
        m.put("posts_id", p.posts_id);
        m.put("posts_title", p.posts_title);
        m.put("share_total", String.valueOf(p.share_total));
        m.put("user_id", String.valueOf(p.user_id));
        m.put("user_nickname", author.user_nickname);
        m.put("user_avatar", author.user_avatar);
        m.put("zan_total", String.valueOf(p.zans.size()));
        m.put("topic_id", t == null ? "" : t.topic_id);
        m.put("topic_name", t == null ? "" : t.topic_name);
        return m;
    }

    Map<String, Object> commentBean(Comment c, User me) {
        Map<String, Object> m = replyBean(c);
        m.put("create_time", c.comment_time);
        m.put("is_zan", me != null && c.zans.contains(me.user_id) ? 1 : 0);
        Comment reply = null;
        for (Comment x : comments) if (x.comment_id.equals(c.reply_comment_id)) reply = x;
        m.put("reply_comment", reply == null ? null : replyBean(reply));
        return m;
    }

    private Map<String, Object> replyBean(Comment c) {
        User author = st.users.get(c.user_id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("comment_content", c.comment_content);
        m.put("comment_floor", String.valueOf(c.comment_floor));
        m.put("comment_id", c.comment_id);
        m.put("comment_status", "1");
        m.put("comment_time", c.comment_time);
        m.put("is_louzhu", c.user_id == post(c.posts_id).user_id ? "1" : "0");
        m.put("posts_id", c.posts_id);
        m.put("reply_comment", c.reply_comment_id == null ? "" : c.reply_comment_id);
        m.put("reply_comment_id", c.reply_comment_id == null ? "" : c.reply_comment_id);
        m.put("user_id", String.valueOf(c.user_id));
        m.put("user_nickname", author.user_nickname);
        m.put("user_avatar", author.user_avatar);
        m.put("zan_total", String.valueOf(c.zans.size()));
        return m;
    }

    Map<String, Object> socialBean(User u, User me) {
        List<Post> own = postsBy(u);
        long fans = follows.values().stream().filter(set -> set.contains(u.user_id)).count();
        String followed = String.valueOf(following(u.user_id).size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("is_subscribe", me != null && following(me.user_id).contains(u.user_id) ? 1 : 0);
        m.put("user_avatar", u.user_avatar);
        m.put("user_comment_num", String.valueOf(comments.stream().filter(c -> c.user_id == u.user_id).count()));
        m.put("user_favor_num", followed);
        m.put("user_follow_num", String.valueOf(fans));
        m.put("user_id", String.valueOf(u.user_id));
        m.put("user_nickname", u.user_nickname);
        m.put("user_posts_num", String.valueOf(own.size()));
        m.put("user_subscribe_num", followed);
        m.put("user_zan_num", String.valueOf(own.stream().mapToInt(p -> p.zans.size()).sum()));
        return m;
    }
}
