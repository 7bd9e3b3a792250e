package com.ralrivio.evcharging.ui.registration

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** The Android context the terms renderer builds its native views in. */
class NativeViewContext(val context: Context)

/**
 * Renders the on-boarding terms (the CMS rich-text document: nodes with a type, a text value and
 * child nodes) as native views: a vertical LinearLayout with one TextView per block node
 * (paragraph, heading, list item ...) holding the text of all its text nodes.
 */
object TermsAndConditionsView {
    fun creatingNativeViews(): TermsAndConditionsView = this

    fun createView(viewContext: NativeViewContext, document: OnBoardDescription): View =
        LinearLayout(viewContext.context).apply {
            orientation = LinearLayout.VERTICAL
            blocks(document).forEach { block ->
                val text = textOf(block)
                if (text.isNotBlank()) addView(TextView(context).apply { this.text = text })
            }
        }

    /** The block nodes under [node]: a node whose children are all text is a block. */
    private fun blocks(node: OnBoardDescription): List<OnBoardDescription> {
        val children = node.content.orEmpty()
        return if (node.nodeType != "document" && children.all { it.nodeType == "text" || it.nodeType == "hyperlink" }) {
            listOf(node)
        } else {
            children.flatMap { blocks(it) }
        }
    }

    private fun textOf(node: OnBoardDescription): String =
        node.value ?: node.content.orEmpty().joinToString("") { textOf(it) }
}
