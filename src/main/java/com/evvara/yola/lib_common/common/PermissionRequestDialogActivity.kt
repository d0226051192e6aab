/*
 * Local names for the permission dialog activity and its nested PermissionType.
 */
package com.evvara.yola.lib_common.common

typealias PermissionRequestDialogActivity = com.evvara.yola.lq.activity.PermissionRequestDialogActivity

typealias PermissionType = com.evvara.yola.lq.activity.PermissionRequestDialogActivity.PermissionType
