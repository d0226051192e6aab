/*
 * Holds one doctor record with every field typed as a non-null String, including ids and creation
 * time, plus its department and hospital by id and name.
 */
package com.evvara.yola.module_hospital.bean

data class DoctorBean(
    val department_id: String,
    val department_name: String,
    val doctor_account: String,
    val doctor_create_time: String,
    val doctor_desc: String,
    val doctor_id: String,
    val doctor_img: String,
    val doctor_name: String,
    val doctor_skills: String,
    val doctor_status: String,
    val doctor_title: String,
    val hospital_id: String,
    val hospital_name: String
)
