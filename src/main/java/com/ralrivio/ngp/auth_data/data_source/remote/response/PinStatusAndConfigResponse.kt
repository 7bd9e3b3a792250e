/*
 * Holds the PIN status and config reply; every field is nullable, so absent JSON keys become null.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PinStatusAndConfigResponse(
    val isPinSetup: Boolean?,
    val status: String?,
    val cooldown: Long?,
    val failedAttempts: Int?,
    val config: PinConfigResponse?
)
