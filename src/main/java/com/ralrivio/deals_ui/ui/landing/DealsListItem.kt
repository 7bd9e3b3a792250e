/*
 * Shows the deals list as one lazy-list item. It hands the deals and three callbacks to
 * DealsListSection, along with a modifier that paints the section colour and adds a medium top
 * gap.
 */
package com.ralrivio.deals_ui.ui.landing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import unnamed.DealItem

@Composable
internal fun LazyItemScope.DealsListItem(
    deals: List<DealItem>,
    onDealTypeSelected: (type: DealType) -> Unit,
    onDealClicked: (deal: DealItem) -> Unit,
    onIndexChanged: (index: Int) -> Unit
) {
    // Background comes before padding in the chain, so the section colour also fills the medium
    // top gap instead of leaving that gap uncoloured.
    DealsListSection(
        dealModifier = Modifier
            .background(
                color = ColorTokens.sectionBackground
            )
            .padding(top = CdgZigTheme.spacing.medium),
        deals = deals,
        onDealTypeSelected = onDealTypeSelected,
        onDealClicked = onDealClicked,
        onIndexChanged = onIndexChanged
    )
}
