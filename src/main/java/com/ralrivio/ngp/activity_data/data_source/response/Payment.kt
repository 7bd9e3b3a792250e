/*
 * Wraps the final amount of a payment, null when the key is absent.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Payment(
    val finalAmount: FareAmount? = null,
) : Serializable
