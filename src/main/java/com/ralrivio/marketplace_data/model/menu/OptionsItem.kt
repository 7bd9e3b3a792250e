/*
 * Models one selectable menu option decoded from JSON through a Moshi-generated adapter; being
 * Serializable, it can be passed whole between components. The var fields hold selection state
 * that changes after decoding. equals and hashCode cover every constructor field, so changing any
 * var field also changes equality and hash.
 */
package com.ralrivio.marketplace_data.model.menu

import java.io.Serializable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionsItem(
    val id: String,
    val minCount: Int,
    val maxCount: Int,
    var name: String,
    var isSelected: Boolean,
    val description: String,
    val price: Double,
    val sortIndex: Int,
    val product: String?,
    var parentVariantId: String = "",
    var selectedCount: Int = 0,
    var disabled: Boolean = false,
    var selectable: Boolean = true,
    val chooserOptionType: ChooserOptionType,
) : Serializable {
    /**
     * Because mutable fields such as selectedCount take part, an item used as a HashSet member or
     * map key stops matching once those fields change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionsItem) return false
        if (id != other.id) return false
        if (minCount != other.minCount) return false
        if (maxCount != other.maxCount) return false
        if (name != other.name) return false
        if (isSelected != other.isSelected) return false
        if (description != other.description) return false
        if (price != other.price) return false
        if (sortIndex != other.sortIndex) return false
        if (product != other.product) return false
        if (parentVariantId != other.parentVariantId) return false
        if (selectedCount != other.selectedCount) return false
        if (disabled != other.disabled) return false
        if (selectable != other.selectable) return false
        return chooserOptionType == other.chooserOptionType
    }

    /**
     * A zero count yields the unit price; otherwise count times price, e.g. 3 × 2.5 gives 7.5.
     */
    val priceTag: Double get() {
        return if (selectedCount == 0) {
            price
        } else {
            selectedCount * price
        }
    }

    /**
     * False only for a 0..1 range, an optional single pick; min 0, max 2 gives true.
     */
    fun getShouldHideCounterView() = !(minCount == 0 && maxCount == 1)

    /**
     * Folds the same fields equals compares with the 31 multiplier, booleans as 1 or 0 and a null
     * product as 0, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + minCount.hashCode()
        result = 31 * result + maxCount.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + sortIndex.hashCode()
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + parentVariantId.hashCode()
        result = 31 * result + selectedCount.hashCode()
        result = 31 * result + (if (disabled) 1 else 0)
        result = 31 * result + (if (selectable) 1 else 0)
        result = 31 * result + chooserOptionType.hashCode()
        return result
    }

    /**
     * Leaves out parentVariantId and chooserOptionType, adds the derived counter flag, and ends
     * with a newline.
     */
    override fun toString(): String =
        buildString {
            append("OptionsItem(")
            append("id='$id', ")
            append("minCount=$minCount, ")
            append("maxCount=$maxCount, ")
            append("name='$name', ")
            append("isSelected=$isSelected, ")
            append("description='$description', ")
            append("price=$price, ")
            append("sortIndex=$sortIndex, ")
            append("product=$product, ")
            append("selectedCount=$selectedCount, ")
            append("disabled=$disabled, ")
            append("selectable=$selectable, ")
            append("shouldHideCounterView=${getShouldHideCounterView()}")
            append(")\n")
        }
}
