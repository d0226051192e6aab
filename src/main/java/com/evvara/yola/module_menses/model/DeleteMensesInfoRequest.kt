package com.evvara.yola.module_menses.model

import com.evvara.yola.module_menses.api.Api

/**
 * 删除月经信息
 */
suspend fun deleteMensesInfoRequest(date: String, type: String) = Api.service.deleteMensesInfo(date, type)
