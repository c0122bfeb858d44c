/*
 * Renders one line at a time into a single builder. render strips a heading marker or swaps a
 * bullet marker, then appendInline copies the line and replaces each marked span with its styled
 * inner text. Heading spans cover the whole line after inline styling. Markers do not nest or
 * escape.
 */
package com.galsavel.chatai.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.widget.TextView

/**
 * Shows a reply's Markdown as styled text: "#" headings, "- " and "* " bullets, **bold**, *italic*
 * and `code`. Any other text stays as written.
 */
object MarkdownHelper {
    /**
     * "**" is tried before "*", so "**a**" becomes bold rather than italic. The lazy ".+?" needs
     * at least one character and stops at the first closing marker.
     */
    private val inline = Regex("""\*\*(.+?)\*\*|\*(.+?)\*|`(.+?)`""")

    @JvmStatic
    fun setMarkdownText(textView: TextView, markdown: String?) {
        textView.text = render(markdown.orEmpty())
    }

    private fun render(markdown: String): SpannableStringBuilder {
        val out = SpannableStringBuilder()
        markdown.lines().forEachIndexed { index, raw ->
            if (index > 0) out.append('\n')
            val heading = raw.takeWhile { it == '#' }.length
            val line = when {
                // "#x" or seven '#' stay literal.
                heading in 1..6 && raw.getOrNull(heading) == ' ' -> raw.substring(heading + 1)
                raw.startsWith("- ") || raw.startsWith("* ") -> "• " + raw.substring(2)
                else -> raw
            }
            val start = out.length
            appendInline(out, line)
            if (heading in 1..6 && raw.getOrNull(heading) == ' ') {
                out.setSpan(StyleSpan(Typeface.BOLD), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // For example, "#" gives 1.3 times the size and "######" gives 0.8.
                out.setSpan(RelativeSizeSpan(1.4f - heading * 0.1f), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return out
    }

    private fun appendInline(out: SpannableStringBuilder, line: String) {
        var last = 0
        for (match in inline.findAll(line)) {
            out.append(line, last, match.range.first)
            val (bold, italic, code) = match.destructured
            val start = out.length
            // Each alternative needs a non-empty group, so exactly one group is filled.
            out.append(bold.ifEmpty { italic.ifEmpty { code } })
            val span: Any = when {
                bold.isNotEmpty() -> StyleSpan(Typeface.BOLD)
                italic.isNotEmpty() -> StyleSpan(Typeface.ITALIC)
                else -> TypefaceSpan("monospace")
            }
            out.setSpan(span, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // range.last is inclusive, so copying resumes after the closing marker.
            last = match.range.last + 1
        }
        out.append(line, last, line.length)
    }
}
