/*
 * Declares the social circle's endpoints as Retrofit suspend functions, and each one is a POST.
 * Paged calls put page in the query string and every other argument in the form body. So
 * getPosts(2, topicId = "7") sends page=2 in the URL and topic_id=7 as a form field. Each response
 * is a BaseBean wrapping its payload, and paged lists are wrapped again in BasePageBean. Only
 * getHotTopics and getMyTopics lack @FormUrlEncoded. Retrofit refuses a form-encoded method that
 * has no @Field, and these two take no arguments, so they send no body.
 */
package com.evvara.yola.module_social.api

import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.base.BasePageBean
import com.evvara.yola.module_social.bean.CommentBean
import com.evvara.yola.module_social.bean.PostDetailBean
import com.evvara.yola.module_social.bean.PostsBean
import com.evvara.yola.module_social.bean.Topic
import com.evvara.yola.module_social.bean.TopicBean
import com.evvara.yola.module_social.bean.TopicDetailBean
import com.evvara.yola.module_social.bean.UserSocialBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {

    //热门话题
    @POST("v3/circle/hottopic")
    suspend fun getHotTopics(): BaseBean<Topic>

    //我的话题
    @POST("v1/circle/mytopic")
    suspend fun getMyTopics(): BaseBean<Topic>

    //获取帖子数据
    @FormUrlEncoded
    @POST("v3/circle/postshtml")
    suspend fun getPostDetail(
        @Field("posts_id") postsId: String
    ): BaseBean<PostDetailBean>

    //获取帖子数据
    @FormUrlEncoded
    @POST("v3/circle/posts")
    suspend fun getPosts(
        @Query("page") page: Int,
        @Field("type") type: String? = null,
        @Field("user_id") userId: String? = null,
        @Field("topic_id") topicId: String? = null
    ): BaseBean<BasePageBean<PostsBean>>

    //获取帖子数据
    @FormUrlEncoded
    @POST("v1/search/posts")
    suspend fun getPostsSearch(
        @Query("page") page: Int,
        @Field("keyword") type: String? = null
    ): BaseBean<BasePageBean<PostsBean>>

    //获取评论数据
    @FormUrlEncoded
    @POST("v3/circle/comments")
    suspend fun getComment(
        @Query("page") page: Int,
        @Field("posts_id") postsId: String
    ): BaseBean<BasePageBean<CommentBean>>

    //删除评论数据
    @FormUrlEncoded
    @POST("v1/circle/delcomment")
    suspend fun deleteComment(
        @Field("comment_id") commentId: String
    ): BaseBean<Any>

    //删除帖子数据
    @FormUrlEncoded
    @POST("v1/circle/delposts")
    suspend fun deletePost(
        @Field("posts_id") postsId: String
    ): BaseBean<Any>

    //关注用户
    @FormUrlEncoded
    @POST("v1/circle/subscribe")
    suspend fun subscribeUser(
        @Field("user_id") userId: String
    ): BaseBean<Any>

    //取消关注用户
    @FormUrlEncoded
    @POST("v1/circle/cancelsubscribe")
    suspend fun unsubscribeUser(
        @Field("user_id") userId: String
    ): BaseBean<Any>

    //关注话题
    @FormUrlEncoded
    @POST("v1/circle/subscribetopic")
    suspend fun subscribeTopic(
        @Field("topic_id") topicId: String
    ): BaseBean<Any>

    //取消关注话题
    @FormUrlEncoded
    @POST("v1/circle/cancelsubscribetopic")
    suspend fun unsubscribeTopic(
        @Field("topic_id") topicId: String
    ): BaseBean<Any>

    //赞
    @FormUrlEncoded
    @POST("v1/circle/addzan")
    suspend fun likePostOrComment(
        @Field("posts_id") postsId: String? = null,
        @Field("comment_id") commentId: String? = null
    ): BaseBean<Any>

    //取消赞
    @FormUrlEncoded
    @POST("v1/circle/cancelzan")
    suspend fun unlikePostOrComment(
        @Field("posts_id") postsId: String? = null,
        @Field("comment_id") commentId: String? = null
    ): BaseBean<Any>

    //举报
    @FormUrlEncoded
    @POST("v1/circle/danger")
    suspend fun reportDanger(
        @Field("posts_id") postsId: String? = null,
        @Field("comment_id") commentId: String? = null
    ): BaseBean<Any>

    //评论和回复
    @FormUrlEncoded
    @POST("v1/circle/addcomment")
    suspend fun addComment(
        @Field("posts_id") postsId: String,
        @Field("content") content: String,
        @Field("reply_comment_id") replyCommentId: String? = null
    ): BaseBean<CommentBean>

    //发帖
    @FormUrlEncoded
    @POST("v1/circle/addposts")
    suspend fun addPost(
        @Field("title") title: String? = null,
        @Field("content") content: String,
        @Field("topic_id") topic_id: String? = null,
        @Field("topic_name") topic_name: String? = null,
        @Field("images") images: String? = null
    ): BaseBean<Any>

    //话题详情
    @FormUrlEncoded
    @POST("v3/circle/topicdetail")
    suspend fun getTopicDetail(
        @Field("topic_id") topicId: String
    ): BaseBean<TopicDetailBean>

    //用户帖子
    @FormUrlEncoded
    @POST("v3/circle/userpage")
    suspend fun getUserSocial(
        @Field("user_id") userId: String
    ): BaseBean<UserSocialBean>

    //搜索话题
    @FormUrlEncoded
    @POST("v3/circle/topic")
    suspend fun getTopics(
        @Field("topic_name") topicName: String? = null
    ): BaseBean<List<TopicBean>>

    //用户关注数据
    @FormUrlEncoded
    @POST("v3/circle/subscribeusers")
    suspend fun getUserSubscribes(
        @Query("page") page: Int,
        @Field("user_id") userId: String
    ): BaseBean<BasePageBean<UserSocialBean>>

    //用户粉丝数据
    @FormUrlEncoded
    @POST("v3/circle/followusers")
    suspend fun getUserFans(
        @Query("page") page: Int,
        @Field("user_id") userId: String
    ): BaseBean<BasePageBean<UserSocialBean>>

}
