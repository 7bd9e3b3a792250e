/*
 * Holds one feedback option parsed by Moshi; every field defaults to null, so JSON with absent
 * keys still parses.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackTypeResponse(
    val label: String? = null,
    val code: Int? = null,
    val key: String? = null,
    val category: List<String>? = null
)
