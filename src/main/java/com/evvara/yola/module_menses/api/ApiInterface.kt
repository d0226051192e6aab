/*
 * Declares the Retrofit endpoints of the menses module: home info, ovulation paper images and
 * analysis, cycle settings, period logs, per-day records, BMI, temperature and love records. Every
 * endpoint is a POST. Most methods are suspend functions that return BaseBean wrappers directly.
 * getMensesHomeInfo and paperAnalyze instead return Call objects, which the caller must execute or
 * enqueue itself. Methods marked FormUrlEncoded send their parameters as form fields, while the
 * rest use query parameters or send no parameters.
 */
package com.evvara.yola.module_menses.api

import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.base.BasePageBean
import com.evvara.yola.module_menses.bean.BmiDetailBean
import com.evvara.yola.module_menses.bean.LoveDetailBean
import com.evvara.yola.module_menses.bean.LoveRecord
import com.evvara.yola.module_menses.bean.MensesDateInfoBean
import com.evvara.yola.module_menses.bean.MensesHistoryBean
import com.evvara.yola.module_menses.bean.MensesHomeInfoBean
import com.evvara.yola.module_menses.bean.MensesInfoAddBean
import com.evvara.yola.module_menses.bean.MensesInfoBean
import com.evvara.yola.module_menses.bean.MensesLog
import com.evvara.yola.module_menses.bean.PaperHistoryBean
import com.evvara.yola.module_menses.bean.PaperImageCardBean
import com.evvara.yola.module_menses.bean.TemperatureDetailBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Several names are overloaded and told apart only by their parameters: addMensesInfo,
 * deleteMensesInfo and getMensesLoveHistory. Both getMensesLoveHistory versions post to the same
 * path. The version that takes a page sends it as a query and reads a paged list back. The version
 * that takes a date sends it as a form field and reads a single LoveRecord; a null date is left
 * out of the form. In setMensesInfo, lutealDay becomes 14 when the caller leaves it out, and
 * nullable fields such as age or planId are left out of the form when they are null.
 */
interface ApiInterface {
    /**
     * 获取经期 home
     */
    @POST("v2/menses/home")
    fun getMensesHomeInfo(): Call<BaseBean<MensesHomeInfoBean>>

    /**
     * 图片卡内容
     */
    @POST("v1/image/card")
    suspend fun getPaperImageCard(): BaseBean<PaperImageCardBean>

    /**
     * 排卵纸 获取list
     */
    @POST("v1/ovulate/imagelist")
    suspend fun getPaperHistory(@Query("page") page: Int): BaseBean<BasePageBean<PaperHistoryBean>>

    /**
     * Each map entry becomes one form field, using the key exactly as given. The response body
     * type is nullable, so the caller has to handle a missing body.
     */
    @FormUrlEncoded
    @POST("v1/ovulate/detect")
    fun paperAnalyze(@FieldMap map: Map<String, String>): Call<BaseBean<Any?>?>

    /**
     * Removes one ovulation paper record, identified by the same kind of id that the history list
     * returns.
     */
    @FormUrlEncoded
    @POST("v1/ovulate/deletelog")
    suspend fun deletePaperHistory(@Field("ovulate_log_id") id: String): BaseBean<Any?>

    /**
     * 我的月经数据
     */
    @POST("v2/menses/info")
    suspend fun getMensesInfo(): BaseBean<MensesInfoBean>


    /**
     * 月经数据设置
     */
    @FormUrlEncoded
    @POST("v1/menses/setting")
    suspend fun setMensesInfo(
        @Field("menses_cycle") cycleDay: Int,
        @Field("menses_days") durationDay: Int,
        @Field("user_age") age: Int?,
        @Field("is_regular") isRegular: Int?,
        @Field("menses_start_date") mensesStartTime: String?,
        @Field("cost_time") pregnantTime: String?,
        @Field("luteal_days") lutealDay: Int? = 14,
        @Field("plan_id") planId: String?
    ): BaseBean<Any>


    /**
     * 月经记录
     */
    @FormUrlEncoded
    @POST("v1/menses/addlog")
    suspend fun addMensesInfo(
        @Field("menses_begin_date") beginDate: String,
        @Field("menses_end_date") endDate: String
    ): BaseBean<MensesLog>

    /**
     * Replaces both dates of the period log with the given menses_log_id.
     */
    @FormUrlEncoded
    @POST("v1/menses/updatelog")
    suspend fun updateMensesInfo(
        @Field("menses_log_id") id: String,
        @Field("menses_begin_date") beginDate: String,
        @Field("menses_end_date") endDate: String
    ): BaseBean<Any>

    /**
     * This single-String version deletes a whole period log by its id. The two-String overload
     * further down posts to a different path and deletes one day's record of a given type.
     */
    @FormUrlEncoded
    @POST("v1/menses/deletelog")
    suspend fun deleteMensesInfo(@Field("menses_log_id") id: String): BaseBean<Any>

    /**
     * No method here takes this enum; the menses_type parameters are plain Strings. A caller that
     * passes a constant's name sends it exactly as spelled, for example "baidai".
     */
    enum class MensesInfoType {
        temperature, baidai, symptoms, remark, feeling, bmi
    }

    /**
     * 月经某一天数据
     */
    @FormUrlEncoded
    @POST("v2/menses/dateinfo")
    suspend fun getMensesDateInfo(@Field("menses_date") date: String): BaseBean<MensesDateInfoBean>


    /**
     * 月经数据历史
     */
    @FormUrlEncoded
    @POST("v2/menses/datalist")
    suspend fun getMensesHistory(
        @Field("menses_type") type: String,
        @Query("page") page: Int
    ): BaseBean<BasePageBean<MensesHistoryBean>>

    /**
     * 删除月经页某一条历史数据
     */
    @FormUrlEncoded
    @POST("v2/menses/deletedata")
    suspend fun deleteMensesInfo(
        @Field("menses_date") date: String,
        @Field("menses_type") type: String
    ): BaseBean<Any>

    /**
     * 提交bmi
     */
    @FormUrlEncoded
    @POST("v2/menses/addbmi")
    suspend fun addMensesBmi(
        @Field("date") date: String,
        @Field("height") height: String,
        @Field("weight") weight: String
    ): BaseBean<MensesInfoAddBean>

    /**
     * 添加月经某一天数据
     */
    @FormUrlEncoded
    @POST("v2/menses/addinfo")
    suspend fun addMensesInfo(
        @Field("menses_date") date: String,
        @Field("menses_type") type: String,
        @Field("menses_value") value: String
    ): BaseBean<MensesInfoAddBean>

    /**
     * 获取温度页信息
     */
    @POST("v2/menses/temperature")
    suspend fun getMensesTemperatureDetail(): BaseBean<TemperatureDetailBean>

    /**
     * 获取bmi页信息
     */
    @POST("v2/menses/bmi")
    suspend fun getMensesBmiDetail(): BaseBean<BmiDetailBean>

    /**
     * 获取经期等级页信息
     */
    @POST("v2/menses/love")
    suspend fun getMensesLoveDetail(): BaseBean<LoveDetailBean>

    /**
     * 提交经期等级信息
     */
    @FormUrlEncoded
    @POST("v2/menses/addlove")
    suspend fun addMensesLove(@Field("love_time") time: String): BaseBean<Any>

    /**
     * 删除经期等级信息
     */
    @FormUrlEncoded
    @POST("v2/menses/deletelove")
    suspend fun deleteMensesLove(@Field("menses_love_id") id: String): BaseBean<Any>

    /**
     * 获取经期等级历史
     */
    @POST("v2/menses/lovelist")
    suspend fun getMensesLoveHistory(@Query("page") page: Int): BaseBean<BasePageBean<MensesHistoryBean>>

    /**
     * 获取经期等级某天信息
     */
    @FormUrlEncoded
    @POST("v2/menses/lovelist")
    suspend fun getMensesLoveHistory(@Field("love_date") date: String? = null): BaseBean<LoveRecord>
}
