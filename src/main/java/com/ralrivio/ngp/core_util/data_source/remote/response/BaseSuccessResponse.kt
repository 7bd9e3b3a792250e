package com.ralrivio.ngp.core_util.data_source.remote.response

import com.squareup.moshi.JsonClass as JsonSerializable

/**
 * Both fields default to null, so either key may be absent.
 */
@JsonSerializable(generateAdapter = true)
data class BaseSuccessResponse(
    val responseCode: Int? = null,
    val message: String? = null
)
