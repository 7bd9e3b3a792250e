/*
 * Renders the list for managing saved places. SavedPlacesContent gives SectionsLazyColumn a map
 * from each item class to a slot lambda, and each slot casts its item back to that class and draws
 * it. Place rows go through PlaceContent or straight to BasePlaceContent, which lays out leading,
 * body and trailing parts and clips each row by its position in its group. The shared
 * SavedPlaceMode decides, through SwapTwoIconButton, whether a row's trailing button shows its
 * first icon or the remove icon, with a 500 ms fade between them. Every click is passed up as the
 * item class's simple name plus the item id.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.manage

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.util.extension.clickableNoRipple
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.CompositeItems
import com.ralrivio.ngp.car_ride_ui.base.compose.lazycolumn.SectionsLazyColumn
import com.ralrivio.ngp.car_ride_ui.custom.compose.FitImage

/**
 * The outer Row paints color24 before listGroupItem adds its top padding and clip, then paints
 * color17 inside. The 0.5 dp gap above each row after the first therefore shows color24 as a
 * divider, inset by the start padding. roundSize is left at 0 dp, so every corner stays square.
 * With the defaults, index 0 and count 0, the row gets no gap and no rounded corners.
 */
@Composable
fun BasePlaceContent(
    itemIndex: Int = 0,
    groupItemsCount: Int = 0,
    onClick: () -> Unit = {},
    leadingContent: @Composable () -> Unit,
    bodyContent: @Composable RowScope.() -> Unit,
    trailingContent: @Composable () -> Unit,
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .background(color = CdgZigColor.color17),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // content
    Row(
        modifier = Modifier
            .padding(start = CdgZigThemeTokens.spacing.horizontalSpacing)
            .background(color = CdgZigColor.color24)
            .listGroupItem(groupItemsCount, itemIndex, true, 0.5.dp)
            .background(color = CdgZigColor.color17)
            .padding(end = CdgZigThemeTokens.spacing.contentSpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(CdgZigThemeTokens.spacing.itemSpacing)
    ) {
        // The inner Row takes weight 1f, so the trailing content keeps its own width. The click
        // handler covers only the leading and body parts, and the trailing button handles its own
        // taps.
        Row(
            modifier = Modifier
                .weight(1f)
                .background(color = CdgZigColor.color17)
                .padding(
                    top = CdgZigThemeTokens.spacing.verticalSpacing,
                    bottom = CdgZigThemeTokens.spacing.verticalSpacing
                )
                .clickableNoRipple { onClick() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(CdgZigThemeTokens.spacing.horizontalSpacing)
        ) {
            leadingContent()
            // bodyContent runs in this RowScope, so callers can give it weight(1f) to fill the
            // space left beside the leading content.
            bodyContent()
        }
        // trailingContent sits outside the clickable inner Row, so tapping it never fires onClick.
        trailingContent()
    }
}

// Corner size that is always zero, used for the corners that stay square.
val ZeroCornerSize: CornerSize = object : CornerSize, InspectableValue {
    // Returns 0 for any shape size or density, so a corner that uses it is always square.
    override fun toPx(shapeSize: Size, density: Density): Float = 0f

    override fun toString(): String = "ZeroCornerSize"

    // Gives inspection tooling the same label that toString returns.
    override val valueOverride: String
        get() = "ZeroCornerSize"
}

/**
 * Adds a top gap of separatorSize only when hasSeparator is true and itemIndex > 0, then clips to
 * the group shape. For example, index 2 with 0.5 dp gets a 0.5 dp gap, and index 0 sits flush.
 */
private fun Modifier.listGroupItem(
    groupItemsCount: Int,
    itemIndex: Int,
    hasSeparator: Boolean = false,
    separatorSize: Dp = 1.dp,
    roundSize: Dp = 0.dp
): Modifier = this
    .padding(top = if (hasSeparator && itemIndex > 0) separatorSize else 0.dp)
    .clip(listGroupItemShape(groupItemsCount, itemIndex, roundSize))

// Rounds the top corners of the first item and the bottom corners of the last item of a group.
fun listGroupItemShape(
    groupItemsCount: Int,
    itemIndex: Int,
    roundSize: Dp = 0.dp
): Shape {
    // Example with groupItemsCount 3: index 0 keeps only its top corners rounded, index 2 keeps
    // only its bottom corners, and index 1 is square. A single-item group (count 1, index 0) keeps
    // all four corners. Count 0 never matches the last-item test.
    val corner = RoundedCornerShape(roundSize)
    val topStart = if (itemIndex == 0) corner.topStart else ZeroCornerSize
    val topEnd = if (itemIndex == 0) corner.topEnd else ZeroCornerSize
    val bottomEnd = if (itemIndex == groupItemsCount - 1) corner.bottomEnd else ZeroCornerSize
    val bottomStart = if (itemIndex == groupItemsCount - 1) corner.bottomStart else ZeroCornerSize
    return corner.copy(
        topStart = topStart,
        topEnd = topEnd,
        bottomStart = bottomStart,
        bottomEnd = bottomEnd
    )
}

/**
 * Draws a rounded banner with an info icon and the label. The Spacer is emitted after the Row, not
 * inside it, so the gap below belongs to the caller's layout.
 */
@Composable
internal fun MaximumAlertSlot(alertLabel: String) {
    // The horizontal padding comes before the clip and background, so the banner is inset. The
    // inner padding comes after, so the colored area surrounds the icon and text.
    Row(
        modifier = Modifier
            .padding(horizontal = CdgZigThemeTokens.spacing.horizontalSpacing)
            .fillMaxWidth()
            .clip(RoundedCornerShape(CdgZigThemeTokens.corner.radius))
            .background(color = colorResource(id = R.color.maximum_alert_color))
            .padding(CdgZigThemeTokens.spacing.contentSpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(CdgZigThemeTokens.spacing.contentSpacing)
    ) {
        FitImage(
            modifier = Modifier.width(16.dp),
            painter = painterResource(R.drawable.ic_info_16)
        )
        // No maxLines is set, so a long alert label can wrap over several lines.
        Text(
            text = alertLabel,
            color = CdgZigColor.color09,
            overflow = TextOverflow.Ellipsis,
            style = CdgZigTextStyle.labelMedium
        )
    }
    Spacer(modifier = Modifier.height(CdgZigThemeTokens.spacing.contentSpacing))
}

/**
 * Fills BasePlaceContent with a 32 dp icon tile, a title and optional subtitle column, and a
 * two-state trailing button. Each icon state is true only for its own mode value: NORMAL shows
 * trailingFirstIcon and DELETE shows trailingSecondIcon. onClickTrailingIcon fires in either
 * state, so the caller must check the mode to tell an edit tap from a remove tap.
 */
@Composable
private fun PlaceContent(
    itemIndex: Int = 0,
    groupItemsCount: Int = 0,
    leadingIcon: Int,
    trailingFirstIcon: Int,
    trailingSecondIcon: Int,
    title: String,
    subTitle: String? = null,
    mode: SavedPlaceMode = SavedPlaceMode.NORMAL,
    onClick: () -> Unit = {},
    onClickTrailingIcon: () -> Unit = {},
) = BasePlaceContent(
    itemIndex = itemIndex,
    groupItemsCount = groupItemsCount,
    onClick = onClick,
    leadingContent = {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(CdgZigThemeTokens.corner.radius))
                .background(color = CdgZigColor.color03),
            contentAlignment = Alignment.Center
        ) {
            FitImage(
                modifier = Modifier.width(16.dp),
                painter = painterResource(leadingIcon)
            )
        }
    },
    bodyContent = {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is limited to one line and ends with an ellipsis when it is too long.
            Text(
                text = title,
                color = CdgZigColor.color09,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CdgZigTextStyle.titleSmall
            )
            // A null subTitle leaves the row with the title only, as in the empty Home and Work
            // slots. An empty string still adds a blank second line.
            if (subTitle != null)
                Text(
                    text = subTitle,
                    color = CdgZigColor.color15,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CdgZigTextStyle.labelMedium
                )
        }
    },
    trailingContent = {
        SwapTwoIconButton(
            modifier = Modifier.size(40.dp),
            onClick = onClickTrailingIcon,
            firstIconState = mode == SavedPlaceMode.NORMAL,
            secondIconState = mode == SavedPlaceMode.DELETE,
            firstIconButton = {
                FitImage(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(trailingFirstIcon)
                )
            },
            secondIconButton = {
                FitImage(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(trailingSecondIcon)
                )
            }
        )
    }
)

/**
 * Providing null for LocalOverscrollConfiguration turns off the overscroll effect for the list.
 * That composition local needs the ExperimentalFoundationApi opt-in. The same mode and the same
 * two callbacks are passed to every slot that takes them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SavedPlacesContent(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    items: List<CompositeItems>,
    mode: SavedPlaceMode,
    onClickItem: (String?, String) -> Unit,
    onClickTrailingIcon: (String?, String) -> Unit,
) = CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
    // Both title classes share getFavouritesItemTitle and differ only in their string resource.
    // The empty Home and Work slots and the add slot take no mode, so their trailing icon does not
    // change when the mode switches.
    SectionsLazyColumn(
        compositeItems = items,
        modifier = modifier,
        contentPadding = contentPadding,
        itemSlots = mapOf(
            FavouriteLocationsTitleItem::class to getFavouritesItemTitle(stringId = R.string.saved_places_title),

            HomePlaceItem::class to getHomePlaceSlot(
                mode = mode,
                onClick = onClickItem,
                onClickTrailingIcon = onClickTrailingIcon
            ),
            EmptyHomePlaceItem::class to getEmptyHomePlaceSlot(
                onClick = onClickItem,
                onClickTrailingIcon = onClickTrailingIcon
            ),

            WorkPlaceItem::class to getWorkPlaceSlot(
                mode = mode,
                onClick = onClickItem,
                onClickTrailingIcon = onClickTrailingIcon
            ),
            EmptyWorkPlaceItem::class to getEmptyWorkPlaceSlot(
                onClick = onClickItem,
                onClickTrailingIcon = onClickTrailingIcon
            ),

            OtherFavouritesTitleItem::class to getFavouritesItemTitle(stringId = R.string.manage_favourites_other_favourites),
            MaximumSuggestAlertItem::class to getMaximumSuggestAlertSlot(),
            MaximumWarningAlertItem::class to getMaximumWarningAlertSlot(),
            OtherPlaceItem::class to getOtherPlaceItemSlot(
                mode = mode,
                onClick = onClickItem,
                onClickTrailingIcon = onClickTrailingIcon
            ),
            AddNewPlaceItem::class to getAddNewPlaceContent(
                onClick = onClickItem,
                onClickTrailingIcon = onClickTrailingIcon
            ),
        )
    )
}

/**
 * Both AnimatedVisibility blocks sit in the same IconButton content, so the icons overlap in one
 * spot. When the flags swap, one icon fades out while the other fades in. If both flags are true,
 * both icons show on top of each other. If both are false, the button is empty but still calls
 * onClick.
 */
@Composable
fun SwapTwoIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    firstIconState: Boolean,
    secondIconState: Boolean,
    firstIconButton: @Composable () -> Unit,
    secondIconButton: @Composable () -> Unit,
) {
    IconButton(
        modifier = modifier,
        onClick = onClick
    ) {
        AnimatedVisibility(
            visible = firstIconState,
            enter = fadeIn(animationSpec = tween(durationMillis = ICON_BUTTON_DURATION_ANIMATION)),
            exit = fadeOut(animationSpec = tween(durationMillis = ICON_BUTTON_DURATION_ANIMATION))
        ) {
            firstIconButton()
        }
        AnimatedVisibility(
            visible = secondIconState,
            enter = fadeIn(animationSpec = tween(durationMillis = ICON_BUTTON_DURATION_ANIMATION)),
            exit = fadeOut(animationSpec = tween(durationMillis = ICON_BUTTON_DURATION_ANIMATION))
        ) {
            secondIconButton()
        }
    }
}

/**
 * Duration in milliseconds, used for both the fade-in and the fade-out of each icon.
 */
private const val ICON_BUTTON_DURATION_ANIMATION = 500

/**
 * Casts the item to AddNewPlaceItem, so any other item type mapped here throws ClassCastException.
 * Both callbacks report the class simple name, which Kotlin types as String?, together with
 * data.id. The trailing part is a plain IconButton with a fixed add icon, because this slot takes
 * no mode.
 */
@Composable
fun getAddNewPlaceContent(
    onClick: (String?, String) -> Unit, onClickTrailingIcon: (String?, String) -> Unit
): @Composable (LazyItemScope.(CompositeItems) -> Unit) = {
    val data = it as AddNewPlaceItem
    BasePlaceContent(
        itemIndex = data.itemIndex,
        groupItemsCount = data.groupItemsCount,
        onClick = { onClick(AddNewPlaceItem::class.simpleName, data.id) },
        leadingContent = {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(CdgZigThemeTokens.corner.radius))
                    .background(color = CdgZigColor.color11),
                contentAlignment = Alignment.Center
            ) {
                FitImage(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(R.drawable.ic_add_place_place)
                )
            }
        },
        bodyContent = {
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This body column centers its label horizontally, while the place rows align
                // their text to the start.
                Text(
                    text = stringResource(R.string.add_new_place_label),
                    color = CdgZigColor.color08,
                    overflow = TextOverflow.Ellipsis,
                    style = CdgZigTextStyle.titleSmall
                )
            }
        },
        trailingContent = {
            IconButton(
                modifier = Modifier.size(40.dp),
                onClick = { onClickTrailingIcon(AddNewPlaceItem::class.simpleName, data.id) }
            ) {
                FitImage(
                    modifier = Modifier.size(16.dp),
                    painter = painterResource(R.drawable.ic_add_place_16)
                )
            }
        }
    )
}


/**
 * Passes no mode, so PlaceContent keeps its NORMAL default. The add icon therefore always shows
 * and the remove icon never becomes visible. Inside the click lambdas, `it` is still the cast
 * item, which gives access to its id.
 */
@Composable
private fun getEmptyHomePlaceSlot(
    onClick: (String?, String) -> Unit,
    onClickTrailingIcon: (String?, String) -> Unit
): @Composable (LazyItemScope.(CompositeItems) -> Unit) = {
    it as EmptyHomePlaceItem
    PlaceContent(
        itemIndex = it.itemIndex,
        groupItemsCount = it.groupItemsCount,
        leadingIcon = R.drawable.ic_home_place,
        trailingFirstIcon = R.drawable.ic_add_place_16,
        trailingSecondIcon = R.drawable.ic_remove_place_16,
        title = stringResource(R.string.home_place_label),
        onClick = {
            onClick(EmptyHomePlaceItem::class.simpleName, it.id)
        },
        onClickTrailingIcon = {
            onClickTrailingIcon(EmptyHomePlaceItem::class.simpleName, it.id)
        }
    )
}

/**
 * Same as the empty Home slot, with the work icon and label. Its mode is always NORMAL, so only
 * the add icon shows.
 */
@Composable
private fun getEmptyWorkPlaceSlot(
    onClick: (String?, String) -> Unit,
    onClickTrailingIcon: (String?, String) -> Unit
): @Composable (LazyItemScope.(CompositeItems) -> Unit) = {
    it as EmptyWorkPlaceItem
    PlaceContent(
        itemIndex = it.itemIndex,
        groupItemsCount = it.groupItemsCount,
        leadingIcon = R.drawable.ic_work_place,
        trailingFirstIcon = R.drawable.ic_add_place_16,
        trailingSecondIcon = R.drawable.ic_remove_place_16,
        title = stringResource(R.string.work_place_label),
        onClick = {
            onClick(EmptyWorkPlaceItem::class.simpleName, it.id)
        },
        onClickTrailingIcon = {
            onClickTrailingIcon(EmptyWorkPlaceItem::class.simpleName, it.id)
        }
    )
}

/**
 * Ignores the item it is given and only shows the resource text, followed by a spacer of
 * contentSpacing.
 */
@Composable
fun getFavouritesItemTitle(stringId: Int): @Composable (LazyItemScope.(CompositeItems) -> Unit) =
    {
        Text(
            text = stringResource(stringId),
            modifier = Modifier.padding(
                start = CdgZigThemeTokens.spacing.horizontalSpacing,
                end = CdgZigThemeTokens.spacing.horizontalSpacing,
                top = CdgZigThemeTokens.spacing.contentSpacing
            ),
            color = CdgZigColor.color16,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = CdgZigTextStyle.titleSmall
        )
        Spacer(modifier = Modifier.height(CdgZigThemeTokens.spacing.contentSpacing))
    }

/**
 * Passes the shared mode, so in NORMAL the row shows the edit icon and in DELETE it fades to the
 * remove icon. Both taps report the HomePlaceItem name and the item id.
 */
@Composable
private fun getHomePlaceSlot(
    mode: SavedPlaceMode,
    onClick: (String?, String) -> Unit,
    onClickTrailingIcon: (String?, String) -> Unit
): @Composable (LazyItemScope.(CompositeItems) -> Unit) = {
    it as HomePlaceItem
    PlaceContent(
        itemIndex = it.itemIndex,
        groupItemsCount = it.groupItemsCount,
        leadingIcon = R.drawable.ic_home_place,
        trailingFirstIcon = R.drawable.ic_edit_place_16,
        trailingSecondIcon = R.drawable.ic_remove_place_16,
        title = it.title,
        subTitle = it.subTitle,
        mode = mode,
        onClick = {
            onClick(HomePlaceItem::class.simpleName, it.id)
        },
        onClickTrailingIcon = {
            onClickTrailingIcon(HomePlaceItem::class.simpleName, it.id)
        }
    )
}


/**
 * Ignores the item and shows the banner with the add-limit string.
 */
@Composable
private fun getMaximumSuggestAlertSlot(): @Composable (LazyItemScope.(CompositeItems) -> Unit) = {
    MaximumAlertSlot(stringResource(R.string.add_saved_place_max))
}

/**
 * Ignores the item and shows the banner with the removal-warning string.
 */
@Composable
private fun getMaximumWarningAlertSlot(): @Composable (LazyItemScope.(CompositeItems) -> Unit) = {
    MaximumAlertSlot(stringResource(R.string.remove_saved_place_warning))
}

/**
 * Like the Home slot, but with the bookmark icon, and clicks are reported under the OtherPlaceItem
 * name.
 */
@Composable
private fun getOtherPlaceItemSlot(
    mode: SavedPlaceMode,
    onClick: (String?, String) -> Unit,
    onClickTrailingIcon: (String?, String) -> Unit
): @Composable (LazyItemScope.(CompositeItems) -> Unit) = {
    it as OtherPlaceItem
    PlaceContent(
        itemIndex = it.itemIndex,
        groupItemsCount = it.groupItemsCount,
        leadingIcon = R.drawable.ic_bookmark_place,
        trailingFirstIcon = R.drawable.ic_edit_place_16,
        trailingSecondIcon = R.drawable.ic_remove_place_16,
        title = it.title,
        subTitle = it.subTitle,
        mode = mode,
        onClick = {
            onClick(OtherPlaceItem::class.simpleName, it.id)
        },
        onClickTrailingIcon = {
            onClickTrailingIcon(OtherPlaceItem::class.simpleName, it.id)
        }
    )
}

/**
 * Like the Home slot, but with the work icon, and clicks are reported under the WorkPlaceItem
 * name.
 */
@Composable
private fun getWorkPlaceSlot(
    mode: SavedPlaceMode,
    onClick: (String?, String) -> Unit,
    onClickTrailingIcon: (String?, String) -> Unit
): @Composable (LazyItemScope.(CompositeItems) -> Unit) = {
    it as WorkPlaceItem
    PlaceContent(
        itemIndex = it.itemIndex,
        groupItemsCount = it.groupItemsCount,
        leadingIcon = R.drawable.ic_work_place,
        trailingFirstIcon = R.drawable.ic_edit_place_16,
        trailingSecondIcon = R.drawable.ic_remove_place_16,
        title = it.title,
        subTitle = it.subTitle,
        mode = mode,
        onClick = {
            onClick(WorkPlaceItem::class.simpleName, it.id)
        },
        onClickTrailingIcon = {
            onClickTrailingIcon(WorkPlaceItem::class.simpleName, it.id)
        }
    )
}
