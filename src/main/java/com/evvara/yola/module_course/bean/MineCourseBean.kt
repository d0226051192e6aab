/*
 * Holds one course record with every field as a nullable String; unlike LiveBean, it is a plain
 * data class with no database support.
 */
package com.evvara.yola.module_course.bean

/**
 * Counts and prices such as course_price arrive as String?, so numeric use needs parsing and a
 * null check.
 */
data class MineCourseBean(
    val course_class_count: String?,
    val course_class_time: String?,
    val course_id: String?,
    val course_img: String?,
    val course_key: String?,
    val course_link: String?,
    val course_price: String?,
    val course_sale_price: String?,
    val course_sort: String?,
    val course_subtitle: String?,
    val course_title: String?,
    val is_recommend: String?,
    val user_count: String?,
    val user_id: String?
)
