/*
 * Holds one action entry as twelve string fields. Because it extends LitePalSupport it can be
 * stored through LitePal, and because it implements Parcelable it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, which differs from the declaration order. CREATOR connects the two when a parcel is read
 * back. Only these twelve fields travel in a parcel; nothing held by LitePalSupport is written.
 */
package com.evvara.yola.lq.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

public class ActionsBean extends LitePalSupport implements Parcelable {

    /**
     * Declared first but written and read last in the parcel; moving it in only one of the two
     * methods would shift every later value into the wrong field.
     */
    private String action_icon_url;
    private String action_id;
    private String action_name;
    private String action_img_url;
    private String action_status;
    private String action_type;
    /**
     * Sort, status and type are kept as strings, so any comparison of them is textual, and "10"
     * comes before "9".
     */
    private String action_sort;
    private String action_link;
    private String action_create_time;
    private String action_system;
    private String action_more;
    private String action_position;

    public String getAction_icon_url() {
        return action_icon_url;
    }

    public void setAction_icon_url(String action_icon_url) {
        this.action_icon_url = action_icon_url;
    }

    public String getAction_id() {
        return action_id;
    }

    public void setAction_id(String action_id) {
        this.action_id = action_id;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public String getAction_img_url() {
        return action_img_url;
    }

    public void setAction_img_url(String action_img_url) {
        this.action_img_url = action_img_url;
    }

    public String getAction_status() {
        return action_status;
    }

    public void setAction_status(String action_status) {
        this.action_status = action_status;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getAction_sort() {
        return action_sort;
    }

    public void setAction_sort(String action_sort) {
        this.action_sort = action_sort;
    }

    public String getAction_link() {
        return action_link;
    }

    public void setAction_link(String action_link) {
        this.action_link = action_link;
    }

    public String getAction_create_time() {
        return action_create_time;
    }

    public void setAction_create_time(String action_create_time) {
        this.action_create_time = action_create_time;
    }

    public String getAction_system() {
        return action_system;
    }

    public void setAction_system(String action_system) {
        this.action_system = action_system;
    }

    public String getAction_more() {
        return action_more;
    }

    public void setAction_more(String action_more) {
        this.action_more = action_more;
    }

    public String getAction_position() {
        return action_position;
    }

    public void setAction_position(String action_position) {
        this.action_position = action_position;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the parcel layout, from action_id first to action_icon_url last. A new
     * field must go in the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action_id);
        dest.writeString(this.action_name);
        dest.writeString(this.action_img_url);
        dest.writeString(this.action_status);
        dest.writeString(this.action_type);
        dest.writeString(this.action_sort);
        dest.writeString(this.action_link);
        dest.writeString(this.action_create_time);
        dest.writeString(this.action_system);
        dest.writeString(this.action_more);
        dest.writeString(this.action_position);
        dest.writeString(this.action_icon_url);
    }

    /**
     * Explicit no-argument constructor, which Java would not supply by itself once the Parcel
     * constructor is declared.
     */
    public ActionsBean() {
    }

    /**
     * Reads the strings back in the same order writeToParcel wrote them; a field written as null
     * comes back as null.
     */
    protected ActionsBean(Parcel in) {
        this.action_id = in.readString();
        this.action_name = in.readString();
        this.action_img_url = in.readString();
        this.action_status = in.readString();
        this.action_type = in.readString();
        this.action_sort = in.readString();
        this.action_link = in.readString();
        this.action_create_time = in.readString();
        this.action_system = in.readString();
        this.action_more = in.readString();
        this.action_position = in.readString();
        this.action_icon_url = in.readString();
    }

    /**
     * Lets Parcel rebuild instances through the protected constructor and create typed arrays when
     * an array of actions is unparcelled.
     */
    public static final Parcelable.Creator<ActionsBean> CREATOR = new Parcelable.Creator<ActionsBean>() {
        @Override
        public ActionsBean createFromParcel(Parcel source) {
            return new ActionsBean(source);
        }

        @Override
        public ActionsBean[] newArray(int size) {
            return new ActionsBean[size];
        }
    };
}
