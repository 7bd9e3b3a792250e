/*
 * Holds one ordered product line with its prices, variant, modifiers and request text. It builds
 * display text from these and can rebuild a MarketPlaceMenu entry from itself.
 */
package com.ralrivio.marketplace_data.model.order

import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.menu.MenuPrice
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OrderItem(
    val id: Int? = null,
    val product: Int? = null,
    val quantity: Int? = 0,
    val currentPrice: Double? = 0.0,
    val normalPrice: Double? = 0.0,
    val imageUrl: String? = "",
    val total: Double? = 0.0,
    val productName: String? = "",
    val requestNote: String? = "",
    val modifiers: List<ModifierItem>? = arrayListOf(),
    val variant: Int? = null,
    val specialRequest: String? = "",
    val variantName: String? = "",
    /** Not persisted when serializing the order. */
    @Transient val additionalTag: String? = null,
    @Transient val additionalTagImageUrl: String? = null,
) : Serializable {
    /**
     * Maps each modifier to its name plus a newline and takes the list's toString, so "Cheese" and
     * "Egg" give "[Cheese\n, Egg\n]"; a null or empty list gives null.
     */
    val modifierString
        get() = modifiers?.takeIf { it.isNotEmpty() }?.map { "${it.modifierName}\n" }?.toString()

    /**
     * Joins the non-empty parts with no separator: variant "Large", modifiers "Cheese" and "Egg"
     * and request "No ice" give "Large\nCheese\nEgg\nNo ice", and an item with none of them gives
     * "".
     */
    val optionsSummary: String
        get() {
            val parts = ArrayList<String>()
            variantName?.takeIf { it.isNotEmpty() }?.let { parts.add("$it\n") }
            // Strip the list brackets and separators from the modifier list text
            modifierString?.takeIf { it.isNotEmpty() }?.let {
                parts.add(it.replace("[", "").replace("]", "").replace(", ", ""))
            }
            specialRequest?.takeIf { it.isNotEmpty() }?.let { parts.add(it) }
            return parts.joinToString("")
        }

    /**
     * Prices go in as normalPrice then currentPrice, with nulls read as 0.0; a null product
     * becomes the text "null" through toString.
     */
    fun reconstructBackToMarketPlaceMenu() = MarketPlaceMenu(
        this.product.toString(),
        this.productName ?: "",
        this.imageUrl ?: "",
        MenuPrice(this.normalPrice ?: 0.0, this.currentPrice ?: 0.0),
        "",
        null,
        emptyList(),
        true,
        emptyList(),
        emptyList(),
        false,
        true,
        orderCount = 0,
        sortIndex = 0,
        additionalTag = additionalTag,
        additionalTagImageUrl = additionalTagImageUrl,
    ).also {
        // Quantity and special request are set on the built object after construction, with nulls
        // read as 0 and "".
        it.orderCount = this.quantity ?: 0
        it.specialRequest = this.specialRequest ?: ""
    }
}
