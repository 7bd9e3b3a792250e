/*
 * Draws a speech-bubble style tooltip: a rounded, coloured content box with an optional title,
 * icons, subtitle and up to two buttons, plus a small triangle that points up above the box or
 * down below it. Tooltip is the entry point. It runs an optional countdown, then hands plain
 * strings and callbacks to the private ContentTooltip, which turns them into slot lambdas for the
 * public slot-based ContentTooltip that does the layout. TriangleIndicator draws the pointer and
 * shifts it sideways to the fraction given by the indicator position. Countdown state lives in
 * Tooltip and reaches the close icon only as a progress fraction and a wrapped close callback.
 */
package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.ralrivio.accompanist.designsystem.component.CdgIndicatorPosition
import com.ralrivio.accompanist.designsystem.component.CdgTooltipPosition
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipColors
import com.ralrivio.accompanist.designsystem.component.CdgZigTooltipTagId
import com.ralrivio.ngp.car_ride_ui.base.compose.Tooltip as CdgZigTooltip
import com.ralrivio.accompanist.designsystem.component.filledButtonSimple
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.car_ride_ui.R

import kotlinx.coroutines.delay

/**
 * Lays out the tooltip body from slot lambdas. Every slot is optional, and a null slot adds
 * nothing, not even its spacer. The first row holds the leading icon, title and trailing icon, and
 * the subtitle follows under it. A second row holds the buttons and appears only when at least one
 * button slot is given.
 */
@Composable
fun ContentTooltip(
    modifier: Modifier = Modifier,
    title: @Composable (RowScope.() -> Unit)? = null,
    leadingIcon: @Composable (RowScope.() -> Unit)? = null,
    trailingIcon: @Composable (RowScope.() -> Unit)? = null,
    subtitle: @Composable (ColumnScope.() -> Unit)? = null,
    leftButton: @Composable (RowScope.() -> Unit)? = null,
    rightButton: @Composable (RowScope.() -> Unit)? = null,
    colors: CdgZigTooltipColors = CdgZigTooltipColors.altColors,
    centered: Boolean = false,
    spaced: Boolean = false,
    startPadding: Dp = localSpacing.current.small,
    bottomPadding: Dp = localSpacing.current.small,
    topPadding: Dp = localSpacing.current.small,
    endPadding: Dp = localSpacing.current.small,
) {
    // background comes before padding in the chain, so the padding sits inside the coloured
    // rounded shape rather than outside it.
    Column(
        modifier = modifier
            .background(
                color = colors.containerColor,
                shape = RoundedCornerShape(LocalCorner.current.small)
            )
            .padding(
                start = startPadding,
                top = topPadding,
                end = endPadding,
                bottom = bottomPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // centered only changes the arrangement of the row's children. When spaced inserts
        // weighted spacers they take all the free width, so centering then has no visible effect.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (centered) Arrangement.Center else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            leadingIcon?.let {
                leadingIcon()
            }
            // With spaced on and both icons present, the two weighted spacers split the free width
            // equally, so the title ends up midway between the icons. With only the leading icon,
            // the title is pushed to the end of the row.
            if (spaced && leadingIcon != null) {
                Spacer(Modifier.weight(1f))
            }
            title?.let {
                title()
            }
            // With spaced on and only a trailing icon, this single spacer pushes the icon to the
            // far end while the title stays at the start.
            if (spaced && trailingIcon != null) {
                Spacer(Modifier.weight(1f))
            }
            trailingIcon?.let {
                trailingIcon()
            }
        }
        subtitle?.let {
            subtitle()
        }
        // The small top gap and the button row are emitted together, so a tooltip without buttons
        // ends right after the subtitle with no trailing space.
        if (leftButton != null || rightButton != null) {
            Spacer(Modifier.height(localSpacing.current.small))
            // The medium end padding narrows the row, so the buttons stop short of the right edge
            // of the content area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = localSpacing.current.medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                leftButton?.let {
                    leftButton()
                }
                // The gap between buttons is added only when both exist; a lone button has no
                // spacer beside it.
                if (leftButton != null && rightButton != null) {
                    Spacer(Modifier.width(localSpacing.current.small))
                }
                rightButton?.let {
                    rightButton()
                }
            }
        }
    }
}

/**
 * Adapts plain strings, flags and callbacks into the slot lambdas of the public ContentTooltip.
 * Each slot is built only when its input is present: title and subtitle when non-null, icons when
 * their flag is true, and buttons when their text is neither null nor blank. Test tags from tagId
 * are attached to each piece so tests can find them.
 */
@Composable
private fun ContentTooltip(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    colors: CdgZigTooltipColors = CdgZigTooltipColors.altColors,
    leftButtonText: String? = null,
    rightButtonText: String? = null,
    onClickLeftButton: (() -> Unit)? = null,
    onClickRightButton: (() -> Unit)? = null,
    onClickClose: () -> Unit,
    titleStyle: TextStyle = CdgZigTextStyle.titleLarge,
    subtitleStyle: TextStyle = CdgZigTextStyle.bodyMediumSemiBold,
    showLeadingIcon: Boolean = false,
    showCloseIcon: Boolean = false,
    progress: Float? = null,
    progressColor : Color? = null,
    centered: Boolean = false,
    spaced: Boolean = false,
    @DrawableRes leadingIconRes : Int = R.drawable.cdg_ic_close_small,
    @DrawableRes closeIconRes : Int = R.drawable.cdg_ic_close_small,
    startPadding: Dp = localSpacing.current.small,
    bottomPadding: Dp = localSpacing.current.small,
    topPadding: Dp = localSpacing.current.small,
    endPadding: Dp = localSpacing.current.small,
    tagId: CdgZigTooltipTagId,
) {
    ContentTooltip(
        modifier = modifier,
        title = title?.let {
            {
                // The title text also serves as the content description of both icons below, so
                // the icons have no description when title is null.
                Text(
                    text = title,
                    modifier = Modifier.testIdTag(tagId.titleTagId),
                    color = colors.contentTextColor,
                    textAlign = TextAlign.Start,
                    style = titleStyle
                )
            }
        },
        leadingIcon = if (showLeadingIcon) {
            {
                // The icon is centred in a fixed 40dp box, which keeps the title's start position
                // the same whatever the drawable's own size.
                Box(modifier = Modifier
                    .size(40.dp)) {
                    Icon(
                        painter = painterResource(leadingIconRes),
                        contentDescription = title,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testIdTag(tagId.leftIconTagId),
                        tint = colors.closeIconColor
                    )
                }

            }
        } else {
            null
        },
        trailingIcon = if (showCloseIcon) {
            {
                // Both the ring and the icon are centred on the parent, so the 32dp ring surrounds
                // the icon. When progress is null there is no ring, only the icon.
                ConstraintLayout {
                    val (progressRef, iconRef) = createRefs()
                    // Remaining auto-close time shown as a ring around the close icon
                    if (progress != null) {
                        // progress is read through a lambda and is expected in 0..1, where 1 is a
                        // full ring. Tooltip passes the share of time left, for example 0.25 when
                        // a quarter of the duration remains.
                        CircularProgressIndicator(
                            progress = { progress },
                            modifier = Modifier
                                .size(32.dp)
                                .constrainAs(progressRef) { centerTo(parent) },
                            color = progressColor ?: colors.closeIconColor
                        )
                    }
                    // Only the icon is clickable, not the ring around it. The click goes to
                    // onClickClose, which, when called from Tooltip, also stops the countdown.
                    Icon(
                        painter = painterResource(closeIconRes),
                        contentDescription = title,
                        modifier = Modifier
                            .constrainAs(iconRef) { centerTo(parent) }
                            .clickable { onClickClose() }
                            .testIdTag(tagId.rightIconTagId),
                        tint = colors.closeIconColor
                    )
                }
            }
        } else null,
        subtitle = subtitle?.let {
            {
                // The 12dp gap lives inside the subtitle slot, so it disappears together with the
                // subtitle.
                Spacer(Modifier.height(12.dp))
                Text(
                    text = subtitle,
                    modifier = Modifier.testIdTag(tagId.descriptionTagId),
                    color = colors.contentTextColor,
                    style = subtitleStyle
                )
            }
        },
        leftButton = if (!leftButtonText.isNullOrBlank()) {
            {
                // weight(1f) on each button means two buttons split the row equally, and a single
                // button takes the whole row width less the end padding. A null onClickLeftButton
                // makes the button do nothing rather than hiding it.
                filledButtonSimple(
                    onClick = { onClickLeftButton?.invoke() },
                    modifier = Modifier
                        .weight(1f)
                        .testIdTag(tagId.leftButtonTagId),
                    shape = RoundedCornerShape(LocalCorner.current.small),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.leftButtonBackgroundColor),
                    text = {
                        Text(
                            text = leftButtonText,
                            color = colors.contentTextColor
                        )
                    }
                )
            }
        } else null,
        rightButton = if (!rightButtonText.isNullOrBlank()) {
            {
                // Unlike the left button, no colors are passed here, so the right button uses
                // filledButtonSimple's own default colours.
                filledButtonSimple(
                    onClick = { onClickRightButton?.invoke() },
                    modifier = Modifier
                        .weight(1f)
                        .testIdTag(tagId.rightButtonTagId),
                    shape = RoundedCornerShape(LocalCorner.current.small),
                    text = {
                        Text(
                            text = rightButtonText,
                            color = colors.contentTextColor
                        )
                    }
                )
            }
        } else null,
        colors = colors,
        centered = centered,
        spaced = spaced,
        startPadding = startPadding,
        bottomPadding = bottomPadding,
        topPadding = topPadding,
        endPadding = endPadding
    )
}

/**
 * Public entry point. When closeable is given with a positive duration, the tooltip counts it
 * down, shows the remaining share as a ring around the close icon and calls onClickClose when time
 * runs out; otherwise no countdown runs. The triangle is placed above the content for TOP, below
 * it for BOTTOM, and left out for any other position.
 */
@Composable
fun Tooltip(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    colors: CdgZigTooltipColors = CdgZigTooltipColors.altColors,
    tooltipPosition: CdgTooltipPosition,
    indicatorPosition: CdgIndicatorPosition,
    leftButtonText: String? = null,
    rightButtonText: String? = null,
    onClickLeftButton: (() -> Unit)? = null,
    onClickRightButton: (() -> Unit)? = null,
    onClickClose: () -> Unit,
    titleStyle: TextStyle = CdgZigTextStyle.titleLarge,
    subtitleStyle: TextStyle = CdgZigTextStyle.bodyMediumSemiBold,
    showLeadingIcon: Boolean = false,
    showCloseIcon: Boolean = false,
    centered: Boolean = false,
    spaced: Boolean = false,
    closeable: ShouldAutoCloseable? = null,
    @DrawableRes leadingIconRes : Int = R.drawable.cdg_ic_close_small,
    @DrawableRes closeIconRes : Int = R.drawable.cdg_ic_close_small,
    startPadding: Dp = localSpacing.current.small,
    topPadding: Dp = localSpacing.current.small,
    endPadding: Dp = localSpacing.current.small,
    bottomPadding: Dp = localSpacing.current.small,
    tagId: CdgZigTooltipTagId = CdgZigTooltipTagId.Empty
) {

    // Without closeable this is 0, which turns off both the countdown and the ring.
    val kickOffProgress = closeable?.let {
        (it.durationInMillis)
    } ?: 0L

    // Both values are remembered without keys, so they are set up from the duration seen on the
    // first composition.
    val remainingTime = remember { mutableStateOf(kickOffProgress) }
    // isRunning is the key of the effect below. Setting it to false when the close icon is clicked
    // cancels the running loop and relaunches the effect, whose loop then exits at once.
    val isRunning = remember { mutableStateOf(kickOffProgress > 0L) }


    // Counts down the auto-close time and closes the tooltip once it runs out
    LaunchedEffect(isRunning.value) {
        // Each pass waits 100ms and subtracts 100. With 3000ms, close fires after 30 passes. With
        // 250ms the value goes 150, 50, -50, so close fires after 300ms, on the first pass where
        // the value is no longer positive, and the loop then ends.
        while (isRunning.value && remainingTime.value > 0L) {
            delay(100) // Update every 100ms
            remainingTime.value -= 100L
            if (remainingTime.value <= 0L) {
                // The countdown calls the caller's onClickClose directly, not the wrapper below,
                // so isRunning stays true after an automatic close.
                onClickClose()
            }
        }
    }

    // Share of the duration left; for example, 1500 of 3000 gives 0.5. With no duration this is
    // 0/0 (NaN), but it is only passed on while isRunning is true, which needs a positive
    // duration.
    val progress = remainingTime.value.toFloat() / kickOffProgress
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (tooltipPosition == CdgTooltipPosition.TOP) {
            TriangleIndicator(
                color = colors.containerColor,
                position = tooltipPosition,
                indicatorPosition = indicatorPosition
            )
        }
        // The close callback is wrapped so that a manual close first stops the countdown and then
        // notifies the caller.
        ContentTooltip(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            subtitle = subtitle,
            colors = colors,
            leftButtonText = leftButtonText,
            rightButtonText = rightButtonText,
            onClickLeftButton = onClickLeftButton,
            onClickRightButton = onClickRightButton,
            onClickClose = {
                isRunning.value = false
                onClickClose()
            },
            titleStyle = titleStyle,
            subtitleStyle = subtitleStyle,
            showLeadingIcon = showLeadingIcon,
            showCloseIcon = showCloseIcon,
            progress = if (isRunning.value) progress else null,
            progressColor = closeable?.progressColor,
            centered = centered,
            spaced = spaced,
            leadingIconRes = leadingIconRes,
            closeIconRes = closeIconRes,
            startPadding = startPadding,
            bottomPadding = bottomPadding,
            topPadding = topPadding,
            endPadding = endPadding,
            tagId = tagId
        )
        if (tooltipPosition == CdgTooltipPosition.BOTTOM) {
            TriangleIndicator(
                color = colors.containerColor,
                position = tooltipPosition,
                indicatorPosition = indicatorPosition
            )
        }
    }
}


/**
 * Draws the 16dp by 8dp pointer in the tooltip colour. The shape itself points up; for any
 * position other than TOP it is rotated 180 degrees to point down.
 */
@Composable
private fun TriangleIndicator(
    color: Color,
    position: CdgTooltipPosition,
    indicatorPosition: CdgIndicatorPosition
) {
    // A triangle with its apex at the top centre and its base along the bottom edge of whatever
    // size it is given.
    val triangleShape = object : Shape {
        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density
        ): Outline {
            val path = Path().apply {
                moveTo(size.width / 2, 0f)
                lineTo(size.width, size.height)
                lineTo(0f, size.height)
                close()
            }
            return Outline.Generic(path)
        }
    }
    val density = LocalDensity.current
    // Pixel width of the triangle, needed because the placement below works in pixels. It must
    // match the 16dp width of the inner box.
    val triangleWidthPx = with(density) { 16.dp.toPx().toInt() }
    Box(
        modifier = Modifier
            .height(8.dp)
            // Centres the triangle on the indicator's fraction of the available width
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Example: a maxWidth of 1000px and an offsetXFraction of 0.8 give targetX 800. At
                // density 2 the triangle is 32px wide, so it is placed at x 784 and its centre
                // lands on 800.
                val targetX = (indicatorPosition.offsetXFraction * constraints.maxWidth).toInt()
                // The layout reports the full available width and height, so the indicator row
                // spans the tooltip width while the child is shifted inside it.
                layout(constraints.maxWidth, constraints.maxHeight) {
                    placeable.place(
                        targetX - (triangleWidthPx / 2),
                        0
                    )
                }
            }
    ) {
        // fillMaxHeight takes the 8dp height of the outer box. Rotation happens about the centre,
        // so the flipped triangle stays in the same slot.
        Box(
            Modifier
                .fillMaxHeight()
                .width(16.dp)
                .rotate(
                    degrees = if (position == CdgTooltipPosition.TOP) 0f else 180f
                )
                .background(
                    color = color,
                    shape = triangleShape
                )
        )
    }
}

/**
 * Preview content with every part shown: title, subtitle, both buttons and the close icon, with
 * the pointer below the body and the indicator position built from 0.8f. No closeable is passed,
 * so no countdown ring appears. CdgZigTooltip is the import alias for this file's Tooltip.
 */
@Composable
fun SystemDesignTooltipsPreview() {
    val modifier = Modifier
        .fillMaxWidth()
        .background(CdgZigColor.color13)
    val colors = CdgZigTooltipColors.plainColors
    val position = CdgTooltipPosition.BOTTOM
    val position1 = CdgIndicatorPosition(0.8f)
    val startPadding = localSpacing.current.small
    val bottomPadding = localSpacing.current.small
    CdgZigTooltip(
        modifier = modifier,
        title = "Title",
        subtitle = "This it tooltips message, you can use it to educate user about the actions.",
        colors = colors,
        tooltipPosition = position,
        indicatorPosition = position1,
        leftButtonText = "Skip",
        rightButtonText = "Continue",
        onClickLeftButton = {},
        onClickRightButton = {},
        onClickClose = {},
        showCloseIcon = true,
        startPadding = startPadding,
        bottomPadding = bottomPadding
    )
}

/**
 * Compact variant: a single overline-styled title with a leading icon, and no subtitle, buttons or
 * close icon, so only the first row of the body is drawn.
 */
@Composable
private fun SystemDesignTooltipsWithoutSubTitlePreview() {
    val modifier = Modifier
        .fillMaxWidth()
        .background(CdgZigColor.color13)
    val colors = CdgZigTooltipColors.plainColors
    val position = CdgTooltipPosition.BOTTOM
    val position1 = CdgIndicatorPosition(0.8f)
    val topPadding = localSpacing.current.small
    val bottomPadding = localSpacing.current.small
    val endPadding = localSpacing.current.small
    val titleStyle = CdgZigTextStyle.overline
    CdgZigTooltip(
        title = "Add cashless for smoother transactions",
        colors = colors,
        tooltipPosition = position,
        indicatorPosition = position1,
        modifier = modifier,
        onClickClose = {},
        showLeadingIcon = true,
        titleStyle = titleStyle,
        topPadding = topPadding,
        endPadding = endPadding,
        bottomPadding = bottomPadding
    )
}

/**
 * Same tooltip as SystemDesignTooltipsPreview, rendered in light and dark themes by
 * PreviewLightDark.
 */
@PreviewLightDark
@Composable
private fun TooltipsPreview() {
    val modifier = Modifier
        .fillMaxWidth()
        .background(CdgZigColor.color13)
    val colors = CdgZigTooltipColors.plainColors
    val position = CdgTooltipPosition.BOTTOM
    val position1 = CdgIndicatorPosition(0.8f)
    val startPadding = localSpacing.current.small
    val bottomPadding = localSpacing.current.small
    CdgZigTooltip(
        modifier = modifier,
        title = "Title",
        subtitle = "This it tooltips message, you can use it to educate user about the actions.",
        colors = colors,
        tooltipPosition = position,
        indicatorPosition = position1,
        leftButtonText = "Skip",
        rightButtonText = "Continue",
        onClickLeftButton = {},
        onClickRightButton = {},
        onClickClose = {},
        showCloseIcon = true,
        startPadding = startPadding,
        bottomPadding = bottomPadding
    )
}

/**
 * Same compact tooltip as SystemDesignTooltipsWithoutSubTitlePreview, rendered in light and dark
 * themes.
 */
@PreviewLightDark
@Composable
private fun TooltipsWithoutSubTitlePreview() {
    val modifier = Modifier
        .fillMaxWidth()
        .background(CdgZigColor.color13)
    val colors = CdgZigTooltipColors.plainColors
    val position = CdgTooltipPosition.BOTTOM
    val position1 = CdgIndicatorPosition(0.8f)
    val topPadding = localSpacing.current.small
    val bottomPadding = localSpacing.current.small
    val endPadding = localSpacing.current.small
    val titleStyle = CdgZigTextStyle.overline
    CdgZigTooltip(
        title = "Add cashless for smoother transactions",
        colors = colors,
        tooltipPosition = position,
        indicatorPosition = position1,
        modifier = modifier,
        onClickClose = {},
        showLeadingIcon = true,
        titleStyle = titleStyle,
        topPadding = topPadding,
        endPadding = endPadding,
        bottomPadding = bottomPadding
    )
}
