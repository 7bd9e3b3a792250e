/*
 * Holds a fare's numeric amount and display text, both optional and null when missing.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FareAmount(
    val amount: Double? = null,
    val display: String? = null
) : Serializable
