/*
 * Serializable metadata for one file message; every field is nullable and defaults to null, so
 * missing keys decode without error.
 */
package com.ralrivio.zigkit.iam.core_implementation.model

import kotlinx.serialization.Serializable

@Serializable
data class FileMessageDataItem(
    val messageId: String? = null,
    val userId: String? = null,
    val status: String? = null,
    val isGrouped: Boolean? = null,
    val groupId: String? = null,
    val createdTime: Double? = null
)
