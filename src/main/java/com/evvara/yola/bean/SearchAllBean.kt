/*
 * Combined search result; the news list and the paged posts may each be null.
 */
package com.evvara.yola.bean

import com.alvorio.lib_base.base.BasePageBean
import com.evvara.yola.module_news.bean.NewsBean
import com.evvara.yola.module_social.bean.PostsBean

data class SearchAllBean(val news: MutableList<NewsBean>?, val posts: BasePageBean<PostsBean>?)
