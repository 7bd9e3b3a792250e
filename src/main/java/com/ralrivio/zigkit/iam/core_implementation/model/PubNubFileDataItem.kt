/*
 * Serializable file metadata whose nullable fields default to null, so absent keys can still be
 * decoded.
 */
package com.ralrivio.zigkit.iam.core_implementation.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PubNubFileDataItem(
    val id: String? = null,
    val name: String? = null,
    val size: Long? = null,
    val mimeType: String? = null,
)
