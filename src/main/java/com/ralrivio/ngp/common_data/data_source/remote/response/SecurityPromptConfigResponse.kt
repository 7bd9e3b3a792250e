/*
 * Moshi model for security prompt settings; each field is null when the JSON omits it.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SecurityPromptConfigResponse(
    val code: String? = null,
    val enabled: Boolean? = null,
    val remindIntervalDays: Long? = null
)
