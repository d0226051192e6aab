/*
 * Holds one page of users: a status, a page number and an itemlist of ItemlistBean entries. Each
 * entry has the user's id, avatar, nickname, three counts and whether the viewer follows them.
 * Only is_subscribe has a setter, so the follow flag is the one value a shown list can change in
 * place.
 */
package com.evvara.yola.model;

import java.util.List;

/**
 * One page of users from "circle/subscribeusers" or "circle/followusers", with their counts.
 */
public class CommunitySubscribeUsers {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int page;
        private List<ItemlistBean> itemlist;

        public int getPage() {
            return page;
        }

        public List<ItemlistBean> getItemlist() {
            return itemlist;
        }

        public static class ItemlistBean {

            private String user_id;
            private String user_avatar;
            private String user_nickname;
            /**
             * Post, subscribe and follow counts arrive as strings here, whereas
             * CommunityUserCenter keeps the same counts as ints.
             */
            private String user_posts_num;
            private String user_subscribe_num;
            private String user_follow_num;
            private int is_subscribe;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_posts_num() {
                return user_posts_num;
            }

            public String getUser_subscribe_num() {
                return user_subscribe_num;
            }

            public String getUser_follow_num() {
                return user_follow_num;
            }

            public int getIs_subscribe() {
                return is_subscribe;
            }

            /**
             * Lets a follow or unfollow be recorded on the shown entry without reloading the page.
             */
            public void setIs_subscribe(int is_subscribe) {
                this.is_subscribe = is_subscribe;
            }
        }
    }
}
