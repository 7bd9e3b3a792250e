/*
 * Builds a "my deals" screen: a header with a back button, a title, a two-tab row and a horizontal
 * pager whose pages list deals from the view model's state. Page 0 shows available deals and any
 * other page shows past deals. The tab row and the pager share one pager state: a tab tap scrolls
 * the pager, and the pager's current page picks the highlighted tab. Each card's tap goes through
 * DealClickHandler, which decides which id and status reach onItemClicked. An empty list shows an
 * illustration and a message instead of cards.
 */
package com.ralrivio.deals_ui.ui.mydeals

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigTabRowV2
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import kotlinx.coroutines.launch
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as DesignTheme
import com.ralrivio.on_demand_ui.R.drawable as Drawables
import com.ralrivio.deals_ui.R.string as StringResources
import com.ralrivio.accompanist.designsystem.component.CdgZigTabV2TileData as TabItem
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.deals_ui.ui.utils.formatDate

@Composable
fun MyDealsScreen(
    onBackPressed: () -> Unit,
    viewModel: MyDealsViewModel,
    onItemClicked: (id: String, status: MyDealsStatus) -> Unit
) {
    // collectAsState recomposes this screen on every new state emission, so both pages always read
    // the latest deal lists.
    val uiState by viewModel.state.collectAsState()
    // The tab onClick lambdas do nothing; selection is driven by the tab row's onTabClick and by
    // the pager's currentPage.
    val tabs = listOf(
        TabItem(
            text = stringResource(StringResources.availableTabTitle),
            enabled = true,
            onClick = { /* tab click handled by pager sync */ }
        ),
        TabItem(
            text = stringResource(StringResources.pastTabTitle),
            enabled = true,
            onClick = { /* tab click handled by pager sync */ }
        )
    )
    // The page count comes from tabs.size, so there are two pages, one per tab.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    // This scope belongs to the composition, so a running page animation is cancelled when the
    // screen leaves composition; it lets the non-suspending tab callback start the suspending
    // scroll.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.background(ColorPalette.screenBackground()),
        verticalArrangement = Arrangement.Top
    ) {
        // The header gets an empty title; the screen title is drawn by the Text below it.
        CdgZigSubpagesHeader(
            modifier = Modifier
                .fillMaxWidth(),
            title = "",
            showBackButton = true,
            onBackClick = { onBackPressed() }
        )
        Text(
            text = stringResource(StringResources.myDealsTitle),
            style = TypographyTokens.title(),
            color = ColorPalette.headerText(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DesignTheme.spacing.standard())
        )
        // selectedTabIndex reads pagerState.currentPage, so swiping the pager also moves the
        // highlighted tab, not just tapping.
        CdgZigTabRowV2(
            tabV2TileList = tabs,
            selectedTabIndex = pagerState.currentPage,
            onTabClick = { index ->
                scope.launch {
                    // Each tap launches its own coroutine; the pager animates to the tapped index
                    // and then becomes the new currentPage.
                    pagerState.animateScrollToPage(index)
                }
            },
            modifier = Modifier.padding(bottom = 14.dp)
        )
        // Only page 0 gets available deals; every other page index falls to the else branch and
        // gets past deals.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 24.dp)
        ) { page ->
            if (page == 0) {
                ListDealContent(Modifier.fillMaxSize(), uiState.availableDeals(), onItemClicked)
            } else {
                ListDealContent(Modifier.fillMaxSize(), uiState.pastDeals(), onItemClicked)
            }
        }
    }
}

@Composable
fun ListDealContent(
    modifier: Modifier,
    deals: List<Deal>,
    onItemClicked: (id: String, status: MyDealsStatus) -> Unit
) {
    // The empty state uses its own fillMaxSize and does not use the modifier passed in.
    if (deals.isEmpty()) {
        EmptyDeals(Modifier.fillMaxSize())
    } else {
        LazyColumn(
            modifier = modifier,
            state = rememberLazyListState(),
            verticalArrangement = Arrangement.spacedBy(DesignTheme.spacing.standard())
        ) {
            // Items are keyed by deal.id(), so ids must be unique within a list, because
            // LazyColumn rejects duplicate keys. The handler is remembered per deal and callback,
            // so a card keeps the same click lambda until either of them changes.
            itemsIndexed(deals, key = { _, it -> it.id() }) { _, deal ->
                DealCard(
                    modifier = Modifier.padding(horizontal = DesignTheme.spacing.standard()),
                    deal = deal,
                    onItemClicked = remember(deal, onItemClicked) { DealClickHandler(deal, onItemClicked) }
                )
            }
            // spacedBy only puts gaps between items, so this empty trailing item adds one more
            // standard gap after the last card; with three deals there are three gaps instead of
            // two.
            item { }
        }
    }
}

@Composable
fun EmptyDeals(modifier: Modifier) = Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The spacer takes 20% of the available height before the image; an 800dp column gives a 160dp
    // top gap.
    Spacer(modifier = Modifier.fillMaxHeight(0.2f))
    Image(
        painter = painterResource(Drawables.ic_empty_deals),
        contentDescription = null,
        modifier = Modifier,
        contentScale = ContentScale.Crop
    )
    Text(
        text = stringResource(StringResources.emptyDealsMessage),
        style = TypographyTokens.body(),
        color = ColorPalette.emptyText(),
        modifier = Modifier.padding(top = 20.dp)
    )
}

/**
 * Draws one deal card with the thumbnail on the left and a text column on the right, and places
 * the status badge at the right end of the column's last row.
 */
@Composable
fun DealCard(
    modifier: Modifier,
    deal: Deal,
    onItemClicked: () -> Unit
) {
    // Modifier order matters here. The shadow and border are drawn before the clip. The tap area
    // is the clipped shape with no ripple. The surface background is applied before the padding,
    // so it also fills the padded area.
    Row(
        modifier = modifier
            .shadow(
                elevation = 4.dp,
                shape = RoundedCornerShape(DesignTheme.spacing.standard()),
                ambientColor = Color.Black.copy(alpha = 0.08f)
            )
            .border(
                width = 1.dp,
                color = ColorPalette.outline(),
                shape = RoundedCornerShape(DesignTheme.spacing.standard())
            )
            .clip(RoundedCornerShape(DesignTheme.spacing.standard()))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onItemClicked() }
            )
            .background(ColorPalette.surface())
            .padding(DesignTheme.spacing.standard()),
        verticalAlignment = Alignment.Top
    ) {

        // The image alt text becomes the thumbnail's content description for accessibility.
        DealImage(Modifier, imageUrl = deal.imageUrl(), imageAlt = deal.imageAlt())
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = DesignTheme.spacing.contentGap())
        ) {
            DealTitle(Modifier, deal.name())
            // The shown id comes from displayId(), while the list key and DealClickHandler use
            // id() or cancelledId().
            DealId(
                Modifier.padding(top = DesignTheme.spacing.compact()),
                id = deal.displayId()
            )
            // Unlike the id line, the date gets no top padding and sits directly under the id.
            DealDate(Modifier, deal.date())
            Row(
                modifier = Modifier.padding(top = DesignTheme.spacing.compact())
            ) {
                // This weighted spacer takes all free width, which pushes the badge to the end of
                // the row.
                Spacer(modifier = Modifier.weight(1f))
                StatusBadge(Modifier, deal.status())
            }
        }
    }
}

@Composable
private fun DealImage(modifier: Modifier, imageUrl: String, imageAlt: String) {
    // The placeholder is shown unscaled; loaded images are cropped to fill the thumbnail.
    var contentScale by remember { mutableStateOf<ContentScale>(ContentScale.None) }
    // The error drawable is the same as the placeholder. After a failed load the scale stays None,
    // because only onSuccess switches it to Crop. The 68dp thumbnail is clipped to the thumbnail
    // radius, and the outline color shows behind any transparent areas.
    AsyncImage(
        model = imageUrl,
        contentDescription = imageAlt,
        placeholder = painterResource(Drawables.ic_deal_placeholder),
        error = painterResource(Drawables.ic_deal_placeholder),
        modifier = modifier
            .size(68.dp)
            .clip(RoundedCornerShape(DesignTheme.corners.thumbnailRadius()))
            .background(ColorPalette.outline()),
        contentScale = contentScale,
        onSuccess = { contentScale = ContentScale.Crop }
    )
}

@Composable
private fun DealTitle(modifier: Modifier, name: String) =
    Text(
        text = name,
        style = TypographyTokens.body(),
        color = ColorPalette.primaryText(),
        modifier = modifier,
    )

@Composable
private fun DealId(modifier: Modifier, id: String) =
    Text(
        text = stringResource(StringResources.dealIdFormat, id),
        style = TypographyTokens.caption(),
        color = ColorPalette.secondaryText(),
        modifier = modifier
    )

/**
 * The raw date string is passed through formatDate before it is inserted into the date format
 * resource.
 */
@Composable
private fun DealDate(modifier: Modifier, date: String) =
    Text(
        text = stringResource(StringResources.dealDateFormat, date.formatDate()),
        style = TypographyTokens.caption(),
        color = ColorPalette.secondaryText(),
        modifier = modifier
    )

/**
 * The when covers every MyDealsStatus constant with no else branch, so adding a status fails to
 * compile until it is mapped here and in statusText.
 */
private fun statusColor(status: MyDealsStatus): Color {
    return when (status) {
        com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus.AVAILABLE -> ColorPalette.statusAvailable()
        com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus.REDEEMED -> ColorPalette.statusRedeemed()
        com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus.EXPIRED -> ColorPalette.secondaryText()
        com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus.CANCELLED -> ColorPalette.statusCancelled()
    }
}

@Composable
private fun statusText(status: MyDealsStatus): String {
    return when (status) {
        com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus.AVAILABLE -> stringResource(StringResources.statusAvailable)
        com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus.REDEEMED -> stringResource(StringResources.statusRedeemed)
        com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus.EXPIRED -> stringResource(StringResources.statusExpired)
        com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus.CANCELLED -> stringResource(StringResources.statusCancelled)
    }
}

/**
 * The modifier passed in is applied to the inner Text, not to the badge Column, which builds its
 * own clip, background and padding from a fresh Modifier.
 */
@Composable
private fun StatusBadge(modifier: Modifier, status: MyDealsStatus) =
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(DesignTheme.corners.badgeRadius()))
            .background(statusColor(status))
            .padding(
                horizontal = DesignTheme.spacing.badgeHorizontal(),
                vertical = DesignTheme.spacing.compact()
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is drawn in the surface color on top of the status color, so each badge's
        // contrast depends on statusColor.
        Text(
            text = statusText(status),
            color = ColorPalette.surface(),
            style = TypographyTokens.caption(),
            modifier = modifier,
        )
    }
