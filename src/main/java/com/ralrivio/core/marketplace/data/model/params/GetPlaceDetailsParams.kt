/*
 * Holds nullable fields and placeId strings that default to empty strings.
 */
package com.ralrivio.core.marketplace.data.model.params

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPlaceDetailsParams(
    val fields: String? = "",
    val placeId: String? = "",
)
