/*
 * Models a user-profile response. The outer UserInfo holds a numeric status, a message and a
 * DataBean with the user's fields. The DataBean and its nested PregnantStatusListBean entries
 * implement Android's Parcelable, so they can be placed in an Intent or Bundle and rebuilt through
 * their CREATOR fields. In each class, writeToParcel and the Parcel constructor must write and
 * read the same fields in the same order and with the same types, because a Parcel is a flat
 * sequence with no field names. The outer UserInfo is not parcelable, so only the DataBean can
 * cross between components that way.
 */
package com.evvara.yola.lq.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implements no interface, so only its DataBean can be written to a Parcel, never this wrapper
 * with its status and message.
 */
public class UserInfo   {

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
     * Holds the user's fields as plain values. The no-argument constructor leaves them at 0 or
     * null for the setters to fill, while the protected Parcel constructor rebuilds them all in a
     * single pass.
     */
    public static class DataBean implements Parcelable {

        private int user_id;
        private String user_nickname;
        private String user_avatar;
        private int user_status;
        private int user_gender;
        private int user_age;
        private String user_birth;
        private String user_mobile;
        private String user_from;
        private String user_created_time;
        private String user_token;
        private String user_device_token;
        private String user_wxid;
        private String user_wx_nickname;
        /**
         * Its accessors sit near the end of the class, but it is written and read right after
         * user_wx_nickname, because the parcel order follows the field list and not the accessor
         * order.
         */
        private String user_level_icon;
        private int user_pregnant;
        private String user_pregnant_time;
        private int nation_id;
        private String nation_name;
        private int is_phone;
        private int user_subscribe_num;
        private int user_follow_num;
        private int user_zan_num;
        private int user_favor_num;
        private int user_posts_num;
        private int user_comment_num;
        private String user_remark;
        private String account_name;
        private String user_pregnant_text;
        /**
         * The only list field, and the only field whose parcel read needs another class's CREATOR.
         */
        private List<PregnantStatusListBean> pregnant_status_list;

        /**
         * Required because declaring the Parcel constructor removes Java's implicit default one.
         * Without it, code that creates an empty DataBean and fills it through setters would not
         * compile.
         */
        public DataBean() {
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public int getUser_status() {
            return user_status;
        }

        public void setUser_status(int user_status) {
            this.user_status = user_status;
        }

        public int getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(int user_gender) {
            this.user_gender = user_gender;
        }

        public int getUser_age() {
            return user_age;
        }

        public void setUser_age(int user_age) {
            this.user_age = user_age;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public String getUser_from() {
            return user_from;
        }

        public void setUser_from(String user_from) {
            this.user_from = user_from;
        }

        public String getUser_created_time() {
            return user_created_time;
        }

        public void setUser_created_time(String user_created_time) {
            this.user_created_time = user_created_time;
        }

        public String getUser_token() {
            return user_token;
        }

        public void setUser_token(String user_token) {
            this.user_token = user_token;
        }

        public String getUser_device_token() {
            return user_device_token;
        }

        public void setUser_device_token(String user_device_token) {
            this.user_device_token = user_device_token;
        }

        /**
         * Returns the String field typed as Object, so callers must cast it or call toString, and
         * calling toString on a null value throws NullPointerException.
         */
        public Object getUser_wxid() {
            return user_wxid;
        }

        public void setUser_wxid(String user_wxid) {
            this.user_wxid = user_wxid;
        }

        public Object getUser_wx_nickname() {
            return user_wx_nickname;
        }

        public void setUser_wx_nickname(String user_wx_nickname) {
            this.user_wx_nickname = user_wx_nickname;
        }

        public int getUser_pregnant() {
            return user_pregnant;
        }

        public void setUser_pregnant(int user_pregnant) {
            this.user_pregnant = user_pregnant;
        }

        public String getUser_pregnant_time() {
            return user_pregnant_time;
        }

        public void setUser_pregnant_time(String user_pregnant_time) {
            this.user_pregnant_time = user_pregnant_time;
        }

        public int getNation_id() {
            return nation_id;
        }

        public void setNation_id(int nation_id) {
            this.nation_id = nation_id;
        }

        public String getNation_name() {
            return nation_name;
        }

        public void setNation_name(String nation_name) {
            this.nation_name = nation_name;
        }

        public int getIs_phone() {
            return is_phone;
        }

        public void setIs_phone(int is_phone) {
            this.is_phone = is_phone;
        }

        public int getUser_subscribe_num() {
            return user_subscribe_num;
        }

        public void setUser_subscribe_num(int user_subscribe_num) {
            this.user_subscribe_num = user_subscribe_num;
        }

        public int getUser_follow_num() {
            return user_follow_num;
        }

        public void setUser_follow_num(int user_follow_num) {
            this.user_follow_num = user_follow_num;
        }

        public int getUser_zan_num() {
            return user_zan_num;
        }

        public void setUser_zan_num(int user_zan_num) {
            this.user_zan_num = user_zan_num;
        }

        public int getUser_favor_num() {
            return user_favor_num;
        }

        public void setUser_favor_num(int user_favor_num) {
            this.user_favor_num = user_favor_num;
        }

        public int getUser_posts_num() {
            return user_posts_num;
        }

        public void setUser_posts_num(int user_posts_num) {
            this.user_posts_num = user_posts_num;
        }

        public int getUser_comment_num() {
            return user_comment_num;
        }

        public void setUser_comment_num(int user_comment_num) {
            this.user_comment_num = user_comment_num;
        }

        public String getUser_remark() {
            return user_remark;
        }

        public void setUser_remark(String user_remark) {
            this.user_remark = user_remark;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getUser_pregnant_text() {
            return user_pregnant_text;
        }

        public void setUser_pregnant_text(String user_pregnant_text) {
            this.user_pregnant_text = user_pregnant_text;
        }

        public List<PregnantStatusListBean> getPregnant_status_list() {
            return pregnant_status_list;
        }

        public void setPregnant_status_list(List<PregnantStatusListBean> pregnant_status_list) {
            this.pregnant_status_list = pregnant_status_list;
        }

        public String getUser_level_icon() {
            return user_level_icon;
        }

        public void setUser_level_icon(String user_level_icon) {
            this.user_level_icon = user_level_icon;
        }

        /**
         * Returns 0 because none of the fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in declaration order, using writeInt for ints and writeString for
         * Strings; writeString also accepts null. A new field needs a write here and a read at the
         * same position in DataBean(Parcel). Any mismatch shifts every later read: for example, an
         * extra string written before user_status would make readInt consume string data.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.user_id);
            dest.writeString(this.user_nickname);
            dest.writeString(this.user_avatar);
            dest.writeInt(this.user_status);
            dest.writeInt(this.user_gender);
            dest.writeInt(this.user_age);
            dest.writeString(this.user_birth);
            dest.writeString(this.user_mobile);
            dest.writeString(this.user_from);
            dest.writeString(this.user_created_time);
            dest.writeString(this.user_token);
            dest.writeString(this.user_device_token);
            dest.writeString(this.user_wxid);
            dest.writeString(this.user_wx_nickname);
            dest.writeString(this.user_level_icon);
            dest.writeInt(this.user_pregnant);
            dest.writeString(this.user_pregnant_time);
            dest.writeInt(this.nation_id);
            dest.writeString(this.nation_name);
            dest.writeInt(this.is_phone);
            dest.writeInt(this.user_subscribe_num);
            dest.writeInt(this.user_follow_num);
            dest.writeInt(this.user_zan_num);
            dest.writeInt(this.user_favor_num);
            dest.writeInt(this.user_posts_num);
            dest.writeInt(this.user_comment_num);
            dest.writeString(this.user_remark);
            dest.writeString(this.account_name);
            dest.writeString(this.user_pregnant_text);
            // writeTypedList writes a null list as a length of -1, and createTypedArrayList reads
            // that back as null, so a null list stays null after the round trip instead of
            // becoming an empty list.
            dest.writeTypedList(this.pregnant_status_list);
        }

        /**
         * Reads fields back in exactly the order writeToParcel wrote them, so each read lines up
         * with one write. Being protected, it is called here only from CREATOR.
         */
        protected DataBean(Parcel in) {
            this.user_id = in.readInt();
            this.user_nickname = in.readString();
            this.user_avatar = in.readString();
            this.user_status = in.readInt();
            this.user_gender = in.readInt();
            this.user_age = in.readInt();
            this.user_birth = in.readString();
            this.user_mobile = in.readString();
            this.user_from = in.readString();
            this.user_created_time = in.readString();
            this.user_token = in.readString();
            this.user_device_token = in.readString();
            this.user_wxid = in.readString();
            this.user_wx_nickname = in.readString();
            this.user_level_icon = in.readString();
            this.user_pregnant = in.readInt();
            this.user_pregnant_time = in.readString();
            this.nation_id = in.readInt();
            this.nation_name = in.readString();
            this.is_phone = in.readInt();
            this.user_subscribe_num = in.readInt();
            this.user_follow_num = in.readInt();
            this.user_zan_num = in.readInt();
            this.user_favor_num = in.readInt();
            this.user_posts_num = in.readInt();
            this.user_comment_num = in.readInt();
            this.user_remark = in.readString();
            this.account_name = in.readString();
            this.user_pregnant_text = in.readString();
            // Rebuilds each entry with PregnantStatusListBean.CREATOR, which is why that nested
            // class must expose its own CREATOR.
            this.pregnant_status_list = in.createTypedArrayList(PregnantStatusListBean.CREATOR);
        }

        /**
         * Android finds this public static final field named CREATOR by reflection when
         * unparceling. Renaming or removing it makes reading a DataBean from a Parcel fail at
         * runtime.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Each entry pairs a numeric status with a label and an image string. It is parcelable on
         * its own so that DataBean can write its list with writeTypedList.
         */
        public static class PregnantStatusListBean implements Parcelable {

            private int status;
            private String label;
            private String image;

            /**
             * Keeps a way to build an empty entry for the setters to fill, since the Parcel
             * constructor would otherwise be the only constructor.
             */
            public PregnantStatusListBean() {
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes three values in the order int, String, String, and the Parcel constructor
             * below must read them back in that same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.status);
                dest.writeString(this.label);
                dest.writeString(this.image);
            }

            protected PregnantStatusListBean(Parcel in) {
                this.status = in.readInt();
                this.label = in.readString();
                this.image = in.readString();
            }

            /**
             * Used by createTypedArrayList in DataBean(Parcel) to build each list element from the
             * Parcel in turn, so renaming it breaks unparceling of the whole DataBean.
             */
            public static final Creator<PregnantStatusListBean> CREATOR = new Creator<PregnantStatusListBean>() {
                @Override
                public PregnantStatusListBean createFromParcel(Parcel source) {
                    return new PregnantStatusListBean(source);
                }

                @Override
                public PregnantStatusListBean[] newArray(int size) {
                    return new PregnantStatusListBean[size];
                }
            };
        }
    }
}
