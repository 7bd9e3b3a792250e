package com.ralrivio.core.marketplace.data.model.feature

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FeatureImage(
    val title: String,
    val description: String? = null,
    val fileName: String? = null,
    val contentType: String? = null,
    @Json(name = "file") val file: ImageFile
): Serializable {
    // Protocol-relative file URLs get the https scheme prepended
    val url: String
        get() = if (file.url.startsWith("https://")) file.url else "https:${file.url}"
}
