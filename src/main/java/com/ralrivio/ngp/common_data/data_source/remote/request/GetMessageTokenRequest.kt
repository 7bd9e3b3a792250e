/*
 * Moshi request body with one nullable job number, written under the JSON key jobNumber.
 */
package com.ralrivio.ngp.common_data.data_source.remote.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMessageTokenRequest(
    @Json(name = "jobNumber")
    val jobNumber: String?
)
