/*
 * Holds one image URL; it is Serializable and has a generated Moshi adapter.
 */
package com.ralrivio.core.marketplace.data.model.feature

import java.io.Serializable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageFile(
    val url: String,
) : Serializable
