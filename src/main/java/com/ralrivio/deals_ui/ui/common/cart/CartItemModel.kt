package com.ralrivio.deals_ui.ui.common.cart

import com.ralrivio.deals_data.model.CartItem
import com.ralrivio.deals_data.model.CheckoutInfo
import com.ralrivio.deals_data.model.DealsCart
import com.ralrivio.deals_data.model.toCartItem as toStoreCartItem

/**
 * A cart line as the cart, checkout and payment result cards show it ([DealCard]): the deal ([id]), its name,
 * picture, quantity and the most one may take, its price and expiry, the line's [variant] (its metadata) and
 * whether it can still be bought ([isHighlighted]; greyed out otherwise).
 */
data class CartItemModel(
    val id: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val imageAlt: String = "",
    val quantity: Int = 0,
    val maxQuantity: Int = 0,
    val price: Double = 0.0,
    val date: String? = null,
    val variant: String = "",
    val isHighlighted: Boolean = true,
    val isLoyalty: Boolean = false,
    val resellerType: String? = null,
    val resourceType: String = "",
    val subDealId: String? = null,
) {
    val dealId: String get() = id
    val dealName: String get() = title
    val isAvailable: Boolean get() = isHighlighted
}

/** "Buy again" on a payment result's card: the deal, the quantity and the variant to add to the cart again. */
data class BuyAgainAction(val dealId: String, val quantity: Int, val variantId: String?)

fun CartItem.toCartItemModel(): CartItemModel = CartItemModel(
    id = id,
    title = name.orEmpty(),
    imageUrl = imageUrl.orEmpty(),
    imageAlt = imageAlt.orEmpty(),
    quantity = quantity,
    maxQuantity = limitPerPax,
    price = price,
    date = expiredAt,
    variant = metadata.orEmpty(),
    isHighlighted = active,
    resourceType = category.orEmpty(),
)

fun DealsCart.Item.toCartItemModel(): CartItemModel = toStoreCartItem().toCartItemModel()

fun CartItem.asCartItemModel(): CartItemModel = toCartItemModel()

/** An order's line (checkout, payment result's "complete payment") as a cart line. */
fun CheckoutInfo.Item.toCartItem(): CartItem = CartItem(
    id = dealId, name = name, imageUrl = imageUrl, imageAlt = imageAlt, price = price, originalPrice = price,
    quantity = quantity, total = total, limitPerPax = limitPerPax, active = active, expiredAt = expiredAt,
    metadata = metatdata, category = category, tag = tag, merchantName = merchantName,
)
