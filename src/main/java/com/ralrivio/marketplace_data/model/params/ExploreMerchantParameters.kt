/*
 * Holds merchant exploration parameters for Moshi: forType is required, forced defaults to true,
 * and the coordinates may be null.
 */
package com.ralrivio.marketplace_data.model.params

import com.ralrivio.core.marketplace.data.model.ForType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreMerchantParameters(
    val forced: Boolean = true,
    val forType: ForType,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
