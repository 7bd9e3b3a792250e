/*
 * Turns a merchant menu response into category-grouped menu lists, keeping only what is available
 * now for take-away. mapToMenuGroup drives the flow. Categories become MenuCategory values,
 * filtered by today's weekday and time window. Each product becomes one MarketPlaceMenu per
 * category id it lists. Those items are then filtered and bucketed under their default category.
 * Modifier groups become OptionsGroup and OptionsItem values whose chooser type comes from
 * resolveChooserType. The availability checks read the device clock and default time zone through
 * SimpleDateFormat instances shared by the object.
 */
package com.ralrivio.marketplace.data.models.model.menu

import com.ralrivio.marketplace_data.model.menu.ChooserOptionType
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenu
import com.ralrivio.marketplace_data.model.menu.MarketPlaceMenuGroup
import com.ralrivio.marketplace_data.model.menu.MenuCategory
import com.ralrivio.marketplace_data.model.menu.MenuPrice
import com.ralrivio.marketplace_data.model.menu.OptionsGroup
import com.ralrivio.marketplace_data.model.menu.OptionsItem
import com.ralrivio.marketplace_data.model.menu.VariantItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList

object MarketplaceMerchantMenuMapper {

    /**
     * Yields the full English weekday name, such as "Monday", which isAvailableToday compares
     * case-insensitively with each dayOfWeek.
     */
    private val dayFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)
    /**
     * Hours must include seconds and milliseconds, such as "09:30:00.000". A string like "09:30"
     * throws ParseException here, and isWithinTimeRange turns that into false.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss.SSS")
    private val today: String
        get() = Date().let { dayFormat.format(it) }

    /**
     * A category that has availabilities but none for today's weekday counts as unavailable, and
     * mapToMenuGroup then drops it.
     */
    private fun isAvailableToday(availabilities: List<AvailabilityItem>): Boolean {
        if (availabilities.isEmpty()) return true // assume always available if not specified

        // only the first entry for today's weekday is checked
        val availability = availabilities.firstOrNull { availability ->
            val day = availability.dayOfWeek
            day.lowercase() == today.lowercase()
        } ?: return false

        return isWithinTimeRange(
            currentTime = Calendar.getInstance().timeInMillis,
            startTime = availability.startTime,
            endTime = availability.endTime
        )
    }

    /**
     * Both ends are inclusive. With start "09:00:00.000" and end "17:00:00.000", a current time of
     * 17:00:00.000 passes but 17:00:00.001 does not.
     */
    private fun isWithinTimeRange(currentTime: Long, startTime: String, endTime: String): Boolean {
        return try {
            val start = timeFormat.parse(startTime).time
            val end = timeFormat.parse(endTime).time
            // The hours parse as times of day (on 1 January 1970): compare the current time of day with them
            val currentTime = timeFormat.parse(timeFormat.format(Date(currentTime))).time

            currentTime <= end && currentTime >= start
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * The image falls back from imageId to image2Id to image3Id, then to an empty string. A
     * missing sortIndex becomes 0, so that category sorts before any with a positive index.
     */
    private fun toMenuCategory(item: CategoriesItem): MenuCategory {
        return MenuCategory(
            categoryId = item.id.toString(),
            categoryName = item.name ?: "",
            categoryImageUrl = item.imageId ?: item.image2Id ?: item.image3Id ?: "",
            sortIndex = item.sortIndex ?: 0,
            isAvailable = isAvailableToday(item.availabilities)
        )
    }

    /**
     * Emits one copy per entry in item.categories, differing only in defaultCategory. A product
     * listed under categories 3 and 7 yields two copies. defaultCategory stays null when the id is
     * not in categoryList, for example because that category was filtered out. Every copy carries
     * the full categoryList.
     */
    private fun toMenuItems(
        merchantID: String, item: ProductsItem, categoryList: List<MenuCategory>
    ): List<MarketPlaceMenu> {
        val marketPlaceMenuList = mutableListOf<MarketPlaceMenu>()
        item.categories.forEach { category_ ->
            val marketPlaceMenu = MarketPlaceMenu(
                id = item.id.toString(),
                merchantID = merchantID,
                name = item.name ?: "",
                imageUrl = item.imageId ?: item.image2Id ?: item.image3Id ?: "",
                description = item.description ?: "",
                sortIndex = item.sortIndex ?: 0,
                price = MenuPrice(
                    normalPrice = 0.0, currentPrice = item.price ?: 0.0
                ),
                defaultCategory = categoryList.firstOrNull { it.categoryId == category_.toString() },
                categories = categoryList,
                options = item.modifierGroups.map { toOptionsGroup(it, "") },
                variants = if (item.modifierGroups.isEmpty()) item.variants.map {
                    // Variants are mapped only when the product has no top-level modifier groups.
                    // Otherwise the product exposes options and an empty variant list.
                    toVariantItem(
                        it
                    )
                } else emptyList(),
                isAvailable = item.available ?: false,
                isDineInAvailable = item.dineIn,
                isTakeAwayAvailable = item.takeAway,
                additionalTag = item.tags?.firstOrNull()?.name?.uppercase(),
                additionalTagImageUrl = item.tags?.firstOrNull()?.imageId?.uppercase()
            )
            marketPlaceMenuList.add(marketPlaceMenu)
        }
        return marketPlaceMenuList
    }

    /**
     * The description repeats the name. The same defaults used for minCount and maxCount (0 and 1)
     * also feed resolveChooserType.
     */
    private fun toOptionsItem(
        item: ModifiersItem,
        variantID: String,
        parentMaxModifier: Int,
        parentMinModifier: Int
    ): OptionsItem {
        return OptionsItem(
            id = item.id.toString(),
            minCount = item.minQuantity ?: 0,
            maxCount = item.maxQuantity ?: 1,
            name = item.name ?: "",
            description = item.name ?: "",
            price = item.price ?: 0.0,
            sortIndex = item.sortIndex ?: 0,
            product = item.product ?: "",
            isSelected = item.preSelected == true,
            chooserOptionType = resolveChooserType(
                max = item.maxQuantity ?: 1,
                min = item.minQuantity ?: 0,
                parentMax = parentMaxModifier,
                parentMin = parentMinModifier
            ),
            parentVariantId = variantID
        )
    }

    /**
     * isMandatory is a substring test, so any type text containing "mandatory" counts. A null
     * modifiers list gives an empty option list.
     */
    private fun toOptionsGroup(item: ModifierGroupsItem, variantID: String): OptionsGroup {
        return OptionsGroup(
            id = item.id.toString(),
            minCount = item.minModifiers ?: 0,
            maxCount = item.maxModifiers ?: 1,
            sortIndex = item.sortIndex ?: 0,
            name = item.name ?: "",
            description = item.description ?: "",
            isMandatory = item.modifierGroupType?.contains("mandatory") ?: false,
            options = (item.modifiers
                ?.map {
                    // The options receive an empty parentVariantId, while the group itself is
                    // tagged with variantID by the apply block.
                    toOptionsItem(
                        item = it,
                        variantID = "",
                        parentMaxModifier = item.maxModifiers ?: 1,
                        parentMinModifier = item.minModifiers ?: 0
                    )
                } ?: ArrayList())
                .toImmutableList()
        ).apply { parentVariantId = variantID }
    }

    /**
     * A missing name becomes, for example, "Variant 42" for id 42. Each nested group is tagged
     * with this variant's id.
     */
    private fun toVariantItem(item: VariantsItem): VariantItem {
        return VariantItem(
            id = item.id.toString(),
            variantName = item.name ?: "Variant ${item.id}",
            price = item.price ?: 0.0,
            optionGroups = item.modifierGroups
                .map { toOptionsGroup(it, item.id.toString()) }
                .toImmutableList()
        )
    }


    /**
     * The parent rule wins. A group with min 1 and max 1 yields RADIO whatever the option's own
     * limits are. Otherwise an option limited to 0..1 is CHECK_BOX, and anything else, such as min
     * 0 and max 3, is COUNTER.
     */
    fun resolveChooserType(
        parentMax: Int,
        parentMin: Int,
        max: Int,
        min: Int
    ): ChooserOptionType {
        return when {
            parentMin == 1 && parentMax == 1 -> ChooserOptionType.RADIO
            min == 0 && max == 1 -> ChooserOptionType.CHECK_BOX
            else -> ChooserOptionType.COUNTER
        }
    }


    fun mapToMenuGroup(
        response: MarketPlaceMerchantMenuResponse,
        merchantID: String
    ): List<MarketPlaceMenuGroup> {
        val menuGroups = mutableListOf<MarketPlaceMenuGroup>()
        val menuItems = mutableListOf<MarketPlaceMenu>()
        // Map categories to MenuCategory
        val menuCategories = mutableListOf<MenuCategory>().apply {
            addAll(response.categories.map { toMenuCategory(it) })
            if (size > 1) sortBy { it.sortIndex }
            // Unavailable categories are removed before products are mapped. As a result, no
            // product copy can resolve its default category to one of them.
            removeAll { it.isAvailable.not() }
        }

        // Map products to MarketPlaceMenu with default category
        response.products.forEach { product_ ->
            menuItems.addAll(toMenuItems(merchantID, product_, menuCategories))
        }

        // Attach products to categories and create MarketPlaceMenuGroup
        if (menuItems.size > 1) menuItems.sortBy { it.sortIndex }
        // Drops the copies whose category id did not match a kept category. This must run before
        // the non-null assertion in the grouping loop below.
        menuItems.removeAll { it.defaultCategory == null }
        menuItems.removeAll { it.isTakeAwayAvailable.not() } // remove if take-away not available

        // Each remaining category becomes one group, keeping the category order from the earlier
        // sort. Each group's products are sorted by sortIndex.
        menuCategories.forEach { category ->
            val relatedProducts =
                menuItems.filter { it.defaultCategory!!.categoryId == category.categoryId }
                    .sortedBy { it.sortIndex }
            val menuGroup = MarketPlaceMenuGroup(
                category = category,
                menuList = relatedProducts
            )
            menuGroups += menuGroup
        }

        // Categories left with no products disappear. For example, a category holding only dine-in
        // items is removed here.
        menuGroups.removeAll { it.menuList.isEmpty() }
        return menuGroups
    }
}
