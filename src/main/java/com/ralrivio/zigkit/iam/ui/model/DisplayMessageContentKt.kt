/*
 * Maps domain MessageContent to its display form, copying the text and converting each attachment,
 * in order, with toDisplayAttachment.
 */
package com.ralrivio.zigkit.iam.ui.model

import com.ralrivio.zigkit.iam.domain.model.MessageContent

fun MessageContent.toDisplayMessageContent(): DisplayMessageContent {
    return DisplayMessageContent(
        text = text,
        attachments = attachments.map { it.toDisplayAttachment() }
    )
}
