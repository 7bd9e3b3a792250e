/*
 * Immutable value that holds an ad identifier and its URL string.
 */
package com.ralrivio.taxi_data.events

data class AdClickEvent(
    val adsId: String,
    val url: String,
)
