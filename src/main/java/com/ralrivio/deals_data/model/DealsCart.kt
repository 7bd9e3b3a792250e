package com.ralrivio.deals_data.model

/** The user's deals cart. */
data class DealsCart(
    val id: String? = null,
    val userId: String? = null,
    val status: String? = null,
    val items: List<Item>? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
) {
    val cartId: String? get() = id

    /** A cart line as the store keeps it: the deal, the quantity taken and the line total. */
    data class Item(
        val dealId: String,
        val quantity: Int,
        val total: Double,
        val active: Boolean,
        val metadata: String?,
        val deal: Deal.Detail,
    )
}

typealias Cart = DealsCart

/** One deal in the cart, with the quantity taken and the deal's own limits. */
data class CartItem(
    val id: String = "",
    val name: String? = null,
    val imageUrl: String? = null,
    val imageAlt: String? = null,
    val price: Double = 0.0,
    val originalPrice: Double = 0.0,
    val quantity: Int = 0,
    val total: Double = 0.0,
    val limitPerPax: Int = 0,
    val active: Boolean = false,
    val expiredAt: String? = null,
    val metadata: String? = null,
    val category: String? = null,
    val tag: String? = null,
    val merchantName: String? = null,
)
