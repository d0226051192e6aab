/*
 * Declares the plan module's HTTP endpoints as Retrofit suspend functions, each a POST whose
 * response comes wrapped in BaseBean. Callers get the implementation through Api.service and must
 * call these methods from a coroutine. Form-encoded methods send their arguments as form fields.
 * getPlanMusic instead sends its page number as a URL query parameter, and the argument-free calls
 * send no body.
 */
package com.evvara.yola.module_plan.api

import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.base.BasePageBean
import com.evvara.yola.lib_common.bean.HomePageBean
import com.evvara.yola.module_plan.bean.MensesLog
import com.evvara.yola.module_plan.bean.PlanBean
import com.evvara.yola.module_plan.bean.PlanDateDetailBean
import com.evvara.yola.module_plan.bean.PlanItemBean
import com.evvara.yola.module_plan.bean.PlanMusicBean
import com.evvara.yola.module_plan.bean.PlanTip
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {

    /**
     * 配置模块常用列表
     */
    @FormUrlEncoded
    @POST("v1/plan/items")
    suspend fun getPlanDateDetail(@Field("date") date: String): BaseBean<PlanDateDetailBean>

    /**
     *  添加数据
     */
    @FormUrlEncoded
    @POST("v1/menses/addlog")
    suspend fun addMensesInfo(
        @Field("menses_begin_date") beginDate: String,
        @Field("menses_end_date") endDate: String
    ): BaseBean<MensesLog>

    /**
     *  删除信息
     */
    @FormUrlEncoded
    @POST("v1/menses/deletelog")
    suspend fun deleteMensesInfo(@Field("menses_log_id") id: String): BaseBean<Any?>

    /**
     *  修改信息
     */
    @FormUrlEncoded
    @POST("v1/menses/updatelog")
    suspend fun updateMensesInfo(
        @Field("menses_log_id") id: String,
        @Field("menses_begin_date") beginDate: String,
        @Field("menses_end_date") endDate: String
    ): BaseBean<Any?>

    /**
     *  获取首页信息
     */
    @POST("v3/app/homepage")
    suspend fun getAppHomePage(): BaseBean<HomePageBean>

    /**
     * 配置模块 备孕计划表
     */
    @POST("v1/plan/itemlist")
    suspend fun getPlanItemList(): BaseBean<List<PlanItemBean>>

    /**
     * 配置设置
     */
    @FormUrlEncoded
    @POST("v1/plan/itemset")
    suspend fun planItemSet(@Field("item_id") itemId: String, @Field("item_status") itemStatus: String): BaseBean<Any?>


    /**
     * 今日事项
     */
    @POST("v1/plan/itemtoday")
    suspend fun getTodayPlanItem(): BaseBean<List<PlanItemBean>>

    /**
     * 获取备孕音乐
     */
    @POST("v1/plan/music")
    suspend fun getPlanMusic(@Query("page") page: Int): BaseBean<BasePageBean<PlanMusicBean>>

    /**
     * 获取备孕tips
     */
    @POST("v1/plan/tips")
    suspend fun getPlanTip(): BaseBean<PlanTip>

    /**
     * 更换备孕计划
     */
    @FormUrlEncoded
    @POST("v1/plan/change")
    suspend fun updatePlan(@Field("plan_id") planId: String): BaseBean<Any?>


    /**
     * 获取配置列表
     */
    @POST("v1/plan/list")
    suspend fun getPlanList(): BaseBean<BasePageBean<PlanBean>>

    /**
     * 今日事项完成
     */
    @FormUrlEncoded
    @POST("v1/plan/itemfinish")
    suspend fun todayPlanItemFinish(@Field("user_plan_item_id") userPlanItemId: String): BaseBean<Any?>

    /**
     *  今日事项提醒设置
     */
    @FormUrlEncoded
    @POST("v1/plan/remindclose")
    suspend fun todayPlanItemNotifySet(
        @Field("user_plan_item_id") userPlanItemId: String,
        @Field("remind_status") itemStatus: String
    ): BaseBean<Any?>
}
