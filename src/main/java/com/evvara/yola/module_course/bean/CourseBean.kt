package com.evvara.yola.module_course.bean

import org.litepal.crud.LitePalSupport

/**
 * Saved through LitePal; data-class equality compares only these constructor fields, never
 * inherited LitePal state.
 */
data class CourseBean(
    val course_id: String,  //课程id
    val course_img: String?,  //封面图
    val course_key: String?,  //课程标签
    val course_link: String?, //课程地址
    val course_price: String?,  //课程价格
    val course_sort: String?,  //课程顺序
    val course_subtitle: String?, //课程简介
    val course_title: String?,  //课程标题
    val is_recommend: String?,  //是否为推荐课程
    val user_count: String? //报名人数
):LitePalSupport()
