package com.alvorio.lib_base.view

import android.content.Context
import android.util.AttributeSet

/**
 * 两端对齐的TextView: lib_base的名字, 实现在 com.evvara.lib_common.view.AlignTextView
 */
class AlignTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.evvara.lib_common.view.AlignTextView(context, attrs, defStyleAttr)
