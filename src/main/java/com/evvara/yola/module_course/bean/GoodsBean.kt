/*
 * Carries one goods record with order and order-detail ids; every field, even the count and the
 * prices, is a nullable String.
 */
package com.evvara.yola.module_course.bean

data class GoodsBean(
    val goods_id: String?,
    val goods_image: String?,
    val goods_name: String?,
    val goods_num: String?,
    val goods_real_price: String?,
    val goods_remark: String?,
    val goods_sell_price: String?,
    val goods_type: String?,
    val order_detail_id: String?,
    val order_id: String?
)
