/*
 * Holds a status, message and data wrapper around a list of community topics and a recommend flag.
 * The outer class and DataBean are plain getter/setter holders. Only the innermost TopicsBean is
 * Parcelable, so a single topic can be packed into a Parcel and rebuilt elsewhere. Parceling
 * writes the nine String fields in a fixed order, and the Parcel constructor reads them back in
 * that same order.
 */
package com.evvara.yola.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommunityTopicMine {

    /**
     * status is an int that reads 0 until set; no particular value is given a meaning in this
     * file.
     */
    private int status;
    private DataBean data;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static, so a DataBean can be created without an outer CommunityTopicMine; topics stays null
     * until setTopics is called, so check it before iterating.
     */
    public static class DataBean {

        private int is_recommend;
        private List<TopicsBean> topics;

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }

        public static class TopicsBean implements Parcelable {

            private String topic_id;
            private String topic_name;
            private String topic_logo;
            private String topic_intro;
            /**
             * posts_count, user_count and read_count are Strings, so sorting or arithmetic needs a
             * parse first, e.g. Integer.parseInt("12") gives 12, while "12" + 1 gives "121".
             */
            private String posts_count;
            private String user_count;
            private String read_count;
            private String topic_status;
            private String topic_create_time;

            public String getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
            }

            public String getTopic_logo() {
                return topic_logo;
            }

            public void setTopic_logo(String topic_logo) {
                this.topic_logo = topic_logo;
            }

            public String getTopic_intro() {
                return topic_intro;
            }

            public void setTopic_intro(String topic_intro) {
                this.topic_intro = topic_intro;
            }

            public String getPosts_count() {
                return posts_count;
            }

            public void setPosts_count(String posts_count) {
                this.posts_count = posts_count;
            }

            public String getUser_count() {
                return user_count;
            }

            public void setUser_count(String user_count) {
                this.user_count = user_count;
            }

            public String getRead_count() {
                return read_count;
            }

            public void setRead_count(String read_count) {
                this.read_count = read_count;
            }

            public String getTopic_status() {
                return topic_status;
            }

            public void setTopic_status(String topic_status) {
                this.topic_status = topic_status;
            }

            public String getTopic_create_time() {
                return topic_create_time;
            }

            public void setTopic_create_time(String topic_create_time) {
                this.topic_create_time = topic_create_time;
            }

            @Override
            public int describeContents() {
                // Returning 0 declares that no file descriptors go into the parcel, which matches
                // a class whose fields are all Strings.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each writeString here pairs with the readString at the same position in the
                // Parcel constructor. A new field must go at the same spot in both, or every later
                // field shifts; for example, topic_name would land in topic_logo.
                dest.writeString(this.topic_id);
                dest.writeString(this.topic_name);
                dest.writeString(this.topic_logo);
                dest.writeString(this.topic_intro);
                dest.writeString(this.posts_count);
                dest.writeString(this.user_count);
                dest.writeString(this.read_count);
                dest.writeString(this.topic_status);
                dest.writeString(this.topic_create_time);
            }

            /**
             * Leaves every field null, for filling through the setters.
             */
            public TopicsBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel wrote them; Parcel carries null
             * Strings through, so unset fields come back null.
             */
            protected TopicsBean(Parcel in) {
                this.topic_id = in.readString();
                this.topic_name = in.readString();
                this.topic_logo = in.readString();
                this.topic_intro = in.readString();
                this.posts_count = in.readString();
                this.user_count = in.readString();
                this.read_count = in.readString();
                this.topic_status = in.readString();
                this.topic_create_time = in.readString();
            }

            /**
             * Android finds this public static final field by the name CREATOR when unparceling,
             * so its name and modifiers must stay as they are.
             */
            public static final Creator<TopicsBean> CREATOR = new Creator<TopicsBean>() {
                @Override
                public TopicsBean createFromParcel(Parcel source) {
                    return new TopicsBean(source);
                }

                @Override
                public TopicsBean[] newArray(int size) {
                    // Only allocates an array of the requested size with null slots; nothing is
                    // read from a parcel here.
                    return new TopicsBean[size];
                }
            };
        }
    }
}
