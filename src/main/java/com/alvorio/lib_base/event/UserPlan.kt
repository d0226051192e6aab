/*
 * Holds ten required String fields, so the fee and dates stay as unparsed text and equality
 * compares all ten.
 */
package com.alvorio.lib_base.event

data class UserPlan (
     val user_plan_id: String,
     val plan_id: String,
     val plan_img: String,
     val plan_name: String,
     val plan_fee: String,
     val plan_status: String,
     val user_id: String,
     val begin_date: String,
     val end_date: String,
     val create_time: String
)
