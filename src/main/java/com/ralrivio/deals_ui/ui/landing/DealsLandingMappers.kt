package com.ralrivio.deals_ui.ui.landing

import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.component.AdsCarouselUIData
import com.ralrivio.accompanist.designsystem.component.CdgZigUIRestaurantTileData
import com.ralrivio.accompanist.designsystem.component.CdgZigUIRestaurantTileDataType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.deals_data.model.AdsBanners
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_ui.ui.common.deadcard.KeyedItem
import java.util.Locale
import kotlin.math.roundToInt

/** A deal as the deal lists show it, one card each, keyed by the deal's id. */
data class DealItem(val deal: Deal.Detail) : KeyedItem {
    val id: String get() = deal.id

    override fun key(): Any = deal.id
}

/** Maps the deals of a page to the lists' items and cards. */
object DealsMapper {
    fun toDealItems(deal: Deal): List<DealItem> = deal.deals.map { DealItem(it) }

    /** A list's card of the deal; a deal card carries no favourite mark, whatever [isPartOfFavObject] says. */
    @Suppress("UNUSED_PARAMETER")
    fun toRestaurantCard(dealItem: DealItem, isPartOfFavObject: Boolean): CdgZigUIRestaurantTileData =
        dealItem.toCdgZigUIRestaurant(true)
}

/** The colours of a deal card's discount badge. */
data class DealCardStyle(val badgeColor: Color, val badgeTextColor: Color)

/**
 * A deal as a card of the landing's rows: its image, name and store, its price (with the original price when it
 * was reduced) and categories. With [showDiscount], a reduced deal carries its discount ("-20%") as a badge, in
 * the [cardStyle]'s colours.
 */
fun DealItem.toCdgZigUIRestaurant(showDiscount: Boolean = false, cardStyle: DealCardStyle? = null): CdgZigUIRestaurantTileData = with(deal) {
    val reduced = originalPrice > price
    CdgZigUIRestaurantTileData(
        id = id,
        name = name.orEmpty(),
        type = CdgZigUIRestaurantTileDataType.Deals,
        imageUrl = thumbnailUrl ?: imageUrl,
        description = storeName,
        dealsDistance = priceText(price),
        dealsPrepTime = if (reduced) priceText(originalPrice) else null,
        cuisines = categories.mapNotNull { it.name }.joinToString(" • ").ifEmpty { null },
        promoBadge = if (showDiscount && reduced) {
            CdgZigUIRestaurantTileData.PromoBadge(
                title = "-${((originalPrice - price) * 100 / originalPrice).roundToInt()}%",
                backgroundColor = cardStyle?.badgeColor ?: CdgZigColor.color02,
                textColor = cardStyle?.badgeTextColor ?: Color.White,
            )
        } else null,
    )
}

private fun priceText(value: Double): String = String.format(Locale.US, "$%.2f", value)

/** A landing ad banner as a carousel item: its image, title and link; a link into the app is a deep link. */
fun AdsBanners.Banner.toAdsItem(): AdsCarouselUIData = AdsCarouselUIData(
    id = id.orEmpty(),
    title = title.orEmpty(),
    subtitle = "",
    description = "",
    icon = imageUrl.orEmpty(),
    iconTitle = title.orEmpty(),
    iconDescription = title.orEmpty(),
    action = deeplink.orEmpty(),
    isDeepLink = deeplink?.startsWith("http") == false,
    link = deeplink,
    ctaLabel = null,
)
