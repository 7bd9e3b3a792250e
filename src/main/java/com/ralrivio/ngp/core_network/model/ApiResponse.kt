/*
 * Nullable API reply envelope: payload, response code, message.
 */
package com.ralrivio.ngp.core_network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<out T>(
    val data: T?,
    val responseCode: Int?,
    val message: String?,
)
