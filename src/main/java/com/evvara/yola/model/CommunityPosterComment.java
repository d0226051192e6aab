/*
 * Holds one page of a post's comments: a status, then a DataBean with the page number and an
 * itemlist of ItemlistBean entries. Each entry may carry the ReplyCommentBean it answers. Every
 * field is read-only except a comment's is_zan and zan_total, so once the answer is filled, only a
 * comment's like state can be changed in place.
 */
package com.evvara.yola.model;

import java.util.List;

/**
 * Answer of circle/comments: a status (0 for ok) and one page of a post's comments.
 */
public class CommunityPosterComment {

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
        /**
         * getItemlist hands out this list itself, not a copy, so any change made through it shows
         * in this answer.
         */
        private List<ItemlistBean> itemlist;

        public int getPage() {
            return page;
        }

        public List<ItemlistBean> getItemlist() {
            return itemlist;
        }

        /**
         * One comment. is_louzhu is "1" when the post's author wrote it; reply_comment is the
         * comment it answers, or null.
         */
        public static class ItemlistBean {

            private String comment_id;
            private String comment_content;
            private String comment_floor;
            private String comment_time;
            private String is_louzhu;
            /**
             * is_zan is an int, but the like count beside it is a String, so an updated count has
             * to be written back as text.
             */
            private int is_zan;
            private String zan_total;
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private ReplyCommentBean reply_comment;

            public String getComment_id() {
                return comment_id;
            }

            public String getComment_content() {
                return comment_content;
            }

            public String getComment_floor() {
                return comment_floor;
            }

            public String getComment_time() {
                return comment_time;
            }

            public String getIs_louzhu() {
                return is_louzhu;
            }

            public int getIs_zan() {
                return is_zan;
            }

            /**
             * Together with setZan_total, this lets a shown comment record a like or unlike
             * without fetching the page again.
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

            public String getUser_id() {
                return user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public ReplyCommentBean getReply_comment() {
                return reply_comment;
            }

            /**
             * Keeps only the quoted comment's content, floor and author nickname. It has no id or
             * user id, so it can be shown but not used to open or answer that comment.
             */
            public static class ReplyCommentBean {

                private String comment_content;
                private String comment_floor;
                private String user_nickname;

                public String getComment_content() {
                    return comment_content;
                }

                public String getComment_floor() {
                    return comment_floor;
                }

                public String getUser_nickname() {
                    return user_nickname;
                }
            }
        }
    }
}
