package com.evvara.yola.lib_common.bean

/*
app设置信息
*/
data class AppSettingInfoBean(
    val symptom_words:String,           //症状说明文字
    val tutorial_scan_url:String,
    val tutorial_line_url:String,
    val bottom_tab_url:String,
    val ad_show:Int,                    //继续检测广告显示
    val baidai_type: List<BaiDaiTypeBean>
)
