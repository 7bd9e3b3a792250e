/*
 * Pairs two Int values, minPax and maxPax, neither with a default.
 */
package com.ralrivio.core.marketplace.data.model.eunoia

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class EunoiaReservationSetting(
    val minPax: Int,
    val maxPax: Int
)
