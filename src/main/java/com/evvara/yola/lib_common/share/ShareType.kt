/*
 * Two constants that tell shared content apart: web and image.
 */
package com.evvara.yola.lib_common.share

enum class ShareType {
    web, image
}
