/*
 * Holds one course order: amounts, status, payment, timestamps and receiver details stored as
 * nullable strings, with the order's GoodsBean list and a few untyped Any? fields.
 */
package com.evvara.yola.module_course.bean

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property. Each
 * property may be null, and amounts are strings that callers must parse before doing arithmetic.
 */
data class CourseOrderBean(
    val create_time: String?,
    val goodsList: List<GoodsBean>?,
    val is_del: String?,
    val is_print: String?,
    val order_amount: String?,
    val order_cancel_time: Any?,
    val order_discount_amount: String?,
    val order_express_amount: String?,
    val order_express_time: Any?,
    val order_finish_time: String?,
    val order_from: String?,
    val order_goods_amount: String?,
    val order_id: String?,
    val order_message: String?,
    val order_number: String?,
    val order_pay_number: String?,
    val order_pay_platform_number: String?,
    val order_pay_time: String?,
    val order_pay_type: String?,
    val order_receive_time: Any?,
    val order_status: String?,
    val order_type: String?,
    val receiver_address: String?,
    val receiver_city: String?,
    val receiver_county: String?,
    val receiver_mobile: String?,
    val receiver_name: String?,
    val receiver_province: String?,
    val user_id: String?,
    val voucher_amount: Any?,
    val voucher_id: Any?,
)
