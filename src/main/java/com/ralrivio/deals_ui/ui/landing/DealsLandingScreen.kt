/*
 * Builds the deals landing screen with Compose: a scaffold with a cart badge button, whose content
 * is a fixed search field above a lazy list of pinned categories, the wallet entry, an ads
 * carousel and the recommended and new deals rows. DealsLandingScreen unwraps each UiState and
 * passes on only Success data, with deals mapped to DealItem lists through DealsMapper.
 * DealsLandingContent then leaves out every optional section whose data is null or empty. User
 * actions travel back up through the lambda parameters: link opens go to DealNavigator and ads
 * tracking goes to DealEvent. The carousel moves forward on its own every three seconds, using a
 * coroutine that shares the carousel's list state.
 */
package com.ralrivio.deals_ui.ui.landing

import android.annotation.SuppressLint
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import coil.compose.AsyncImage
import com.ralrivio.accompanist.designsystem.component.AdsCarouselView
import com.ralrivio.accompanist.designsystem.component.CdgZigRestaurantCardsRow
import com.ralrivio.accompanist.designsystem.component.CdgZigBadgeButton
import com.ralrivio.accompanist.designsystem.component.CdgZigRestaurantCardTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.safeClickable as clickableSingle
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_data.model.AdsBanners
import com.ralrivio.deals_data.model.Deal
import com.ralrivio.deals_data.model.DealsCategories
import com.ralrivio.deals_data.model.DealsPromoData
import com.ralrivio.deals_ui.R
import com.fullstory.compose.fsUnmask
import com.google.accompanist.flowlayout.FlowRow
import kotlinx.coroutines.delay
import org.koin.java.KoinJavaComponent
import com.ralrivio.deals_data.model.AdsBanners.Banner as AdsBanner
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.deals_ui.ui.common.DealEvent
import com.ralrivio.deals_ui.ui.common.DealNavigator
import com.ralrivio.deals_ui.ui.common.CartState as ImCart
import androidx.compose.foundation.shape.CircleShape
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/**
 * Top-level entry that adapts screen state to DealsLandingContent. The deal click callback is
 * narrowed from a DealItem to its id, and both ads callbacks send the link and its external flag
 * to dealNavigator.openLink.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("DesignSystem")
@Composable
fun DealsLandingScreen(
    onBackPressed: () -> Unit,
    dealNavigator: DealNavigator,
    dealEvent: DealEvent,
    adsBannerUiState: UiState<AdsBanners>,
    recommendedDealsUiState: UiState<Deal>,
    newDeals: UiState<Deal>,
    onShowMoreDeals: (DealType) -> Unit,
    onSendEventViewRecommendedDealsContent: (Int) -> Unit,
    onDealClicked: (String) -> Unit,
    onDealsSearchClicked: () -> Unit,
    pinnedCategories: List<DealsCategories.Data>,
    onCategorySelected: (DealsCategories.Data) -> Unit = {},
    dealsWallet: DealsPromoData,
    cartViewState: ImCart,
    onShowMyCart: () -> Unit,
    openMyDealsScreen: () -> Unit
) {
    // Resolved through Koin's global container with a lazy delegate, so the lookup runs on first
    // access, which happens inside the effect below.
    val analytics: RalriVioAnalytics by KoinJavaComponent.inject(RalriVioAnalytics::class.java)

    // Keyed on Unit, so the screen event is tracked once each time the screen enters composition
    // and not on every recomposition.
    LaunchedEffect(Unit) {
        analytics.trackEvent(TrackedEvent.Screen)
    }

    // The cart badge shows cartViewState.itemCount and updates whenever a new cart state is passed
    // in; the 100dp bottom padding lifts the button above the bottom of the screen.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .fsUnmask(),
        floatingActionButton = {
            CdgZigBadgeButton(
                onClick = {
                    onShowMyCart()
                },
                modifier = Modifier
                    .padding(bottom = 100.dp)
                    .size(72.dp),
                enabled = true,
                badgeCount = cartViewState.itemCount
            ) {
                Icon(imageVector = Icons.Default.ShoppingCart, contentDescription = null)
            }
        },
        containerColor = ColorPalette.backgroundPrimary,
        content = { padding ->
            val swipingState = rememberSwipeableState(initialValue = SwipingStates.EXPANDED)
            val toolbarHeightPx = with(LocalDensity.current) { 79.dp.toPx() }
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize()
            ) {
                // Each `as?` cast gives null for any state other than Success (loading, error), so
                // that section is hidden and no placeholder is shown.
                DealsLandingContent(
                    dealEvent = dealEvent,
                    adsBannerListItem = (adsBannerUiState as? UiState.Success<AdsBanners>)?.data?.banners,
                    recommendedDeals = (recommendedDealsUiState as? UiState.Success<Deal>)?.data?.let(DealsMapper::toDealItems),
                    newDeals = (newDeals as? UiState.Success<Deal>)?.data?.let(DealsMapper::toDealItems),
                    onShowMoreDeals = onShowMoreDeals,
                    onSendEventViewRecommendedDealsContent = onSendEventViewRecommendedDealsContent,
                    onDealClicked = { onDealClicked(it.id) },
                    onDealsSearchClicked = onDealsSearchClicked,
                    pinnedCategories = pinnedCategories,
                    onCategorySelected = onCategorySelected,
                    dealsWallet = dealsWallet,
                    showMoreAds = { link, isExternal ->
                        dealNavigator.openLink(link, isExternal)
                    },
                    onClickBannedAds = { link, isExternal ->
                        dealNavigator.openLink(link, isExternal)
                    },
                    onWalletClicked = openMyDealsScreen
                )
            }
        }
    )
}

/**
 * Width and font size both scale from widthFraction, so the category grid keeps the same
 * proportions on screens of different widths.
 */
@Composable
fun DealCategoryItem(
    item: DealsCategories.Data,
    onClick: (DealsCategories.Data) -> Unit = {},
    widthFraction: Float
) {
    // Clicks go through the design system's safeClickable wrapper and report the whole category
    // item, not just its id.
    Row(
        modifier = Modifier
            .width(160.dp * widthFraction)
            .clickableSingle {
                onClick(item)
            }
    ) {
        // scale with screen width, capped at 14sp
        val scaledFontSize = widthFraction.sp * 14
        // Worked example: a 320dp screen gives a fraction of about 0.853, so the font is about
        // 11.9sp and the width about 136.5dp. A 412dp screen gives about 1.099, so the font is
        // capped at 14sp while the width still grows to about 175.8dp.
        val fontSize = if (scaledFontSize > 14.sp) 14.sp else scaledFontSize
        // The 36dp circle keeps 10dp of inner padding after the white background, so the icon
        // itself is drawn in the central 16dp.
        AsyncImage(
            model = item.icon?.url,
            contentDescription = "Category image",
            modifier = Modifier
                .padding(end = 12.dp)
                .size(36.dp)
                .background(
                    ColorPalette.white,
                    shape = CircleShape
                )
                .padding(10.dp),
            placeholder = null,
            contentScale = ContentScale.Crop
        )
        // A null name shows as empty text; long names wrap to two lines, then end in an ellipsis,
        // and sit vertically centered against the icon.
        Text(
            text = item.name ?: "",
            modifier = Modifier.align(Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TypographyTokens.bodySmall.copy(fontSize = fontSize)
        )
    }
}

/**
 * Lays out every pinned category in a wrapping grid, with spacing scaled to the screen width.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DealCategoriesRow(
    modifier: Modifier = Modifier,
    categories: List<DealsCategories.Data>,
    onClick: (DealsCategories.Data) -> Unit = {}
) {
    // Dividing Dp by Dp gives a plain Float, with 375dp as the reference width: a 375dp screen
    // gives 1.0, and a 360dp screen gives 0.96, which makes the spacing 15.36dp.
    val widthFraction = LocalConfiguration.current.screenWidthDp.dp / 375.dp
    // disable the overscroll effect
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // FlowRow moves an item to the next line when it does not fit the remaining width, so the
        // number of rows depends on the screen size and the category count.
        FlowRow(
            modifier = modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            mainAxisSpacing = widthFraction * 16.dp,
            crossAxisSpacing = widthFraction * 16.dp
        ) {
            // No cap is applied, so every category passed in is rendered.
            categories.forEach {
                DealCategoryItem(
                    it,
                    onClick,
                    widthFraction
                )
            }
        }
    }
}

/**
 * Lays out the landing sections in a fixed order. Each section is a single lazy item, so it is
 * composed as one unit when scrolled into view.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DealsLandingContent(
    dealEvent: DealEvent,
    modifier: Modifier = Modifier,
    adsBannerListItem: List<AdsBanner>?,
    recommendedDeals: List<DealItem>?,
    newDeals: List<DealItem>?,
    onShowMoreDeals: (DealType) -> Unit,
    onSendEventViewRecommendedDealsContent: (Int) -> Unit,
    onDealClicked: (DealItem) -> Unit = {},
    onDealsSearchClicked: () -> Unit = {},
    pinnedCategories: List<DealsCategories.Data>,
    onCategorySelected: (DealsCategories.Data) -> Unit = {},
    dealsWallet: DealsPromoData,
    showMoreAds: (String, Boolean) -> Unit,
    onClickBannedAds: (String, Boolean) -> Unit,
    onWalletClicked: () -> Unit
) {
    Column(modifier = modifier) {
        // The field is read-only with an empty value, so it works as a tappable entry point to
        // search rather than as an input.
        CdgZigTextField(
            modifier = modifier
                .padding(horizontal = AppTheme.spacing.large)
                .fillMaxWidth(),
            value = "",
            editable = false,
            placeholder = stringResource(R.string.deals_search_hint),
            leadingIcon = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            },
            onClick = {
                onDealsSearchClicked()
            }
        )
        Spacer(modifier = Modifier.height(AppTheme.spacing.small))
        // disable the overscroll effect
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            // weight(1f) makes the list fill the height below the search field, so only the list
            // scrolls and the search field stays in place.
            LazyColumn(modifier = modifier.weight(1f)) {
                // The categories row is omitted entirely when there are no pinned categories.
                if (pinnedCategories.isNotEmpty()) {
                    item {
                        DealCategoriesRow(categories = pinnedCategories, onClick = onCategorySelected)
                    }
                }

                // The wallet entry is the only section shown unconditionally, whatever data state
                // it has.
                item {
                    WalletItemContent(onWalletClicked = onWalletClicked, deal = dealsWallet)
                }

                // This guard smart-casts the list to non-null and also guarantees a non-zero size,
                // which the carousel's modulo step depends on.
                if (!adsBannerListItem.isNullOrEmpty()) {
                    item {
                        AdsBannerCarousel(
                            dealEvent = dealEvent,
                            adsBannerListItem = adsBannerListItem,
                            showMoreAds = showMoreAds,
                            onClickBannedAds = onClickBannedAds
                        )
                    }
                }

                // Recommended deals are shown only when the mapped list has at least one item.
                if (!recommendedDeals.isNullOrEmpty()) {
                    item {
                        DealsListSection(
                            modifier = Modifier,
                            listDealData = recommendedDeals,
                            onTrailingHeaderClicked = onShowMoreDeals,
                            onDealClicked = onDealClicked,
                            onDealViewed = onSendEventViewRecommendedDealsContent
                        )
                    }
                }

                // As above, the new deals section is skipped when its list is null or empty.
                if (!newDeals.isNullOrEmpty()) {
                    item {
                        NewDealsSection(
                            modifier = Modifier,
                            listDealData = newDeals,
                            onTrailingHeaderClicked = onShowMoreDeals,
                            onDealClicked = onDealClicked
                        )
                    }
                }

                // Trailing space lets the last section scroll up into the area above the raised
                // cart button.
                item {
                    Spacer(modifier = Modifier.height(100.dp))
                }
            }
        }
    }
}

/**
 * Shows at most maxListSize cards. The "view all" label appears only when there are strictly more:
 * 12 deals give 10 cards plus the label, while exactly 10 give no label. The group title is always
 * the recommended title string, and the title parameter fills leftLabel.
 */
@Composable
fun DealsListSection(
    modifier: Modifier,
    listDealData: List<DealItem>,
    onTrailingHeaderClicked: (DealType) -> Unit,
    onDealClicked: (DealItem) -> Unit = { },
    onDealViewed: ((Int) -> Unit)? = null,
    title: String? = null,
    subtitle: String? = null,
    cardStyle: DealCardStyle? = null,
) {
    val maxListSize = 10
    // Position callbacks parse the position string, and anything that is not numeric is reported
    // as 0; the header action always reports RECOMMENDED_DEALS.
    CdgZigRestaurantCardsRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.spacing.medium),
        groupTitle = stringResource(R.string.deals_recommended_title),
        rightLabel = if (listDealData.size > maxListSize) stringResource(R.string.deals_view_all) else null,
        sectionIndex = CdgZigRestaurantCardTypes.WIDE.ordinal,
        restaurantCards = ArrayList(listDealData.take(maxListSize).map { it.toCdgZigUIRestaurant(true, cardStyle) }),
        imgPlaceHolder = painterResource(R.drawable.ic_deal_placeholder),
        imgError = painterResource(R.drawable.ic_deal_placeholder),
        leftLabel = title,
        subtitle = subtitle,
        itemsExtendCallback = {
            onTrailingHeaderClicked(DealType.RECOMMENDED_DEALS)
        },
        onItemClick = { cdgZigUIRestaurant ->
            listDealData.firstOrNull { it.id == cdgZigUIRestaurant.id }?.let {
                // Cards are matched back to deals by id; the first match wins when ids repeat, and
                // a card with no matching id is ignored.
                onDealClicked(it)
            }
        },
        onItemPositionClick = { _, position ->
            onDealViewed?.invoke(position.toIntOrNull() ?: 0)
        }
    )
}

/**
 * Same cap and "view all" rule as DealsListSection, but drawn on the secondary background with
 * default card mapping, no position tracking, and a NEW_DEALS header action.
 */
@Composable
fun NewDealsSection(
    modifier: Modifier,
    listDealData: List<DealItem>,
    onTrailingHeaderClicked: (DealType) -> Unit,
    onDealClicked: (DealItem) -> Unit = {},
) {
    val maxListSize = 10
    CdgZigRestaurantCardsRow(
        modifier = modifier
            .background(ColorPalette.backgroundSecondary)
            .fillMaxWidth()
            .padding(vertical = AppTheme.spacing.medium),
        groupTitle = stringResource(R.string.deals_new_deals_title),
        subtitle = null,
        rightLabel = if (listDealData.size > maxListSize) stringResource(R.string.deals_view_all) else null,
        sectionIndex = CdgZigRestaurantCardTypes.WIDE.ordinal,
        restaurantCards = ArrayList(listDealData.take(maxListSize).map { it.toCdgZigUIRestaurant() }),
        imgPlaceHolder = painterResource(R.drawable.ic_deal_placeholder),
        imgError = painterResource(R.drawable.ic_deal_placeholder),
        itemsExtendCallback = {
            onTrailingHeaderClicked(DealType.NEW_DEALS)
        },
        onItemClick = { cdgZigUIRestaurant ->
            listDealData.firstOrNull { it.id == cdgZigUIRestaurant.id }?.let {
                // Looks the deal up by card id in the same way; nothing happens when no deal
                // matches.
                onDealClicked(it)
            }
        }
    )
}

/**
 * Shows the banners in a horizontal carousel, reports shown and visible positions to dealEvent,
 * and opens a banner's link on click, treating it as external when it is not a deep link.
 */
@Composable
fun AdsBannerCarousel(
    dealEvent: DealEvent,
    modifier: Modifier = Modifier,
    adsBannerListItem: List<AdsBanner>,
    showMoreAds: (String, Boolean) -> Unit,
    onClickBannedAds: (String, Boolean) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.backgroundSecondary)
    ) {
        // One list state is shared by AdsCarouselView and the auto-scroll effect below, so the
        // timer scrolls the same list the user sees.
        val listState = rememberLazyListState() // create the LazyListState

        // Banners are remapped to carousel items on every recomposition of this composable.
        val adsItems = adsBannerListItem.map { it.toAdsItem() }
        AdsCarouselView(
            list = adsItems,
            onItemVisible = { adsItem, position ->
                adsItem.link?.let { link ->
                    onClickBannedAds(link, !adsItem.isDeepLink)
                }
                dealEvent.onAdsPosition(position.toIntOrNull() ?: 0)
            },
            onItemShown = { _, position ->
                dealEvent.onAdsViewed(position.toIntOrNull() ?: 0)
            },
            onItemClick = { adsItem ->
                adsItem.link?.let { link ->
                    showMoreAds(link, !adsItem.isDeepLink)
                }
            },
            stateLazyList = listState
        )

        // The pause between automatic scrolls, in milliseconds.
        val scrollInterval = 3000L

        // Keyed on listState, so the loop starts once per remembered state and is cancelled when
        // the carousel leaves composition, which is what ends the infinite loop.
        LaunchedEffect(listState) {
            // Each pass waits before scrolling, so the first banner stays for a full interval. The
            // modulo wraps back to the start: with 4 banners and index 3 visible, (3 + 1) % 4 = 0.
            while (true) {
                delay(scrollInterval)

                // to scroll to the next item
                listState.animateScrollToItem((listState.firstVisibleItemIndex + 1) % adsBannerListItem.size)
            }
        }
    }
}
