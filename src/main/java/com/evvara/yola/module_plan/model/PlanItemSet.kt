/*
 * Sends an item's status through Api.service.planItemSet inside launchOnIO, then passes the
 * response to handlingHttpResponse with two empty callbacks.
 */
package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_plan.api.Api

suspend fun PlanModel.planItemSet(itemId: String, status: String) {
    launchOnIO { Api.service.planItemSet(itemId, status) }
        .handlingHttpResponse(
            {
            },
            {
            }
        )
}
