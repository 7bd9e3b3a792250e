/*
 * Two JSON-mapped settings, an integer list and a Long hour count, which default to an empty list
 * and zero when missing.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentPersistenceCleanerConfig(
    /** Payment mode values. */
    @Json(name = "paymentModes")
    val paymentModes: List<Int> = emptyList(),

    /** Cooldown window in hours. */
    @Json(name = "cooldownHours")
    val cooldownHours: Long = 0
)
