/*
 * Pairs an is_recommend flag with a list of TopicBean entries.
 */
package com.evvara.yola.module_social.bean

data class Topic(
    val is_recommend: Int,
    val topics: List<TopicBean>
)
