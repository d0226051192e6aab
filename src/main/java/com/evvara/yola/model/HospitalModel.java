/*
 * Public-field holder for a hospital with country, type, fee, success rate, order count and photo
 * data. Every value, including numeric-looking ones such as hospital_fee, is a String that starts
 * null.
 */
package com.evvara.yola.model;

public class HospitalModel {

    public String hospital_id;
    public String hospital_name;
    public String country_id;
    public String hospital_img;
    public String hospital_desc;
    public String hospital_status;
    public String hospital_type;
    public String is_recommend;
    public String country_name;
    public String hospital_order_count;
    public String hospital_create_time;
    public String hospital_fee;
    public String hospital_success_rate;
    public String hospital_circle;
    public String hospital_photos;
    public String hospital_position;
}
