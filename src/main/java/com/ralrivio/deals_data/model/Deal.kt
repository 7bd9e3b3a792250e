/*
 * Holds one page of deal results as DealsCartMapper.mapDeals builds it. Total, skip and limit are
 * 0 where the store omits them, and null entries have already been removed from deals.
 */
package com.ralrivio.deals_data.model

/** A page of deals from the store, with each deal as the lists and cards show it. */
data class Deal(
    val total: Int = 0,
    val skip: Int = 0,
    val limit: Int = 0,
    val deals: List<Detail> = emptyList(),
) {
    /**
     * originalPrice equals price when the store gives none, and imageUrl is the first image's URL
     * or else the thumbnail's.
     */
    data class Detail(
        val id: String = "",
        val name: String? = null,
        val description: String? = null,
        val type: String? = null,
        val price: Double = 0.0,
        val originalPrice: Double = 0.0,
        val limitPerPax: Int = 0,
        val quantity: Int = 0,
        val imageUrl: String? = null,
        val imageAlt: String? = null,
        val thumbnailUrl: String? = null,
        val expiresAt: String? = null,
        val salesEnd: String? = null,
        val storeId: String? = null,
        val storeName: String? = null,
        val recommendationIndex: Int = 0,
        val categories: List<Category> = emptyList(),
        val tags: List<String> = emptyList(),
    ) {
        /**
         * pinned and weight are false and 0 when the store leaves them out.
         */
        data class Category(
            val id: String? = null,
            val name: String? = null,
            val iconUrl: String? = null,
            val pinned: Boolean = false,
            val weight: Int = 0,
        )
    }
}
