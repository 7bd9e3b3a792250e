/*
 * Two Boolean flags read from JSON through a Moshi adapter, each defaulting to false.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayOutstandingFeeConfig(
    val payInCancelPopUpVisible: Boolean = false,
    val payInActivityVisible: Boolean = false
)
