/*
 * Moshi model holding a grid's width and height as nullable strings, null when absent.
 */
package com.ralrivio.ngp.common_data.data_source.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SfGridDimensionResponse(
    val width: String? = null,
    val height: String? = null
)
