package com.alvorio.lib_base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alvorio.lib_base.R

/**
 * 两端对齐的TextView：普通字符串文本按内容宽度拉开每一折行的字符间距，最后一行保持原样。
 * 与 com.evvara.lib_common.view.AlignTextView 行为相同。
 */
class AlignTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val alignOnlyOneLine: Boolean

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView)
        alignOnlyOneLine = array.getBoolean(R.styleable.AlignTextView_alignOnlyOneLine, false)
        val textColor = array.getColor(R.styleable.AlignTextView_a_text_color, Color.BLACK)
        array.recycle()
        paint.color = textColor
    }

    override fun onDraw(canvas: Canvas) {
        val content = text
        // Styled text is drawn normally, because the manual drawing below would drop its styling.
        if (content !is String) {
            super.onDraw(canvas)
            return
        }
        val textLayout = layout
        for (i in 0 until textLayout.lineCount) {
            val baseLine = (textLayout.getLineBaseline(i) + paddingTop).toFloat()
            val lineStart = textLayout.getLineStart(i)
            val lineEnd = textLayout.getLineEnd(i)
            // A single line is justified only when alignOnlyOneLine is set; otherwise it counts as
            // the last line and is drawn unstretched.
            if (alignOnlyOneLine && textLayout.lineCount == 1) {
                drawScaledText(canvas, content.substring(lineStart, lineEnd), baseLine,
                    Layout.getDesiredWidth(content, lineStart, lineEnd, paint))
                continue
            }
            if (i == textLayout.lineCount - 1) {
                canvas.drawText(content.substring(lineStart), paddingLeft.toFloat(), baseLine, paint)
                break
            } else {
                drawScaledText(canvas, content.substring(lineStart, lineEnd), baseLine,
                    Layout.getDesiredWidth(content, lineStart, lineEnd, paint))
            }
        }
    }

    private fun drawScaledText(canvas: Canvas, line: String, lineBeginY: Float, lineWidth: Float) {
        if (line.isEmpty()) return
        var x = paddingLeft.toFloat()
        val isLineEndNewLine = line[line.length - 1] == '\n'
        // A one-character line has no gaps, which keeps the division below from dividing by zero.
        val gapCount = line.length - 1
        if (!isLineEndNewLine && gapCount != 0) {
            val spaceWidth = (measuredWidth - lineWidth - paddingLeft - paddingRight) / gapCount
            for (c in line) {
                val s = c.toString()
                val cw = Layout.getDesiredWidth(s, paint)
                canvas.drawText(s, x, lineBeginY, paint)
                x += cw + spaceWidth
            }
        } else {
            canvas.drawText(line, x, lineBeginY, paint)
        }
    }
}
