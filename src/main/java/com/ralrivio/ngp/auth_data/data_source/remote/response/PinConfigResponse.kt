/*
 * Holds optional PIN settings; every field, and each cooldown entry, may be null.
 */
package com.ralrivio.ngp.auth_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PinConfigResponse(
    val cooldowns: List<Int?>?,
    val attemptsResetDuration: Int?,
    val maxAttempts: Int?

)
