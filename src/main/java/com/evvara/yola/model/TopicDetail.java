/*
 * Holds a topic's header as a status plus one DataBean. Every field is read-only, so a follow
 * toggle is not kept here; the header has to be reloaded to show it.
 */
package com.evvara.yola.model;

/**
 * A topic's header from "circle/topicdetail": name, logo, intro, counts and whether the viewer
 * follows it.
 */
public class TopicDetail {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String topic_name;
        private String topic_logo;
        private String topic_intro;
        /**
         * The post, read and user counts are ints, unlike CommunityTopic's posts_count, which is a
         * String.
         */
        private int posts_count;
        private int read_count;
        private int user_count;
        private int is_subscribe;

        public String getTopic_name() {
            return topic_name;
        }

        public String getTopic_logo() {
            return topic_logo;
        }

        public String getTopic_intro() {
            return topic_intro;
        }

        public int getPosts_count() {
            return posts_count;
        }

        public int getRead_count() {
            return read_count;
        }

        public int getUser_count() {
            return user_count;
        }

        public int getIs_subscribe() {
            return is_subscribe;
        }
    }
}
