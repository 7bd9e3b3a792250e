/*
 * Holds an attachment's remote URL or upload reference for display, built from a domain Attachment
 * with empty strings turned into null.
 */
package com.ralrivio.zigkit.iam.ui.model

import com.ralrivio.zigkit.iam.domain.model.Attachment
import kotlinx.serialization.Serializable

@Serializable
data class DisplayAttachment(
    val url: String? = null,
    val upload: String? = null,
) {
    /**
     * A non-empty url wins; otherwise upload is returned as is, even if null or empty.
     */
    val displaySource: Any? get() = url?.takeIf { it.isNotEmpty() } ?: upload
}

internal fun Attachment.toDisplayAttachment(): DisplayAttachment {
    return DisplayAttachment(
        url = url?.takeIf { it.isNotEmpty() },
        upload = fileUri?.takeIf { it.isNotEmpty() },
    )
}
