/*
 * Renders the saved-places list by passing the section items to SectionLazyColumn along with a map
 * from each item class to a slot lambda that draws that kind of item. The home, work, other-place
 * and empty slots all go through PlaceContent, which fills BasePlaceContent's leading, content and
 * trailing parts, while the add-new slot fills BasePlaceContent directly. BasePlaceContent uses
 * each item's index and count to draw dividers at both ends of a group and a thin separator strip
 * between rows. The mode picks which trailing icon SwapTwoIconButton fades in, and every click
 * reports the item's postal code and id back to the caller.
 */
package com.ralrivio.taxi_ui.managefavourites.manage

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.cdgZigCorners
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.base.compose.lazycolumn.SectionLazyColumn
import com.ralrivio.taxi_ui.custom.compose.FitImage
import com.ralrivio.taxi_ui.util.extensions.noRippleClickable
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import unnamed.EmptyHomePlace
import unnamed.EmptyWorkPlace
import unnamed.FavouriteLocationsTitle
import unnamed.HomePlace
import unnamed.MaximumSuggestAlert
import unnamed.MaximumWarningAlert
import unnamed.OtherFavouritesTitle
import com.ralrivio.ngp.car_ride_ui.favourites.manage.OtherPlaceItem
import unnamed.SavedPlace
import unnamed.SectionItem
import unnamed.WorkPlace

/**
 * SavedPlacesContent showing list saved places.
 * @param modifier Modifier.
 * @param contentPadding PaddingValues.
 * @param items List<SectionItem>.
 * @param mode SavedPlaceMode.
 * @param onClickItem (String, String) -> Unit.
 * @param onClickTrailingIcon (String, String) -> Unit.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SavedPlacesContent(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    items: List<SectionItem>,
    mode: SavedPlaceMode,
    onClickItem: (postalCode: String, id: String) -> Unit,
    onClickTrailingIcon: (postalCode: String, id: String) -> Unit,
) {
    // Providing null for LocalOverscrollConfiguration turns off the overscroll effect for
    // everything composed inside this block, including the list.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // Each slot casts its item to the class it is keyed under, so a key and its slot's cast
        // must always name the same class or the cast throws. The two empty-place slots take no
        // mode, so their trailing button keeps its normal-mode icon even while the list is in
        // delete mode.
        SectionLazyColumn(
            items,
            mapOf(
                FavouriteLocationsTitle::class to getFavouriteLocationsTitleSlot(),
                HomePlace::class to getHomePlaceSlot(mode, onClickItem, onClickTrailingIcon),
                EmptyHomePlace::class to getEmptyHomePlaceSlot(onClickItem, onClickTrailingIcon),
                WorkPlace::class to getWorkPlaceSlot(mode, onClickItem, onClickTrailingIcon),
                EmptyWorkPlace::class to getEmptyWorkPlaceSlot(onClickItem, onClickTrailingIcon),
                OtherFavouritesTitle::class to getOtherFavouritesTitleSlot(),
                MaximumSuggestAlert::class to getMaximumSuggestAlertSlot(),
                MaximumWarningAlert::class to getMaximumWarningAlertSlot(),
                OtherPlaceItem::class to getOtherPlaceItemSlot(mode, onClickItem, onClickTrailingIcon),
                SavedPlace::class to getAddNewPlaceContent(onClickItem, onClickTrailingIcon),
            ),
            modifier,
            contentPadding,
        )
    }
}

/**
 * The item passed to this slot is ignored and the title text is fixed. The text fills the row
 * width, unlike the other-favourites title.
 */
@Composable
private fun getFavouriteLocationsTitleSlot(): @Composable LazyItemScope.(SectionItem) -> Unit = {
    Text(
        "My Favourite Locations",
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        style = AppTypography.bodyLarge,
        color = AppColors.lightOnSurface(),
        textAlign = TextAlign.Start,
    )
}

/**
 * The suggest and warning alerts share MaximumAlertSlot and differ only in the message they pass.
 */
@Composable
private fun getMaximumSuggestAlertSlot(): @Composable LazyItemScope.(SectionItem) -> Unit = {
    MaximumAlertSlot("You have reached max limit for saved places. Remove a favourite location to add a new one!")
}

/**
 * Shows the same alert layout as the suggest slot, with a message about only the last created
 * place being kept.
 */
@Composable
private fun getMaximumWarningAlertSlot(): @Composable LazyItemScope.(SectionItem) -> Unit = {
    MaximumAlertSlot("You have reached max limit for saved places. For additional places, only the last created place will be kept.")
}

/**
 * This is a plain composable rather than a slot, so both alert slots can call it with their own
 * message.
 */
@Composable
private fun MaximumAlertSlot(message: String) {
    // Modifier order matters here. The first padding is an outer margin, then clip and background
    // draw the rounded alert box, and the last padding insets the content. For example, the box is
    // the row width minus twice the m spacing, and the icon and text sit mL inside it on every
    // side.
    Row(
        modifier = Modifier
            .padding(
                vertical = CdgTheme.cdgZigSpacing.mL,
                horizontal = CdgTheme.cdgZigSpacing.m
            )
            .fillMaxWidth()
            .clip(RoundedCornerShape(CdgTheme.cdgZigCorners.medium))
            .background(colorResource(id = R.color.alert_background))
            .padding(CdgTheme.cdgZigSpacing.mL),
        horizontalArrangement = Arrangement.spacedBy(CdgTheme.cdgZigSpacing.mL),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The warning icon has a fixed 16dp width, so a long message wraps beside it instead of
        // squeezing it.
        FitImage(Modifier.width(16.dp), painterResource(id = R.drawable.ic_warning))
        Text(
            message,
            color = AppColors.lightOnSurface(),
            overflow = TextOverflow.Ellipsis,
            style = AppTypography.bodyMedium,
        )
    }
}

/**
 * Without fillMaxWidth this title takes only the width its text needs, plus 12dp padding on each
 * side.
 */
@Composable
private fun getOtherFavouritesTitleSlot(): @Composable LazyItemScope.(SectionItem) -> Unit = {
    Text(
        "All Favourite Locations",
        modifier = Modifier
            .padding(12.dp),
        style = AppTypography.bodyLarge,
        color = AppColors.lightOnSurface(),
        textAlign = TextAlign.Start,
    )
}

/**
 * Both click lambdas are remembered with the callback and the item as keys, so the same instance
 * is reused across recompositions until one of them changes. The casted item supplies the index
 * and count used for grouping, and its postal code and id are what the callbacks receive.
 */
@Composable
private fun getHomePlaceSlot(
    mode: SavedPlaceMode,
    onClickItem: (postalCode: String, id: String) -> Unit,
    onClickTrailingIcon: (postalCode: String, id: String) -> Unit,
): @Composable LazyItemScope.(SectionItem) -> Unit = {
    val item = it as HomePlace
    PlaceContent(
        index = item.index,
        countSize = item.count,
        icon = R.drawable.ic_home,
        normalModeIcon = R.drawable.ic_edit,
        deleteModeIcon = R.drawable.ic_delete,
        textDescription = item.title,
        inputStahtName = item.address,
        mode = mode,
        onClick = remember(onClickItem, item) { { onClickItem(item.postalCode, item.id) } },
        onClickTrailingIcon = remember(onClickTrailingIcon, item) { { onClickTrailingIcon(item.postalCode, item.id) } }
    )
}

/**
 * Works the same way as the home slot, but shows the work icon and casts to WorkPlace.
 */
@Composable
private fun getWorkPlaceSlot(
    mode: SavedPlaceMode,
    onClickItem: (postalCode: String, id: String) -> Unit,
    onClickTrailingIcon: (postalCode: String, id: String) -> Unit,
): @Composable LazyItemScope.(SectionItem) -> Unit = {
    val item = it as WorkPlace
    PlaceContent(
        index = item.index,
        countSize = item.count,
        icon = R.drawable.ic_work,
        normalModeIcon = R.drawable.ic_edit,
        deleteModeIcon = R.drawable.ic_delete,
        textDescription = item.title,
        inputStahtName = item.address,
        mode = mode,
        onClick = remember(onClickItem, item) { { onClickItem(item.postalCode, item.id) } },
        onClickTrailingIcon = remember(onClickTrailingIcon, item) { { onClickTrailingIcon(item.postalCode, item.id) } }
    )
}

/**
 * Empty home has no address, so only the localized title line shows. Because no mode is passed,
 * PlaceContent uses NORMAL and the add icon is always the one shown. The delete icon is passed but
 * never becomes visible.
 */
@Composable
private fun getEmptyHomePlaceSlot(
    onClickItem: (postalCode: String, id: String) -> Unit,
    onClickTrailingIcon: (postalCode: String, id: String) -> Unit,
): @Composable LazyItemScope.(SectionItem) -> Unit = {
    val item = it as EmptyHomePlace
    PlaceContent(
        index = item.index,
        countSize = item.count,
        icon = R.drawable.ic_home,
        normalModeIcon = R.drawable.ic_add,
        deleteModeIcon = R.drawable.ic_delete,
        textDescription = stringResource(id = R.string.add_home),
        inputStahtName = null,
        onClick = remember(onClickItem, item) { { onClickItem(item.postalCode, item.id) } },
        onClickTrailingIcon = remember(onClickTrailingIcon, item) { { onClickTrailingIcon(item.postalCode, item.id) } }
    )
}

/**
 * Mirrors the empty home slot with the work icon and the add-work string. Its trailing button
 * likewise always shows the add icon.
 */
@Composable
private fun getEmptyWorkPlaceSlot(
    onClickItem: (postalCode: String, id: String) -> Unit,
    onClickTrailingIcon: (postalCode: String, id: String) -> Unit,
): @Composable LazyItemScope.(SectionItem) -> Unit = {
    val item = it as EmptyWorkPlace
    PlaceContent(
        index = item.index,
        countSize = item.count,
        icon = R.drawable.ic_work,
        normalModeIcon = R.drawable.ic_add,
        deleteModeIcon = R.drawable.ic_delete,
        textDescription = stringResource(id = R.string.add_work),
        inputStahtName = null,
        onClick = remember(onClickItem, item) { { onClickItem(item.postalCode, item.id) } },
        onClickTrailingIcon = remember(onClickTrailingIcon, item) { { onClickTrailingIcon(item.postalCode, item.id) } }
    )
}

/**
 * Works like the home and work slots, with the generic saved-place icon. The mode passed in
 * decides whether the edit or the delete icon is shown.
 */
@Composable
private fun getOtherPlaceItemSlot(
    mode: SavedPlaceMode,
    onClickItem: (postalCode: String, id: String) -> Unit,
    onClickTrailingIcon: (postalCode: String, id: String) -> Unit,
): @Composable LazyItemScope.(SectionItem) -> Unit = {
    val item = it as OtherPlaceItem
    PlaceContent(
        index = item.index,
        countSize = item.count,
        icon = R.drawable.ic_saved_place,
        normalModeIcon = R.drawable.ic_edit,
        deleteModeIcon = R.drawable.ic_delete,
        textDescription = item.title,
        inputStahtName = item.address,
        mode = mode,
        onClick = remember(onClickItem, item) { { onClickItem(item.postalCode, item.id) } },
        onClickTrailingIcon = remember(onClickTrailingIcon, item) { { onClickTrailingIcon(item.postalCode, item.id) } }
    )
}

/**
 * Builds a place row from BasePlaceContent. The leading part is a 32dp rounded tile holding the
 * icon, the middle part is a title and an optional address, and the trailing part is the
 * mode-driven icon button. Index and count are passed straight through for the group dividers and
 * separators.
 */
@Composable
private fun PlaceContent(
    index: Int = 0,
    countSize: Int = 0,
    icon: Int,
    normalModeIcon: Int,
    deleteModeIcon: Int,
    textDescription: String,
    inputStahtName: String? = null,
    mode: SavedPlaceMode = SavedPlaceMode.NORMAL,
    onClick: () -> Unit = {},
    onClickTrailingIcon: () -> Unit = {},
) {
    // The first trailing icon is visible only in NORMAL mode and the second only in DELETE mode.
    // If the mode is neither of these, both icons are hidden, but the button still takes its 40dp
    // space and still calls onClickTrailingIcon.
    BasePlaceContent(
        index = index,
        countSize = countSize,
        onClick = onClick,
        leadingContent = {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(CdgTheme.cdgZigCorners.medium))
                    .background(AppColors.iconBackground),
                contentAlignment = Alignment.Center
            ) {
                // The icon is drawn 16dp wide and centred inside the 32dp background tile.
                FitImage(Modifier.width(16.dp), painterResource(id = icon))
            }
        },
        content = {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                // The weight(1f) column fills the space left in BasePlaceContent's inner row, so a
                // long title ellipsizes on one line instead of pushing the trailing button out of
                // the row.
                Text(
                    textDescription,
                    color = AppColors.lightOnSurface(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.titleMedium,
                )
                // A null address drops the second line completely, so empty-place rows are one
                // line tall apart from their padding.
                if (inputStahtName != null) {
                    Text(
                        inputStahtName,
                        color = AppColors.neutral500,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.bodyMedium,
                    )
                }
            }
        },
        trailingContent = {
            SwapTwoIconButton(
                modifier = Modifier.size(40.dp),
                onClick = onClickTrailingIcon,
                isFirstVisible = mode == SavedPlaceMode.NORMAL,
                isSecondVisible = mode == SavedPlaceMode.DELETE,
                firstIconButton = {
                    FitImage(Modifier.width(16.dp), painterResource(id = normalModeIcon))
                },
                secondIconButton = {
                    FitImage(Modifier.width(16.dp), painterResource(id = deleteModeIcon))
                },
            )
        },
    )
}

/**
 * Icon button that fades between two icons: the first one is shown while [isFirstVisible],
 * the second one while [isSecondVisible].
 */
@Composable
fun SwapTwoIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isFirstVisible: Boolean,
    isSecondVisible: Boolean,
    firstIconButton: @Composable () -> Unit,
    secondIconButton: @Composable () -> Unit,
) {
    // IconButton stacks both animated children in the same spot. During a mode change, one icon
    // fades out while the other fades in over the same 500ms, so they briefly overlap. Clicks call
    // the single onClick no matter which icon is showing.
    IconButton(onClick = onClick, modifier = modifier) {
        // Visibility is read from the flag on each recomposition, so flipping the flag starts the
        // fade rather than swapping the icon instantly.
        AnimatedVisibility(
            visible = isFirstVisible,
            enter = fadeIn(animationSpec = tween(durationMillis = 500)),
            exit = fadeOut(animationSpec = tween(durationMillis = 500)),
        ) {
            firstIconButton()
        }
        AnimatedVisibility(
            visible = isSecondVisible,
            enter = fadeIn(animationSpec = tween(durationMillis = 500)),
            exit = fadeOut(animationSpec = tween(durationMillis = 500)),
        ) {
            // While isSecondVisible is false, the exit animation still composes the second icon
            // until its fade-out ends.
            secondIconButton()
        }
    }
}

@Composable
private fun LineDivider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.33.dp)
            .background(colorResource(id = R.color.divider))
    )
}

/**
 * The add-new row uses BasePlaceContent directly, with a bare 16dp icon instead of the 32dp tile
 * and a fixed title. Tapping the row and tapping the trailing add button both report the same
 * postal code and id, through onClickItem and onClickTrailingIcon respectively.
 */
@Composable
private fun getAddNewPlaceContent(
    onClickItem: (postalCode: String, id: String) -> Unit,
    onClickTrailingIcon: (postalCode: String, id: String) -> Unit,
): @Composable LazyItemScope.(SectionItem) -> Unit = {
    val item = it as SavedPlace
    BasePlaceContent(
        index = item.index,
        countSize = item.count,
        onClick = remember(onClickItem, item) { { onClickItem(item.postalCode, item.id) } },
        leadingContent = {
            FitImage(Modifier.width(16.dp), painterResource(id = R.drawable.ic_list_add))
        },
        content = {
            Text("Add new place", style = AppTypography.titleMedium)
        },
        trailingContent = {
            IconButton(onClick = { onClickTrailingIcon(item.postalCode, item.id) }) {
                // The trailing add button has no size modifier, so it takes IconButton's default
                // size rather than the 40dp used by PlaceContent.
                FitImage(Modifier.width(16.dp), painterResource(id = R.drawable.ic_add))
            }
        },
    )
}

/**
 * Lays out one grouped row. Index and count decide the dividers: index 0 gets a top divider and
 * index count-1 gets a bottom one. With a count of 3, item 0 gets the top divider, item 1 gets
 * none and item 2 gets the bottom one. With a count of 1, the single item gets both. With the
 * default count of 0, only the top divider is drawn, because 0 never equals -1.
 */
@Composable
private fun BasePlaceContent(
    index: Int = 0,
    countSize: Int = 0,
    onClick: () -> Unit = {},
    leadingContent: @Composable () -> Unit,
    content: @Composable RowScope.() -> Unit,
    trailingContent: @Composable () -> Unit,
) {
    // The surface background here fills the area beside the separator, which is indented by the
    // start padding. Because roundSize keeps its 0dp default in applyGroupSpacing, the group clip
    // is a plain rectangle. For index 2, the row gets a 0.5dp top gap showing the separator color,
    // while index 0 gets no gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.surface()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (index == 0) {
            LineDivider()
        }
        // The separator color shows through the top padding left by applyGroupSpacing
        Row(
            modifier = Modifier
                .padding(start = CdgTheme.cdgZigSpacing.m)
                .background(AppColors.separator)
                .applyGroupSpacing(countSize, index, hasSeparator = true, separatorSize = 0.5.dp)
                .background(AppColors.surface())
                .padding(end = CdgTheme.cdgZigSpacing.mL),
            horizontalArrangement = Arrangement.spacedBy(CdgTheme.cdgZigSpacing.sM),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only this inner row is clickable, so a tap on the trailing button goes to that
            // button's own handler and not to onClick. The weight(1f) leaves the trailing content
            // just the width it needs.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .background(AppColors.surface())
                    .padding(
                        top = CdgTheme.cdgZigSpacing.sS,
                        bottom = CdgTheme.cdgZigSpacing.sS
                    )
                    .noRippleClickable(onClick = remember(onClick) { { onClick() } }),
                horizontalArrangement = Arrangement.spacedBy(CdgTheme.cdgZigSpacing.m),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Leading and content are spaced by the m spacing, while the inner row and the
                // trailing content are spaced by sM in the outer row.
                leadingContent()
                content()
            }
            trailingContent()
        }
        // This check runs separately from the index-0 check, so a single-item group (index 0,
        // count 1) draws both dividers.
        if (index == countSize - 1) {
            LineDivider()
        }
    }
}

/**
 * Adds the separator space above every group item but the first one and clips the item
 * to its group shape.
 */
private fun Modifier.applyGroupSpacing(
    groupItemsCount: Int,
    itemIndex: Int,
    hasSeparator: Boolean = false,
    separatorSize: Dp = 1.dp,
    roundSize: Dp = 0.dp,
): Modifier =
    padding(top = if (hasSeparator && itemIndex > 0) separatorSize else 0.dp)
        .clip(groupShape(groupItemsCount, itemIndex, roundSize))

/**
 * Returns group item shape. it could be "top rounded corners", "no corners", "bottom rounded corners" shape
 * according to the group item index.
 *
 * @param [groupItemsCount] Group size
 * @param [itemIndex] Group item index
 * @param [roundSize] Corner radius of the group
 */
fun groupShape(groupItemsCount: Int, itemIndex: Int, roundSize: Dp): Shape {
    // Starts from a shape with all corners rounded and keeps the rounding only at the group ends.
    // With a count of 3 and 8dp corners, index 0 keeps its top corners, index 1 has none and index
    // 2 keeps its bottom corners. A single item keeps all four, and an index outside the group
    // keeps none.
    val shape = RoundedCornerShape(roundSize)
    return shape.copy(
        topStart = if (itemIndex == 0) shape.topStart else ZeroCornerSize,
        topEnd = if (itemIndex == 0) shape.topEnd else ZeroCornerSize,
        bottomStart = if (itemIndex == groupItemsCount - 1) shape.bottomStart else ZeroCornerSize,
        bottomEnd = if (itemIndex == groupItemsCount - 1) shape.bottomEnd else ZeroCornerSize,
    )
}

/**
 * Reports 0px for any size and density, and is used for every corner that groupShape flattens.
 */
private val ZeroCornerSize: CornerSize = object : CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float {
        return 0.0f
    }

    // Returns a fixed name so this corner shows up readably when the shape is printed.
    override fun toString(): String {
        return "ZeroCornerSize"
    }
}
