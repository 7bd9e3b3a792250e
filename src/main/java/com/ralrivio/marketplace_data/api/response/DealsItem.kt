/*
 * Holds one deal read from JSON, with every field optional, and maps it to the core MerchantDeal
 * model.
 */
package com.ralrivio.marketplace_data.api.response

import com.ralrivio.core.marketplace.data.model.MerchantDeal
import com.ralrivio.core.marketplace.data.model.MerchantSource
import com.squareup.moshi.Json

data class DealsItem(

	@Json(name = "name")
	val name: String? = null,

	@Json(name = "description")
	val description: String? = null,

	@Json(name = "discount")
	val discount: Int? = null,

	@Json(name = "_id")
	val id: String? = null,

	@Json(name = "source")
	val source: MerchantSource? = null,

	@Json(name = "type")
	val type: String? = null
){
	/**
	 * Missing id, type or name become empty strings; id fills both id and itemId, and discount
	 * widens to Double, so 15 becomes 15.0.
	 */
	fun mapToMerchantDeal(): MerchantDeal {
		return MerchantDeal(
			id = id ?: "",
			itemId = id ?: "",
			type = type ?: "",
			name = name ?: "",
			discount = discount?.toDouble(),
			description = description,
		)
	}
}
