/*
 * Declares the search endpoint as a form-encoded POST that sends one keyword and returns results
 * wrapped in BaseBean.
 */
package com.evvara.yola.api

import com.alvorio.lib_base.base.BaseBean
import com.evvara.yola.bean.SearchAllBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiInterface {
    /**
     * 全局搜索
     * @param  keyword 关键字
     */
    @FormUrlEncoded
    @POST("v1/search/index")
    suspend fun getSearchAll(@Field("keyword") keyword: String)
    : BaseBean<SearchAllBean>
}
