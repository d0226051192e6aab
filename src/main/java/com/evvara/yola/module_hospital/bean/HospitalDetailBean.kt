package com.evvara.yola.module_hospital.bean

/**
 * Same hospital fields as HospitalBean plus doctors, but hospital_id, is_gene and is_recommend are
 * Int here, so convert before comparing across both.
 */
data class HospitalDetailBean (
        val doctors:List<DoctorBean>, //医院医生
        val hospital_address:String,//医院地址
        val hospital_create_time:String, //创建时间
        val hospital_desc:String,//医院简介
        val hospital_id:Int,//医院代号
        val hospital_img:String,//医院图片
        val hospital_label:String,//医院标签
        val hospital_level:String,//医院等级
        val hospital_name:String,//医院名称
        val hospital_tel:String,//医院电话
        val is_gene:Int,//是否是基因检测医院
        val is_recommend:Int,//是否推荐
        val province:String,
        val province_name:String
) {
}
