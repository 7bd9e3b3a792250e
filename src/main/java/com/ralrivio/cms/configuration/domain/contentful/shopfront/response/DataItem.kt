/*
 * Holds one decoded JSON item of a shopfront response as a Moshi data class whose properties cover
 * many kinds of entry, such as tiles, ads, badges, menus and service containers, so any single
 * item fills only some of them. Nested objects decode into their own model types. The CTABadge and
 * ad keys hold lists of this same class, so items can nest recursively as deep as the JSON goes.
 * Several JSON keys differ from the property names: for example, startDateZulu fills startDate, ad
 * fills ads, and items fills promptPanelItems.
 */
package com.ralrivio.cms.configuration.domain.contentful.shopfront.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter reads each property from the key given in its Json annotation;
 * textColor and backgroundColor have no annotation, so they are read under their own property
 * names. A key missing from the JSON leaves the property at its default, which is null for most
 * properties and an empty list for publishIn and carTakeOverIcon. Those two are non-nullable, so
 * an explicit JSON null for either makes the generated adapter throw a JsonDataException instead
 * of using the default. Because subtitle is typed Any, it holds whatever Moshi's built-in decoding
 * yields, such as a String, Double, Boolean, List or Map.
 */
@JsonClass(generateAdapter = true)
data class DataItem(

    @Json(name = "version")
    val version: String? = null,

    @Json(name = "createdAt")
    val createdAt: String? = null,

    @Json(name = "serviceTiles")
    val serviceTiles: List<ServiceTilesItem>? = null,

    @Json(name = "__typename")
    val typename: String? = null,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "startDateZulu")
    val startDate: String? = null,

    @Json(name = "endDateZulu")
    val endDate: String? = null,

    @Json(name = "key")
    val key: String? = null,

    @Json(name = "serviceGroupContainerKey")
    val serviceGroupContainerKey: String? = null,

    @Json(name = "publishedDate")
    val publishedDate: String? = null,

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
    val subtitle: Any? = null,

    @Json(name = "isDeeplink")
    val isDeepLink: Boolean? = null,

    @Json(name = "genericCtaButtonList")
    val genericCtaButtonList: List<GenericCtaButtonListItem>? = null,

    @Json(name = "image")
    val image: Image? = null,

    @Json(name = "media")
    val media: List<Media>? = null,

    @Json(name = "genericPageRowList")
    val genericPageRowList: List<GenericPageRowListItem>? = null,

    @Json(name = "CTABadge")
    val cTABadge: List<DataItem>? = null,

    @Json(name = "service")
    val service: List<ServiceItem>? = null,

    @Json(name = "serviceContainer")
    val serviceContainer: List<ServiceContainerItem>? = null,

    @Json(name = "serviceContainers")
    val serviceContainers: List<ServiceContainerItem>? = null,

    @Json(name = "ad")
    val ads: List<DataItem>? = null,

    @Json(name = "link")
    val link: String? = null,

    @Json(name = "publishIn")
    val publishIn: List<String> = ArrayList(),

    @Json(name = "icon")
    val icon: Icon? = null,

    @Json(name = "thumbnail")
    val thumbnail: List<Media>? = null,

    @Json(name = "newMedia")
    val newMedia: List<Media>? = null,

    @Json(name = "width")
    val width: Int? = null,

    @Json(name = "weight")
    val weight: Int? = null,

    @Json(name = "height")
    val height: Int? = null,

    @Json(name = "index")
    val index: Int? = null,

    @Json(name = "loyaltyTier")
    val loyaltyTiers: List<LoyaltyTier>? = null,

    @Json(name = "serviceGroupContainers")
    val serviceGroupContainers: List<ServiceGroupContainer>? = null,

    @Json(name = "order")
    val order: Int? = null,

    @Json(name = "color")
    val color: String? = null,

    @Json(name = "carTakeoverIcon")
    val carTakeOverIcon : List<RideDetailAdsResponse.Container.Media> = emptyList(),

    val textColor: String? = null,

    val backgroundColor: String? = null,

    @Json(name = "items")
    val promptPanelItems: List<PromptPanelItem>? = null,

    @Json(name = "terms")
    val terms: String? = null,

    @Json(name = "renderNewStatus")
    val renderNewStatus: Boolean? = null,

    @Json(name = "forceOverrideLink")
    val forceOverrideLink: String? = null,

    @Json(name = "forceOverrideLinkLabel")
    val forceOverrideLinkLabel: String? = null,

    @Json(name = "page")
    val page: String? = null,

    @Json(name = "item")
    val item: List<NavigationMenuItemResponse>? = null

)
