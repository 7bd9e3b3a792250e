/*
 * JSON model holding one required userId string.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Taxi(
    val userId: String
)
