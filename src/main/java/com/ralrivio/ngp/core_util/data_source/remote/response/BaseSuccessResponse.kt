/*
 * Holds a response code and a message, both optional and null when absent.
 */
package com.ralrivio.ngp.core_util.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseSuccessResponse(
    val responseCode: Int? = null,
    val message: String? = null
)
