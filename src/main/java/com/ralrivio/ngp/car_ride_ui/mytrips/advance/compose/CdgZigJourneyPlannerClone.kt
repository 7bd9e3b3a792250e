/*
 * Draws two route-entry widgets for a ride journey in Jetpack Compose: an editable planner and a
 * read-only summary. The editable planner has a pickup field, one or two drop-off fields, swap
 * icons and an add/remove drop-off action. It does not own the addresses: the caller passes all
 * three strings in and receives edits through debounced callbacks, swap callbacks and the
 * add/remove callback. The planner keeps only which field has focus, and uses that to switch each
 * marker between a static icon and a looping Lottie animation. The summary places the same stops
 * in a ConstraintLayout, and a private canvas helper fills the gap between stop icons with evenly
 * centered dots.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.component.CdgZigDesignTextField
import com.ralrivio.accompanist.designsystem.component.CdgZigTextFieldColorSet
import com.ralrivio.accompanist.designsystem.component.TestIdCdgZigJourneyPlanner
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag

// =====================
// Journey Planner Input
// =====================

private val DOT_SIZE = 3.dp

/**
 * Editable planner. Address text flows one way: the current strings come in as parameters, and
 * changes go out only through onDebouncedValueChange with debounceMillis (300 by default), because
 * each field's plain onValueChange is an empty lambda. isTwoDropOff decides whether the second
 * field, its divider, its marker and its swap icon are composed at all. When no focus requesters
 * are passed, each default is remembered for this call site, so the keyboard chaining between
 * fields keeps targeting the same requesters across recompositions.
 */
@SuppressLint("ResourceType")
@Composable
fun CdgZigJourneyPlannerClone(
    // Layout
    modifier: Modifier = Modifier,

    // Data & listeners
    pickUpLocation: String,
    onPickUpLocationChange: (String) -> Unit,
    firstDropOff: String,
    onFirstDropOffChange: (String) -> Unit,
    secondDropOff: String,
    onSecondDropOffChange: (String) -> Unit,

    // Icons and actions
    onSwapPickup: () -> Unit,
    onSwapDropOff: () -> Unit,

    // Configuration
    isTwoDropOff: Boolean = false,
    onRemoveDropOff: (() -> Unit)? = null,
    showDropOffAction: Boolean = true,
    showSwapPickupIcon: Boolean = true,
    showSwapDropOffIcon: Boolean = true,

    // Focus
    focusRequesterPickup: FocusRequester = remember { FocusRequester() },
    onFocusChangedPickup: ((Boolean) -> Unit)? = null,
    focusRequesterFirstDropOff: FocusRequester = remember { FocusRequester() },
    onFocusChangedFirstDropOff: ((Boolean) -> Unit)? = null,
    focusRequesterSecondDropOff: FocusRequester = remember { FocusRequester() },
    onFocusChangedSecondDropOff: ((Boolean) -> Unit)? = null,
    focusManager: FocusManager = LocalFocusManager.current,

    // Visual customization
    topStart: Dp = LocalCorner.current.small,
    topEnd: Dp = LocalCorner.current.small,
    bottomStart: Dp = LocalCorner.current.small,
    bottomEnd: Dp = LocalCorner.current.small,
    backgroundColor: Color = CdgZigColor.color17,
    debounceMillis: Long = 300L,

    // Text field styles
    pickUpColorSet: CdgZigTextFieldColorSet = CdgZigTextFieldColorSet(focusLabelColor = CdgZigColor.color29),
    firstDestinationColorSet: CdgZigTextFieldColorSet = CdgZigTextFieldColorSet(focusLabelColor = CdgZigColor.color35),
    secondDestinationColorSet: CdgZigTextFieldColorSet = CdgZigTextFieldColorSet(focusLabelColor = CdgZigColor.color36)
) {
    // These per-field focus flags are set from each field's onFocusChanged before the caller's
    // optional listener is invoked. They are read only to choose the marker for that field: an
    // animation while focused, a static icon otherwise.
    val isPickUpFocus = remember { mutableStateOf(false) }
    val isFirstDropOffFocus = remember { mutableStateOf(false) }
    val isSecondDropOffFocus = remember { mutableStateOf(false) }


    // All three compositions are loaded and their progress is animated forever on every
    // composition, whatever the focus state. Focus only decides which of them is actually drawn.
    val compositionPickup by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_pick_up))
    val progressPickUp by animateLottieCompositionAsState(compositionPickup, iterations = LottieConstants.IterateForever)

    // compositionDropOff1 marks the first of two drop-offs. With a single drop-off, the first
    // field uses compositionDropOff2 instead, which is the same animation the last stop uses.
    val compositionDropOff1 by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_drop_off_first))
    val progressDropOff1 by animateLottieCompositionAsState(compositionDropOff1, iterations = LottieConstants.IterateForever)

    val compositionDropOff2 by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_drop_off))
    val progressDropOff2 by animateLottieCompositionAsState(compositionDropOff2, iterations = LottieConstants.IterateForever)


    // Shape of the border
    val shape = RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

    // Main Column structure
    Column(modifier = modifier) {

        // Inputs: section text input field
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .border(BorderStroke(1.dp, CdgZigColor.color13), shape)
        ) {

            // Ten references. The ones for the second drop-off, its divider, marker and swap icon
            // are never attached to a composable when isTwoDropOff is false.
            val (iconPickupId, iconDropOff1, iconDropOff2, txtPickupId, txtDropOff1, txtDropOff2, divider1, divider2, swapPickupId, swapDropOffId) = createRefs()

            // Pickup marker: a 24dp looping animation while the pickup field has focus, otherwise
            // a 16dp static icon. Both use the same reference, pin to the parent's start and
            // center vertically on the pickup field.
            if (isPickUpFocus.value) {
                LottieAnimation(
                    composition = compositionPickup,
                    progress = progressPickUp,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .size(24.dp)
                        .constrainAs(
                            iconPickupId
                        ) {
                            top.linkTo(txtPickupId.top)
                            bottom.linkTo(txtPickupId.bottom)
                            start.linkTo(parent.start)
                        }
                )
            } else {
                Image(
                    contentScale = ContentScale.FillWidth,
                    painter = painterResource(id = R.drawable.ic_pick_up_location),
                    contentDescription = "Pick up location icon",
                    modifier = Modifier
                        .size(16.dp, 16.dp)
                        .constrainAs(
                            iconPickupId
                        ) {
                            top.linkTo(txtPickupId.top)
                            bottom.linkTo(txtPickupId.bottom)
                            start.linkTo(parent.start)
                        }
                )
            }


            // The pickup field is linked to both parent edges with a fill-to-constraints width and
            // is at least 60dp tall. The Next keyboard action requests focus on
            // focusRequesterFirstDropOff, which is attached to the first drop-off field below.
            CdgZigDesignTextField(
                modifier = Modifier
                    .constrainAs(txtPickupId) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .heightIn(min = 60.dp)
                    .padding(vertical = 8.dp),
                value = pickUpLocation,
                onValueChange = {},
                label = stringResource(id = R.string.pick_up_location),
                onFocusChanged = {
                    isPickUpFocus.value = it
                    onFocusChangedPickup?.invoke(it)
                },
                focusRequester = focusRequesterPickup,
                imeAction = ImeAction.Next,
                onImeAction = { focusRequesterFirstDropOff.requestFocus() },
                colorSet = pickUpColorSet,
                onDebouncedValueChange = onPickUpLocationChange,
                debounceMillis = debounceMillis,
            )

            // Divider between pick up and first drop off
            Box(
                modifier = Modifier
                    .size(1.dp)
                    .background(CdgZigColor.color13)
                    .constrainAs(divider1) {
                        // The divider sits directly below the pickup field. Its top and bottom are
                        // the vertical anchors for the pickup swap icon, so that icon is centered
                        // on the boundary between the two fields.
                        top.linkTo(txtPickupId.bottom)
                        start.linkTo(txtPickupId.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            )

            // The first drop-off field's label, keyboard action, color set, marker and animation
            // all depend on isTwoDropOff. With two drop-offs it shows the drop-off label plus "
            // 1", offers Next, moves focus to the second field and uses firstDestinationColorSet.
            // With one drop-off it has no suffix, offers Done, clears focus and uses
            // secondDestinationColorSet, the same styling as the final stop.
            CdgZigDesignTextField(
                modifier = Modifier
                    .constrainAs(txtDropOff1) {
                        // The field stacks under divider1 and takes its start and end from the
                        // pickup field, so all input fields share one horizontal span.
                        top.linkTo(divider1.bottom)
                        start.linkTo(txtPickupId.start)
                        end.linkTo(txtPickupId.end)
                        width = Dimension.fillToConstraints
                    }
                    .heightIn(min = 60.dp)
                    .padding(vertical = 8.dp),
                value = firstDropOff,
                onValueChange = {},
                label = stringResource(id = R.string.drop_off) + if (isTwoDropOff) " 1" else "",
                onFocusChanged = {
                    isFirstDropOffFocus.value = it
                    onFocusChangedFirstDropOff?.invoke(it)
                },
                focusRequester = focusRequesterFirstDropOff,
                imeAction = if (isTwoDropOff) ImeAction.Next else ImeAction.Done,
                onImeAction = {
                    if (isTwoDropOff) {
                        focusRequesterSecondDropOff.requestFocus()
                    } else {
                        // With a single drop-off this is the last field, so Done clears focus from
                        // the whole screen instead of moving to another requester.
                        focusManager.clearFocus()
                    }
                },
                colorSet = if (isTwoDropOff) firstDestinationColorSet else secondDestinationColorSet,
                onDebouncedValueChange = onFirstDropOffChange,
                debounceMillis = debounceMillis
            )

            // Icon swap between Pick up and First drop off
            if (showSwapPickupIcon) {
                // The pickup swap icon appears whenever showSwapPickupIcon is true, with one or
                // two drop-offs. Clipping comes before clickable, which keeps the click area and
                // indication inside the 24dp circle. The click only calls onSwapPickup; the caller
                // must exchange the strings, as the preview does with a temporary variable.
                Icon(
                    painter = painterResource(R.drawable.ic_swap),
                    contentDescription = "Swap pickup",
                    tint = CdgZigColor.color03,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .constrainAs(swapPickupId) {
                            top.linkTo(divider1.top)
                            bottom.linkTo(divider1.bottom)
                            end.linkTo(parent.end)
                        }
                        .clickable { onSwapPickup() }
                )
            }

            // First drop-off marker. The animated version pins to the parent's start. The static
            // version links its start and end to the pickup marker, so it centers horizontally
            // under the pickup icon.
            if (isFirstDropOffFocus.value) {
                LottieAnimation(
                    composition = if (isTwoDropOff) compositionDropOff1 else compositionDropOff2,
                    progress = if (isTwoDropOff) progressDropOff1 else progressDropOff2,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .size(24.dp)
                        .constrainAs(
                            iconDropOff1
                        ) {
                            top.linkTo(txtDropOff1.top)
                            bottom.linkTo(txtDropOff1.bottom)
                            start.linkTo(parent.start)
                        }
                )
            } else {
                // The static icon uses the first-stop drawable when there are two drop-offs, and
                // the final-stop drawable otherwise.
                Image(
                    contentScale = ContentScale.FillWidth,
                    painter = painterResource(id = if (isTwoDropOff) R.drawable.ic_drop_off_first else R.drawable.ic_drop_off),
                    contentDescription = "First drop off",
                    modifier = Modifier
                        .size(16.dp, 16.dp)
                        .constrainAs(
                            iconDropOff1
                        ) {
                            top.linkTo(txtDropOff1.top)
                            bottom.linkTo(txtDropOff1.bottom)
                            start.linkTo(iconPickupId.start)
                            end.linkTo(iconPickupId.end)
                        }
                )
            }



            // Input second drop off
            if (isTwoDropOff) {

                // The second divider follows the same pattern as divider1: its top and bottom are
                // the anchors the drop-off swap icon centers on.
                Box(
                    modifier = Modifier
                        .size(1.dp)
                        .background(CdgZigColor.color13)
                        .constrainAs(divider2) {
                            top.linkTo(txtDropOff1.bottom)
                            start.linkTo(txtDropOff1.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                )

                // Input second drop off
                CdgZigDesignTextField(
                    modifier = Modifier
                        .constrainAs(txtDropOff2) {
                            // The second field stacks under divider2, uses the pickup field's
                            // horizontal bounds and shows the drop-off label plus " 2". Its Done
                            // action always clears focus because it is always the last field.
                            top.linkTo(divider2.bottom)
                            start.linkTo(txtPickupId.start)
                            end.linkTo(txtPickupId.end)
                            width = Dimension.fillToConstraints
                        }
                        .heightIn(min = 60.dp)
                        .padding(vertical = 8.dp),
                    value = secondDropOff,
                    onValueChange = {},
                    label = stringResource(id = R.string.drop_off) + " 2",
                    onFocusChanged = {
                        isSecondDropOffFocus.value = it
                        onFocusChangedSecondDropOff?.invoke(it)
                    },
                    focusRequester = focusRequesterSecondDropOff,
                    imeAction = ImeAction.Done,
                    onImeAction = { focusManager.clearFocus() },
                    colorSet = secondDestinationColorSet,
                    onDebouncedValueChange = onSecondDropOffChange,
                    debounceMillis = debounceMillis)

                // The second drop-off marker always uses the final-stop animation and icon. This
                // is the same pair the first field uses when it is the only drop-off.
                if (isSecondDropOffFocus.value) {
                    LottieAnimation(
                        composition = compositionDropOff2,
                        progress = progressDropOff2,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .size(24.dp)
                            .constrainAs(
                                iconDropOff2
                            ) {
                                top.linkTo(txtDropOff2.top)
                                bottom.linkTo(txtDropOff2.bottom)
                                start.linkTo(parent.start)
                            }
                    )
                } else {
                    Image(
                        contentScale = ContentScale.FillWidth,
                        painter = painterResource(id = R.drawable.ic_drop_off),
                        contentDescription = "Second drop off",
                        modifier = Modifier
                            .size(16.dp, 16.dp)
                            .constrainAs(
                                iconDropOff2
                            ) {
                                top.linkTo(txtDropOff2.top)
                                bottom.linkTo(txtDropOff2.bottom)
                                start.linkTo(iconPickupId.start)
                                end.linkTo(iconPickupId.end)
                            }
                    )
                }

                // Icon swap between First drop off and Second drop off
                if (showSwapDropOffIcon) {
                    // The drop-off swap icon is composed only inside the two-drop-off branch, so
                    // showSwapDropOffIcon has no effect with a single drop-off. Its click only
                    // calls onSwapDropOff.
                    Icon(
                        painter = painterResource(R.drawable.ic_swap),
                        contentDescription = "Swap drop off",
                        tint = CdgZigColor.color03,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .constrainAs(swapDropOffId) {
                                top.linkTo(divider2.top)
                                bottom.linkTo(divider2.bottom)
                                end.linkTo(parent.end)
                            }
                            .clickable { onSwapDropOff() }
                    )
                }

            }

        }
        // ===========================
        // Add/Remove second drop off
        // ===========================
        if (showDropOffAction) {
            // When showDropOffAction is true, a right-aligned action is shown below the bordered
            // inputs, 6dp lower.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // A single clickable row serves both adding and removing: every click calls
                // onRemoveDropOff, and the caller works out the meaning from its own isTwoDropOff,
                // as the preview does. If onRemoveDropOff is null, the click invokes nothing.
                // Clipping comes before the ripple modifier, so the indication follows the rounded
                // corners.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(LocalCorner.current.small))
                        .clickableWithBlueRippleEffect { onRemoveDropOff?.invoke() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The text and icon follow isTwoDropOff. With two drop-offs the row offers
                    // removal in color26; otherwise it offers addition in color03.
                    if (isTwoDropOff) {
                        Text(
                            text = stringResource(id = R.string.remove_drop_off),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(6.dp),
                            style = CdgZigTextStyle.labelMedium.copy(color = CdgZigColor.color26)
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_remove_drop_off),
                            contentDescription = "Remove drop off",
                            tint = CdgZigColor.color26,
                            modifier = Modifier.size(14.dp)
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.add_drop_off),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(6.dp),
                            style = CdgZigTextStyle.labelMedium
                                .copy(color = CdgZigColor.color03)
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_add_drop_off),
                            contentDescription = "Add drop off",
                            tint = CdgZigColor.color03,
                            modifier = Modifier.size(14.dp)
                        )
                    }
                }
            }
        }
    }
}

// ================================
// Journey Planner Without Edit UI
// ================================

@Composable
fun CdgZigJourneyPlannerWithOutEditClone(
    // Layout
    modifier: Modifier = Modifier,

    // Locations data
    fromLocation: String,
    toFirstLocation: String? = null,
    toSecondLocation: String? = null,

    // Icons
    iconFirstLocation: Int = R.drawable.ic_journey_first_location,
    iconSecondLocation: Int = R.drawable.ic_journey_second_location,
    iconPickupLocation: Int = R.drawable.ic_journey_pick_up_location,

    // IDs for testing support
    idJourneyPlannerWithOutEdit: TestIdCdgZigJourneyPlanner? = null,

    withShadow: Boolean = true,

    // Text styles
    maxLineTitle: Int = 1,
    maxLineDescription: Int = 1,
    styleTitle: TextStyle = CdgZigTextStyle.titleSmall.copy(color = CdgZigColor.color19),
    styleDescription: TextStyle = CdgZigTextStyle.labelMedium.copy(color = CdgZigColor.color11),

    // Descriptions
    fromLocationDescription: String? = null,
    toFirstLocationDescription: String? = null,
    toSecondLocationDescription: String? = null,

    // Padding
    values: PaddingValues = PaddingValues(LocalCorner.current.medium),

    // Corners
    topStart: Dp = LocalCorner.current.small,
    topEnd: Dp = LocalCorner.current.small,
    bottomStart: Dp = LocalCorner.current.small,
    bottomEnd: Dp = LocalCorner.current.small
) {
    // Read-only summary of up to three stops. The corner sizes are passed in RoundedCornerShape's
    // own parameter order (topStart, topEnd, bottomEnd, bottomStart), which is why bottomEnd comes
    // before bottomStart.
    val shape = RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

    Column(modifier = modifier) {
        // The modifier order matters. Shadow and border are applied before background, and shadow
        // with a positive elevation also clips what follows to the shape. This means the fill is
        // rounded only when withShadow is true. Padding comes last, so it insets the stops inside
        // the colored area. With withShadow false, neither the shadow nor the border is applied.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (withShadow) Modifier
                        .shadow(8.dp, shape)
                        .border(BorderStroke(1.dp, CdgZigColor.color13), shape)
                    else Modifier
                )
                .background(CdgZigColor.color17)
                .padding(values)
        ) {
            // Eight references. The destination and dotted-line references are attached only when
            // their stop is given.
            val (
                iconPickupId, iconFirstLocationId, iconSecondLocationId,
                fromLocationId, firstToLocationId, secondToLocationId, dottedIdOne, dottedIdTwo
            ) = createRefs()

            // The pickup icon is 20x24dp at the parent's start. Its top is linked to the title
            // column's top, and that column's top is linked back to the icon's top.
            Image(
                contentScale = ContentScale.Inside,
                painter = painterResource(id = iconPickupLocation),
                contentDescription = "Pick up location icon",
                modifier = Modifier
                    .testIdTag(idJourneyPlannerWithOutEdit?.getIdTagIconFromLocation().orEmpty())
                    .size(20.dp, 24.dp)
                    .constrainAs(iconPickupId) {
                        top.linkTo(fromLocationId.top)
                        start.linkTo(parent.start)
                    }
            )

            // The title column runs from the icon's end to the parent's end with a
            // fill-to-constraints width. Long text therefore wraps inside that width and is
            // ellipsized after maxLineTitle lines (1 by default).
            Column(
                modifier = Modifier
                    .constrainAs(fromLocationId) {
                        top.linkTo(iconPickupId.top)
                        start.linkTo(iconPickupId.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            ) {
                Text(
                    text = fromLocation,
                    modifier = Modifier.testIdTag(idJourneyPlannerWithOutEdit?.getIdTagTitleFromLocation().orEmpty()),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLineTitle,
                    style = styleTitle
                )

                // The description appears for any non-null value; an empty string still adds a
                // Text with no content.
                fromLocationDescription?.let {
                    Text(
                        text = it,
                        modifier = Modifier.testIdTag(idJourneyPlannerWithOutEdit?.getIdTagSubtitleFromLocation().orEmpty()),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLineDescription,
                        style = styleDescription
                    )
                }
            }

            // The first dotted line is drawn when either destination is non-null and non-empty.
            // The destination rows below only check for null. For example, an empty
            // toFirstLocation with a null toSecondLocation shows the first icon and an empty
            // title, but no dots.
            if (!toFirstLocation.isNullOrEmpty() || !toSecondLocation.isNullOrEmpty()) {
                // The dots fill the height from the pickup icon's bottom to the first destination
                // icon's top, using a fill-to-constraints height. They sit in a 10dp-wide box
                // centered horizontally on the pickup icon.
                Box(
                    Modifier
                        .width(10.dp)
                        .constrainAs(dottedIdOne) {
                            top.linkTo(iconPickupId.bottom)
                            bottom.linkTo(iconFirstLocationId.top)
                            centerHorizontallyTo(iconPickupId)
                            height = Dimension.fillToConstraints
                        }) {
                    DotsView()
                }
            }

            // The first destination row is drawn for any non-null value. It consists of an icon
            // plus a title column stacked under the pickup column.
            toFirstLocation?.let {
                Image(
                    contentScale = ContentScale.Inside,
                    painter = painterResource(id = iconFirstLocation),
                    contentDescription = "where first to location",
                    modifier = Modifier
                        .testIdTag(idJourneyPlannerWithOutEdit?.getIdTagIconToFirstLocation().orEmpty())
                        .size(20.dp, 24.dp)
                        .constrainAs(iconFirstLocationId) {
                            top.linkTo(firstToLocationId.top)
                            start.linkTo(parent.start)
                        }
                )
                Column(
                    modifier = Modifier.constrainAs(firstToLocationId) {
                        // The column is indented by this stop's own icon, which has the same 20dp
                        // width as the pickup icon, so the title columns start at the same x.
                        top.linkTo(fromLocationId.bottom)
                        start.linkTo(iconFirstLocationId.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                ) {
                    Text(
                        text = it,
                        modifier = Modifier.testIdTag(idJourneyPlannerWithOutEdit?.getIdTagTitleToFirstLocation().orEmpty()),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLineTitle,
                        style = styleTitle
                    )

                    toFirstLocationDescription?.let { desc ->
                        Text(
                            text = desc,
                            modifier = Modifier.testIdTag(idJourneyPlannerWithOutEdit?.getIdTagSubtitleToFirstLocation().orEmpty()),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLineDescription,
                            style = styleDescription
                        )
                    }
                }
            }

            // The second destination row is drawn for any non-null value. Its dotted line runs
            // from the first destination icon's bottom to this icon's top. Its column sits below
            // the first destination column and is indented by the first destination icon.
            toSecondLocation?.let {
                Box(
                    Modifier
                        .width(10.dp)
                        .constrainAs(dottedIdTwo) {
                            top.linkTo(iconFirstLocationId.bottom)
                            bottom.linkTo(iconSecondLocationId.top)
                            centerHorizontallyTo(iconFirstLocationId)
                            height = Dimension.fillToConstraints
                        }
                ) {
                    DotsView()
                }

                // The second stop's icon comes from iconSecondLocation, which has its own default
                // drawable separate from the first stop's.
                Image(
                    contentScale = ContentScale.Inside,
                    painter = painterResource(id = iconSecondLocation),
                    contentDescription = "where to location",
                    modifier = Modifier
                        .testIdTag(idJourneyPlannerWithOutEdit?.getIdTagIconToSecondLocation().orEmpty())
                        .size(20.dp, 24.dp)
                        .constrainAs(iconSecondLocationId) {
                            top.linkTo(secondToLocationId.top)
                            start.linkTo(parent.start)
                        }
                )

                Column(
                    modifier = Modifier.constrainAs(secondToLocationId) {
                        top.linkTo(firstToLocationId.bottom)
                        start.linkTo(iconFirstLocationId.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                ) {
                    Text(
                        text = it,
                        modifier = Modifier.testIdTag(idJourneyPlannerWithOutEdit?.getIdTagTitleToSecondLocation().orEmpty()),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLineTitle,
                        style = styleTitle
                    )

                    toSecondLocationDescription?.let {
                        Text(
                            text = it,
                            modifier = Modifier.testIdTag(
                                idJourneyPlannerWithOutEdit?.getIdTagSubtitleToSecondLocation().orEmpty()),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLineDescription,
                            style = styleDescription
                        )
                    }
                }
            }
        }
    }
}

// Vertical line of dots, centered in the available height
@Composable
private fun DotsView(dotSize: Dp = DOT_SIZE, spacing: Dp = 2.dp) {
    // Only whole dots are drawn, and the leftover height is split evenly above and below them.
    // With the defaults (3dp dots, 2dp gaps, so a 5dp step), density 1 and a 23px height: 23/5
    // gives 4 dots. usedHeight = 4*5-2 = 18, because no gap is needed after the last dot. startY =
    // (23-18)/2 + 1.5 = 4. The centers fall at 4, 9, 14 and 19, which leaves 2.5px free at each
    // end.
    Canvas(modifier = Modifier.fillMaxHeight()) {
        val dotSizePx = dotSize.toPx()
        val dotRadius = dotSizePx / 2f
        val spacingPx = spacing.toPx()
        val stepPx = dotSizePx + spacingPx
        // Truncating to an integer drops any partial step. A height smaller than one step, or
        // zero, gives a count of 0, and nothing is drawn.
        val totalCount = (size.height / stepPx).toInt()
        val usedHeight = totalCount * stepPx - spacingPx
        // Adding the radius turns the top edge of the first dot into its center, which is the
        // point drawCircle takes.
        val startY = (size.height - usedHeight) / 2f + dotRadius

        repeat(totalCount) { i ->
            val cx = size.width / 2f
            // Every dot sits at the canvas's horizontal middle; only the vertical position
            // advances, by one step per index.
            val cy = startY + i * stepPx
            drawCircle(
                color = CdgZigColor.color14,
                radius = dotRadius,
                center = Offset(cx, cy)
            )
        }
    }
}

// ======================
// Preview functions
// ======================
@Preview
@Composable
private fun PreviewJourneyPlanner() {
    // Interactive preview. It holds the three addresses and the two-drop-off flag in local state
    // and plays the caller's role: it applies debounced text, performs swaps and toggles the
    // second stop.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(LocalSpacing.current.medium)
    ) {
        // The preview starts with a pickup text, empty drop-offs and two drop-offs enabled, so
        // both drop-off fields and both swap icons render at first.
        var pickUpLocation by remember { mutableStateOf("My location") }
        var firstDropOff by remember { mutableStateOf("") }
        var secondDropOff by remember { mutableStateOf("") }
        var isTwoDropOff by remember { mutableStateOf(true) }

        CdgZigJourneyPlannerClone(
            pickUpLocation = pickUpLocation,
            onPickUpLocationChange = { pickUpLocation = it },
            firstDropOff = firstDropOff,
            onFirstDropOffChange = { firstDropOff = it },
            secondDropOff = secondDropOff,
            onSecondDropOffChange = { secondDropOff = it },
            onSwapPickup = {
                val temp = pickUpLocation
                pickUpLocation = firstDropOff
                firstDropOff = temp
            },
            onSwapDropOff = {
                val temp = firstDropOff
                firstDropOff = secondDropOff
                secondDropOff = temp
            },
            isTwoDropOff = isTwoDropOff,
            onRemoveDropOff = {
                if (isTwoDropOff) {
                    // Removing the second stop also clears its text, so adding it back shows an
                    // empty field instead of the previous address.
                    isTwoDropOff = false
                    secondDropOff = ""
                } else {
                    // The same callback adds the stop back, because the component sends both add
                    // and remove clicks to onRemoveDropOff.
                    isTwoDropOff = true
                }
            }
        )
    }
}

/**
 * The summary variants run from most to least content: three stops with a shadow; two stops with
 * descriptions, two-line titles, other icons and no shadow; two stops with defaults; and pickup
 * only.
 */
@Preview
@Composable
private fun PreviewJourneyPlannerWithoutEdit() {
    Column {
        // Three stops with one-line titles, so the long pickup title is cut with an ellipsis.
        CdgZigJourneyPlannerWithOutEditClone(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalSpacing.current.medium),
            fromLocation = "location 1 long text here will not be shown here ",
            toFirstLocation = "location 2",
            toSecondLocation = "location 3",
        )
        // Titles allow two lines, descriptions are added under the pickup and first stop, and
        // custom icons replace the defaults. withShadow false drops both the shadow and the
        // border.
        CdgZigJourneyPlannerWithOutEditClone(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalSpacing.current.medium),
            fromLocation = "location 1 with 2 line in long text long text long text long text long text here will not be shown here",
            toFirstLocation = "location 2 with 2 line in long text here will not be shown here",
            fromLocationDescription = "This is description",
            toFirstLocationDescription = "This is description",
            styleTitle = CdgZigTextStyle.labelMedium,
            maxLineTitle = 2,
            iconPickupLocation = R.drawable.ic_pick_up_location,
            iconFirstLocation = R.drawable.ic_drop_off,
            withShadow = false
        )

        // Two stops with all defaults: one dotted line between the pickup and the first
        // destination.
        CdgZigJourneyPlannerWithOutEditClone(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalSpacing.current.medium),
            fromLocation = "location 1",
            toFirstLocation = "location 2",
        )
        // Pickup only: both destinations are null, so no dotted line and no destination rows are
        // drawn.
        CdgZigJourneyPlannerWithOutEditClone(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalSpacing.current.medium),
            fromLocation = "location 1",
        )
    }
}
