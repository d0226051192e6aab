/*
 * Declares the news module's Retrofit endpoints as suspend functions, each a POST whose reply is
 * parsed into a BaseBean wrapper. Callers reach them through the lazy service in Api rather than
 * building this interface themselves. Paged endpoints take the page number as a URL query
 * parameter, while identifiers and keywords go in a form-encoded body.
 */
package com.evvara.yola.module_news.api

import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.base.BasePageBean
import com.evvara.yola.module_news.bean.NewsBean
import com.evvara.yola.module_news.bean.NewsCollectBean
import com.evvara.yola.module_news.bean.NewsDetailBean
import com.evvara.yola.module_news.bean.NewsStreamBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit leaves null form fields out of the body. getCollectNews sends news_cateogry_id as "1"
 * unless told otherwise. unCollectNews and deleteCollectNews both post to the same cancel path.
 */
interface ApiInterface {
    //资讯流内容
    @POST("v1/stream/list")
    suspend fun getNewsStreamList(): BaseBean<List<NewsStreamBean>>

    //资讯流内容（分页）
    @POST("v1/stream/listmore")
    suspend fun getNewsStreamListWithPage(@Query("page") page: Int): BaseBean<BasePageBean<NewsStreamBean>>

    //获取资讯的HTML
    @POST("v1/news/html")
    @FormUrlEncoded
    suspend fun getNewsDetail(@Field("news_id") newsId: String?=null): BaseBean<NewsDetailBean>

    //搜索资讯
    @POST("v1/search/news")
    @FormUrlEncoded
    suspend fun getNewsSearchList(
        @Field("keyword") keyword: String?=null,
        @Query("page") page: Int?=null
    ): BaseBean<BasePageBean<NewsBean>>

    //收藏资讯
    @POST("v1/favorite/news")
    @FormUrlEncoded
    suspend fun collectNews(@Field("news_id") newsId: String?=null): BaseBean<Any>

    //取消收藏资讯
    @POST("v1/favorite/cancel")
    @FormUrlEncoded
    suspend fun unCollectNews(@Field("news_id") newsId: String?=null): BaseBean<Any>


    //点赞资讯
    @POST("v1/zan/news")
    @FormUrlEncoded
    suspend fun likeNews(@Field("news_id") newsId: String?=null): BaseBean<Any>

    //标记资讯无用
    @POST("v1/zan/useless")
    @FormUrlEncoded
    suspend fun unLikeNews(@Field("news_id") newsId: String?=null): BaseBean<Any>

    /**
     * 获取收藏列表
     */
    @POST("v1/favorite/list")
    @FormUrlEncoded
    suspend fun getCollectNews(@Field("news_cateogry_id") id: String="1",@Query(value = "page") page: Int): BaseBean<BasePageBean<NewsCollectBean>>

    /**
     * 取消收藏
     */
    @POST("v1/favorite/cancel")
    @FormUrlEncoded
    suspend fun deleteCollectNews(@Field("news_id") newsId: String): BaseBean<Any>

}
