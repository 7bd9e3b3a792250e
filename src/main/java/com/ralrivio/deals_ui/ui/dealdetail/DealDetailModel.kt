package com.ralrivio.deals_ui.ui.dealdetail

import com.ralrivio.deals_data.api.response.deal.DealLocationResponse
import com.ralrivio.deals_data.api.response.deal.DealMerchantResponse
import com.ralrivio.deals_data.model.DealDetail

/**
 * A deal as the detail screen reads it: the store's answer in the shape of its API (title, store with its
 * outlets, meta with the content sections), built from the loaded [DealDetail] by [toDealDetailModel].
 */
data class DealDetailModel(
    val id: String?,
    val title: String?,
    val description: String?,
    val price: Double?,
    val originalPrice: Double?,
    val images: List<Image?>?,
    /** How many are left to sell. */
    val dealsLeft: Int?,
    val categories: List<Category?>?,
    /** The last day a voucher of this deal can be redeemed. */
    val redeemDate: String?,
    val store: Store?,
    val meta: Meta?,
) {
    data class Image(val url: String?)

    data class Category(val name: String?)

    /** The store's outlets; [remarks] is a note the store may give (the store API sends none here). */
    data class Store(
        val address: String?,
        val merchants: List<DealMerchantResponse>,
        val remarks: String? = null,
    )

    data class Meta(val reservationRequired: Boolean?, val contents: List<Content>?)

    data class Content(val title: String?, val description: String?)
}

/** The store's main outlet (or its first), with the store's address when the outlet has none. */
fun DealDetailModel.Store.toMerchant(): DealMerchantResponse? =
    (merchants.firstOrNull { it.mainOutlet == true } ?: merchants.firstOrNull())
        ?.let { if (it.address.isNullOrEmpty() && !address.isNullOrEmpty()) it.copy(address = address) else it }

fun DealDetail.toDealDetailModel(): DealDetailModel = DealDetailModel(
    id = id,
    title = deal.name,
    description = deal.description,
    price = deal.price,
    originalPrice = deal.originalPrice,
    images = images.map { DealDetailModel.Image(it.url) },
    dealsLeft = deal.quantity,
    categories = deal.categories.map { DealDetailModel.Category(it.name) },
    redeemDate = deal.expiresAt,
    store = DealDetailModel.Store(
        address = storeAddress,
        merchants = merchants.map {
            DealMerchantResponse(
                website = it.website, phone = it.phone, email = it.email, opening = it.opening, active = true,
                // GeoJSON order: longitude, latitude.
                location = if (it.lat != null && it.lng != null) DealLocationResponse("Point", listOf(it.lng, it.lat)) else null,
                name = it.name, default = it.mainOutlet, address = it.address, id = it.id, lat = it.lat, lng = it.lng,
                createdAt = null, updatedAt = null, mainOutlet = it.mainOutlet,
            )
        },
    ),
    meta = DealDetailModel.Meta(reservation, content.map { DealDetailModel.Content(it.name, it.value) }),
)
