/*
 * Declares the course module's HTTP endpoints as Retrofit suspend functions, all sent as POST
 * requests. Form-encoded calls send their arguments as body fields, while page numbers travel as
 * query parameters. Every response is wrapped in BaseBean, and the paged lists come back inside
 * BasePageBean.
 */
package com.evvara.yola.module_course.api

import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.base.BasePageBean
import com.evvara.yola.module_course.bean.CourseBean
import com.evvara.yola.module_course.bean.CourseOrderBean
import com.evvara.yola.module_course.bean.KnowledgeCategoryBean
import com.evvara.yola.module_course.bean.KnowledgeItemBean
import com.evvara.yola.module_course.bean.LiveBean
import com.evvara.yola.module_course.bean.MineCourseBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {
    /**
     * Sends is_recommend as "1" unless the caller passes another value.
     */
    @FormUrlEncoded
    @POST("v3/course/list")
    suspend fun getCourse(
        @Field("is_recommend") recommend: String = "1"
    ): BaseBean<BasePageBean<CourseBean>>

    /**
     * Retrofit leaves a null statusCode out of the form body, so the request then carries no
     * order_status field.
     */
    @FormUrlEncoded
    @POST("shop/order/list")
    suspend fun getCourseOrderList(
        @Field("order_status") statusCode: Int? = null,
        @Query("page") page: Int
    ): BaseBean<BasePageBean<CourseOrderBean>>


    @FormUrlEncoded
    @POST("shop/order/detail")
    suspend fun getCourseOrderDetail(@Field("order_number") number: String): BaseBean<CourseOrderBean>

    @FormUrlEncoded
    @POST("shop/order/cancel")
    suspend fun cancelCourseOrder(@Field("order_number") number: String): BaseBean<Any?>

    @POST("v1/course/mine")
    suspend fun getMineCourse(
        @Query("page") page: Int
    ): BaseBean<BasePageBean<MineCourseBean>>

    @POST("v3/zhibo/list")
    suspend fun getLiveList(
        @Query("page") page: Int
    ): BaseBean<BasePageBean<LiveBean>>

    @POST("v1/baike/category")
    suspend fun getKnowledgeCategory(): BaseBean<MutableList<KnowledgeCategoryBean>>

    @FormUrlEncoded
    @POST("v1/baike/items")
    suspend fun getKnowledgeItem(@Field("baike_id") categoryId: String
    ): BaseBean<MutableList<KnowledgeItemBean>>
}
