/*
 * Holds a marketplace merchant parsed from JSON by Moshi, where several JSON keys can supply the
 * same value. The transient constructor defaults settle the id, deep link and opening hours once,
 * at construction. Getters rebuild source-specific views, a Chope restaurant or a Eunoia merchant,
 * from the nested detail on every read. Loosely typed fields such as lat, long and deals are
 * converted on demand and fall back to zero, empty or null.
 */
package com.ralrivio.core.marketplace.data.model

import com.ralrivio.core.marketplace.data.model.chope.ChopeRestaurant
import com.ralrivio.core.marketplace.data.model.eunoia.EunoiaMerchant
import com.ralrivio.core.marketplace.data.model.eunoia.EunoiaOutlet
import com.ralrivio.core.utils.moshi
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import timber.log.Timber
import java.io.Serializable

/**
 * The id takes _id first, then id, then merchantId, so a JSON object with only merchantId "m1"
 * gets id "m1", and one with none of them gets an empty string.
 */
@JsonClass(generateAdapter = true)
data class MarketplaceMerchant(@Json(name = "_id") val _id: String? = null,
							   @Json(name = "id") val fallBackID: String? = null,
							   @Json(name = "merchantId") val merchantID: String? = null,
							   @Json(name = "phone") val phone: String? = null,
							   @Json(name = "name") val title: String?,
							   val description: String? = null,
							   val source: MerchantSource?,
							   @Json(name = "imageURL") val imageURL: String? = null,
							   val address: String?,
							   @Json(name = "cuisine") val categories: List<MarketplaceCategory> = listOf(),
							   val lat: Any? = 0.0,
							   val long: Any? = 0.0,
							   @Json(name = "reservationURL") val reservationUrl: String? = null,
							   val deals: List<Any>? = listOf(),
							   @Json(name = "opening") val opening: String? = null,
							   @Json(name = "thumbnailURL") val thumbnailURL: String? = null,
							   @Json(name = "kitchenPrepTime") val duration: Int? = 0,
							   @Json(name = "bufferTime") val bufferDuration: Int? = 0,
							   val distance: Double? = null,
							   val isFavourite: Boolean = false,
							   val detail: MarketplaceMerchantDetail? = null,
							   val discount: Double? = null,
							   @Json(name = "deeplinkURL") val deepLink: DeepLink? = null,
							   @Json(name = "metadata") val metadata: Metadata? = null,
							   @Transient val id: String = _id ?: fallBackID ?: merchantID ?: "",
							   @Transient val deepLinkUrl: String? = deepLink?.android,
							   @Transient val openingHoursString: String? = opening ?: detail?.openingHoursString,
							   @Transient var view: String? = null,
							   var outlet: EunoiaOutlet? = null
) : Serializable {
	// Fixed at construction, so a distance of zero or below counts as having no distance.
	val hasDistance: Boolean = distance != null && distance > 0.0
	val isChope: Boolean = source == MerchantSource.Chope

	// Recomputed on each read, because chopeRestaurant builds a new object every time it is
	// accessed.
	val canReserve: Boolean
		get() = source == MerchantSource.Chope && chopeRestaurant?.isAvailable() ?: false

	fun getCoverImageUrl(): String? {
		val imageUrl = imageURL ?: metadata?.imageUrl
		// Only URLs that start with http but not https are rewritten, and https URLs and null pass
		// through unchanged.
		return if (imageUrl?.startsWith("http") == true && !imageUrl.startsWith("https")) {
			imageUrl.replace("http", "https")
		} else {
			imageUrl
		}
	}

	// Divides by 1000, so 2500.0 gives 2.5 and a null distance gives 0.0.
	fun getDistanceInKm(): Double = distance?.div(1000) ?: 0.0

	fun getCuisines(): String? {
		// Joins up to three named categories with a bullet, returns null for an empty list, and
		// returns an empty string when no category has a name.
		return if (categories.isEmpty()) null else
			categories.filter { it.name != null }.take(3).joinToString(" \u2022 ") {
				it.name!!
			}
	}
	fun getBeautifiedOpeningHours(): String {
		// Chope merchants use the general opening hours and all others use takeaway hours, and
		// semicolons become line breaks, so "Mon 9-5;Tue 9-5" gives two lines.
		val hours = if (isChope) {
			openingHoursString
		} else {
			detail?.takeAwayHoursString
		}
		return hours?.replace(";", "\n") ?: ""
	}

	val eunioaDetail: EunoiaMerchant?
		get() {
			// Only Eunoia merchants that have a detail produce a merchant, and each read builds a
			// new one.
			if (source == MerchantSource.Eunoia) {
				detail?.let { detail ->
					return EunoiaMerchant(
						id = detail.id!!,
						name = detail.name ?: "",
						email = detail.email,
						phone = detail.phone,
						apiCode = detail.apiCode,
						brandCode = detail.brandCode!!,
						openingHours = detail.openingHours,
						takeAwayHours = detail.takeAwayHours,
						openingHoursString = detail.openingHoursString!!,
						takeAwayHoursString = detail.takeAwayHoursString!!,
					)
				}
			}
			return null
		}
	val outletApiCode: String
		get() = outlet?.apiCode ?: "ComfortSampleOutlet"

	val chopeRestaurant: ChopeRestaurant?
		get() {
			var restaurant: ChopeRestaurant? = null
			// Non-Chope merchants get null, and missing detail values become empty strings or
			// zero, including coordinates that are not Doubles.
			if (isChope) {
				restaurant = ChopeRestaurant(
					id = detail?.restaurantId ?: "",
					name = detail?.restaurantName ?: "",
					address = detail?.address as? String ?: "",
					latitude = detail?.latitude as? Double ?: 0.0,
					longitude = detail?.longitude as? Double ?: 0.0,
					imageUrl = getCoverImageUrl() ?: "",
					transitTime = detail?.transitTime ?: 0,
				)
			}
			return restaurant
		}

	val totalPrepDuration: Int
		get() = detail?.prepTime ?: 0

	val latInDouble: Double
		get() = lat as? Double ?: 0.0
	val longInDouble: Double
		get() = long as? Double ?: 0.0

	val isOpen: Boolean
		get() = eunioaDetail?.isMerchantOpen ?: false

	val canTakeaway: Boolean
		get() = eunioaDetail?.canTakeaway() ?: false

	fun getDealsObject(): List<MerchantDeal>? {
		try {
			// Deals arrive as untyped JSON; round-trip each one through Moshi to get a MerchantDeal
			val res =  deals?.map {
				val jsonDeal: String = moshi.adapter(Any::class.java).toJson(it)
				Timber.d("FromJson : $jsonDeal")
				moshi.adapter(MerchantDeal::class.java).fromJson(jsonDeal)!!
			}
			return res
		} catch (ex: Exception) {
			Timber.e(ex)
		}
		return null
	}

	val cuisinesString: String
		get() {
			// Produces the list's toString form, so names "Thai" and null give "[Thai, ]".
			return categories.map { it.name ?: "" }.toString()
		}
}
