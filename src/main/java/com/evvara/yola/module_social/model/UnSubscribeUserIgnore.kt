/*
 * No-op String callback, passed as the second handler to handlingHttpResponse.
 */
package com.evvara.yola.module_social.model

object UnSubscribeUserIgnore : (String)->Unit{
    override fun invoke(p1: String) {

    }
}
