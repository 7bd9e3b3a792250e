/*
 * Turns cart menu models into OrderItem records for an order request. convertMenuToOrderItem is
 * the only public entry. For each menu it copies price, quantity and text fields, then calls the
 * private helpers to flatten selected options into ModifierItems and to pick a variant id. The
 * helpers read only the isSelected and isSelectedAsWhole flags already set on the models, so
 * selection must be filled in before mapping. A null menu, option or variant list gives an empty
 * result or null rather than an error.
 */
package com.ralrivio.marketplace.ui.home.myorders

import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.menu.OptionsGroup
import com.ralrivio.marketplace_data.model.menu.VariantItem
import com.ralrivio.marketplace_data.model.order.ModifierItem
import com.ralrivio.marketplace_data.model.order.OrderItem

object OrderRequestMapper {
    /**
     * Walks every group and keeps only the selected options, giving one flat list. Group
     * boundaries are lost, and nested modifiers are always empty. An option id that is not
     * numeric, say "abc", becomes modifierId 0.
     */
    private fun convertMenuModifiersToOrderItemModifiers(optionsGroup: List<OptionsGroup>?): List<ModifierItem> {
        val result = mutableListOf<ModifierItem>()
        optionsGroup?.forEach { options ->
            options.options.forEach { item ->
                if (item.isSelected) {
                    result.add(
                        ModifierItem(
                            modifierName = item.name,
                            modifierId = item.id.toIntOrNull() ?: 0,
                            quantity = item.selectedCount,
                            modifiers = emptyList()
                        )
                    )
                }
            }
        }
        return result
    }

    /**
     * Returns the id of the last variant flagged isSelectedAsWhole. It returns null when no
     * variant is flagged or when that last id is not numeric. Example: selected variants with ids
     * "3" then "5" give 5.
     */
    private fun convertMenuVariantsToOrderItemVariant(variants: List<VariantItem>?): Int? {
        var id: Int? = null
        variants?.forEach { item ->
            if (item.isSelectedAsWhole) {
                id = item.id.toIntOrNull()
            }
        }
        return id
    }

    /**
     * Collects selected options from the option groups of each variant flagged isSelectedAsWhole,
     * with the same fallback id of 0.
     */
    private fun convertVariantModifiersToOrderItemModifiers(variants: List<VariantItem>?): List<ModifierItem> {
        val result = mutableListOf<ModifierItem>()
        variants?.forEach { variantItem ->
            if (variantItem.isSelectedAsWhole) {
                variantItem.optionGroups.forEach { options ->
                    options.options.forEach { item ->
                        if (item.isSelected) {
                            result.add(
                                ModifierItem(
                                    modifierName = item.name,
                                    modifierId = item.id.toIntOrNull() ?: 0,
                                    quantity = item.selectedCount,
                                    modifiers = emptyList()
                                )
                            )
                        }
                    }
                }
            }
        }
        return result
    }

    fun convertMenuToOrderItem(menus: List<MarketPlaceMenu>?): List<OrderItem> {
        val result = mutableListOf<OrderItem>()
        // Output order and length follow the input list. id stays null, and specialRequest fills
        // both specialRequest and requestNote.
        menus?.forEach { menu ->
            result.add(
                OrderItem(
                    id = null,
                    product = menu.id.toInt(),
                    quantity = menu.orderCount,
                    currentPrice = menu.price.currentPrice,
                    normalPrice = menu.price.normalPrice,
                    imageUrl = menu.imageUrl,
                    total = menu.getTotalAmount(),
                    productName = menu.name,
                    specialRequest = menu.specialRequest,
                    // Menus without direct options take their modifiers from the selected variant
                    modifiers = if (menu.options.isNotEmpty()) convertMenuModifiersToOrderItemModifiers(
                        menu.options
                    ) else convertVariantModifiersToOrderItemModifiers(menu.variants),
                    variant = convertMenuVariantsToOrderItemVariant(menu.variants),
                    requestNote = menu.specialRequest,
                    additionalTag = menu.additionalTag,
                    additionalTagImageUrl = menu.additionalTagImageUrl
                )
            )
        }

        return result
    }
}
