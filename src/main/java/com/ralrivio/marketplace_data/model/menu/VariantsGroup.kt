/*
 * Groups variants under a base price and derives the selected variant and the combined price from
 * the items' own selection flags.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VariantsGroup(
    val id: String,
    val variantName: String,
    val price: Double,
    val variants: List<VariantItem>
) {

    var isSelected: Boolean = false

    /**
     * Computed once at construction, not on each read: the first variant flagged selected, or
     * null.
     */
    val selectedItem: VariantItem? = variants.find { it.isSelected }

    val isSelectedAsWhole: Boolean
        get() = isSelected && (selectedItem?.isSelectedAsWhole ?: false)
    /**
     * Example: price 2.0 with a selected item whose priceTag is 1.5 gives 3.5; with no selection
     * it gives 2.0.
     */
    val priceTag: Double
        get() = price + (selectedItem?.priceTag ?: 0.0)
}
