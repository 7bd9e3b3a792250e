/*
 * Serializable message body for display. Defaults to empty text and no attachments.
 */
package com.ralrivio.zigkit.iam.ui.model

import kotlinx.serialization.Serializable

@Serializable
data class DisplayMessageContent(
    val text: String = "",
    val attachments: List<DisplayAttachment> = emptyList()
)
