package com.ralrivio.marketplace_data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One shape for several response levels: CTABadge and ad nest this same type. Every field is
 * nullable with a null default, so absent keys decode to null and list elements can be null;
 * callers must handle both. publishIn alone is non-null and becomes an empty list when the key is
 * missing. JSON key names differ from some property names (ad → ads, isDeeplink → isDeepLink,
 * __typename → typename).
 */
@JsonClass(generateAdapter = true)
data class LoyaltyDataItem(
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "serviceTiles")
    val serviceTiles: List<ServiceTilesItem?>? = null,
    @Json(name = "__typename")
    val typename: String? = null,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "startDate")
    val startDate: String? = null,
    @Json(name = "endDate")
    val endDate: String? = null,
    @Json(name = "key")
    val key: String? = null,
    @Json(name = "updatedAt")
    val updatedAt: String? = null,
    @Json(name = "ctaLink")
    val ctaLink: String? = null,
    @Json(name = "ctaLabel")
    val ctaLabel: String? = null,
    @Json(name = "enable")
    val enable: Boolean? = null,
    @Json(name = "comingSoon")
    val comingSoon: Boolean? = null,
    @Json(name = "subtitle")
    val subtitle: String? = null,
    @Json(name = "isDeeplink")
    val isDeepLink: Boolean? = null,
    @Json(name = "genericCtaButtonList")
    val genericCtaButtonList: List<GenericCtaButtonListItem?>? = null,
    @Json(name = "image")
    val image: Image? = null,
    @Json(name = "media")
    val media: List<Media?>? = null,
    @Json(name = "genericPageRowList")
    val genericPageRowList: List<GenericPageRowListItem?>? = null,
    @Json(name = "CTABadge")
    val cTABadge: List<LoyaltyDataItem?>? = null,
    @Json(name = "service")
    val service: List<ServiceItem?>? = null,
    @Json(name = "serviceContainer")
    val serviceContainer: List<ServiceContainerItem?>? = null,
    @Json(name = "ad")
    val ads: List<LoyaltyDataItem?>? = null,
    @Json(name = "link")
    val link: String? = null,
    @Json(name = "publishIn")
    val publishIn: List<String> = ArrayList(),
    @Json(name = "icon")
    val icon: Icon? = null,
    @Json(name = "thumbnail")
    val thumbnail: List<Media?>? = null,
    @Json(name = "width")
    val width: Int? = null,
    @Json(name = "weight")
    val weight: Int? = null,
    @Json(name = "height")
    val height: Int? = null,
    @Json(name = "index")
    val index: Int? = null,
    @Json(name = "serviceGroupContainers")
    val serviceGroupContainers: List<ServiceGroupContainer?>? = null,
) {

}
