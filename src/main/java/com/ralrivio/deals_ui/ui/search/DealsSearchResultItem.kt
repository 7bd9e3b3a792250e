/*
 * Builds a full-size restaurant card for one deal in the search results. It fills the name,
 * merchant, price and category text from the deal's fields. A tap goes to a handler that clears
 * search focus before reporting the deal. Because the card is built inside a composable invoke,
 * the placeholder painters load during composition.
 */
package com.ralrivio.deals_ui.ui.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralrivio.accompanist.designsystem.component.CdgZigRestaurantCardTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigUIRestaurantTileDataType
import com.ralrivio.accompanist.designsystem.component.cdgZigUIRestaurantCard
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.deals_data.model.Deal
import androidx.compose.ui.res.painterResource
import com.ralrivio.deals_ui.R.drawable as AlertIcons
import unnamed.CdgZigRestaurantCardData
import unnamed.DealsMapper
import unnamed.SearchBarState
import unnamed.SearchFocusController
import com.ralrivio.core.util.orZero
import unnamed.valueOrZero

private class DealsSearchResultItem(
    private val items: List<Deal.Detail>,
    private val focusController: SearchFocusController,
    private val searchBar: SearchBarState?,
    private val onRestaurantClicked: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // List.get throws for an index outside the list, so the index must come from this same
        // list's bounds.
        val item = items[index]
        // The original price text always shows with a dollar sign. Deal price text appears only
        // when price and discountedPrice differ as raw values: 12.0 and 9.0 give both texts, while
        // two equal values or two nulls give null. Categories named Thai and Noodles join to "Thai
        // • Noodles", and a null list leaves cuisineName null.
        cdgZigUIRestaurantCard(
            data =
                CdgZigRestaurantCardData(
                    restaurantName = item.name.orEmpty(),
                    dataType = CdgZigUIRestaurantTileDataType.Deals,
                    brandName = item.merchant?.name.orEmpty(),
                    priceInfo =
                        DealsMapper.toPriceInfo(
                            originalPrice = item.price.orZero(),
                            dealPrice = item.discountedPrice.orZero(),
                            distance = item.distance.valueOrZero(),
                        ),
                    bannerHintText = item.description.orEmpty(),
                    cuisineName = item.categories?.joinToString(" • ", transform = CategoryNameSelector),
                    originalPriceText = "$${roundOff(item.price.orZero())}",
                    dealPriceText = if (item.price != item.discountedPrice) "$${roundOff(item.discountedPrice.orZero())}" else null,
                ),
            displayType = CdgZigRestaurantCardTypes.FULL.ordinal,
            useEnabledColor = true,
            phaseIn = painterResource(AlertIcons.placeholder),
            phaseOut = painterResource(AlertIcons.placeholder),
            onClick =
                RestaurantTileClickHandler(
                    deal = item,
                    focusController = focusController,
                    searchBar = searchBar,
                    onRestaurantClicked = onRestaurantClicked,
                ),
        )
    }
}
