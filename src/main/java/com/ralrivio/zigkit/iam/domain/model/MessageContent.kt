/*
 * A message body is its text plus attachments, which default to none.
 */
package com.ralrivio.zigkit.iam.domain.model

data class MessageContent(
    val text: String,
    val attachments: List<Attachment> = emptyList()
)
