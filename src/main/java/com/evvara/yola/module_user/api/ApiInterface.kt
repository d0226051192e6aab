/*
 * Declares the user module's HTTP endpoints as suspend Retrofit calls, so each one must run inside
 * a coroutine. Every endpoint is a POST, and its reply is wrapped in BaseBean around a typed
 * payload. Api supplies the implementation through RetrofitClient. The form-encoded endpoints send
 * their arguments as named form fields.
 */
package com.evvara.yola.module_user.api

import com.alvorio.lib_base.base.BaseBean
import com.evvara.yola.lib_common.bean.HomePageBean
import com.evvara.yola.lib_common.bean.UserInfoBean
import com.evvara.yola.module_user.bean.NationCodeGroupBean
import com.evvara.yola.module_user.bean.UserStatisticsBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiInterface {

    @POST("v1/user/detail")
    suspend fun getUserInfo(): BaseBean<UserInfoBean>

    @POST("v3/app/homepage")
    suspend fun getAppHomePage(): BaseBean<HomePageBean>

    @POST("v1/user/logout")
    suspend fun logout(): BaseBean<Any>

    @POST("v1/common/nation")
    suspend fun getNationCode(): BaseBean<List<NationCodeGroupBean>>

    /**
     * Resets the password using the mobile number and the code; password and passwordRepeat are
     * sent as two separate fields.
     */
    @FormUrlEncoded
    @POST("v1/site/forgetpass")
    suspend fun setUserPassword(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("password") password: String,
        @Field("password_repeat") passwordRepeat: String,
    ): BaseBean<Any>

    @FormUrlEncoded
    @POST("v1/user/update")
    suspend fun setUserInfo(
        @Field("user_nickname") nickname: String? = null,
        @Field("user_avatar") avatar: String? = null,
        @Field("user_gender") gender: String? = null,
        @Field("user_birth") birth: String? = null,
        @Field("user_pregnant") pregnant: String? = null,
        @Field("user_pregnant_time") pregnantTime: String? = null,
    ): BaseBean<Any>

    /**
     * When image is null, Retrofit leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("v1/user/feedback")
    suspend fun feedback(
        @Field("content") content: String,
        @Field("image") image: String?,
    ): BaseBean<Any>

    @POST("v1/user/count")
    suspend fun getUserStatistics(): BaseBean<UserStatisticsBean>

}
