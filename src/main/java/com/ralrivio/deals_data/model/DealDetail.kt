package com.ralrivio.deals_data.model

/** One deal with its store, merchants (outlets) and content sections, for the detail screen. */
data class DealDetail(
    val deal: Deal.Detail,
    val images: List<Image> = emptyList(),
    val content: List<Content> = emptyList(),
    val reservation: Boolean = false,
    val salesStart: String? = null,
    val storeWebsite: String? = null,
    val storeAddress: String? = null,
    val merchants: List<Merchant> = emptyList(),
) {
    val id: String get() = deal.id

    /** How many of this deal one person may hold. */
    val quantityLimit: Int get() = deal.limitPerPax

    /** How many are left to sell. */
    val itemLimit: Int get() = deal.quantity

    data class Image(val url: String?, val alt: String?)

    data class Content(val name: String?, val value: String?)

    data class Merchant(
        val id: String?,
        val name: String?,
        val address: String?,
        val phone: String?,
        val email: String?,
        val website: String?,
        val opening: String?,
        val lat: Double?,
        val lng: Double?,
        val mainOutlet: Boolean,
    )
}
