/*
 * Holds four retry settings, each with a default (disabled, limit 3, empty error codes, initial
 * delay 1000), so JSON may omit any of them.
 */
package com.ralrivio.core.config.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExponentialBackOffRetryConfig(
    val isEnabled: Boolean = false,
    val retryLimit: Int = 3,
    val errorCodes: List<Int> = listOf(),
    val initialDelayInMillis: Long = 1000L,
)
