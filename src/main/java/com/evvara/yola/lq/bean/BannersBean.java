/*
 * Holds one banner as ten string fields and extends LitePalSupport, so instances can be saved to
 * and loaded from the local database through LitePal's inherited methods. It adds no behaviour
 * beyond its getters and setters.
 */
package com.evvara.yola.lq.bean;

import org.litepal.crud.LitePalSupport;

public class BannersBean extends LitePalSupport {

    /**
     * banner_id is an ordinary string column, separate from the id that LitePalSupport manages for
     * each row.
     */
    private String banner_id;
    private String banner_title;
    private String banner_img_url;
    private String banner_link;
    private String banner_type;
    /**
     * banner_sort and banner_size are text, so sorting on banner_sort compares characters and puts
     * "10" before "9" unless the value is parsed first.
     */
    private String banner_sort;
    private String banner_status;
    private String banner_size;
    private String banner_position;
    /**
     * The creation time is kept as an unparsed string; any date logic must first parse it with the
     * matching pattern.
     */
    private String banner_create_time;

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public String getBanner_img_url() {
        return banner_img_url;
    }

    public void setBanner_img_url(String banner_img_url) {
        this.banner_img_url = banner_img_url;
    }

    public String getBanner_link() {
        return banner_link;
    }

    public void setBanner_link(String banner_link) {
        this.banner_link = banner_link;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public String getBanner_sort() {
        return banner_sort;
    }

    public void setBanner_sort(String banner_sort) {
        this.banner_sort = banner_sort;
    }

    public String getBanner_status() {
        return banner_status;
    }

    public void setBanner_status(String banner_status) {
        this.banner_status = banner_status;
    }

    public String getBanner_size() {
        return banner_size;
    }

    public void setBanner_size(String banner_size) {
        this.banner_size = banner_size;
    }

    public String getBanner_position() {
        return banner_position;
    }

    public void setBanner_position(String banner_position) {
        this.banner_position = banner_position;
    }

    public String getBanner_create_time() {
        return banner_create_time;
    }

    public void setBanner_create_time(String banner_create_time) {
        this.banner_create_time = banner_create_time;
    }
}
