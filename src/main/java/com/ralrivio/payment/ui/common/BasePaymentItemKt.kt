/*
 * Renders one payment-method row in Compose: a left icon (or a 32dp placeholder), a title/subtitle
 * column, an optional trailing slot and an optional bottom divider, all placed with
 * ConstraintLayout refs inside a clickable full-width Surface. Display data comes from
 * PaymentItemUiData, while styles, colors, padding and the trailing slot are caller parameters.
 * isSelected picks the background color and also enables the click handler, so a row with
 * isSelected false does not react to taps. Taps go through a debounced wrapper before reaching
 * onClick.
 */
package com.ralrivio.payment.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.core.compose.theme.CdgTextSecondary
import com.ralrivio.payment.R
import com.fullstory.compose.fsMask

@Composable
fun BasePaymentItem(
    modifier: Modifier = Modifier,
    itemUiData: PaymentItemUiData,
    titleTextStyle: TextStyle = CdgZigTextStyle.titleSmall.copy(color = CdgZigColor.color11),
    subtitleTextStyle: TextStyle = CdgZigTextStyle.labelMedium.copy(color = CdgZigColor.color15),
    backgroundSelectedColor: Color = Color.Unspecified,
    backgroundUnSelectedColor: Color = Color.Unspecified,
    onClick: () -> Unit = {},
    isSelected: Boolean = true,
    showDivider: Boolean = false,
    testIdTag: PaymentItemTestIdTag? = null,
    trailingContent: (@Composable BoxScope.() -> Unit)? = null,
    padding: PaddingValues = PaddingValues(16.dp)
) {
    // The caller's onClick is wrapped by rememberDebouncedClick, and that wrapper, not onClick
    // itself, is what the Surface's click modifier invokes.
    val debouncedClick = rememberDebouncedClick({ onClick.invoke() })

    // The click modifier is enabled only while isSelected is true, and fillMaxWidth follows it so
    // the whole row width is tappable.
    Surface(
        modifier = modifier.clickableWithBlueRippleEffect(
            enabled = isSelected,
            onClick = debouncedClick::invoke
        ).fillMaxWidth()
    ) {
        // The two background colors both default to Unspecified, so callers must pass them to get
        // a visible difference between states.
        val background = if (isSelected) backgroundSelectedColor else backgroundUnSelectedColor
        ConstraintLayout(modifier = Modifier.background(background)) {
            // All four refs are created on every composition. The divider ref is only constrained
            // when showDivider is true, and subText names the trailing Box, not the subtitle.
            val (img, text, subText, divider) = createRefs()
            itemUiData.leftIconUiData.leftImageResource?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = "left icon",
                    modifier = Modifier
                        .constrainAs(img) {
                            // The top and bottom are both linked with padding, which centers the
                            // icon vertically between the padded edges. The start padding is
                            // always read as left-to-right.
                            top.linkTo(parent.top, padding.calculateTopPadding())
                            start.linkTo(parent.start, padding.calculateStartPadding(LayoutDirection.Ltr))
                            bottom.linkTo(parent.bottom, padding.calculateBottomPadding())
                        }
                        .testIdTag("")
                        .size(itemUiData.leftIconUiData.leftIconSizeInDp.dp)
                        .padding(itemUiData.leftIconUiData.leftIconInnerPaddingInDp.dp)
                        .background(Color.Transparent),
                    contentScale = ContentScale.Inside,
                    colorFilter = itemUiData.leftIconUiData.leftImageTint?.let { ColorFilter.tint(it) }
                )
            } ?: run {
                // With no icon resource, this placeholder keeps the img ref constrained. The text
                // column then anchors to parent.start instead, so the spacer does not shift the
                // column.
                Spacer(
                    modifier = Modifier
                        .size(32.dp)
                        .constrainAs(img) {
                            top.linkTo(parent.top, padding.calculateTopPadding())
                            start.linkTo(parent.start, padding.calculateStartPadding(LayoutDirection.Ltr))
                            bottom.linkTo(parent.bottom, padding.calculateBottomPadding())
                        }
                )
            }
            Column(
                modifier = Modifier
                    .constrainAs(text) {
                        top.linkTo(parent.top, padding.calculateTopPadding())
                        // The start anchor is img.end plus 16dp when an icon exists. Without one
                        // it is parent.start plus the start padding, e.g. 16dp with the default
                        // PaddingValues(16.dp).
                        start.linkTo(
                            anchor = if (itemUiData.leftIconUiData.leftImageResource != null) img.end else parent.start,
                            margin = 16.dp.takeIf { itemUiData.leftIconUiData.leftImageResource != null }
                                ?: padding.calculateStartPadding(LayoutDirection.Ltr)
                        )
                        // The column ends at the trailing Box's start. The 16dp gap is added only
                        // when trailingContent is non-null, otherwise the margin is 0dp.
                        end.linkTo(
                            anchor = subText.start,
                            margin = 16.dp.takeIf { trailingContent != null } ?: 0.dp
                        )
                        bottom.linkTo(parent.bottom, padding.calculateBottomPadding())

                        // fillToConstraints sizes the column to the space between its start and
                        // end anchors, so long text is bounded by the icon and trailing slot and
                        // the subtitle can ellipsize.
                        width = Dimension.fillToConstraints
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title row is emitted only when getTitle returns non-null, so the default
                // badge cannot appear without a title.
                itemUiData.getTitle()?.let { title ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The title text carries fsMask from the FullStory compose library.
                        Text(
                            modifier = Modifier.testIdTag("").fsMask(),
                            text = title,
                            style = titleTextStyle
                        )
                        // The outer start padding separates the badge from the title. The
                        // background and inner padding are then applied, giving a rounded label
                        // with medium horizontal and small vertical insets.
                        if (itemUiData.isDefault) {
                            Text(
                                modifier = Modifier
                                    .padding(start = MaterialTheme.spacing.medium)
                                    .background(CdgTextSecondary, RoundedCornerShape(6.dp))
                                    .padding(
                                        horizontal = MaterialTheme.spacing.medium,
                                        vertical = MaterialTheme.spacing.small
                                    ),
                                text = stringResource(R.string.default_tag),
                                color = CdgZigColor.color17,
                                style = CdgZigTextStyle.labelSmallMedium
                            )
                        }
                    }
                }
                // A null or blank subtitle is skipped entirely. A non-null subtitleColor replaces
                // only the color of subtitleTextStyle and keeps its other attributes.
                itemUiData.getSubtitle().takeIf { !it.isNullOrBlank() }?.let { content ->
                    Text(
                        modifier = Modifier.testIdTag(""),
                        text = content,
                        style = itemUiData.subtitleColor?.let { subtitleTextStyle.copy(color = it) }
                            ?: subtitleTextStyle,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // The trailing Box is pinned to the end edge and vertically centered between the
            // padded top and bottom. It is always present, even when empty, because the text
            // column's end is linked to it.
            Box(
                modifier = Modifier
                    .constrainAs(subText) {
                        top.linkTo(parent.top, padding.calculateTopPadding())
                        end.linkTo(parent.end, padding.calculateEndPadding(LayoutDirection.Rtl))
                        bottom.linkTo(parent.bottom, padding.calculateBottomPadding())
                    },
                contentAlignment = Alignment.Center
            ) {
                // The content is invoked with this BoxScope as receiver, so trailing content can
                // use Box alignment modifiers.
                trailingContent?.invoke(this)
            }
            // The divider sits on the bottom edge, starting at the text column's start so it is
            // indented under the text, and runs to parent.end with no end padding.
            if (showDivider) {
                val dividerColor = CdgZigColor.color32
                Divider(
                    modifier = Modifier.constrainAs(divider) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(text.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                    color = dividerColor
                )
            }
        }
    }
}
