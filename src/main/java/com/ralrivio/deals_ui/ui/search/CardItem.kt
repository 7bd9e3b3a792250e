/*
 * Shows one deal search result as a full-width design-system card. On a tap it drops the search
 * field's focus and the keyboard, then hands the deal's id to the caller's navigation.
 */
package com.ralrivio.deals_ui.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import com.ralrivio.accompanist.designsystem.component.CdgZigRestaurantCardTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigUIRestaurantCard
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_ui.R
import com.ralrivio.deals_ui.ui.landing.DealItem
import com.ralrivio.deals_ui.ui.landing.toCdgZigUIRestaurant

/**
 * One search result: the deal as a full-width card. A tap clears the search field's focus, hides the keyboard and
 * opens the deal's detail.
 */
@Composable
fun CardItem(
    dealItem: Deal.Detail,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    onNavigateToDealsDetailScreen: (String) -> Unit,
) {
    // The discount badge is switched on with no style, so a reduced deal gets the default badge
    // colours: a price of 8.0 against an original of 10.0 reads "-20%". The same placeholder
    // drawable shows while the image loads and when it fails. Focus is cleared and the keyboard
    // hidden before navigating; with a null controller, the hide is skipped.
    CdgZigUIRestaurantCard(
        restaurantTile = DealItem(dealItem).toCdgZigUIRestaurant(true),
        cardTypes = CdgZigRestaurantCardTypes.FULL.ordinal,
        fixedWidth = true,
        imgPlaceHolder = painterResource(R.drawable.ic_deal_placeholder),
        imgError = painterResource(R.drawable.ic_deal_placeholder),
        onClick = {
            focusManager.clearFocus()
            keyboardController?.hide()
            onNavigateToDealsDetailScreen(dealItem.id)
        },
    )
}
