/*
 * Deletion payload of reason, feedback and userId, mapped to JSON by
 * NgpRequestDeletionRequestJsonAdapter.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NgpRequestDeletionRequest(
    val reason: String,
    val feedback: String,
    val userId: String,
)
