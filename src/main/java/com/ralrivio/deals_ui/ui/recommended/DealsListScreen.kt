/*
 * Renders a deals screen whose header changes shape as the list below it scrolls. DealsListScreen
 * chooses between an empty-state view and the card list, and wraps either one in CollapsingLayout.
 * CollapsingLayout turns the LazyListState's scroll position into a progress value from 0 to 1.
 * CollapseLayout passes that progress to a MotionLayout, which interpolates between two constraint
 * sets keyed by the layout ids "back_ic", "title" and "content", so the ids used in TopBar, in the
 * content Column and in both ConstraintSet builders must match exactly. The same LazyListState
 * goes to both the header and the list, which is what lets the header follow the list's scrolling.
 */
package com.ralrivio.deals_ui.ui.recommended

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import com.ralrivio.accompanist.designsystem.component.CdgZigRestaurantCardTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigUIRestaurantCard as RestaurantCard
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_data.model.Deal
import kotlin.math.min
import com.ralrivio.deals_ui.R.drawable as AlertIcons
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.deals_ui.ui.common.deadcard.CdgZigCardsColumn
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.deals_ui.ui.landing.DealItem
import com.ralrivio.deals_ui.ui.landing.DealsMapper
import com.ralrivio.deals_ui.R.string as StringResources
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

@Composable
fun DealsListScreen(
    modifier: Modifier = Modifier,
    title: String,
    dealsListState: UiState<Deal>,
    stateLazyList: LazyListState = rememberLazyListState(),
    onBackPressed: () -> Unit,
    onDealClicked: (DealItem) -> Unit = {},
) {
    CollapsingLayout(
        modifier,
        onBack = onBackPressed,
        title = title,
        stateLazyList = stateLazyList,
    ) {
        // Only loaded data whose deals list is non-null and empty shows the empty state; null data
        // or a null deals list falls through to DealsList, which draws nothing when data is null.
        if (dealsListState.data?.deals?.isEmpty() == true) {
            EmptyDealsState(
                modifier = Modifier.padding(horizontal = AppTheme.spacing.primary),
            )
        } else {
            DealsList(
                dealDetailState = dealsListState,
                stateLazyList = stateLazyList,
                onDealsClick = onDealClicked,
            )
        }
    }
}

@Composable
fun EmptyDealsState(
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Pushes the image down by a fifth of the height this Column is given, before the centred
        // arrangement places the image and the two texts.
        Spacer(modifier = Modifier.fillMaxHeight(0.2f))
        // The image is decorative: a null contentDescription keeps accessibility services from
        // announcing it.
        Image(
            painter = painterResource(id = AlertIcons.emptyDeals),
            contentDescription = null,
            modifier = Modifier,
            contentScale = ContentScale.Crop,
        )
        Text(
            text = stringResource(id = StringResources.emptyDealsTitle),
            modifier = Modifier.padding(top = AppTheme.spacing.primary),
            color = ColorPalette.text,
            textAlign = TextAlign.Center,
            style = TypographyTokens.heading,
        )
        Text(
            text = stringResource(id = StringResources.emptyDealsMessage),
            modifier = Modifier.padding(top = AppTheme.spacing.secondary),
            color = ColorPalette.text,
            textAlign = TextAlign.Center,
            style = TypographyTokens.body,
        )
    }
}

/**
 * Here height is the MotionLayout progress (0 to 1), not a dimension, and it drives both the
 * title's font size and its style.
 */
@Composable
private fun TopBar(
    height: Float,
    onBack: (() -> Unit)?,
    colors: CollapseLayoutColors = CollapseLayoutColors.defaults(),
    title: String,
) {
    // With a null onBack, the button still shows but a tap does nothing.
    IconButton(
        onClick = { onBack?.invoke() },
        modifier = Modifier.layoutId("back_ic"),
    ) {
        Icon(
            painter = painterResource(id = AlertIcons.back),
            contentDescription = "Back",
            modifier = Modifier
                .size(AppTheme.spacing.primary),
            tint = colors.content,
        )
    }
    // The font size shrinks linearly with progress: 0 gives 28sp, 0.5 gives 22sp and 1 gives 16sp.
    // The explicit fontSize takes precedence over the style's own size, so switching the style
    // only at exactly 1f changes the other typography attributes.
    Text(
        text = title,
        modifier = Modifier
            .layoutId("title"),
        color = colors.content,
        fontSize = (28 - 12 * height).sp,
        style = if (height == 1f) {
            TypographyTokens.titleSmall
        } else {
            TypographyTokens.titleLarge
        },
    )
}

/**
 * Supplied as the MotionLayout end set, so it applies fully at progress 1, once the list has
 * scrolled at least the app bar height.
 */
@SuppressLint("Range")
@Composable
private fun expandedConstraints(): ConstraintSet {
    val margin = AppTheme.spacing.primary
    return ConstraintSet {
        // These ref names must match the layoutId strings in TopBar and CollapseLayout; a mismatch
        // leaves that child unconstrained.
        val backIcon = createRefFor("back_ic")
        val title = createRefFor("title")
        val content = createRefFor("content")
        constrain(backIcon) {
            width = Dimension.value(margin)
            height = Dimension.value(margin)
            start.linkTo(
                parent.start,
                margin,
            )
            top.linkTo(parent.top, margin)
        }
        // At this end of the motion, the title is vertically centred on the back icon's row and
        // horizontally centred across the parent.
        constrain(title) {
            top.linkTo(backIcon.top)
            bottom.linkTo(backIcon.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
        constrain(content) {
            width = Dimension.matchParent
            height = Dimension.fillToConstraints
            start.linkTo(parent.start)
            // The content starts one margin below the icon, so the list gains the row the title
            // occupied at the other end.
            top.linkTo(
                backIcon.bottom,
                margin,
            )
            bottom.linkTo(parent.bottom)
        }
    }
}

/**
 * Supplied as the MotionLayout start set, so it applies at progress 0, when the list has not
 * scrolled.
 */
@SuppressLint("Range")
@Composable
private fun collapsedConstraints(): ConstraintSet {
    val margin = AppTheme.spacing.primary
    return ConstraintSet {
        val backIcon = createRefFor("back_ic")
        val title = createRefFor("title")
        val content = createRefFor("content")
        constrain(backIcon) {
            width = Dimension.value(margin)
            height = Dimension.value(margin)
            start.linkTo(
                parent.start,
                margin,
            )
            top.linkTo(parent.top, margin)
        }
        // The title sits on its own row, one margin below the icon and inset from the start; with
        // only start and top linked, it keeps its wrapped size.
        constrain(title) {
            start.linkTo(parent.start, margin)
            top.linkTo(backIcon.bottom, margin)
        }
        constrain(content) {
            width = Dimension.matchParent
            height = Dimension.fillToConstraints
            start.linkTo(parent.start)
            // The content hangs from the title's bottom, so a large title pushes the list down
            // until the progress moves toward the other set.
            top.linkTo(title.bottom)
            bottom.linkTo(parent.bottom)
        }
    }
}

@OptIn(ExperimentalMotionApi::class)
@Composable
private fun CollapseLayout(
    modifier: Modifier = Modifier,
    progress: Float,
    onBack: (() -> Unit)? = null,
    title: String,
    colors: CollapseLayoutColors = CollapseLayoutColors.defaults(),
    content: @Composable () -> Unit,
) {
    val start = collapsedConstraints()
    val end = expandedConstraints()
    // MotionLayout interpolates each child's bounds between start and end by progress; for
    // example, 0.5 places the title halfway between its two positions.
    MotionLayout(
        start = start,
        end = end,
        progress = progress,
        modifier = modifier
            .background(color = colors.background),
    ) {
        // The progress is forwarded as TopBar's height argument, which keeps the title's size in
        // step with its movement.
        TopBar(progress, onBack, colors, title)
        // Tagging this Column with "content" is what lets both constraint sets size the caller's
        // content between the header and the parent's bottom.
        Column(
            modifier = Modifier.layoutId("content"),
        ) {
            content()
        }
    }
}

/**
 * Reading the scroll offset directly in composition makes this function recompose as the list
 * scrolls; the lint suppression covers that read.
 */
@SuppressLint("FrequentlyChangedStateReadInComposition")
@Composable
fun CollapsingLayout(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    title: String,
    stateLazyList: LazyListState,
    content: @Composable () -> Unit,
) {
    // The scroll distance in pixels over which the header completes its transition; at density 2
    // it is 96px.
    val heightAppBAr = with(LocalDensity.current) { 48.dp.toPx() }
    // The size of the first visible item stands in for every item scrolled past; with no visible
    // items it is 0, and the offset is then just the in-item scroll offset.
    val itemCount = stateLazyList.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
    // Example: index 1, item size 300px and in-item offset 40px give 340px, which is past 96px, so
    // the progress is 1. Index 0 with a 48px offset gives progress 0.5.
    val offset = stateLazyList.firstVisibleItemScrollOffset + stateLazyList.firstVisibleItemIndex * itemCount
    // Scroll progress of the header, capped at 1 once the list has scrolled past the app bar height.
    val progress = min(offset / heightAppBAr, 1f)
    CollapseLayout(
        modifier = modifier,
        onBack = onBack,
        title = title,
        progress = progress,
    ) {
        content()
    }
}

@Composable
fun DealsList(
    modifier: Modifier = Modifier,
    dealDetailState: UiState<Deal>,
    stateLazyList: LazyListState,
    onDealsClick: (DealItem) -> Unit = {},
) {
    // Null data maps to a null list, and the let below then renders nothing at all.
    val dealItemStateList = dealDetailState.data?.let { dealDetail ->
        DealsMapper.toDealItems(dealDetail)
    }

    dealItemStateList?.let { dealItems ->
        CdgZigCardsColumn(
            modifier
                .padding(top = 12.dp)
                .background(ColorPalette.listBackground)
                .wrapContentHeight(),
            stateLazyList,
            dealItems,
        ) { index ->
            val state = dealItems.getOrNull(index)
            // getOrNull means an index outside dealItems renders nothing instead of throwing.
            if (state != null) {
                // Cards on this screen are always mapped with isPartOfFavObject set to false.
                val cardState = DealsMapper.toRestaurantCard(
                    dealItem = state,
                    isPartOfFavObject = false,
                )
                // The click lambda ignores the card's argument and reports the DealItem captured
                // for this index.
                RestaurantCard(
                    cardState,
                    CdgZigRestaurantCardTypes.FULL.ordinal,
                    true,
                    painterResource(id = AlertIcons.cardPlaceholder),
                    painterResource(id = AlertIcons.cardPlaceholder),
                    { _ ->
                        onDealsClick.invoke(state)
                    },
                )
                // Adds a 20dp gap after every card, including the last one.
                Spacer(modifier = Modifier.height(20.dp).fillMaxWidth())
            }
        }
    }
}
