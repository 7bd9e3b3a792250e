/*
 * Emits the landing screen's top-bar pieces and its main deals content, each tagged with a
 * layoutId such as "back_ic", "title" or "content" so the enclosing layout can position it by id.
 * Back and receipt taps go straight to onBackClick and callbacks.onReceiptClick. Inside the
 * "content" box, the deals, ads and recommended UiStates are mapped to item lists and passed with
 * the selection callbacks to DealsLandingContent. Both link callbacks go to callbacks.openLink,
 * and a category tap also scrolls the carousel.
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_data.model.AdsBanners
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.model.DealsCategories
import com.ralrivio.deals_data.model.DealsPromoData

import unnamed.AdsBannersMapper
import com.ralrivio.deals_ui.R.drawable as AlertIcons
import unnamed.CarouselState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import unnamed.DealItem
import unnamed.DealsLandingCallbacks
import unnamed.DealsMapper
import unnamed.MotionScope
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens2
import com.ralrivio.deals_ui.R.string as StringResources
import unnamed.TextStyleTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

class TopBarContent(
    private val scope: MotionScope,
    private val changed: Int,
    private val onBackClick: () -> Unit,
    private val callbacks: DealsLandingCallbacks,
    private val dealsState: UiState<Deal>,
    private val adsState: UiState<AdsBanners>,
    private val recommendedState: UiState<Deal>,
    private val carouselState: CarouselState,
    private val onDealSelect: (DealItem) -> Unit,
    private val onRecommendedSelect: (DealItem) -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val categories: List<DealsCategories.Data>,
    private val onCategoryDataSelect: (DealsCategories.Data) -> Unit,
    private val promoData: DealsPromoData,
    private val onActionClick: () -> Unit,
    private val onCategoryClick: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The ids given here ("back_ic", "title", "sub_title", "receipt_ic", "shopping_img",
        // "content") must match those used by the layout hosting this content, so renaming one
        // means renaming it there too.
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.layoutId("back_ic"),
            content = { IconButtonContent() },
        )
        Text(
            text = stringResource(StringResources.title),
            modifier = Modifier.layoutId("title"),
            color = ColorPalette.title,
            textAlign = TextStyleTokens.textAlign(TextStyleTokens.default),
            style = TypographyTokens.title,
        )
        Text(
            text = stringResource(StringResources.subtitle),
            modifier = Modifier.layoutId("sub_title"),
            color = ColorPalette.title,
            style = TypographyTokens.body,
        )
        // The receipt icon has a content description while the shopping image below passes null,
        // so accessibility services announce only the icon.
        Image(
            painter = painterResource(AlertIcons.receipt),
            contentDescription = "Receipt",
            modifier = Modifier
                .layoutId("receipt_ic")
                .size(24.dp)
                .clickable(onClick = { callbacks.onReceiptClick() }),
        )
        // Spacing comes from the theme tokens. Because padding follows size, the top and end
        // padding is taken from inside the 132 dp box and shrinks the drawn image.
        val spacing = cdgZigSpacing(SpacingTokens2)
        Image(
            painter = painterResource(id = AlertIcons.shopping),
            contentDescription = null,
            modifier = Modifier
                .layoutId("shopping_img")
                .size(132.dp)
                .padding(top = spacing.top, end = spacing.end),
        )
        Box(
            modifier = Modifier.layoutId("content"),
        ) {
            // When a state has no data, the matching list stays null rather than becoming empty,
            // and it is passed to DealsLandingContent as null.
            val deals = dealsState.data
            val list = deals?.let { DealsMapper.toDealItems(it) }
            val banners = adsState.data
            val adsItems = banners?.let { AdsBannersMapper.toAdsItems(it) }
            val recommendedDeal = recommendedState.data
            val recommendedItems = recommendedDeal?.let { DealsMapper.toDealItems(it) }
            // A category selection first reports the item's id, then scrolls the carousel to that
            // item's index in list; for example, the third deal scrolls to page 2. With no deal
            // list, no scroll happens. The in-app and external link callbacks both call
            // callbacks.openLink with the same arguments, so they behave the same.
            DealsLandingContent(
                carouselState = carouselState,
                modifier = Modifier,
                adsItems = adsItems,
                dealItems = list,
                recommendedItems = recommendedItems,
                onDealSelect = onDealSelect,
                onRecommendedSelect = onRecommendedSelect,
                onCategorySelect = { item ->
                    onCategoryClick(item.id)
                    list?.let { list ->
                        carouselState.scrollToPage(list.indexOf(item))
                    }
                },
                onSecondaryClick = onSecondaryClick,
                categories = categories,
                onCategoryDataSelect = onCategoryDataSelect,
                promoData = promoData,
                onOpenInApp = { link, isDeeplink ->
                    callbacks.openLink(link, isDeeplink)
                },
                onOpenExternal = { link, isDeeplink ->
                    callbacks.openLink(link, isDeeplink)
                },
                onActionClick = onActionClick,
            )
        }
    }
}
