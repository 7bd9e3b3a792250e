package com.ralrivio.marketplace_data.model.menu

import java.io.Serializable
import com.squareup.moshi.JsonClass as jo3

/**
 * Plain doubles; nothing here requires currentPrice to be at most normalPrice.
 */
@jo3(generateAdapter = true)
data class MenuPrice(
    val normalPrice: Double,
    val currentPrice: Double
) : Serializable
