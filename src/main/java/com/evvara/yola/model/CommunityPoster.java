/*
 * Read-only holder for a page of community posts whose items also serve as rows of a multi-type
 * list, with getItemType choosing the layout from the number of images. The like and subscribe
 * flags are ints and the ids are strings. Setters exist for is_zan, zan_total, comment_total and
 * is_subscribe but not for share_total, so only those four fields can be changed in place.
 */
package com.evvara.yola.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of posts from "circle/posts". Counts come as strings; the feed screens change the like
 * and subscribe fields in place.
 */
public class CommunityPoster {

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

        /**
         * The item type picks the row layout: 0 no image, 1 one image, 2 several images.
         */
        public static class ItemlistBean implements MultiItemEntity {

            /**
             * Every id here, including user_id and topic_id, is a string.
             */
            private String posts_id;
            private String posts_title;
            private String posts_content;
            private String post_time;
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String topic_id;
            private String topic_name;
            private List<ImagesBean> images;
            /**
             * is_zan is an int flag and reads 0 when the field is absent.
             */
            private int is_zan;
            /**
             * zan_total is text, so a screen that changes it in place must parse and reformat it
             * itself, e.g. "9" to "10".
             */
            private String zan_total;
            private String comment_total;
            private String share_total;
            private int is_subscribe;

            @Override
            public int getItemType() {
                // A null and an empty image list both give type 0.
                if (images == null || images.isEmpty()) {
                    return 0;
                }
                // One image gives 1 and any larger count gives 2; e.g. three images give 2.
                return images.size() == 1 ? 1 : 2;
            }

            public String getPosts_id() {
                return posts_id;
            }

            public String getPosts_title() {
                return posts_title;
            }

            public String getPosts_content() {
                return posts_content;
            }

            public String getPost_time() {
                return post_time;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getTopic_id() {
                return topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public int getIs_zan() {
                return is_zan;
            }

            /**
             * Setting is_zan does not touch zan_total, so a caller that toggles a like updates
             * both.
             */
            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }

            public String getZan_total() {
                return zan_total;
            }

            public void setZan_total(String zan_total) {
                this.zan_total = zan_total;
            }

            public String getComment_total() {
                return comment_total;
            }

            public void setComment_total(String comment_total) {
                this.comment_total = comment_total;
            }

            public String getShare_total() {
                return share_total;
            }

            public int getIs_subscribe() {
                return is_subscribe;
            }

            /**
             * Changes the flag in memory only; nothing here sends it to the server.
             */
            public void setIs_subscribe(int is_subscribe) {
                this.is_subscribe = is_subscribe;
            }

            public static class ImagesBean {

                private String pic_url;
                /**
                 * Each image has a full-size and a thumbnail address, so a row can show the small
                 * one and open the large one.
                 */
                private String pic_thumbnail_url;

                public String getPic_url() {
                    return pic_url;
                }

                public String getPic_thumbnail_url() {
                    return pic_thumbnail_url;
                }
            }
        }
    }
}
