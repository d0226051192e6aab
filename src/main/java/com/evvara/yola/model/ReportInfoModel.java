/*
 * Public String fields for one report entry: name, image URL, link, target system, sort key, type
 * and status, all null until assigned.
 */
package com.evvara.yola.model;

/**
 * 检测报告数据接口
 */

public class ReportInfoModel {
    public String action_id;
    public String action_name;
    public String action_img_url;
    public String action_link;
    public String action_more;
    public String action_system;
    public String action_create_time;
    public String action_status;
    public String action_sort;
    public String action_type;
}
