/*
 * Holds a nullable list of hot search words, so callers must handle null.
 */
package com.evvara.yola.lib_common.bean

data class SearchTagBean(
    /**
     * 热门搜索词
     */
    val hot_words: List<String>?
)
