package com.ralrivio.loyalty_data.domain

import unnamed.Json
import unnamed.JsonClass

/**
 * An absent or null url leaves url null.
 */
@JsonClass(generateAdapter = true)
data class ImageFile(

	@Json(name="url")
	val url: String? = null
)
