/*
 * Trip reason from the server; a missing name decodes as null.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripReasonResponse(
    val id: Int,
    val name: String? = null
)
