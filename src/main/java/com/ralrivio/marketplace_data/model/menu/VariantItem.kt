/*
 * Models a selectable variant whose derived state, which options are chosen, whether the variant
 * counts as fully selected and its total price, is recomputed from optionGroups on every property
 * read. Selection is read through OptionsGroup members. Moshi generates its adapter.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VariantItem(
    val id: String,
    val variantName: String,
    val price: Double,
    var optionGroups: List<OptionsGroup>,
    var isSelected: Boolean = false
) : Serializable {

    /**
     * Returns the first group with at least one selection, or null.
     */
    val selectedGroupItem: OptionsGroup? get() {
        optionGroups.forEach { group ->
            if (group.selectedCountInTotal >= 1) {
                return group
            }
        }
        return null
    }

    /**
     * Collects selected options from every non-empty group and returns null rather than an empty
     * list.
     */
    val selectedItem: List<OptionsItem>? get() {
        val selectedItems: MutableList<OptionsItem> = mutableListOf()
        optionGroups.forEach { group ->
            if (group.options.isNotEmpty()) {
                group.allSelectedOptions.let {
                    selectedItems.addAll(it)
                }
            }
        }
        return selectedItems.ifEmpty {
            null
        }
    }

    /**
     * Any mandatory group means at least one selection overall, every mandatory group satisfied
     * and isSelected set.
     */
    val isSelectedAsWhole: Boolean get() = when {
        optionGroups.isEmpty() -> {
            isSelected
        }

        optionGroups.any { it.isMandatory } -> {
            selectedItem != null && isSelectedAllMandatoryOption() && isSelected
        }

        else -> {
            isSelected
        }
    }

    /**
     * Matches only the exact class, then compares stored properties followed by derived selection
     * state.
     */
    override fun equals(other: Any?): Boolean {
        if (other?.javaClass != VariantItem::class.java) {
            return false
        }
        val itemTmp = other as VariantItem
        if (id != itemTmp.id) {
            return false
        }
        if (variantName != itemTmp.variantName) {
            return false
        }
        if (price != itemTmp.price) {
            return false
        }
        if (optionGroups != itemTmp.optionGroups) {
            return false
        }
        if (isSelected != itemTmp.isSelected) {
            return false
        }

        if (selectedItem != itemTmp.selectedItem) {
            return false
        }

        if (isSelectedAsWhole != itemTmp.isSelectedAsWhole) {
            return false
        }

        return true
    }

    /**
     * Uses only stored properties, so equal objects hash equal; reassigning optionGroups or
     * isSelected changes the hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + variantName.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + optionGroups.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "VariantItem(id='$id', variantName='$variantName', price=$price, optionGroups=$optionGroups, " +
                "isSelected=$isSelected, selectedItem=$selectedItem, isSelectedAsWhole=$isSelectedAsWhole)"
    }

    private fun isSelectedAllMandatoryOption(): Boolean {
        val mandatoryOption = optionGroups.filter { it.isMandatory }
        if (mandatoryOption.isEmpty()) return true
        mandatoryOption.forEach {
            // Example: a non-single group with minCount 2 and one selection fails.
            val isRequirementMet = (it.isSingleSelection && it.allSelectedOptions.isNotEmpty()) ||
                    it.selectedCountInTotal >= it.minCount
            if (!isRequirementMet) {
                return false
            }
        }
        return true
    }

    /**
     * Example: price 5.0 with options priced 1.5 and 2.0 gives 8.5; each selectedItem access
     * rebuilds the list.
     */
    val priceTag: Double get() {
        return when {
            selectedItem != null -> {
                price + selectedItem!!.sumOf { it.priceTag }
            }
            else -> {
                price
            }
        }
    }
}
