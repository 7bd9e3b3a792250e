/*
 * Renders a horizontally scrolling row of place chips, optionally under a header with a view-more
 * icon. placesWithViewMore draws the header and hands the list to placesSection. placesSection
 * owns the LazyListState, derives the top and bottom shadow flags from it, and passes a
 * class-to-slot map to placesLazyRow. placesLazyRow looks up each item's runtime class in that map
 * and invokes the matching slot, which casts the item and draws a chip through drawPlaceLabel.
 * Each chip click reports the item's simple class name and id to the caller's onClick.
 */
package com.ralrivio.taxi_ui.ridelanding.compose.place

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.zigSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithRipple
import com.ralrivio.accompanist.designsystem.utils.withTestTag
import com.ralrivio.taxi_ui.util.extensions.dashedBorder

import kotlin.reflect.KClass

import com.ralrivio.taxi_ui.R.drawable as AppDrawableIds
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import unnamed.HomePlace
import unnamed.OtherPlace
import unnamed.PainterIcon
import unnamed.PlaceItem
import unnamed.RecentPlace
import unnamed.SavedPlace
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * Returns a slot that casts the item to RecentPlace, so it must only be registered under
 * RecentPlace::class; any other item type would throw ClassCastException. The label comes from a
 * fixed string resource, not from the item, and a click reports "RecentPlace" with the item's id.
 */
@Composable
private fun recentPlaceSlot(onClick: (String?, String?) -> Unit): @Composable LazyItemScope.(PlaceItem) -> Unit =
    { item ->
        val data = item as RecentPlace
        drawPlaceActionButton(
            title = stringResource(AppStringIds.recentPlaceButtonLabel),
            onClick = { onClick(RecentPlace::class.simpleName, data.id) },
        )
    }

/**
 * Same pattern as the recent slot, with the cast and the reported type name both bound to
 * SavedPlace.
 */
@Composable
private fun savedPlaceSlot(onClick: (String?, String?) -> Unit): @Composable LazyItemScope.(PlaceItem) -> Unit =
    { item ->
        val data = item as SavedPlace
        drawPlaceActionButton(
            title = stringResource(AppStringIds.savedPlaceButtonLabel),
            onClick = { onClick(SavedPlace::class.simpleName, data.id) },
        )
    }

/**
 * Same pattern as the recent slot, with the cast and the reported type name both bound to
 * HomePlace.
 */
@Composable
private fun homePlaceSlot(onClick: (String?, String?) -> Unit): @Composable LazyItemScope.(PlaceItem) -> Unit =
    { item ->
        val data = item as HomePlace
        drawPlaceActionButton(
            title = stringResource(AppStringIds.homePlaceButtonLabel),
            onClick = { onClick(HomePlace::class.simpleName, data.id) },
        )
    }

/**
 * Unlike the three action-button slots, this one shows the item's own label and iconRes in a
 * filled, fully rounded chip. showDivider is computed once per placesSection composition, so it
 * applies to every OtherPlace in the row alike.
 */
@Composable
private fun otherPlaceSlot(
    showDivider: Boolean,
    onClick: (String?, String?) -> Unit,
): @Composable LazyItemScope.(PlaceItem) -> Unit = { item ->
    val data: OtherPlace = item as OtherPlace
    drawPlaceLabel(
        modifier =
            Modifier
                .then(
                    if (showDivider) {
                        // This padding comes before clip and background, so the 1dp sits outside
                        // the chip's filled area and only adds vertical space around it.
                        Modifier.padding(vertical = 1.dp)
                    } else {
                        // An empty Modifier leaves the chain unchanged when no saved place is
                        // present.
                        Modifier
                    },
                ).clip(RoundedCornerShape(100))
                .background(ColorPalette.placeLabelBackground)
                .clickableWithRipple { onClick(OtherPlace::class.simpleName, data.id) }
                .padding(
                    start = SpacingTokens.zigSpacing.chipPadding,
                    top = SpacingTokens.zigSpacing.chipPadding,
                    end = SpacingTokens.zigSpacing.chipSpacing,
                    bottom = SpacingTokens.zigSpacing.chipPadding,
                ),
        title = data.label,
        iconRes = data.iconRes,
    )
}

/**
 * Draws a chip with a dashed outline and a fixed icon. Order matters: the dashed border is drawn
 * first, the 0.5dp padding insets the fill so it does not paint over the dashes, and the second
 * clip keeps the background and ripple inside the same rounded outline.
 */
@Composable
private fun drawPlaceActionButton(
    title: String,
    onClick: () -> Unit,
) {
    val density = LocalDensity.current
    // The radius is kept in pixels because the same float goes to both RoundedCornerShape and
    // dashedBorder, so the dashes follow the clipped corners; at density 2.0 this gives 60f.
    val cornerRadius = with(density) { 30.dp.toPx() }
    drawPlaceLabel(
        modifier =
            Modifier
                .clip(RoundedCornerShape(cornerRadius))
                .dashedBorder(
                    ColorPalette.actionButtonBorder,
                    strokeWidth = with(density) { 1.dp.toPx() },
                    dashWidth = with(density) { 4.dp.toPx() },
                    cornerRadius = cornerRadius,
                ).padding(0.5.dp)
                .clip(RoundedCornerShape(cornerRadius))
                .background(ColorPalette.actionButtonBackground)
                .clickableWithRipple { onClick() }
                .padding(
                    start = SpacingTokens.zigSpacing.chipPadding,
                    top = SpacingTokens.zigSpacing.chipPadding,
                    end = SpacingTokens.zigSpacing.chipSpacing,
                    bottom = SpacingTokens.zigSpacing.chipPadding,
                ),
        title = title,
        iconRes = AppDrawableIds.placeActionIcon,
    )
}

/**
 * Shared chip body for both slot styles: a round icon badge followed by a single-line label, with
 * the caller's modifier supplying shape, fill, click and padding.
 */
@Composable
private fun drawPlaceLabel(
    modifier: Modifier = Modifier,
    title: String,
    iconRes: Int,
) {
    // Titles longer than seven characters are cut before layout. "Workplace" (9 chars) becomes
    // "Workpla..." and "Home" stays as is; the Text ellipsis below still covers labels too wide
    // for the space.
    val maxLength = 7
    val displayLabel =
        when {
            title.length > maxLength -> title.take(maxLength) + "..."
            else -> title
        }

    // The caller's modifier goes on the Row, so the background and click area cover both the icon
    // and the text.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 28dp badge clipped with percent-based corners, which makes it a circle, with the 12dp
        // icon centred inside.
        Box(
            modifier =
                Modifier
                    .size(28.dp)
                    .clip(RoundedCornerShape(100))
                    .background(ColorTokens.placeIconBackground),
            contentAlignment = Alignment.Center,
        ) {
            PainterIcon(
                Modifier
                    .size(12.dp),
                painterResource(id = iconRes),
            )
        }
        // The test tag is read from a string resource, so tests find every chip label by the same
        // tag.
        Text(
            text = displayLabel,
            modifier =
                Modifier
                    .withTestTag(stringResource(AppStringIds.placeLabelTag))
                    .padding(top = 2.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyTokens.placeLabelStyle,
        )
    }
}

/**
 * @param modifier     for the composable.
 * @param places       list of places as list of [PlaceItem] instances.
 * @param onClick      callback on place type click.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun placesSection(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    places: List<PlaceItem>,
    onClick: (placeType: String?, placeId: String?) -> Unit,
) {
    // Other places get vertical padding when a saved place is in the row.
    val showOtherPlaceDivider = places.any { it is SavedPlace }
    // Providing null for the overscroll configuration turns off the overscroll effect for this
    // row.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // The Box lets the two shadow overlays align to the top and bottom edges over the row.
        Box(modifier = modifier) {
            // The state is created here rather than inside placesLazyRow so that the shadow flags
            // can read the same scroll position the row uses.
            val state = rememberLazyListState()
            // derivedStateOf makes readers recompose only when the boolean flips, not on every
            // scroll offset change; the flag is true once the first item has scrolled out.
            val showTopShadow by remember { derivedStateOf { state.firstVisibleItemIndex != 0 } }
            // True until the last item of the row is visible.
            val showBottomShadow by remember {
                // Compares the last visible index with the final index. With 5 items, a last
                // visible index of 3 gives true and 4 gives false. When nothing is visible,
                // lastOrNull yields null, the comparison is not true, and the flag is true.
                derivedStateOf {
                    !(
                        state.layoutInfo.visibleItemsInfo
                            .lastOrNull()
                            ?.index
                            ?.equals((state.layoutInfo.totalItemsCount - 1)) == true
                    )
                }
            }

            // Lookup is by exact runtime class, so an item whose class is not one of these four
            // keys gets no slot and draws nothing.
            placesLazyRow(
                compositeItems = places,
                itemSlots =
                    mapOf(
                        OtherPlace::class to otherPlaceSlot(showOtherPlaceDivider, onClick),
                        SavedPlace::class to savedPlaceSlot(onClick),
                        RecentPlace::class to recentPlaceSlot(onClick),
                        HomePlace::class to homePlaceSlot(onClick),
                    ),
                contentPadding = contentPadding,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement =
                    Arrangement.spacedBy(SpacingTokens.zigSpacing.chipSpacing),
                state = state,
            )
            // Enters and leaves through the top edge: the offset lambda receives the content
            // height, and negating it starts the content one full height above.
            AnimatedVisibility(
                visible = showTopShadow,
                modifier = Modifier.align(Alignment.TopCenter),
                enter = fadeIn() + slideInVertically(initialOffsetY = { -it }),
                exit = fadeOut() + slideOutVertically(targetOffsetY = { -it }),
            ) { }
            // Mirrors the top overlay, using a positive height offset so it slides in from below
            // and out downward.
            AnimatedVisibility(
                visible = showBottomShadow,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
                exit = fadeOut() + slideOutVertically(targetOffsetY = { it }),
            ) { }
        }
    }
}

/**
 * @param [compositeItems] list of items as list of objects of type [PlaceItem].
 * @param [itemSlots] mapping of item class with composable content.
 * @param [modifier] [Modifier]
 * @param [contentPadding] [PaddingValues]
 * @param [verticalAlignment] vertical alignment for lazy row items.
 * @param [horizontalArrangement] [Arrangement.Horizontal].
 * @param [userScrollEnabled] whether the user can scroll the row.
 * @param [state] lazy list state.
 */
@Composable
@Suppress("LongParameterList")
private fun placesLazyRow(
    compositeItems: List<PlaceItem>,
    itemSlots: Map<KClass<out PlaceItem>, @Composable LazyItemScope.(PlaceItem) -> Unit>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    userScrollEnabled: Boolean = true,
    state: LazyListState = rememberLazyListState(),
) {
    // Keeps the caller's scroll state and padding, so the content padding scrolls with the items
    // instead of clipping them.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        userScrollEnabled = userScrollEnabled,
    ) {
        // Item ids act as stable keys, so they must be unique within the list; LazyRow rejects a
        // key used twice. The simple class name as contentType lets compositions be reused only
        // between items of the same place type.
        items(
            compositeItems,
            key = { it.id },
            contentType = { it::class.simpleName },
        ) { item ->
            itemSlots[item::class]?.invoke(this, item)
        }
    }
}

/**
 * Public entry point that adds a title and a view-more icon above the places row.
 */
@Composable
fun placesWithViewMore(
    places: List<PlaceItem>,
    onClick: (placeType: String?, placeId: String?) -> Unit,
    onViewMoreClicked: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // An empty list draws nothing, not even the header.
    if (places.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pins the title to the start and the icon to the end within the
            // horizontal section padding.
            Row(
                modifier =
                    Modifier
                        .padding(horizontal = SpacingTokens.zigSpacing.sectionPadding)
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(AppStringIds.placesTitle),
                    modifier =
                        Modifier.withTestTag(stringResource(AppStringIds.placesTitleTag)),
                    color = ColorPalette.sectionTitle,
                    style = TypographyTokens.sectionTitleStyle,
                )
                // The border is drawn before the clip, and the 8dp inner padding leaves 12dp of
                // the 28dp circle for the glyph. Its click calls onViewMoreClicked, not onClick.
                Icon(
                    painterResource(id = AppDrawableIds.viewMoreIcon),
                    "View more saved places",
                    modifier =
                        Modifier
                            .withTestTag(stringResource(AppStringIds.viewMoreTag))
                            .size(28.dp)
                            .border(
                                width = 0.5.dp,
                                color = Color(0xFFC5CCD3),
                                shape = RoundedCornerShape(50),
                            ).clip(RoundedCornerShape(50))
                            .clickableWithRipple { onViewMoreClicked() }
                            .padding(8.dp),
                    tint = Color(0xFF424D57),
                )
            }
            // Only the section gets the vertical spacing; contentPadding passes through to the
            // LazyRow, where it insets the items inside the scrolling area.
            placesSection(
                modifier =
                    Modifier.padding(
                        top = SpacingTokens.zigSpacing.sectionTopPadding,
                        bottom = SpacingTokens.zigSpacing.sectionPadding,
                    ),
                contentPadding = contentPadding,
                places = places,
                onClick = onClick,
            )
        }
    }
}
