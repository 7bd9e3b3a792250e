/*
 * Holds a merchant entry with required id and title. The other fields default to null, so Moshi's
 * generated adapter can build it from JSON that leaves them out.
 */
package com.ralrivio.core.marketplace.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerchantDisplayable(
    val id:String,
    val title:String,
    val description: String? = null,
    val imageURL:String? = null,
    val duration: String? = null,
    val distance: Double? = null,
    val cuisines: String? = null,
): java.io.Serializable
