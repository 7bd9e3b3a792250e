/*
 * Moshi model of a titled, prioritised section listing merchants; every property is required and
 * non-null.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
data class WhatsTrendingResponse(
	val type: String,
	val title: String,
	val priority: Int,
	val data: List<MarketplaceMerchant>
)
