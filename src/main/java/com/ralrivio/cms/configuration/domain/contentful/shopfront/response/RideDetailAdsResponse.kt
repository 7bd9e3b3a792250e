/*
 * Describes the JSON shape of a paged list of ride detail ads, which Moshi parses through
 * generated adapters into nested data classes: page, ad container, media, file, details and image
 * size.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * skip and limit are non-null with no defaults, so Moshi's generated adapter rejects a response
 * missing either; total and data may be absent and fall back to null and an empty list.
 */
@JsonClass(generateAdapter = true)
data class RideDetailAdsResponse(
    val total: Int? = null,
    val skip: Int,
    val limit: Int,
    val data: List<Container> = emptyList(),
) {
    /**
     * Every field may be absent. Dates stay as raw strings, and the two Json annotations map the
     * wire keys carTakeoverIcon and __typename onto differently spelled properties.
     */
    @JsonClass(generateAdapter = true)
    data class Container(
        val id: String? = null,
        val title: String? = null,
        val subtitle: String? = null,
        val link: String? = null,
        val key: String? = null,
        val isDeepLink: Boolean? = null,
        val startDate: String? = null,
        val endDate: String? = null,
        @Json(name = "carTakeoverIcon") val carTakeOverIcon: List<Media> = emptyList(),
        val textColor: String? = null,
        val backgroundColor: String? = null,
        val media: List<Media> = emptyList(),
        @Json(name = "__typename") val typename: String? = null,
        val createdAt: String? = null,
        val updatedAt: String? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class Media(
            val title: String? = null,
            val file: List<File> = emptyList(),
        ) {
            @JsonClass(generateAdapter = true)
            data class File(
                val url: String? = null,
                val details: List<Details> = emptyList(),
            ) {
                @JsonClass(generateAdapter = true)
                data class Details(
                    val image: Image? = null
                ) {
                    /**
                     * image itself is optional, but when it is present both width and height must
                     * be in the JSON, because they have no defaults.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Image(
                        val width: Int,
                        val height: Int
                    )
                }
            }
        }
    }
}
