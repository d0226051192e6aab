/*
 * Success callback that writes the share info bean, even a null one, into model.shareInfoBean.
 */
package com.evvara.yola.module_social.model

import com.evvara.yola.lib_common.bean.ShareInfoBean

class ShareInfoSuccessHandler(private val model: PostDetailModel) : (ShareInfoBean?) -> Unit{
    override fun invoke(bean: ShareInfoBean?) {
        model.shareInfoBean.value=bean
    }
}
