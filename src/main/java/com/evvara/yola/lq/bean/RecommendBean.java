/*
 * Holds one recommended item as String fields. By implementing MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, it tells a multi-type list adapter which layout to use for the
 * item. The view type comes from item_show, not from item_type. All the other fields are plain
 * holders with getters and setters.
 */
package com.evvara.yola.lq.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RecommendBean implements MultiItemEntity {

    private String item_id;
    private String item_title;
    private String item_tag;
    private String item_images;
    /**
     * Must hold a decimal integer for getItemType to work. The setter does not check this, so a
     * bad value only shows up when the adapter asks for the type.
     */
    private String item_show;
    private String item_type;
    private String item_value;
    private String item_link;
    private String item_read_count;
    private String create_time;

    /**
     * Parses item_show again on every call. For example, "2" yields view type 2, while null or
     * text such as "a" makes Integer.parseInt throw NumberFormatException. Every item handed to a
     * multi-type adapter therefore needs a numeric item_show.
     */
    @Override
    public int getItemType() {
        return Integer.parseInt(item_show);
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public String getItem_tag() {
        return item_tag;
    }

    public void setItem_tag(String item_tag) {
        this.item_tag = item_tag;
    }

    public String getItem_images() {
        return item_images;
    }

    public void setItem_images(String item_images) {
        this.item_images = item_images;
    }

    public String getItem_show() {
        return item_show;
    }

    public void setItem_show(String item_show) {
        this.item_show = item_show;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getItem_value() {
        return item_value;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }

    public String getItem_link() {
        return item_link;
    }

    public void setItem_link(String item_link) {
        this.item_link = item_link;
    }

    public String getItem_read_count() {
        return item_read_count;
    }

    public void setItem_read_count(String item_read_count) {
        this.item_read_count = item_read_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
