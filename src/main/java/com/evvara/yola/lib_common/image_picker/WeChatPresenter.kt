package com.evvara.yola.lib_common.image_picker

import com.ypx.imagepicker.presenter.IPickerPresenter

/**
 * 图片选择器的界面样式(微信风格)
 */
open class WeChatPresenter : IPickerPresenter
