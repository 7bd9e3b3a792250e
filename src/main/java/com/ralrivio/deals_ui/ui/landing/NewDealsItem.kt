/*
 * Shows the new-deals section as one lazy-list item by forwarding the deals and the two callbacks
 * to NewDealsSection with a medium top gap.
 */
package com.ralrivio.deals_ui.ui.landing

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgZigTheme
import unnamed.DealItem

@Composable
internal fun LazyItemScope.NewDealsItem(
    deals: List<DealItem>,
    onDealTypeSelected: (type: DealType) -> Unit,
    onDealClicked: (deal: DealItem) -> Unit,
) {
    // Unlike DealsListItem, this passes no background and no index callback, so only the top
    // padding sets it apart.
    NewDealsSection(
        dealModifier = Modifier
            .padding(top = CdgZigTheme.spacing.medium),
        deals = deals,
        onDealTypeSelected = onDealTypeSelected,
        onDealClicked = onDealClicked
    )
}
