/*
 * Holds a user's community page as a status plus one DataBean. Every field of the DataBean is
 * read-only, so a follow change cannot be recorded here; the page must be loaded again.
 */
package com.evvara.yola.model;

/**
 * A user's community page from "circle/userpage": name, avatar, counts and whether the viewer
 * follows them.
 */
public class CommunityUserCenter {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * user_id is an int here, while the other community answers keep user ids as strings.
         * Comparisons across them need a conversion.
         */
        private int user_id;
        private String user_avatar;
        private String user_nickname;
        /**
         * These counts are ints, unlike the string counts in CommunitySubscribeUsers.
         */
        private int user_subscribe_num;
        private int user_follow_num;
        private int user_zan_num;
        private int user_posts_num;
        private int is_subscribe;

        public int getUser_id() {
            return user_id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public int getUser_subscribe_num() {
            return user_subscribe_num;
        }

        public int getUser_follow_num() {
            return user_follow_num;
        }

        public int getUser_zan_num() {
            return user_zan_num;
        }

        public int getUser_posts_num() {
            return user_posts_num;
        }

        public int getIs_subscribe() {
            return is_subscribe;
        }
    }
}
