/*
 * Models one marketplace menu item together with the customer's in-progress choices for it, and
 * turns those choices into totals, summary text and a checkout check. Price starts from
 * price.currentPrice. getTotalAmount adds the price tags of selected variants, or of selected
 * options when there are no variants, and multiplies by orderCount. Selection state is held in
 * flags on the option and variant objects and is read by the string, total and readiness methods.
 * setSelectedOptions copies selected options into tempChosenOptions, which the print helpers read.
 */
package com.ralrivio.marketplace_data.model.menu

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MarketPlaceMenu(
    val id:String = "",
    val name: String = "",
    val imageUrl: String = "",
    val price: MenuPrice,
    val description: String = "",
    val defaultCategory: MenuCategory?,
    val categories: List<MenuCategory>,
    val isAvailable: Boolean,
    val options: List<OptionsGroup>,
    val variants: List<VariantItem>,
    val isDineInAvailable: Boolean ,
    val isTakeAwayAvailable: Boolean,
    val minCount: Int = 0,
    val maxCount: Int = 999,
    val sortIndex: Int,
    val merchantID: String = "",
    var orderCount: Int = 1,
    var specialRequest: String = "",
    @Transient val tempChosenOptions: MutableList<OptionsItem> = mutableListOf(),
    val createdAt: Long = 0L,
    var additionalTag: String?,
    var additionalTagImageUrl: String?,
    @Transient var isDisabled: Boolean = false
) :
    Serializable {

    /**
     * A zero current price falls back to the first variant only, not the cheapest. For example,
     * 0.0 with a first variant priced 8.5 gives 8.5, and with no variants it gives 0.0.
     */
    val basePrice: Double
        get() {
            return if (price.currentPrice == 0.0) {
                variants.firstOrNull()?.price ?: 0.0
            } else {
                price.currentPrice
            }
        }

    /**
     * Returns null only for an empty group list; otherwise it returns a string, which may be
     * empty. Each entry starts with " \n", giving for example " \nSize (Large)", or " \n2x
     * Cheese\n" for a counter item.
     */
    private fun getOptionString(optionGroups: List<OptionsGroup>): String? {
        var strOption: String? = null
        if (optionGroups.isNotEmpty()) {
            strOption = ""
            optionGroups.forEach { optionGroup ->
                if (optionGroup.isSingleSelection) {
                    // an unselected single-selection group adds nothing
                    strOption = if (optionGroup.singleSelectedItem == null) strOption else "$strOption \n${optionGroup.name}" + " (" + (optionGroup.singleSelectedItem?.name ?: "") + ")"
                } else {
                    optionGroup.options.filter { it.isSelected }.forEachIndexed { index, optionItem ->
                        if (optionItem.chooserOptionType != ChooserOptionType.COUNTER)
                            strOption += " \n${optionItem.name}"
                        else
                            strOption += " \n${optionItem.selectedCount}x ${optionItem.name}" + "\n"
                    }
                }
            }
        }
        return strOption
    }

    fun getOptionsString() = getOptionString(options)

    /**
     * Variant text wins whenever variants exist, even if none is selected, in which case it is
     * empty. Option text is used only for items without variants. The result always ends with a
     * newline plus specialRequest.
     */
    fun getOptionsSummary() =  "${if (getVariantString() != null) getVariantString()!! else if (getOptionsString() != null) getOptionsString()!! else ""}\n$specialRequest"

    fun getSelectedOptions() = tempChosenOptions.map { it.name }.toString()

    /**
     * Only the first selected variant is touched. Each of its options is marked selected exactly
     * when its count is above zero, so zero-count options are cleared.
     */
    fun mergeVariantsOptions(){
        variants.firstOrNull { it.isSelected }?.let {
            if (it.optionGroups.isNotEmpty()){
                it.optionGroups.forEach { it.options.forEach { opt-> opt.isSelected = opt.selectedCount > 0 } }
            }
        }
    }

    fun printSelectedOptions() = tempChosenOptions.map { "${it.name} , ${it.selectedCount} ${it.priceTag}\t" }

    /**
     * Clearing first stops repeated calls from piling up entries. The returned list is the field
     * itself, so later calls change it.
     */
    fun setSelectedOptions(dataList: List<OptionsGroup>): List<OptionsItem> {
        tempChosenOptions.clear()
        dataList.forEach { tempChosenOptions.addAll(it.allSelectedOptions) }
        return tempChosenOptions
    }

    /**
     * When variants exist, the item's own option prices are ignored. For example, a current price
     * of 10, selected variant tags of 2 and 3, and orderCount 2 give (10+5)*2 = 30.
     */
    fun getTotalAmount(): Double {
        val optionsPrice = if (variants.isNotEmpty()){
            val priceSum = variants.filter { it.isSelected }.sumOf { it.priceTag }
            price.currentPrice + priceSum
        }else {
            price.currentPrice + options.sumOf {
                it.options.filter { option -> option.isSelected }.sumOf { option -> option.priceTag }
            }
        }
        return (optionsPrice) * orderCount
    }

    /**
     * All variants are wrapped in one group with a fixed id, the name "Options" and price 0.
     */
    fun getVariantList() : List<VariantsGroup> = if (variants.isEmpty()) emptyList() else listOf(VariantsGroup(id = "variant_gp_1", variantName = "Options", price = 0.0, variants = variants))

    fun getVariantString(): String? {
        return if (variants.isEmpty())  null else {
            // The list's toString separates entries with ", ". Removing the brackets also strips
            // any brackets inside variant names.
            variants.filter { it.isSelectedAsWhole }.map { "${it.variantName}${if (it.optionGroups.isEmpty()) "\n" else "\n${getOptionString(it.optionGroups)}" + "\n"}" }.toString().replace("[","").replace("]","")
        }
    }

    /**
     * When options exist, variants are not consulted. return@forEach only ends the current group's
     * lambda, and result stays false once it has been set.
     */
    fun isReadyForCheckOut() : Boolean {
        return if (options.isNotEmpty()) {
            val mandatoryGroups = options.filter { it.isMandatory }
            if (mandatoryGroups.isEmpty()) true else
            if (mandatoryGroups.isEmpty()) true
            else {
                var result = true
                mandatoryGroups.forEach { data->
                    if (!((data.isSingleSelection && data.allSelectedOptions.isNotEmpty()) || data.selectedCountInTotal >= data.minCount)) {
                        result = false
                        return@forEach
                    }
                }
                result
            }
        } else if (variants.any { it.isSelectedAsWhole }) true else variants.isEmpty()
    }

    /**
     * Printing evaluates getTotalAmount, so it reflects the current selections.
     */
    override fun toString(): String {
        return "MarketPlaceMenu(id='$id',merchantID='$merchantID' createdAt='$createdAt' name='$name', imageUrl='$imageUrl', price=$price, description='$description', defaultCategory=$defaultCategory, categories=$categories, isAvailable=$isAvailable, \noptions=$options\n, variants=$variants, isDineInAvailable=$isDineInAvailable, isTakeAwayAvailable=$isTakeAwayAvailable, minCount=$minCount, maxCount=$maxCount, sortIndex=$sortIndex, \norderCount=$orderCount, tempChosenOptions=$tempChosenOptions, totalAmount=${getTotalAmount()})"
    }


    companion object {

        /**
         * With no options or variants, the total is simply price.currentPrice times the default
         * orderCount of 1.
         */
        fun mock() =
            MarketPlaceMenu(
                price = MenuPrice(12.0, 10.0),
                defaultCategory = null,
                categories = listOf(),
                isAvailable = true,
                options = listOf(),
                variants = listOf(),
                isDineInAvailable = false,
                isTakeAwayAvailable = true,
                sortIndex = 0,
                additionalTag = null,
                additionalTagImageUrl = null
            )
    }

}
