/*
 * Models one group of menu options that Moshi can serialise, with selection rules derived from its
 * min and max counts. Single selection and the pre-selected position are fixed when the object is
 * built. The selected list, the total count and the single selected item are read from the options
 * again on each access. Equality and hashing cover the constructor fields but leave out the
 * disabled flag, which the adapter sets after construction.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OptionsGroup(
    val id: String,
    val minCount: Int,
    val maxCount: Int,
    val sortIndex: Int,
    val name: String,
    val description: String,
    val options: List<OptionsItem>,
    val isMandatory: Boolean,
    var parentVariantId: String = "",
) : Serializable {
    //override it OR default model value
    var isTheGroupDisabled: Boolean = false

    /**
     * Computed once at construction, so it is true only when both counts are exactly 1; a group
     * with min 0 and max 1 is not single selection.
     */
    val isSingleSelection = minCount == 1 && maxCount == 1
    /**
     * Also fixed at construction; it is -1 when no option is selected and does not follow later
     * selection changes.
     */
    val preSelectedPos = options.indexOfFirst { it.isSelected }
    val allSelectedOptions: List<OptionsItem>
        get() = options.filter { it.isSelected }
    /**
     * Sums selectedCount over selected options only, so an item with a count that is not selected
     * adds nothing.
     */
    val selectedCountInTotal
        get() = options.filter { it.isSelected }.sumOf { it.selectedCount }
    val singleSelectedItem
        get() =
            if (isSingleSelection) {
                options.firstOrNull { it.isSelected }
            } else null

    /**
     * Inclusive on both ends: with min 1 and max 3, totals of 1, 2 or 3 pass and totals of 0 or 4
     * fail.
     */
    fun isStillInCountRange(): Boolean {
        val selectedCountInTotal = selectedCountInTotal
        return minCount <= selectedCountInTotal && selectedCountInTotal <= maxCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionsGroup) return false

        if (id != other.id) return false
        if (minCount != other.minCount) return false
        if (maxCount != other.maxCount) return false
        if (sortIndex != other.sortIndex) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (options != other.options) return false
        if (isMandatory != other.isMandatory) return false
        if (parentVariantId != other.parentVariantId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + minCount.hashCode()
        result = 31 * result + maxCount.hashCode()
        result = 31 * result + sortIndex.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + (if (isMandatory) 1 else 0)
        result = 31 * result + parentVariantId.hashCode()
        return result
    }

    override fun toString(): String {
        return "OptionsGroup(id='$id', minCount=$minCount, maxCount=$maxCount, sortIndex=$sortIndex, name='$name', description='$description', \n" +
                "options=$options\n" +
                ", isMandatory=$isMandatory, isTheGroupDisabled=$isTheGroupDisabled" +
                ", isSingleSelection=$isSingleSelection, preSelectedPos=$preSelectedPos, selectedCountInTotal=$selectedCountInTotal)\n"
    }
}
