/*
 * Public-field holder for one doctor: identity, title, image, department and hospital ids with
 * names, description, skills, creation time and status, all Strings.
 */
package com.evvara.yola.model;

/**
 * 医生资料
 */

public class DoctorInfoModel {
    public String doctor_id;
    public String  doctor_account;
    public String  doctor_name;
    public String  doctor_title;
    public String  doctor_img;
    public String  department_id;
    public String  department_name;
    public String  hospital_id;
    public String  hospital_name;
    public String  doctor_desc;
    public String  doctor_skills;
    public String  doctor_create_time;
    public String  doctor_status;
}
