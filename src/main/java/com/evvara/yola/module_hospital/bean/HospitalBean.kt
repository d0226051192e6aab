package com.evvara.yola.module_hospital.bean

/**
 * Every field is a non-null String, including hospital_id and the is_gene and is_recommend flags,
 * which HospitalDetailBean holds as Int.
 */
data class HospitalBean (
        val hospital_id:String,//医院代号
        val hospital_address:String,//医院地址
        val hospital_create_time:String, //创建时间
        val hospital_desc:String,//医院简介
        val hospital_img:String,//医院图片
        val hospital_label:String,//医院标签
        val hospital_level:String,//医院等级
        val hospital_name:String,//医院名称
        val hospital_tel:String,//医院电话
        val is_gene:String,//是否是基因检测医院
        val is_recommend:String,//是否推荐
        val province:String, //code
        val province_name:String //中文
) {
}
