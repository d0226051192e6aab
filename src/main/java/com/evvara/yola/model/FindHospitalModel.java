/*
 * Public-field holder for one hospital: address, with province, city and county as both codes and
 * names, plus descriptive, recommendation and consultation fields.
 */
package com.evvara.yola.model;

public class FindHospitalModel {
    public String hospital_id;
    public String hospital_address;
    public String province;
    public String city;
    public String county;
    public String province_name;
    public String city_name;
    public String county_name;
    public String hospital_name;
    public String hospital_desc;
    public String hospital_tel;
    public String hospital_img;
    public String hospital_level;
    public String hospital_create_time;
    public String hospital_label;
    /**
     * Flags such as is_recommend and is_gene are Strings, so checks compare text with equals
     * rather than testing booleans or numbers.
     */
    public String is_recommend;
    public String consult_status;
    public String consult_key;
    public String consult_start_time;
    public String darui_hospitalId;
    public String darui_password;
    public String is_gene;
}
