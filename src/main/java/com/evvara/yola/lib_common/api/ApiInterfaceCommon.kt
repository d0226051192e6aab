/*
 * Declares the Retrofit endpoints shared across the app: login and captcha, area lookup, upload,
 * ads, user and device info, payment orders, and app configuration. Most endpoints POST
 * form-encoded fields, and every response is wrapped in BaseBean. Suspend functions are awaited
 * directly from coroutines. Functions returning Call leave the caller to execute or enqueue them.
 * Paths are relative, so they resolve against the base URL of whichever Retrofit instance creates
 * this interface.
 */
package com.evvara.yola.lib_common.api

import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.base.UserBean
import com.alvorio.lib_base.constant.UM_KEY
import com.evvara.yola.lib_common.bean.AdBean
import com.evvara.yola.lib_common.bean.AdListBean
import com.evvara.yola.lib_common.bean.AppSettingInfoBean
import com.evvara.yola.lib_common.bean.AppUpdateInfoBean
import com.evvara.yola.lib_common.bean.IMAccountBean
import com.evvara.yola.lib_common.bean.NavigationActionBean
import com.evvara.yola.lib_common.bean.SearchTagBean
import com.evvara.yola.lib_common.bean.ShareInfoBean
import com.evvara.yola.lib_common.bean.UploadImageBean
import com.evvara.yola.lib_common.bean.UserInfoBean
import com.evvara.yola.lib_common.city_picker.CityBean
import com.evvara.yola.lib_common.city_picker.ProvinceBean
import com.evvara.yola.lib_common.pay.OrderPayAliBean
import com.evvara.yola.lib_common.pay.OrderPayWechatBean
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterfaceCommon {

    //获取验证码
    @POST("v1/sms/code")
    @FormUrlEncoded
    suspend fun getCaptcha(
        @Field("mobile") mobile: String, @Field("nation_code") nation_code: String
    ): BaseBean<Any>

    //验证码登录
    @POST("v1/site/login")
    @FormUrlEncoded
    suspend fun loginWithCode(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("from") from: String = "android",
        @Field("nation_id") nation_id: String = "1",
        @Field("nation_name") nation_name: String = "中国"
    ): BaseBean<UserBean>

    //账号密码登录
    @POST("v1/site/loginbypass")
    @FormUrlEncoded
    suspend fun loginWithPassword(
        @Field("username") account: String,
        @Field("password") password: String,
        @Field("nation_id") nation_id: String = "1",
        @Field("nation_name") nation_name: String = "中国",
        @Field("from") from: String = "android"
    ): BaseBean<UserBean>

    //token登录
    @POST("v1/site/loginbytoken")
    @FormUrlEncoded
    suspend fun loginWithToken(
        @Field("token") token: String, @Field("appkey") key: String = UM_KEY
    ): BaseBean<UserBean>

    /**
     * This is a GET with no parameters that returns the full province list, unlike the
     * form-encoded POSTs around it.
     */
    @GET("common/area/province")
    suspend fun getProvince(): BaseBean<ArrayList<ProvinceBean>>

    /**
     * Paired with getProvince to form a two-level area lookup. The code passed here is sent as the
     * province_code query parameter, and only the cities returned for it come back.
     */
    @GET("common/area/city")
    suspend fun getCity(@Query("province_code") provinceCode: String): BaseBean<ArrayList<CityBean>>

    /**
     * 上传图片
     */
    @POST("v1/image/upload")
    suspend fun uploadImage(@Body body: MultipartBody): BaseBean<UploadImageBean>

    //获取搜索页TAGS
    @POST("v1/search/tags")
    suspend fun getSearchTags(): BaseBean<SearchTagBean>


    //获取分享信息
    @POST("v1/share/info")
    @FormUrlEncoded
    suspend fun getShareInfo(
        @Field("url") adsType: String
    ): BaseBean<ShareInfoBean>

    //获取广告列表
    @Headers(
        "CONNECT_TIMEOUT:500",
        "READ_TIMEOUT:500",
        "WRITE_TIMEOUT:500"
    )
    /**
     * getAd below posts the same fields to the same path, but this variant returns a Retrofit
     * Call, so the caller chooses between execute and enqueue. Only this variant carries the three
     * timeout headers above, each with the value 500, as request headers.
     */
    @POST("v1/ad/show")
    @FormUrlEncoded
    fun getAdCall(
        @Field("ad_position") ad_position: String, @Field("ad_num") ad_num: Int
    ): Call<BaseBean<AdListBean>>

    //获取广告列表
    @POST("v1/ad/show")
    @FormUrlEncoded
    suspend fun getAd(
        @Field("ad_position") ad_position: String, @Field("ad_num") ad_num: Int
    ): BaseBean<AdListBean>

    //添加广告忽略日志
    @POST("v1/ad/addlog")
    @FormUrlEncoded
    fun adAddLog(
        @Field("ad_id") ad_id: String, @Field("ad_ignored") ad_ignored: String
    ): Call<BaseBean<Any>>

    //获取广告详情
    @POST("v1/ad/detail")
    @FormUrlEncoded
    suspend fun getAdDetail(
        @Field("ad_id") ad_id: String
    ): BaseBean<AdBean>

    //===========================与腾讯IM相关====================================//

    @POST("v1/user/imaccount")
    fun getIMAccount(): Call<BaseBean<IMAccountBean>>

    //===================================信息相关=====================================//
    @POST("v1/user/detail")
    fun getUserInfo(): Call<BaseBean<UserInfoBean>>

    //上传设备基本信息
    @POST("v1/device/save")
    @FormUrlEncoded
    fun uploadDeviceInfo(@FieldMap map: Map<String, String>): Call<BaseBean<Any>>

    //上传设备位置信息
    @POST("v1/user/location")
    @FormUrlEncoded
    fun uploadLocation(@FieldMap map: Map<String, String>): Call<BaseBean<Any>>

    //设置用户妊娠状态
    @POST("v1/user/update")
    @FormUrlEncoded
    fun setUserPregnant(
        @Field("user_pregnant") pregnant: String? = null,
        @Field("user_pregnant_time") pregnantTime: String? = null
    ): Call<BaseBean<Any>>

    //=====================================VIP====================================//

    //创建微信支付订单
    @POST("shop/pay/createorder")
    @FormUrlEncoded
    suspend fun getOrderPayWechat(
        @Field("order_number") order_number: String,
        @Field("pay_type") pay_type: String = "1"
    ): BaseBean<OrderPayWechatBean>

    //创建支付宝支付订单
    @POST("shop/pay/createorder")
    @FormUrlEncoded
    suspend fun getOrderPayAli(
        @Field("order_number") order_number: String,
        @Field("pay_type") pay_type: String = "2"
    ): BaseBean<OrderPayAliBean>


    //===================================获取配置===================================== ///
    //获取更新信息
    @POST("v1/site/version")
    @FormUrlEncoded
    fun getAppUpdate(
        @Field("version_number") version_number: String,
        @Field("type") type: String = "android"
    ): Call<BaseBean<AppUpdateInfoBean>>

    //获取APP配置信息
    @POST("v3/app/setting")
    @FormUrlEncoded
    fun getAppSettingInfo(
        @Field("setting_param") param: String = "tutorial_scan_url,tutorial_line_url,ad_show,baidai_type,symptom_words,bottom_tab_url"
    ): Call<BaseBean<AppSettingInfoBean>>

    //获取APP配置信息
    @POST("v3/app/setting")
    @FormUrlEncoded
    suspend fun getAppSetting(
        @Field("setting_param") param: String
    ): BaseBean<AppSettingInfoBean>


    //获取APP行为入口
    @POST("v3/app/actionall")
    @FormUrlEncoded
    suspend fun getNavigationAction(
        @Field("position") position: String
    ): BaseBean<List<NavigationActionBean>>
}
