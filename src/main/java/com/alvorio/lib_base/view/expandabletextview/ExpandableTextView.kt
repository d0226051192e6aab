/*
 * Shows a string that collapses to four lines with a trailing expand toggle. setContent stores the
 * text and resets it to collapsed. render then measures the text with a StaticLayout built from
 * the view's paint, inner width and line spacing. From that it sets one of three texts: the whole
 * string, the whole string plus a collapse toggle, or the first four lines trimmed to make room
 * for an ellipsis and the expand toggle. Every form goes through linkify, and the toggle span
 * flips expanded and renders again.
 */
package com.alvorio.lib_base.view.expandabletextview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alvorio.lib_base.view.expandabletextview.type.LinkType

/**
 * 可展开/收起的文本：超过 COLLAPSED_LINES 行时折叠并在末尾显示“展开”，展开后末尾显示“收起”。
 * 文本中的网址可点击，通过 OnLinkClickListener 回调。
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Receives a tapped web address; linkify passes LINK_TYPE and the matched URL as both strings.
     */
    fun interface OnLinkClickListener {
        fun onLinkClickListener(type: LinkType, content: String, selfContent: String)
    }

    companion object {
        /**
         * Text that lays out to more lines than this gets a toggle; it is also the number of lines
         * kept while collapsed.
         */
        private const val COLLAPSED_LINES = 4
        private const val ELLIPSIS = "..."
        private const val EXPAND_TEXT = "展开"
        /**
         * Starts with a space, which sets it off from the text it follows.
         */
        private const val COLLAPSE_TEXT = " 收起"
    }

    private var content: String = ""
    /**
     * Reset to false by every setContent; only the toggle span flips it.
     */
    private var expanded = false
    private var linkClickListener: OnLinkClickListener? = null

    init {
        // Without a link movement method, the ClickableSpans of links and the toggle would not
        // react to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setLinkClickListener(listener: OnLinkClickListener?) {
        this.linkClickListener = listener
    }

    fun setContent(content: String?) {
        // Null is kept as an empty string, which render shows as it is.
        this.content = content ?: ""
        expanded = false
        render()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a width change alters the wrapping; the render is posted, so the text is set after
        // the size change returns rather than inside it.
        if (w != oldw) post { render() }
    }

    /**
     * Until the view has a width the whole text is shown; onSizeChanged renders again once it has one.
     */
    private fun render() {
        val availableWidth = width - paddingLeft - paddingRight
        if (availableWidth <= 0) {
            text = linkify(content)
            return
        }
        // Lays the text out as this view would at the current width, so lineCount and the line
        // offsets match what the view shows.
        val layout = StaticLayout.Builder.obtain(content, 0, content.length, paint, availableWidth)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .build()
        // Four lines or fewer fit entirely, so no toggle is added.
        if (layout.lineCount <= COLLAPSED_LINES) {
            text = linkify(content)
            return
        }
        if (expanded) {
            val builder = linkify(content)
            appendToggle(builder, COLLAPSE_TEXT)
            text = builder
            return
        }
        // Zero-based index of the last visible line, here 3.
        val lastLine = COLLAPSED_LINES - 1
        val lineStart = layout.getLineStart(lastLine)
        var end = layout.getLineEnd(lastLine)
        val suffixWidth = paint.measureText(ELLIPSIS + EXPAND_TEXT)
        while (end > lineStart && (content[end - 1] == '\n' || paint.measureText(content, lineStart, end) + suffixWidth > availableWidth)) {
            end--
        }
        // Only the kept prefix is scanned for links.
        val builder = linkify(content.substring(0, end))
        builder.append(ELLIPSIS)
        appendToggle(builder, EXPAND_TEXT)
        text = builder
    }

    /**
     * Appends toggleText and makes just that appended range tappable.
     */
    private fun appendToggle(builder: SpannableStringBuilder, toggleText: String) {
        val start = builder.length
        builder.append(toggleText)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Switches between collapsed and expanded and rebuilds the whole text from
                // content.
                expanded = !expanded
                render()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Drawn in the view's link color, without an underline.
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Wraps source in a builder and marks every match of the platform's WEB_URL pattern as a
     * ClickableSpan that reports the matched text.
     */
    private fun linkify(source: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(source)
        val matcher = Patterns.WEB_URL.matcher(source)
        while (matcher.find()) {
            // Captured per match, so each span reports its own address.
            val url = matcher.group()
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    linkClickListener?.onLinkClickListener(LinkType.LINK_TYPE, url, url)
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
