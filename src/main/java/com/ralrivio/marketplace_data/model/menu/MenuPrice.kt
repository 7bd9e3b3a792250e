/*
 * Serializable pair of normal and current prices, both required doubles.
 */
package com.ralrivio.marketplace_data.model.menu

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuPrice(
    val normalPrice: Double,
    val currentPrice: Double
) : Serializable
