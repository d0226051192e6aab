/*
 * Holds one hospital entry as an immutable value: region codes with their display names,
 * consultation fields and hospital details, with equality and copying generated by the data class.
 */
package com.evvara.yola.module_hospital.bean

/**
 * Every property is non-null, so each must be supplied at construction.
 */
data class HospitalRecommendBean(
    val city: String,
    val city_name: String,
    val consult_key: String,
    val consult_start_time: String,
    val consult_status: Int,
    val county: String,
    val county_name: String,
    val hospital_address: String,
    val hospital_create_time: String,
    val hospital_desc: String,
    val hospital_id: String,
    val hospital_img: String,
    val hospital_label: String,
    val hospital_level: String,
    val hospital_name: String,
    val hospital_tel: String,
    val is_gene: Int,
    val is_recommend: Int,
    val province: String,
    val province_name: String
)
