/*
 * Holds a post's detail answer: a status plus one DataBean carrying the post's text, author,
 * topic, counts, like and follow flags and its image list. DataBean and its ImagesBean implement
 * Parcelable so the post can travel inside an Intent. The Parcel constructors read fields in
 * exactly the order the matching writeToParcel writes them. Each CREATOR rebuilds objects through
 * those constructors. Only zan_total and is_zan have setters, so after loading, only the like
 * state changes in place.
 */
package com.evvara.yola.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of circle/postsdetail: a status (0 for ok) and the post. The post is Parcelable, as the
 * detail screen hands it to the edit screen as the extra "bean".
 */
public class CommunityPosterDetail {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * One post. Ids and counts come as strings; is_zan and is_subscribe are 1 for yes.
     */
    public static class DataBean implements Parcelable {

        private String posts_id;
        private String posts_title;
        private String posts_content;
        private String post_time;
        private String user_id;
        private String user_avatar;
        private String user_nickname;
        private String topic_id;
        private String topic_name;
        private String zan_total;
        private String comment_total;
        private int is_zan;
        private int is_subscribe;
        /**
         * Sent with writeTypedList and read back with createTypedArrayList, so each image goes
         * through ImagesBean's own parcel code. A null list travels as a null marker and comes
         * back null.
         */
        private List<ImagesBean> images;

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

        public String getZan_total() {
            return zan_total;
        }

        /**
         * The count is stored as text, so the caller writes the new number as a string, for
         * example "12" becoming "13" after a like.
         */
        public void setZan_total(String zan_total) {
            this.zan_total = zan_total;
        }

        public String getComment_total() {
            return comment_total;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public static class ImagesBean implements Parcelable {

            private String pic_url;

            public String getPic_url() {
                return pic_url;
            }

            /**
             * Reads the single string that writeToParcel writes. CREATOR is the caller shown here.
             */
            protected ImagesBean(Parcel in) {
                pic_url = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(pic_url);
            }

            @Override
            public int describeContents() {
                // 0 tells the platform that the parcel holds no file descriptors.
                return 0;
            }

            /**
             * Android looks up a public static field named CREATOR to rebuild an ImagesBean from a
             * parcel. Renaming or removing it breaks unparcelling.
             */
            public static final Creator<ImagesBean> CREATOR = new Creator<ImagesBean>() {
                @Override
                public ImagesBean createFromParcel(Parcel in) {
                    return new ImagesBean(in);
                }

                @Override
                public ImagesBean[] newArray(int size) {
                    return new ImagesBean[size];
                }
            };
        }

        /**
         * Reads eleven strings, then is_zan and is_subscribe as ints, then the image list,
         * mirroring writeToParcel step by step. If one side is reordered or gains a field, every
         * later field reads the wrong value.
         */
        protected DataBean(Parcel in) {
            posts_id = in.readString();
            posts_title = in.readString();
            posts_content = in.readString();
            post_time = in.readString();
            user_id = in.readString();
            user_avatar = in.readString();
            user_nickname = in.readString();
            topic_id = in.readString();
            topic_name = in.readString();
            zan_total = in.readString();
            comment_total = in.readString();
            is_zan = in.readInt();
            is_subscribe = in.readInt();
            // The ImagesBean creator must match the type that writeTypedList wrote.
            images = in.createTypedArrayList(ImagesBean.CREATOR);
        }

        /**
         * Writes in the order the Parcel constructor reads: posts_id through comment_total as
         * strings, the two flags as ints, then the images.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(posts_id);
            dest.writeString(posts_title);
            dest.writeString(posts_content);
            dest.writeString(post_time);
            dest.writeString(user_id);
            dest.writeString(user_avatar);
            dest.writeString(user_nickname);
            dest.writeString(topic_id);
            dest.writeString(topic_name);
            dest.writeString(zan_total);
            dest.writeString(comment_total);
            dest.writeInt(is_zan);
            dest.writeInt(is_subscribe);
            dest.writeTypedList(images);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The unparcelling entry point for a post. It delegates to the protected Parcel
         * constructor, so both sides must stay in step.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, as the Creator
                // contract expects.
                return new DataBean[size];
            }
        };
    }
}
