/*
 * Holds optional address, image and deep-link fields read from JSON, each defaulting to null.
 */
package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json

data class MetadataItem(

	@Json(name= "addressRef")
	val addressRef: String? = null,

	@Json(name= "imageURL")
	val imageURL: String? = null,

	@Json(name= "deeplinkURL")
	val deeplinkURL: DeepLinkItem? = null
)
