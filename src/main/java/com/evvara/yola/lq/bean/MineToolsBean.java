/*
 * Holds one entry of a tools list as plain String properties and, by extending LitePal's
 * LitePalSupport, can be stored in and loaded from the app's local SQLite database through
 * LitePal's save and query methods. Each property is a private field with a matching getter and
 * setter. None of the accessors checks, trims or converts its value, so any field never set stays
 * null.
 */
package com.evvara.yola.lq.bean;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal maps each non-static field to a table column by its name, so renaming a field or
 * changing its type changes the table layout that LitePal expects for rows already stored.
 */
public class MineToolsBean extends LitePalSupport {

    private String action_id;
    private String action_name;
    private String action_img_url;
    private String action_status;
    private String action_type;
    /**
     * Kept as text, not a number, so code that needs a numeric position must parse it first;
     * Integer.parseInt throws NumberFormatException on null or on text such as "a", and comparing
     * the raw strings puts "10" before "9".
     */
    private String action_sort;
    private String action_link;
    private String action_create_time;
    private String action_system;
    private String action_more;
    private String action_position;
    private String action_icon_url;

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
}
