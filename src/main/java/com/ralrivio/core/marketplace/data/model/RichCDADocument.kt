package com.ralrivio.core.marketplace.data.model

import java.io.Serializable

/**
 * One node of a Contentful rich-text tree as the delivery API sends it: its nodeType, the text
 * [value] of a "text" node, its [data] (e.g. a hyperlink's uri) and its child nodes.
 */
open class RichCDANode(
    val nodeType: String = "",
    val value: String? = null,
    val data: Map<String, Any?> = emptyMap(),
    val content: List<RichCDANode> = emptyList(),
) : Serializable

/**
 * The root node (nodeType "document") of a Contentful rich-text field.
 */
class RichCDADocument(content: List<RichCDANode> = emptyList()) :
    RichCDANode(nodeType = "document", content = content)

/**
 * Builds a [RichCDADocument] from the raw JSON map Moshi hands over for a rich-text field.
 */
object RichCDATextFactory {
    fun resolveCDARichDocument(data: Map<String, Any>): RichCDADocument =
        RichCDADocument(resolveContent(data["content"]))

    private fun resolveContent(content: Any?): List<RichCDANode> =
        (content as? List<*>).orEmpty().mapNotNull { node -> (node as? Map<*, *>)?.let(::resolveNode) }

    private fun resolveNode(node: Map<*, *>): RichCDANode = RichCDANode(
        nodeType = node["nodeType"] as? String ?: "",
        value = node["value"] as? String,
        data = (node["data"] as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value }.orEmpty(),
        content = resolveContent(node["content"]),
    )
}
