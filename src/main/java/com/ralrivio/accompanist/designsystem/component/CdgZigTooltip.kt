/*
 * Draws a tooltip card with an optional triangular pointer attached above or below it. Tooltip is
 * the public entry point: it stacks a TriangleIndicator before or after ContentTooltip depending
 * on tooltipPosition and passes every content setting straight through. ContentTooltip lays out a
 * header row, an optional description and an optional row of one or two buttons. TriangleIndicator
 * fills its pointer with the same containerColor as the card so the two read as one shape, and
 * slides it sideways by the indicator's fractional offset. Each visible element gets a test tag
 * taken from the shared tagId.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * Builds the card body. Only the right icon calls onClose; the left icon is decorative and has no
 * click handler. Button callbacks are optional, and a null callback turns a press into a no-op
 * through the safe call. Both icons reuse title as their content description.
 */
@Composable
private fun ContentTooltip(
    modifier: Modifier = Modifier,
    title: String? = null,
    description: String? = null,
    colors: CdgZigTooltipColors = CdgZigTooltipColors.altColors,
    leftButtonText: String? = null,
    rightButtonText: String? = null,
    roundedButtons: Boolean = false,
    leftButtonClick: (() -> Unit)? = null,
    rightButtonClick: (() -> Unit)? = null,
    onClose: () -> Unit,
    titleStyle: TextStyle = CdgZigTextStyle.titleLarge,
    descriptionStyle: TextStyle = CdgZigTextStyle.bodyMediumSemiBold,
    showLeftIcon: Boolean = false,
    showRightIcon: Boolean = false,
    isEndAligned: Boolean = false,
    showDescriptionSpacer: Boolean = true,
    iconSize: Dp = LocalSpacing.current.large,
    leftIconRes: Int = R.drawable.ic_close,
    rightIconRes: Int = R.drawable.ic_close,
    paddingStart: Dp = LocalSpacing.current.small,
    paddingBottom: Dp = LocalSpacing.current.small,
    paddingTop: Dp = LocalSpacing.current.small,
    paddingEnd: Dp = LocalSpacing.current.small,
    tagId: CdgZigTooltipTagId
) {
    // The background comes before the padding, so the rounded coloured area also covers the padded
    // margin around the content.
    Column(
        modifier = modifier
            .background(colors.containerColor, RoundedCornerShape(LocalCorner.current.small))
            .padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Because the title takes weight(1f), this arrangement only matters when title is null.
        // With no title and only the right icon, SpaceBetween places that single child at the
        // start, so isEndAligned is needed to push it to the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (isEndAligned) Arrangement.End else Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showLeftIcon) {
                // The left icon sits in a fixed 40dp box; iconSize does not apply to it, only to
                // the right icon.
                Box(modifier = Modifier.size(40.dp)) {
                    Icon(
                        painter = painterResource(leftIconRes),
                        contentDescription = title,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .testIdTag(tagId.leftIconTagId),
                        tint = colors.closeIconColor
                    )
                }
            }
            title?.let {
                // weight(1f) makes the title take all the width the icons leave, which pushes the
                // right icon against the end edge.
                Text(
                    text = it,
                    modifier = Modifier
                        .weight(1f)
                        .testIdTag(tagId.titleTagId),
                    color = colors.contentTextColor,
                    style = titleStyle
                )
            }

            if (showRightIcon) {
                // iconSize sizes the whole touch target of the close button, not just the glyph.
                IconButton(onClick = { onClose() }, modifier = Modifier.size(iconSize)) {
                    Icon(
                        painter = painterResource(rightIconRes),
                        contentDescription = title,
                        modifier = Modifier.testIdTag(tagId.rightIconTagId),
                        tint = colors.closeIconColor
                    )
                }
            }
        }

        // The 12dp gap is only inserted when a description exists and showDescriptionSpacer is
        // true. The text colour falls back to contentTextColor when contentSubtitleColor is null.
        description?.let {
            if (showDescriptionSpacer) {
                Spacer(Modifier.height(12.dp))
            }
            Text(
                text = it,
                modifier = Modifier.testIdTag(tagId.descriptionTagId),
                color = colors.contentSubtitleColor ?: colors.contentTextColor,
                style = descriptionStyle
            )
        }

        // The button row appears when at least one label has visible text. Blank labels count as
        // absent: with left "OK" and right " ", only the left button is drawn and no gap spacer
        // follows it.
        if (!(leftButtonText.isNullOrBlank() && rightButtonText.isNullOrBlank())) {
            Spacer(Modifier.height(LocalSpacing.current.small))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                if (!leftButtonText.isNullOrBlank()) {
                    // Two styles are possible. Material Buttons take weight(1f) each, so two of
                    // them split the leftover row width equally. roundedButton gets no weight and
                    // keeps its own width at the start of the row.
                    if (roundedButtons) {
                        roundedButton(
                            modifier = Modifier.testIdTag(tagId.leftButtonTagId),
                            textContent = leftButtonText,
                            onClick = { leftButtonClick?.invoke() },
                            textStyle = CdgZigTextStyle.labelLarge,
                            textColor = colors.leftButtonTextColor,
                            backgroundColor = colors.leftButtonBackgroundColor,
                            borderColor = Color.Transparent
                        )
                    } else {
                        Button(
                            modifier = Modifier
                                .weight(1f)
                                .testIdTag(tagId.leftButtonTagId),
                            onClick = { leftButtonClick?.invoke() },
                            shape = RoundedCornerShape(LocalCorner.current.small),
                            colors = ButtonDefaults.buttonColors(containerColor = colors.leftButtonBackgroundColor)
                        ) {
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = leftButtonText,
                                color = colors.leftButtonTextColor,
                                style = CdgZigTextStyle.captionLarge,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                // The horizontal gap appears only when both buttons are present, so a single
                // button is never followed by stray spacing.
                if (!leftButtonText.isNullOrBlank() && !rightButtonText.isNullOrBlank()) Spacer(
                    Modifier.width(
                        LocalSpacing.current.small
                    )
                )

                if (!rightButtonText.isNullOrBlank()) {
                    if (roundedButtons) {
                        roundedButton(
                            modifier = Modifier.testIdTag(tagId.rightButtonTagId),
                            textContent = rightButtonText,
                            onClick = { rightButtonClick?.invoke() },
                            textStyle = CdgZigTextStyle.labelLarge,
                            textColor = colors.rightButtonTextColor,
                            backgroundColor = colors.rightButtonBackgroundColor,
                            borderColor = Color.Transparent
                        )
                    } else {
                        Button(
                            modifier = Modifier
                                .weight(1f)
                                .testIdTag(tagId.rightButtonTagId),
                            onClick = { rightButtonClick?.invoke() },
                            shape = RoundedCornerShape(LocalCorner.current.small),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colors.rightButtonBackgroundColor,
                            )
                        ) {
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = rightButtonText,
                                color = colors.rightButtonTextColor,
                                style = CdgZigTextStyle.captionLarge,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
                // For weighted Material buttons, this unweighted trailing spacer is measured
                // first. It reserves a medium gap at the end, so the buttons stop short of the
                // right edge. Rounded buttons get no trailing gap.
                if (!roundedButtons)
                    Spacer(Modifier.width(LocalSpacing.current.medium))
            }
        }
    }
}

/**
 * Public tooltip composable. tagId defaults to CdgZigTooltipTagId.Empty, so callers that don't
 * need test tags can omit it. The card is given fillMaxWidth, so it spans the same width that
 * TriangleIndicator uses to turn its fraction into pixels. If tooltipPosition is neither TOP nor
 * BOTTOM, no pointer is drawn.
 */
@Composable
fun Tooltip(
    modifier: Modifier = Modifier,
    title: String? = null,
    description: String? = null,
    colors: CdgZigTooltipColors = CdgZigTooltipColors.altColors,
    tooltipPosition: CdgTooltipPosition,
    indicatorPosition: CdgIndicatorPosition,
    leftButtonText: String? = null,
    rightButtonText: String? = null,
    roundedButtons: Boolean = false,
    leftButtonClick: (() -> Unit)? = null,
    rightButtonClick: (() -> Unit)? = null,
    onClickClose: () -> Unit,
    titleStyle: TextStyle = CdgZigTextStyle.titleLarge,
    descriptionStyle: TextStyle = CdgZigTextStyle.bodyMediumSemiBold,
    showLeftIcon: Boolean = false,
    showRightIcon: Boolean = false,
    isEndAligned: Boolean = false,
    showDescriptionSpacer: Boolean = true,
    leftIconRes: Int = R.drawable.ic_close,
    rightIconRes: Int = R.drawable.ic_close,
    iconSize: Dp = LocalSpacing.current.large,
    paddingStart: Dp = LocalSpacing.current.small,
    paddingTop: Dp = LocalSpacing.current.small,
    paddingEnd: Dp = LocalSpacing.current.small,
    paddingBottom: Dp = LocalSpacing.current.small,
    tagId: CdgZigTooltipTagId = CdgZigTooltipTagId.Empty
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // TOP places the pointer above the card, pointing up at the anchor; BOTTOM places it
        // below.
        if (tooltipPosition == CdgTooltipPosition.TOP) {
            TriangleIndicator(colors.containerColor, tooltipPosition, indicatorPosition)
        }
        ContentTooltip(
            Modifier.fillMaxWidth(1f),
            title, description,
            colors = colors,
            leftButtonText = leftButtonText,
            rightButtonText = rightButtonText,
            roundedButtons = roundedButtons,
            leftButtonClick = leftButtonClick,
            rightButtonClick = rightButtonClick,
            onClose = onClickClose,
            titleStyle = titleStyle,
            descriptionStyle = descriptionStyle,
            showLeftIcon = showLeftIcon,
            showRightIcon = showRightIcon,
            isEndAligned = isEndAligned,
            showDescriptionSpacer = showDescriptionSpacer,
            iconSize = iconSize,
            leftIconRes = leftIconRes,
            rightIconRes = rightIconRes,
            paddingStart = paddingStart,
            paddingBottom = paddingBottom,
            paddingTop = paddingTop,
            paddingEnd = paddingEnd,
            tagId = tagId
        )

        if (tooltipPosition == CdgTooltipPosition.BOTTOM) {
            TriangleIndicator(colors.containerColor, tooltipPosition, indicatorPosition)
        }
    }
}

/**
 * Draws an 8dp-tall, 16dp-wide triangle in the card colour. It points up for TOP and down for any
 * other position, and is shifted so its apex sits at indicatorPosition.offsetXFraction of the
 * available width.
 */
@Composable
private fun TriangleIndicator(color: Color, position: CdgTooltipPosition, indicatorPosition: CdgIndicatorPosition) {
    // The outline runs from the apex at the top centre to the two bottom corners, giving an
    // upward-pointing triangle before any rotation.
    val triangleShape = object : Shape {
        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density
        ) = Outline.Generic(Path().apply {
            moveTo(size.width / 2, 0f)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            close()
        })
    }

    val arrowWidth = 16.dp
    val boxHeight = 8.dp
    // The arrow width is converted to whole pixels, with the fraction truncated. Half of it is the
    // distance from the arrow's left edge to its apex. At density 2.0 this gives 32px and a center
    // of 16; at density 2.625 it gives 42px and a center of 21.
    val triangleWidthPx = LocalDensity.current.run { arrowWidth.toPx() }.toInt()
    val center = triangleWidthPx/2

    Box(
        modifier = Modifier
            .height(boxHeight)
            // Shift the indicator horizontally to its fractional position, centred on the arrow
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // The wrapper reports the full max width and the 8dp height set just before it, so
                // the Column reserves a full-width strip. The arrow's left edge is placed at
                // fraction × maxWidth − center. For example, fraction 0.5 with maxWidth 1000px and
                // center 16 gives x = 484, so a 32px arrow spans 484–516 with its apex at 500.
                layout(constraints.maxWidth, constraints.maxHeight) {
                    placeable.place((indicatorPosition.offsetXFraction * constraints.maxWidth).toInt() - center, 0)
                }
            }
    ) {
        // The rotation comes before the background, so the triangle is painted already flipped.
        // For BOTTOM it turns 180°, with the apex pointing down and away from the card above it.
        Box(modifier = Modifier
            .fillMaxHeight()
            .width(arrowWidth)
            .rotate(
                if (position != CdgTooltipPosition.TOP) {
                    180f
                } else {
                    0f
                }
            )
            .background(color, triangleShape)
        )
    }
}
