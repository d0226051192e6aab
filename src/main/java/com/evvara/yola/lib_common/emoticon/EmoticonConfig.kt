package com.evvara.yola.lib_common.emoticon

import android.widget.TextView
import java.util.regex.Pattern

/**
 * 表情即 Unicode 表情字符(U+1F600..U+1F64F), 原样存在文本里, TextView 与 WebView 都能直接显示
 */
val EMOTICON_RANGE: Pattern = Pattern.compile("[\\x{1F600}-\\x{1F64F}]")

/**
 * 一个以图片显示的表情: path 为 assets 内的图片路径
 */
class EmoticonBean(val path: String)

object EmoticonConfig {

    /** 表情面板列出的表情 */
    val emoticons: List<String> = (0x1F600..0x1F64F).map { String(Character.toChars(it)) }

    /** 需换成图片显示的表情, 键为表情文字; 本应用的表情都是字符, 不带图片 */
    val emoticonMap: Map<String, EmoticonBean> = emptyMap()
}

/**
 * 显示含表情的文字
 */
fun spannableEmoticonFilter(textView: TextView, content: String?) {
    textView.text = content
}

@JvmName("spannableEmoticonFilterOf")
fun TextView.spannableEmoticonFilter(content: String?) = spannableEmoticonFilter(this, content)
