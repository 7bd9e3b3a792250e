/*
 * Holds an optional deletion reason and feedback, both defaulting to null.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpRequestDeletionResponse(
    val reason: String? = null,
    val feedback: String? = null
)
