/*
 * Handles a tap on a deal's card by clearing search focus, dismissing the search bar if present,
 * then reporting the deal's name.
 */
package com.ralrivio.deals_ui.ui.search

import com.ralrivio.deals_data.model.Deal
import unnamed.CdgZigRestaurantCardData
import unnamed.SearchBarState
import unnamed.SearchFocusController

internal class RestaurantTileClickHandler(
    private val deal: Deal.Detail,
    private val focusController: SearchFocusController,
    private val searchBar: SearchBarState?,
    private val onRestaurantClicked: (String) -> Unit,
) : (CdgZigRestaurantCardData) -> Unit {
    override fun invoke(card: CdgZigRestaurantCardData) {
        // When the deal's name is null nothing happens, and focus and the search bar stay as they
        // were.
        deal.name?.let { dealName ->
            focusController.clearFocus()
            searchBar?.dismiss()
            onRestaurantClicked.invoke(dealName)
        }
    }
}
