/*
 * Holds a pair of optional deep-link strings, one keyed ios and one keyed android.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json

data class DeepLinkItem(

	@Json(name = "ios")
	val ios: String? = null,

	@Json(name = "android")
	val android: String? = null
)
