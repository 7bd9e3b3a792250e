/*
 * Draws a horizontally scrolling row of place chips: saved places plus dashed "add" chips,
 * optionally under a header with a view-more button. SavedPlacesSection draws the header and hands
 * the list to PlacesContent. PlacesContent maps each item class to a slot lambda and passes that
 * map, with its own LazyListState, to PlacesLazyRow. PlacesLazyRow looks up each item's exact
 * class and invokes the matching slot. The same list state drives two overlaid chevron indicators
 * that show when chips lie past either edge, and every chip click reports the item's class simple
 * name and id through one callback.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding.compose.place

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.spacing
import androidx.compose.foundation.clickable
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.core.util.extension.dashedBorder
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems
import com.ralrivio.ngp.car_ride_ui.custom.compose.FitImage

import kotlin.reflect.KClass

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Sample with one saved place followed by all three add chips and a no-op click handler; the add
 * chips take their labels from string resources, not from the items.
 */
@Composable
fun PreviewPlacesCase1() {
    PlacesContent(
        modifier = Modifier.padding(16.dp),
        places = listOf(
            SavedPlace(id = "SavedPlace_1", title = "Sin Ming", icon = R.drawable.ic_bookmark_place),
            AddHomePlace(id = "AddHomePlace"),
            AddWorkPlace(id = "AddWorkPlace"),
            AddPlace(id = "AddPlace_3"),
        ),
        onClick = { _, _ -> }
    )
}

/**
 * Sample with two saved places ahead of the add-home, add-work and generic add chips.
 */
@Composable
fun PreviewPlacesCase2() {
    PlacesContent(
        modifier = Modifier.padding(16.dp),
        places = listOf(
            SavedPlace(id = "SavedPlace_1", title = "Thomson", icon = R.drawable.ic_bookmark_place),
            SavedPlace(id = "SavedPlace_2", title = "Sin Ming", icon = R.drawable.ic_bookmark_place),
            AddHomePlace(id = "AddHomePlace"),
            AddWorkPlace(id = "AddWorkPlace"),
            AddPlace(id = "AddPlace"),
        ),
        onClick = { _, _ -> }
    )
}

/**
 * Sample where "Home" is already a saved place, so only the add-work and generic add chips follow
 * the saved ones.
 */
@Composable
fun PreviewPlacesCase3A() {
    PlacesContent(
        modifier = Modifier.padding(16.dp),
        places = listOf(
            SavedPlace(id = "SavedPlace_1", title = "Home", icon = R.drawable.ic_home_place),
            SavedPlace(id = "SavedPlace_2", title = "Thomson", icon = R.drawable.ic_bookmark_place),
            SavedPlace(id = "SavedPlace_3", title = "Sin Ming", icon = R.drawable.ic_bookmark_place),
            AddWorkPlace(id = "AddWorkPlace"),
            AddPlace(id = "AddPlace"),
        ),
        onClick = { _, _ -> }
    )
}

/**
 * Mirror of the previous sample with "Work" saved and the add-home chip still offered.
 */
@Composable
fun PreviewPlacesCase3B() {
    PlacesContent(
        modifier = Modifier.padding(16.dp),
        places = listOf(
            SavedPlace(id = "SavedPlace_1", title = "Work", icon = R.drawable.ic_work_place),
            SavedPlace(id = "SavedPlace_2", title = "Thomson", icon = R.drawable.ic_bookmark_place),
            SavedPlace(id = "SavedPlace_3", title = "Sin Ming", icon = R.drawable.ic_bookmark_place),
            AddHomePlace(id = "AddHomePlace"),
            AddPlace(id = "AddPlace"),
        ),
        onClick = { _, _ -> }
    )
}

/**
 * Sample with four saved places, leaving only the generic add chip.
 */
@Composable
fun PreviewPlacesCase4() {
    PlacesContent(
        modifier = Modifier.padding(16.dp),
        places = listOf(
            SavedPlace(id = "SavedPlace_1", title = "Home", icon = R.drawable.ic_home_place),
            SavedPlace(id = "SavedPlace_2", title = "Work", icon = R.drawable.ic_work_place),
            SavedPlace(id = "SavedPlace_3", title = "Thomson", icon = R.drawable.ic_bookmark_place),
            SavedPlace(id = "SavedPlace_4", title = "Sin Ming", icon = R.drawable.ic_bookmark_place),
            AddPlace(id = "AddPlace"),
        ),
        onClick = { _, _ -> }
    )
}

/**
 * Sample for title truncation: PlaceCompose shows the 21-character "Character Limit Check" as
 * "Charact...".
 */
@Composable
fun PreviewPlacesCaseCharacterLimit() {
    PlacesContent(
        modifier = Modifier.padding(16.dp),
        places = listOf(
            SavedPlace(id = "SavedPlace_1", title = "Character Limit Check", icon = R.drawable.ic_bookmark_place),
            AddHomePlace(id = "AddHomePlace"),
            AddWorkPlace(id = "AddWorkPlace"),
            AddPlace(id = "AddPlace_3"),
        ),
        onClick = { _, _ -> }
    )
}

/**
 * Sample of the full section; the large horizontal content padding insets the first and last chips
 * by the same amount as the header row's padding.
 */
@Composable
fun PreviewSavedPlaceSection() {
    SavedPlacesSection(
        places = listOf(
            SavedPlace(id = "SavedPlace_1", title = "Home", icon = R.drawable.ic_home_place),
            SavedPlace(id = "SavedPlace_2", title = "Work", icon = R.drawable.ic_work_place),
            SavedPlace(id = "SavedPlace_3", title = "Thomson", icon = R.drawable.ic_bookmark_place),
            SavedPlace(id = "SavedPlace_4", title = "Sin Ming", icon = R.drawable.ic_bookmark_place),
            AddPlace(id = "AddPlace"),
        ),
        onClick = { _, _ -> },
        onViewMoreClicked = { },
        contentPadding = PaddingValues(horizontal = ZigTheme.spacing.large())
    )
}

/**
 * Header row with the section title and a circular view-more button, above the chip row;
 * onViewMoreClicked fires only from that button, and onClick is passed through untouched to every
 * chip.
 */
@Composable
fun SavedPlacesSection(
    places: List<CompositeItems>,
    onClick: (String?, String) -> Unit,
    onViewMoreClicked: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    // An empty list emits nothing at all, not even the header.
    if (places.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = ZigTheme.spacing.large())
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.testId(stringResource(R.string.test_id_lbl_saved_places)),
                    text = stringResource(R.string.ride_landing_saved_places),
                    color = ColorPalette.text(),
                    style = TypographyTokens.headingSemiBold()
                )
                // RoundedCornerShape(50) is 50 percent, so the 28dp box is a circle. Clipping
                // before clickable bounds the ripple to the circle, and the 8dp padding after
                // clickable keeps the whole 28dp tappable while leaving 28 - 2*8 = 12dp for the
                // glyph.
                Icon(
                    painter = painterResource(R.drawable.cdg_ic_right),
                    contentDescription = "View more saved places",
                    modifier = Modifier
                        .testId(stringResource(R.string.test_id_btn_saved_places_view_more))
                        .size(28.dp)
                        .border(0.5.dp, Color(0xFFC5CCD3), RoundedCornerShape(50))
                        .clip(RoundedCornerShape(50))
                        .clickable { onViewMoreClicked() }
                        .padding(8.dp),
                    tint = Color(0xFF424D57),
                )
            }
            // The content padding applies inside the scrolling row, so chips scroll under it
            // rather than being cut off at a fixed margin.
            PlacesContent(
                modifier = Modifier.padding(
                    top = ZigTheme.spacing.extraLarge(),
                    bottom = ZigTheme.spacing.large()
                ),
                contentPadding = contentPadding,
                places = places,
                onClick = onClick
            )
        }
    }
}

/**
 * Stacks the chip row and two edge indicators in one Box, with overscroll turned off. Opting into
 * ExperimentalFoundationApi is required to provide LocalOverscrollConfiguration.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun PlacesContent(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    places: List<CompositeItems>,
    onClick: (String?, String) -> Unit
) {
    // Only the generic AddPlace item counts here, not AddHomePlace or AddWorkPlace; when one is
    // present, each saved chip gets extra vertical padding in savedPlaceSlot.
    val haveAddPlaceItem = places.any { it is AddPlace }

    // Disable overscroll
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // Children drawn later sit above earlier ones, so both indicators overlay the row's ends.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // This one state object is shared by the row and both derived flags; without it the
            // indicators would not follow the row's scrolling.
            val state = rememberLazyListState()
            // firstVisibleItemIndex only becomes 1 once item 0 has scrolled fully out of view. A
            // partly hidden first chip therefore does not show the left indicator.
            val isScrolled by remember { derivedStateOf { state.firstVisibleItemIndex != 0 } }
            // Recomputed from layout info whenever it changes; remember without keys is enough
            // because state is remembered in the same scope.
            val canScrollForward by remember {
                derivedStateOf {
                    // With 5 items and items 0 to 2 visible, 2 != 4 gives true. As soon as any
                    // part of item 4 is laid out, the flag turns false.
                    state.layoutInfo.visibleItemsInfo.lastOrNull()?.index != state.layoutInfo.totalItemsCount - 1
                }
            }

            // Rebuilt on each recomposition so the slots capture the current onClick and
            // haveAddPlaceItem. The keys are exact classes, because PlacesLazyRow looks them up
            // with item::class, so a subclass would find no slot.
            val itemSlots = mapOf<KClass<out CompositeItems>, @Composable LazyItemScope.(item: CompositeItems) -> Unit>(
                SavedPlace::class to savedPlaceSlot(haveAddPlaceItem, onClick),
                AddPlace::class to addPlaceSlot(onClick),
                AddHomePlace::class to addHomePlaceSlot(onClick),
                AddWorkPlace::class to addWorkPlaceSlot(onClick)
            )

            PlacesLazyRow(
                compositeItems = places,
                itemSlots = itemSlots,
                contentPadding = contentPadding,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(ZigTheme.spacing.medium()),
                state = state
            )

            // Left indicator, shown once the first chip is scrolled away. The slide lambdas offset
            // by the indicator's full width, so it enters from and leaves toward the left edge.
            AnimatedVisibility(
                visible = isScrolled,
                modifier = Modifier
                    .align(Alignment.CenterStart),
                enter = fadeIn() + slideInHorizontally { -it }, // Slide in from left
                exit = fadeOut() + slideOutHorizontally { -it } // Slide out to left
            ) {
                // Convert dp values to pixels for the dashed border
                val density = LocalDensity.current
                // dashedBorder takes pixel values, and RoundedCornerShape(Float) is also in
                // pixels, so the clip below uses the same 30dp radius as the dashes.
                val basePadding = with(density) { 1.dp.toPx() }
                val dashGap = with(density) { 4.dp.toPx() }
                val cornerRadius = with(density) { 30.dp.toPx() }
                val constraintTop = .5f.dp
                val constraintEnd = ZigTheme.spacing.extraSmall()
                // The end padding is the start padding plus 30.5dp, so the box stretches past its
                // 20dp chevron, which sits at the box's start edge.
                val rightPadding = constraintEnd + ((30 + 0.5f).dp)

                // The dashes are drawn at the outer bounds first. The 0.5dp inset, clip and fill
                // then sit inside them, so the background does not cover the dashes.
                Box(
                    modifier = Modifier
                        .dashedBorder(
                            color = ColorPalette.dashedBorder(),
                            dashWidth = basePadding,
                            dashGap = dashGap,
                            radius = cornerRadius
                        )
                        .padding(constraintTop)
                        .clip(RoundedCornerShape(cornerRadius))
                        .background(ColorPalette.placeholder())
                        .padding(
                            start = constraintEnd,
                            top = ZigTheme.spacing.small(),
                            end = rightPadding,
                            bottom = ZigTheme.spacing.small(),
                        ),
                ) {
                    // Decorative only: a null contentDescription keeps it out of accessibility
                    // output, and the indicator has no click handler.
                    Icon(
                        modifier = Modifier
                            .size(20.dp),
                        painter = painterResource(id = R.drawable.ic_chevron_left),
                        contentDescription = null,
                        tint = ColorPalette.icon()
                    )
                }
            }

            // Right indicator, shown while the last item is not yet laid out. It mirrors the left
            // one except for its end alignment, its slide from the right and its right-pointing
            // chevron.
            AnimatedVisibility(
                visible = canScrollForward,
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                enter = fadeIn() + slideInHorizontally { it }, // Slide in from right
                exit = fadeOut() + slideOutHorizontally { it } // Slide out to right
            ) {
                // Convert dp values to pixels for the dashed border
                val density = LocalDensity.current
                val basePadding = with(density) { 1.dp.toPx() }
                val dashGap = with(density) { 4.dp.toPx() }
                val cornerRadius = with(density) { 30.dp.toPx() }
                val constraintTop = .5f.dp
                val constraintEnd = ZigTheme.spacing.extraSmall()
                val rightPadding = constraintEnd + ((30 + 0.5f).dp)

                Box(
                    modifier = Modifier
                        .dashedBorder(
                            color = ColorPalette.dashedBorder(),
                            dashWidth = basePadding,
                            dashGap = dashGap,
                            radius = cornerRadius
                        )
                        .padding(constraintTop)
                        .clip(RoundedCornerShape(cornerRadius))
                        .background(ColorPalette.placeholder())
                        .padding(
                            start = constraintEnd,
                            top = ZigTheme.spacing.small(),
                            end = rightPadding,
                            bottom = ZigTheme.spacing.small(),
                        ),
                ) {
                    Icon(
                        modifier = Modifier
                            .size(20.dp),
                        painter = painterResource(id = R.drawable.cdg_ic_right),
                        contentDescription = null,
                        tint = ColorPalette.icon()
                    )
                }
            }
        }
    }
}

/**
 * Returns the slot lambda for SavedPlace items. The cast relies on the map pairing this slot only
 * with SavedPlace::class, and a mismatched entry would throw ClassCastException. Clicks report
 * "SavedPlace" and the item's id, and clipping before clickable keeps the ripple inside the pill
 * shape.
 */
@Composable
private fun savedPlaceSlot(
    haveAddPlaceItem: Boolean,
    onClick: (String?, String) -> Unit,
): @Composable LazyItemScope.(CompositeItems) -> Unit = { item ->
    item as SavedPlace
    PlaceCompose(
        modifier = Modifier
            .then(
                if (haveAddPlaceItem) {
                    // Adds 1dp above and below, making the saved chip 2dp taller whenever a
                    // generic add chip shares the row.
                    Modifier.padding(vertical = 1.dp)
                } else Modifier
            )
            .clip(RoundedCornerShape(100))
            .background(ColorPalette.surface())
            .clickable { onClick(SavedPlace::class.simpleName, item.id) }
            .padding(
                start = ZigTheme.spacing.small(),
                top = ZigTheme.spacing.small(),
                end = ZigTheme.spacing.medium(),
                bottom = ZigTheme.spacing.small()
            ),
        title = item.title,
        icon = item.icon
    )
}

/**
 * Slot for the generic add chip, labelled from a string resource; clicks report "AddPlace" and the
 * item's id.
 */
@Composable
private fun addPlaceSlot(
    onClick: (String?, String) -> Unit,
): @Composable LazyItemScope.(CompositeItems) -> Unit = { item ->
    item as AddPlace
    AddPlaceContent(
        title = stringResource(id = R.string.add_place_label),
        onClick = {
            onClick(
                AddPlace::class.simpleName,
                item.id
            )
        }
    )
}

/**
 * Same as addPlaceSlot but labelled for home and reporting "AddHomePlace".
 */
@Composable
private fun addHomePlaceSlot(
    onClick: (String?, String) -> Unit,
): @Composable LazyItemScope.(CompositeItems) -> Unit = { item ->
    item as AddHomePlace
    AddPlaceContent(
        title = stringResource(id = R.string.home_place_label),
        onClick = {
            onClick(
                AddHomePlace::class.simpleName,
                item.id
            )
        }
    )
}

/**
 * Same as addPlaceSlot but labelled for work and reporting "AddWorkPlace".
 */
@Composable
private fun addWorkPlaceSlot(
    onClick: (String?, String) -> Unit,
): @Composable LazyItemScope.(CompositeItems) -> Unit = { item ->
    item as AddWorkPlace
    AddPlaceContent(
        title = stringResource(id = R.string.work_place_label),
        onClick = { onClick(AddWorkPlace::class.simpleName, item.id) }
    )
}

/**
 * Dashed pill shared by all three add slots; it always shows the add-place icon and calls onClick
 * with no arguments, leaving the slots to supply the class name and id.
 */
@Composable
private fun AddPlaceContent(
    title: String,
    onClick: () -> Unit,
) {
    // Convert dp values to pixels for the dashed border
    val density = LocalDensity.current
    val basePadding = with(density) { 1.dp.toPx() }
    val dashGap = with(density) { 4.dp.toPx() }
    val cornerRadius = with(density) { 30.dp.toPx() }

    // The first clip bounds the dashed border to the pill, and the 0.5dp inset keeps the fill
    // inside the dashes. The second clip shapes the fill and the ripple, and the padding after
    // clickable makes the whole chip tappable.
    PlaceCompose(
        modifier = Modifier
            .clip(RoundedCornerShape(cornerRadius))
            .dashedBorder(
                color = ColorPalette.dashedBorder(),
                dashWidth = basePadding,
                dashGap = dashGap,
                radius = cornerRadius
            )
            .padding(.5.dp)
            .clip(RoundedCornerShape(cornerRadius))
            .background(ColorPalette.placeholder())
            .clickable { onClick() }
            .padding(
                start = ZigTheme.spacing.small(),
                top = ZigTheme.spacing.small(),
                end = ZigTheme.spacing.medium(),
                bottom = ZigTheme.spacing.small(),
            ),
        title = title,
        icon = R.drawable.ic_add_place
    )
}

/**
 * Shared chip body: an icon in a white circle, then a single-line title, with the modifier from
 * the caller supplying shape, background and click handling.
 */
@Composable
private fun PlaceCompose(
    modifier: Modifier = Modifier,
    title: String,
    icon: Int
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 28dp white circle holding the icon at 12dp, centred.
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(100))
                .background(ColorTokens.white()),
            contentAlignment = Alignment.Center
        ) {
            FitImage(
                modifier = Modifier
                    .size(12.dp),
                painter = painterResource(id = icon),
            )
        }
        // Every chip's title uses the same test tag. Titles longer than 7 characters are cut to 7
        // plus "...", so "Sin Ming" (8) becomes "Sin Min..." while "Thomson" (7) stays whole.
        Text(
            modifier = Modifier
                .testId(stringResource(R.string.test_id_lbl_saved_places_location))
                .padding(top = 2.dp),
            text = if (title.length > 7) title.take(7) + "..." else title,
            style = TypographyTokens.bodyRegular(),
            // disable text wrapping
            softWrap = false,
            // only allows 1 line
            maxLines = 1,
            // menggelips
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Thin wrapper over LazyRow that renders each item through the slot registered for its exact
 * class. The state parameter defaults to a fresh one, so callers that read scroll position must
 * pass their own, as PlacesContent does.
 */
@Composable
private fun PlacesLazyRow(
    compositeItems: List<CompositeItems>,
    itemSlots: Map<KClass<out CompositeItems>, @Composable LazyItemScope.(CompositeItems) -> Unit>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    userScrollEnabled: Boolean = true,
    state: LazyListState = rememberLazyListState()
) {
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        userScrollEnabled = userScrollEnabled
    ) {
        // Ids serve as keys, and LazyRow throws at runtime if two items share an id. contentType
        // groups items by class name so compositions are reused only between chips of the same
        // kind.
        items(
            items = compositeItems,
            key = { it.id },
            contentType = { it::class.simpleName }
        ) { item ->
            val itemSlot = itemSlots[item::class]
            // An item whose class has no slot emits nothing, but it still counts toward
            // totalItemsCount in the layout info.
            itemSlot?.invoke(this, item)
        }
    }
}
