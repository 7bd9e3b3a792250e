/*
 * Internal serializable pairing of a file message with its file data, either of which may be
 * absent.
 */
package com.ralrivio.zigkit.iam.core_implementation.model

import kotlinx.serialization.Serializable

@Serializable
internal data class HistoryFileMessageDataItem(
    val message: FileMessageDataItem? = null,
    val file: PubNubFileDataItem? = null
)
