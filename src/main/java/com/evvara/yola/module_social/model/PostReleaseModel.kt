/*
 * A view model adding nothing to what BaseViewModel already supplies.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.base.BaseViewModel

class PostReleaseModel:BaseViewModel()
