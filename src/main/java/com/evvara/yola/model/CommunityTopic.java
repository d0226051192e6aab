/*
 * Holds a list of topics with a status. Each DataBean is a Parcelable of three strings: id, name
 * and post count. Its public no-argument constructor and its setters for id and name let code
 * build or edit an entry by hand. posts_count can be set only from a parcel or when the answer is
 * filled.
 */
package com.evvara.yola.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Topics from "circle/topic". A chosen entry goes back to the post screen as the Parcelable "bean".
 */
public class CommunityTopic {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String topic_id;
        private String topic_name;
        private String posts_count;

        public DataBean() {
        }

        /**
         * Reads topic_id, topic_name, then posts_count, the order writeToParcel uses. Swapping
         * either side swaps the values.
         */
        protected DataBean(Parcel in) {
            topic_id = in.readString();
            topic_name = in.readString();
            posts_count = in.readString();
        }

        /**
         * The platform finds this public static CREATOR by name to rebuild a topic from a parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the same three strings in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(topic_id);
            dest.writeString(topic_name);
            dest.writeString(posts_count);
        }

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

        public String getPosts_count() {
            return posts_count;
        }
    }
}
