/*
 * Declares the suspend HTTP calls for hospital lookup, reservation and report applications, each a
 * POST whose response body is wrapped in BaseBean. Retrofit turns these declarations into the
 * implementation exposed by Api.service, so callers invoke them from a coroutine. Form-encoded
 * methods send their arguments as form fields, while the paged lists take the page number as a URL
 * query parameter.
 */
package com.evvara.yola.module_hospital.api

import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.base.BasePageBean
import com.evvara.yola.module_hospital.bean.HospitalBean
import com.evvara.yola.module_hospital.bean.HospitalDetailBean
import com.evvara.yola.module_hospital.bean.HospitalRecommendBean
import com.evvara.yola.module_hospital.bean.ReportBean
import com.evvara.yola.module_hospital.bean.ReportDetailBean
import com.evvara.yola.module_hospital.bean.ReportGroupBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {

    /**
     * The page goes in the URL query, while the province and city names travel as form fields in
     * the body.
     */
    @FormUrlEncoded
    @POST("v1/shengzhi/hospitals")
    suspend fun getAreaHospitals(@Query("page")page: Int,@Field("province_name")provinceName: String,@Field("city_name")cityName: String) :BaseBean<BasePageBean<HospitalBean>>


    /**
     * Sends no fields, so it carries no FormUrlEncoded annotation, which Retrofit rejects on a
     * method without any Field.
     */
    @POST("v1/shengzhi/hospital-recommend")
    suspend fun getRecommend() :BaseBean<HospitalRecommendBean>

    @FormUrlEncoded
    @POST("v1/shengzhi/hospital-detail")
    suspend fun getHospitalDetail(@Field("hospital_id") hospitalId:String) :BaseBean<HospitalDetailBean>

    /**
     * Typed Any?, so no particular data shape is required from the response.
     */
    @FormUrlEncoded
    @POST("v1/shengzhi/order")
    suspend fun  reserveHospital(@Field("hospital_id") hospitalId:String, @Field("user_name") username:String, @Field("user_mobile") phone:String) :BaseBean<Any?>

    @POST("v1/report/group")
    suspend fun  getReportGroup():BaseBean<List<ReportGroupBean>>

    /**
     * The whole test payload goes as one string field, test_data, beside the description.
     */
    @FormUrlEncoded
    @POST("v1/report/upload")
    suspend fun  reportUpload(@Field("apply_desc") desc:String,@Field("test_data") testJson:String) :BaseBean<Any?>

    /**
     * The page comes only from the query string, and this call has no body fields.
     */
    @POST("v1/report/applylist")
    suspend fun  getReportList(@Query("page") page:Int) :BaseBean<BasePageBean<ReportBean>>

    @FormUrlEncoded
    @POST("v1/report/applydetail")
    suspend fun  getReportDetail(@Field("apply_id") id:String) :BaseBean<ReportDetailBean>

    @FormUrlEncoded
    @POST("v1/report/apply-delete")
    suspend fun deleteReport(@Field("apply_id")id:String):BaseBean<Any?>

}
