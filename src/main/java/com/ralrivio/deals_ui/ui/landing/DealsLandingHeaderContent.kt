/*
 * Lays out the deals landing header as separate children, each tagged with a layoutId, and leaves
 * their placement to the enclosing scope's layout. Back, receipt and shopping visuals plus title
 * and subtitle are drawn directly. The deals, recommended and ads states are mapped to lists only
 * when they hold data, then passed with the caller's callbacks into DealsLandingContent. The
 * content box also chains category selection with a list scroll.
 */
package com.ralrivio.deals_ui.ui.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_data.model.AdsBanners
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.model.DealsPromoData

import unnamed.AdsMapper
import com.ralrivio.deals_ui.R.drawable as AlertIcons
import unnamed.AlignmentKt
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.DealItem
import unnamed.DealsLandingIcons
import unnamed.DealsListState
import unnamed.DealsMapper
import unnamed.DimenUnits
import unnamed.MotionScope
import unnamed.PainterResources
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens2
import com.ralrivio.deals_ui.R.string as StringResources
import unnamed.StringResources2
import unnamed.TextStyleTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/**
 * Only wires state and callbacks, and holds no state of its own. The layoutId strings are the sole
 * link between each child and the layout that places it, so renaming one detaches that child from
 * its position. The receipt callback is reused for the receipt icon and for both link openers
 * inside the content.
 */
@Composable
internal fun MotionScope.DealsLandingHeaderContent(
    onBackClick: () -> Unit,
    onReceiptClick: () -> Unit,
    dealsState: UiState<Deal>,
    adsState: UiState<AdsBanners>,
    recommendedDealsState: UiState<Deal>,
    listState: DealsListState,
    onDealClick: (DealItem) -> Unit,
    onRecommendedClick: (DealItem) -> Unit,
    onHowItWorksClick: () -> Unit,
    categories: List<CategoryData>,
    onCategorySelect: (CategoryData) -> Unit,
    promoData: DealsPromoData,
    onPrimaryActionClick: () -> Unit,
    onCategoryClick: (DealItem) -> Unit
) {
    // Back Button
    IconButton(
        modifier = Modifier.layoutId("back_ic"), onClick = onBackClick,
        content = DealsLandingIcons.backIcon()
    )

    // Title Text
    Text(
        modifier = Modifier.layoutId("title"),
        text = StringResources2.stringResource(StringResources.dealsLandingTitle),
        color = ColorPalette.textColor(),
        style = TypographyTokens.titleStyle(),
        textAlign = TextStyleTokens.titleAlign()
    )

    // Sub Title Text
    Text(
        modifier = Modifier.layoutId("sub_title"),
        text = StringResources2.stringResource(StringResources.dealsLandingSubtitle),
        color = ColorPalette.textColor(),
        style = TypographyTokens.subtitleStyle()
    )

    // Receipt Icon
    Image(
        painter = PainterResources.painterOf(AlertIcons.receiptIcon),
        contentDescription = "Receipt",
        modifier = Modifier
            .layoutId("receipt_ic")
            .size(DimenUnits.dp(24))
            .clickable { onReceiptClick() }
    )

    // Shopping Image
    Image(
        modifier = Modifier
            .layoutId("shopping_img")
            .size(DimenUnits.dp(132))
            .padding(
                end = SpacingTokens2.cdgZigSpacing().endInset(),
                top = SpacingTokens2.cdgZigSpacing().topInset()
            ),
        painter = PainterResources.painterOf(AlertIcons.shoppingImage),
        contentDescription = null,
    )

    // Deals Landing Content
    Box(
        modifier = Modifier.layoutId("content"),
        contentAlignment = AlignmentKt.boxAlignment()
    ) {
        // Mapped once and kept in a local so the category lambda below can check its size. It
        // stays null while dealsState has no data, and the scroll step is then skipped.
        val deals = dealsState.data?.let { data -> DealsMapper.toDealItems(data) }
        // The category lambda first reports the tapped item, then scrolls to two rows past the
        // first visible index if that index is inside the mapped deals, else back to 0. With 10
        // deals and first visible index 3 it scrolls to 5; with first visible index 8 the target
        // 10 is not below 10, so it scrolls to 0. The recommended and ads arguments pass null
        // while their states have no data.
        DealsLandingContent(
            listState = listState,
            modifier = Modifier,
            deals = deals,
            recommended = recommendedDealsState.data?.let { data -> DealsMapper.toDealItems(data) },
            ads = adsState.data?.let { data -> AdsMapper.toAdsList(data) },
            onCategorySelect = { deal ->
                onCategoryClick(deal)

                deals?.let { items ->
                    listState.scrollTo(
                        (listState.layoutInfo().firstVisibleIndex() + 2).takeIf { index -> index < items.size } ?: 0)
                }
            },
            onDealClick = onDealClick,
            onRecommendedClick = onRecommendedClick,
            onSecondaryClick = onHowItWorksClick,
            categories = categories,
            onCategoryDataSelect = onCategorySelect,
            promoData = promoData,
            linkOpener = { onReceiptClick() },
            linkOpenerAlt = { onReceiptClick() },
            onActionClick = onPrimaryActionClick,
        )
    }
}
