package com.ralrivio.marketplace.ui.home.showcase.detail

import android.content.Context
import android.text.TextUtils
import com.ralrivio.core.marketplace.data.model.RichCDADocument
import com.ralrivio.core.marketplace.data.model.RichCDANode

/** A showcase's rich-text description as the HTML the description view shows. */
object DescriptionFormatter {
    fun format(context: Context, document: RichCDADocument): CharSequence = html(document)

    private fun html(node: RichCDANode): String {
        val inner = node.content.joinToString("") { html(it) }
        return when (node.nodeType) {
            "text" -> TextUtils.htmlEncode(node.value.orEmpty())
            "paragraph" -> "<p>$inner</p>"
            "hyperlink" -> "<a href=\"${node.data["uri"] ?: ""}\">$inner</a>"
            "unordered-list" -> "<ul>$inner</ul>"
            "ordered-list" -> "<ol>$inner</ol>"
            "list-item" -> "<li>$inner</li>"
            else -> inner
        }
    }
}
