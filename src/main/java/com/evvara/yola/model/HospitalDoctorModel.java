/*
 * Doctor entry listed under a hospital: the thirteen doctor fields of DoctorInfoModel plus
 * consult_status, all public Strings that start null.
 */
package com.evvara.yola.model;

public class HospitalDoctorModel {
    public String doctor_id;
    public String doctor_account;
    public String doctor_name;
    public String doctor_title;
    public String doctor_img;
    public String department_id;
    public String department_name;
    public String hospital_id;
    public String hospital_name;
    public String doctor_desc;
    public String doctor_skills;
    public String doctor_create_time;
    public String doctor_status;
    public String consult_status;
}
