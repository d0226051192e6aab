package com.evvara.yola.lib_common.emoticon

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 可输入表情的输入框; 表情是 Unicode 字符, 删除键一次删掉整个表情
 */
class EmoticonEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs)
