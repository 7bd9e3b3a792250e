/*
 * Holds a named item's quantity and total; missing quantity and total default to zero.
 */
package com.ralrivio.ngp.activity_data.data_source.response

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Items(
    val name: String? = null,
    val quantity: Int? = 0,
    val total: Double? = 0.0,
) : Serializable
