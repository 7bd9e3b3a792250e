/*
 * Builds themed Jetpack Compose controls on Material3 and Coil, drawing colors from CdgZigColor,
 * text from CdgZigTextStyle and gaps from the theme spacing. The public composables hold no
 * selection state. They draw from the values passed in and report taps through callbacks, so the
 * caller must store each new checked or selected value and recompose. Private helpers turn a state
 * into a look: a badge type into a color triple, a checkbox state into a fill, and a radio option
 * against the current selection into an indicator modifier. The fee card is built by passing its
 * own parameters into the fee row under different slot names. Test tags come from string
 * resources, from caller strings, or from StringUtils applied to a title.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.ralrivio.accompanist.designsystem.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.StringUtils
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * Draws a title line with a small-spacing gap below it and a fixed test tag from
 * R.string.test_tag_title. The fee card uses it for its title in both the selected and the
 * unselected layout.
 */
@Composable
private fun BuildTitle(
    text: String,
    color: Color = CdgZigColor.color10,
    style: TextStyle = CdgZigTextStyle.titleSmall,
) {
    Text(
        text,
        modifier = Modifier
            .padding(bottom = MaterialTheme.spacing.small)
            .testIdTag(stringResource(R.string.test_tag_title)),
        color = color,
        style = style,
    )
}

/**
 * Draws a badge whose colors come from badgeColors(type), where type is matched against
 * CdgZigBadgeTypes ordinals. The 66dp corner radius is more than half of any usual badge height,
 * so Compose clamps it and the ends come out fully round. The 1dp border uses the third color,
 * which is transparent for every type but WHITE.
 */
@Composable
fun CdgZigBadges(
    modifier: Modifier = Modifier,
    type: Int,
    count: Int? = null,
    badge: String,
) {
    val colors = badgeColors(type)
    val shape = RoundedCornerShape(66.dp)

    Row(
        modifier = modifier
            .background(colors.first, shape)
            .border(
                border = BorderStroke(1.dp, colors.third),
                shape = shape,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        CdgZigBadgesContent(count, badge, colors)
    }
}

/**
 * Lays out an optional leading icon and the one-line badge text. count is passed to
 * painterResource as a drawable resource id, so when it is non-null it must name a drawable. badge
 * also serves as the icon's content description.
 */
@Composable
private fun CdgZigBadgesContent(
    count: Int?,
    badge: String,
    colors: Triple<Color, Color, Color>,
) {
    if (count != null) {
        Icon(
            painter = painterResource(id = count),
            contentDescription = badge,
            modifier = Modifier.padding(
                start = MaterialTheme.spacing.medium,
                top = 5.dp,
                end = MaterialTheme.spacing.small,
                bottom = 5.dp,
            ),
            tint = colors.second,
        )
    }
    // With an icon present, the text's start padding drops to 0 because the icon's end padding
    // already supplies the gap. Top padding is small plus 1dp and bottom is small minus 1dp, so
    // the total height stays the same while the text moves down by 1dp.
    Text(
        text = badge,
        modifier = Modifier.padding(
            start = if (count != null) 0.dp else MaterialTheme.spacing.medium,
            top = MaterialTheme.spacing.small.plus(1.dp),
            end = MaterialTheme.spacing.medium,
            bottom = MaterialTheme.spacing.small.minus(1.dp),
        ),
        color = colors.second,
        style = CdgZigTextStyle.captionSmall,
        maxLines = 1,
    )
}

/**
 * Draws a checkbox with a trailing label slot. The caller owns checked and must pass the new value
 * back in after onCheckedChange fires. A null testTag or textTag becomes an empty tag string.
 */
@Composable
fun CdgZigCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: @Composable () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    testTag: String? = null,
    textTag: String? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val modifierCheckBox = Modifier.testIdTag(testTag ?: "")
        // While enabled, this fill animates between color02 and color17; while disabled it is a
        // fixed color13.
        val backgroundColor = getBackgroundColorFromState(enabled, checked)
        // The 2dp color13 outline is added only for an enabled, unchecked box. Checked or disabled
        // boxes show their filled background instead.
        val borderStyle =
            if (enabled.not() || checked) Modifier else Modifier.border(
            BorderStroke(width = 2.dp, color = CdgZigColor.color13),
            RoundedCornerShape(MaterialTheme.spacing.small)
        )
        // The fill and the outline use the same small-spacing corner shape so their edges line up,
        // and the box is sized to the large spacing.
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            modifier = modifierCheckBox
                .background(
                    backgroundColor,
                    shape = RoundedCornerShape(MaterialTheme.spacing.small),
                )
                .then(borderStyle)
                .size(MaterialTheme.spacing.large),
            enabled = enabled,
            colors = CheckboxDefaults.colors(
                checkedColor = CdgZigColor.color02,
                uncheckedColor = CdgZigColor.color17,
                checkmarkColor = if (enabled) CdgZigColor.color17 else CdgZigColor.color15,
                disabledCheckedColor = CdgZigColor.color13,
                disabledUncheckedColor = CdgZigColor.color13,
                disabledIndeterminateColor = Color.Gray,
            ),
            interactionSource = interactionSource,
        )

        // Label content inherits centered bodyMedium text unless it sets its own style. It is
        // placed the large spacing away from the box.
        ProvideTextStyle(
            value = CdgZigTextStyle.bodyMedium.copy(textAlign = TextAlign.Center),
        ) {
            Box(
                modifier = Modifier
                    .testIdTag(textTag ?: "")
                    .padding(start = MaterialTheme.spacing.large),
            ) {
                text()
            }
        }
    }
}

/**
 * Draws a 58dp-high, full-width tappable tile with an optional remote image behind a title and a
 * body line. Each test tag falls back in layers: first an explicit tag, then a value derived from
 * title through StringUtils.camelCaseWithAffixes, then an empty string.
 */
@Composable
fun CdgZigIconChip(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    imageTag: String? = null,
    title: String? = null,
    bodyText: String,
    enabled: Boolean = true,
    selected: Boolean = true,
    placeholder: Painter? = null,
    contentTag: String? = null,
    subtitle: String? = null,
    bodyTextTag: String? = null,
    onClick: () -> Unit,
) {
    val cornerShape = MaterialTheme.spacing.medium

    // clip comes before the background and the ripple click, so both stay inside the rounded
    // corners; the border is drawn with the same radius. enabled is forwarded to
    // clickableWithBlueRippleEffect.
    val clickableModifier = Modifier
        .border(BorderStroke(1.dp, CdgZigColor.color13), RoundedCornerShape(cornerShape))
        .clip(RoundedCornerShape(cornerShape))
        .background(CdgZigColor.color17)
        .clickableWithBlueRippleEffect(
            enabled = enabled,
            role = Role.Button,
            onClick = onClick,
        )

    // The caller's modifiers come first, then the fixed height and width, then the shaped
    // clickable modifier. Its tag is contentTag or, failing that, the title passed to
    // camelCaseWithAffixes with "img" and an empty string; with neither, the tag is empty.
    Box(
        modifier = modifier
            .height(58.dp)
            .fillMaxWidth()
            .then(
                clickableModifier.testIdTag(
                    contentTag ?: title?.let { with(StringUtils) { it.camelCaseWithAffixes("img", "") } } ?: "",
                ),
            ),
    ) {
        // The image is loaded only for a non-blank URL. Otherwise the chip shows its text on the
        // plain color17 background.
        if (!imageUrl.isNullOrBlank()) {
            // A supplied placeholder serves for both the loading and the error state. Without one,
            // both fall back to R.drawable.image_placeholder.
            val placeholderPainter = placeholder ?: painterResource(R.drawable.image_placeholder)
            val errorPainter = placeholder ?: painterResource(R.drawable.image_placeholder)
            // The image fills the box, scaled to fit and pinned to the bottom end.
            Image(
                painter = rememberAsyncImagePainter(
                    model = imageUrl,
                    placeholder = placeholderPainter,
                    error = errorPainter,
                ),
                contentDescription = imageTag,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.Fit,
                colorFilter = if (enabled) {
                    null
                } else {
                    // Greyscale image when the chip is disabled
                    ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                },
            )
        }
        // This column is composed after the image, so the text is drawn on top of it, at the start
        // edge and centered vertically in the 58dp box.
        Column(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.large)
                .align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (!title.isNullOrBlank()) {
                // The title's tag is subtitle when given; otherwise it is the title passed through
                // camelCaseWithAffixes with its default affixes.
                Text(
                    text = title,
                    modifier = Modifier.testIdTag(subtitle ?: with(StringUtils) { title.camelCaseWithAffixes() }),
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // The body line is always shown. Its tag is bodyTextTag, else the title with the
            // suffix "Subtitle", else empty.
            Text(
                text = bodyText,
                modifier = Modifier
                    .padding(end = MaterialTheme.spacing.extraSmall)
                    .testIdTag(
                        bodyTextTag
                            ?: title?.let { with(StringUtils) { it.camelCaseWithAffixes(suffix = "Subtitle") } }
                            ?: "",
                    ),
                color = CdgZigColor.color11,
                style = CdgZigTextStyle.labelMediumBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Draws a full-width row whose weighted column takes all the width left over by the optional
 * trailing button. Inside the column, the leading slot, the title and the amount appear in that
 * order, each only when given.
 */
@Composable
fun CdgZigOutStandingFee(
    modifier: Modifier = Modifier,
    showIcon: Boolean = false,
    leading: (@Composable ColumnScope.() -> Unit)? = null,
    title: String? = null,
    titleStyle: TextStyle = CdgZigTextStyle.labelMedium,
    titleColor: Color = CdgZigColor.color15,
    amount: String? = null,
    showAmountOnly: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // leading runs in the column's scope, so anything it emits stacks with the title and
            // amount below it.
            leading?.invoke(this)

            title?.let { titleValue ->
                Text(
                    text = titleValue,
                    modifier = Modifier.testIdTag(stringResource(R.string.test_tag_outstanding_fee_title)),
                    color = titleColor,
                    style = titleStyle,
                )
            }

            amount?.let { amountValue ->
                Text(
                    text = amountValue,
                    modifier = Modifier.testIdTag(stringResource(R.string.test_tag_outstanding_fee_amount)),
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.bodyLargeSemiBold,
                )
            }
        }
        // The button appears only when showIcon is false, an amount is present and showAmountOnly
        // is false. For example, showIcon false, an amount set and showAmountOnly true shows only
        // the amount text. A null onClick leaves the button tappable with no effect.
        if (!showIcon && amount != null) {
            if (!showAmountOnly) CdgZigButton(
                text = stringResource(id = R.string.outstanding_fee_button),
                onClick = { onClick?.invoke() },
            )
        }
    }
}

/**
 * Builds a rounded, padded card by reusing CdgZigOutStandingFee under renamed slots: amount goes
 * in as its title, subtitle as its amount, showSubtitle as showAmountOnly and enabled as showIcon.
 * An enabled card therefore gets the color03 background and the ic_selected icon and never shows
 * the fee button. A disabled card uses color12 and may show the button.
 */
@Composable
fun CdgZigOutStandingFeeCard(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    title: String? = null,
    titleColor: Color = CdgZigColor.color10,
    titleStyle: TextStyle = CdgZigTextStyle.titleSmall,
    amount: String? = null,
    amountColor: Color = CdgZigColor.color15,
    amountStyle: TextStyle = CdgZigTextStyle.labelMedium,
    subtitle: String? = null,
    showSubtitle: Boolean = false,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = if (enabled) CdgZigColor.color03 else CdgZigColor.color12,
                shape = RoundedCornerShape(MaterialTheme.spacing.medium),
            )
            .padding(
                horizontal = MaterialTheme.spacing.large,
                vertical = MaterialTheme.spacing.medium,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When not selected, the title sits in the outer column above the whole fee row,
            // including the button's part of it.
            if (!selected && title != null) {
                BuildTitle(
                    text = title,
                    color = titleColor,
                    style = titleStyle,
                )
            }
            // When selected, the same title goes in as the leading slot instead, which places it
            // inside the fee row's weighted column, beside the button rather than above it. For a
            // non-null title, exactly one of these two paths draws it.
            val leadingContent: (@Composable ColumnScope.() -> Unit)? = if (title != null && selected) {
                {
                    BuildTitle(
                        text = title,
                        color = titleColor,
                        style = titleStyle,
                    )
                }
            } else {
                null
            }
            CdgZigOutStandingFee(
                modifier = Modifier,
                showIcon = enabled,
                leading = leadingContent,
                title = amount,
                titleStyle = amountStyle,
                titleColor = amountColor,
                amount = subtitle,
                showAmountOnly = showSubtitle,
                onClick = { onClick?.invoke() },
            )
        }
        // The trailing icon depends on enabled, not on selected.
        if (enabled) {
            Icon(
                painter = painterResource(R.drawable.ic_selected),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = CdgZigColor.color24,
            )
        }
    }
}

/**
 * Draws one row per option. stateCdgZigRadio decides which indicator looks selected, so the caller
 * must replace it with the option handed to onOptionSelected before the new selection shows.
 */
@Composable
fun CdgZigRadioButton(
    modifier: Modifier,
    onOptionSelected: (CdgZigRadioOptionTileUI) -> Unit,
    stateCdgZigRadio: CdgZigRadioOptionTileUI,
    radioOptions: List<CdgZigRadioOptionTileUI>,
    enabled: Boolean = true,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        radioOptions.forEach { option ->
            val modifierRadioButton = Modifier.testIdTag(option.id.orEmpty())
            // Padding follows the selectable modifier, so the 20dp margin counts as part of the
            // touch target.
            Row(
                modifier = modifierRadioButton
                    .then(
                        Modifier.getModifierRadioButtonByState(enabled, option) { selectedOption ->
                            onOptionSelected(selectedOption)
                        },
                    )
                    .padding(20.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The 22dp indicator is inset by 1dp, so the circle drawn by optionStyleModifier
                // is 20dp across.
                Box(
                    modifier = Modifier
                        .size(22.dp)
                        .padding(1.dp)
                        .then(Modifier.optionStyleModifier(enabled, stateCdgZigRadio, option)),
                )
                val textColor = radioOptionColor(enabled)
                Column(
                    modifier = Modifier.padding(start = MaterialTheme.spacing.large),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    CdgZigRadioButtonContent(option, textColor)
                }
                // The weighted spacer pushes the option value to the end edge of the row.
                Spacer(modifier = Modifier.weight(1f))
                CdgZigRadioButtonOptionValue(option, textColor)
            }
        }
    }
}

/**
 * Shows the title and, below it with a small top gap, the description; each is skipped when null
 * or blank. Both use the shared enabled or disabled text color.
 */
@Composable
private fun CdgZigRadioButtonContent(option: CdgZigRadioOptionTileUI, textColor: Color) {
    if (!option.title.isNullOrBlank()) {
        Text(
            text = option.title,
            color = textColor,
            style = CdgZigTextStyle.titleLarge,
        )
    }
    if (!option.description.isNullOrBlank()) {
        Text(
            text = option.description,
            modifier = Modifier.padding(
                top = MaterialTheme.spacing.small,
            ),
            color = textColor,
            style = CdgZigTextStyle.captionMedium,
        )
    }
}

/**
 * Shows the trailing value text, and nothing when the value is null or blank.
 */
@Composable
private fun CdgZigRadioButtonOptionValue(option: CdgZigRadioOptionTileUI, textColor: Color) {
    if (!option.optionValue.isNullOrBlank()) {
        Text(
            text = option.optionValue,
            color = textColor,
            style = CdgZigTextStyle.bodyMediumSemiBold,
        )
    }
}

/**
 * Draws a Material3 switch with design colors. Passing an empty thumbContent rather than null
 * makes Material3 draw the thumb at its full checked size in both states, with nothing inside it.
 * The unchecked and disabled borders are transparent.
 */
@Composable
fun CdgZigSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Switch(
        checked = checked,
        onCheckedChange = { onCheckedChange(it) },
        modifier = modifier,
        thumbContent = {},
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = CdgZigColor.color17,
            checkedTrackColor = CdgZigColor.color22,
            uncheckedThumbColor = CdgZigColor.color17,
            uncheckedTrackColor = CdgZigColor.color13,
            uncheckedBorderColor = Color.Transparent,
            disabledCheckedThumbColor = CdgZigColor.color13,
            disabledCheckedTrackColor = CdgZigColor.color13,
            disabledCheckedBorderColor = Color.Transparent,
            disabledUncheckedThumbColor = CdgZigColor.color13,
            disabledUncheckedTrackColor = CdgZigColor.color13,
            disabledUncheckedBorderColor = Color.Transparent,
        ),
        interactionSource = interactionSource,
    )
}

/**
 * Returns the checkbox fill: while enabled it animates toward color02 when checked and color17
 * when unchecked; while disabled it is color13. animateColorAsState is called only in the enabled
 * branch, so its state is dropped while disabled and recreated on re-enable, starting at the
 * target color with no transition.
 */
@Composable
private fun getBackgroundColorFromState(enabled: Boolean, checked: Boolean): Color {
    return if (enabled) {
        val backgroundColor by animateColorAsState(
            if (checked) CdgZigColor.color02 else CdgZigColor.color17,
        )
        backgroundColor
    } else {
        CdgZigColor.color13
    }
}

// Returns the badge colors as (background, content, border)
private fun badgeColors(type: Int): Triple<Color, Color, Color> {
    // type is compared with enum ordinals, so reordering CdgZigBadgeTypes changes which color a
    // stored int maps to. Any int that matches none of the listed ordinals gets color17, and WHITE
    // takes this path too.
    val bgColor = when (type) {
        CdgZigBadgeTypes.RED.ordinal -> CdgZigColor.color20
        CdgZigBadgeTypes.BLUE.ordinal -> CdgZigColor.color02
        CdgZigBadgeTypes.GREEN.ordinal -> CdgZigColor.color22
        CdgZigBadgeTypes.YELLOW.ordinal -> CdgZigColor.color21
        CdgZigBadgeTypes.ORANGE.ordinal -> CdgZigColor.color19
        CdgZigBadgeTypes.GREY.ordinal -> CdgZigColor.color15
        else -> CdgZigColor.color17 // WHITE
    }
    // Only YELLOW and WHITE get the color10 text; every other int, including any outside the enum,
    // gets color17.
    val fontColor = if (type == CdgZigBadgeTypes.YELLOW.ordinal ||
        type == CdgZigBadgeTypes.WHITE.ordinal
    ) {
        CdgZigColor.color10
    } else {
        CdgZigColor.color17
    }
    // Only WHITE gets a visible color13 border. The rest get Color.Transparent, so the 1dp border
    // in CdgZigBadges draws nothing for them.
    val borderColor = if (type == CdgZigBadgeTypes.WHITE.ordinal) {
        CdgZigColor.color13
    } else {
        Color.Transparent
    }

    return Triple(bgColor, fontColor, borderColor)
}

/**
 * Picks the indicator look, testing the cases in order: a selected ring (color17 fill with a 6dp
 * color02 border), an unselected ring (2dp color13 border) or a flat color13 disc.
 * stateSpeedRadioTile is the current selection passed in as stateCdgZigRadio.
 */
private fun Modifier.optionStyleModifier(
    enabled: Boolean,
    stateSpeedRadioTile: CdgZigRadioOptionTileUI,
    option: CdgZigRadioOptionTileUI,
): Modifier {
    return when {
        // When the state has no id, the option's own selectedOption flag decides, so an option
        // built with selectedOption true shows as selected before any state id is set.
        enabled && stateSpeedRadioTile.id == null && option.selectedOption -> {
            background(CdgZigColor.color17, shape = CircleShape)
                .border(6.dp, CdgZigColor.color02, CircleShape)
        }

        // Otherwise an option matches when the state is marked selected and carries the same id.
        enabled && stateSpeedRadioTile.selectedOption && stateSpeedRadioTile.id == option.id -> {
            background(CdgZigColor.color17, shape = CircleShape)
                .border(6.dp, CdgZigColor.color02, CircleShape)
        }

        // Any other enabled option is drawn unselected. An enabled option whose id equals the
        // state's while the state is not marked selected reaches the else branch, as does every
        // disabled option, and gets the flat disc.
        enabled && stateSpeedRadioTile.id != option.id -> {
            background(CdgZigColor.color17, shape = CircleShape)
                .border(2.dp, CdgZigColor.color13, CircleShape)
        }

        else -> background(CdgZigColor.color13, shape = CircleShape)
    }
}

/**
 * While enabled, makes the row selectable. selected follows the option's own flag, and a click
 * reports a copy of the option with selectedOption forced to true. When disabled, the receiver is
 * returned unchanged, so the row takes no clicks.
 */
private fun Modifier.getModifierRadioButtonByState(
    enabled: Boolean,
    option: CdgZigRadioOptionTileUI,
    onOptionSelected: (CdgZigRadioOptionTileUI) -> Unit,
): Modifier {
    return if (enabled) {
        selectable(
            selected = option.selectedOption,
            onClick = {
                onOptionSelected(
                    CdgZigRadioOptionTileUI(
                        id = option.id,
                        title = option.title,
                        description = option.description,
                        optionValue = option.optionValue,
                        selectedOption = true,
                    ),
                )
            },
        )
    } else {
        this
    }
}

/**
 * Gives the text color for radio titles, descriptions and values: color10 when enabled, color15
 * when disabled.
 */
private fun radioOptionColor(enabled: Boolean): Color =
    if (enabled) CdgZigColor.color10 else CdgZigColor.color15
