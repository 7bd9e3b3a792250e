/*
 * Builds the app's buttons on Material 3 Button, OutlinedButton and TextButton, plus a Box-based
 * rounded text button and an icon button. Public entry points work out shape, colours, border and
 * content padding, then pass them to a *Content wrapper that picks the Material container and sets
 * the text style for the slot. Each variant with text and icon slots ends in drawButtonContent,
 * which lays out an optional leading icon, the text and an optional trailing icon inside the
 * button's RowScope. Colours for ButtonTypes come from colorsFromButtonType, whose enabled flag
 * picks a filled palette or an outline palette, not the button's state.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing

// ---------------------------------------------------------------------------
// Private helpers — layout / placement
// ---------------------------------------------------------------------------

@Composable
private fun drawButtonContent(
    scope: RowScope,
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
) {
    // Called only from the content lambdas below, with their RowScope passed as scope, because the
    // text Box needs RowScope.weight, which scope.run reaches from outside a Row receiver. The
    // order of emission is the visual order: leading icon, text, trailing icon.
    if (leadingIcon != null) {
        // Caps the icon height at smallIconSpacing so the icon cannot grow the row. The text Box
        // after it uses weight 1f with fill false. Long text shrinks to the space the icons leave,
        // while short text keeps its own width and the icons stay next to it. Its padding is
        // iconSpacing only on sides that have an icon: a leading icon alone gives start
        // iconSpacing and end 0.dp.
        Box(
            modifier = Modifier.sizeIn(
                maxHeight = CdgZigButtonDefaults.smallIconSpacing,
            ),
        ) { leadingIcon() }
    }

    // The text takes the remaining width, spaced away from whichever icons are present
    Box(
        modifier = scope
            .run { Modifier.weight(weight = 1f, fill = false) }
            .padding(
                start = if (leadingIcon != null) CdgZigButtonDefaults.iconSpacing else 0.dp,
                end = if (trailingIcon != null) CdgZigButtonDefaults.iconSpacing else 0.dp,
            ),
    ) { text() }

    // Mirrors the leading icon. When trailingIcon is null, the text Box also drops its end
    // padding, so no gap is left at the right edge.
    if (trailingIcon != null) {
        Box(
            modifier = Modifier.sizeIn(
                maxHeight = CdgZigButtonDefaults.smallIconSpacing,
            ),
        ) { trailingIcon() }
    }
}

// ---------------------------------------------------------------------------
// Filled button
// ---------------------------------------------------------------------------

@Composable
fun filledButtonWithPadding(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    buttonType: ButtonTypes,
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = CdgZigButtonDefaults.contentPadding(
        small = false,
    ),
) {
    // The shape uses the theme's medium corner radius, read from MaterialTheme.corner during
    // composition.
    val shape = RoundedCornerShape(MaterialTheme.corner.medium)
    // enabled = true here picks the filled palette from colorsFromButtonType whatever the enabled
    // parameter is. The disabled look comes from that palette's disabled colours once enabled
    // reaches filledButton.
    val colors = colorsFromButtonType(enabled = true, types = buttonType)
    // Unlike filledButtonByType, padding is the caller's contentPadding, not one derived from the
    // icon slots. Its default is the non-small padding with no icon adjustment.
    filledButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        compact = false,
        shape = shape,
        colors = colors,
        text = text,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        contentPadding = contentPadding,
    )
}

/**
 * Uses the same shape and filled palette as filledButtonWithPadding, but delegates to
 * filledButtonSimple so content padding follows which icon slots are non-null. The button is
 * always non-compact.
 */
@Composable
fun filledButtonByType(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    buttonType: ButtonTypes,
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    val shape = RoundedCornerShape(MaterialTheme.corner.medium)
    val colors = colorsFromButtonType(enabled = true, types = buttonType)
    filledButtonSimple(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        compact = false,
        shape = shape,
        colors = colors,
        text = text,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
    )
}

/**
 * Shared Material Button wrapper for the filled variants. It sets a minimum width from the compact
 * or default size and passes shape, colours and padding through. It also provides a bold text
 * style to the content, so text inside picks it up without a style of its own.
 */
@Composable
private fun filledButtonContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    compact: Boolean = false,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = CdgZigButtonDefaults.filledButtonColors(),
    contentPadding: PaddingValues = CdgZigButtonDefaults.contentPadding(
        small = compact,
    ),
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.defaultMinSize(
            minWidth = if (compact) CdgZigButtonDefaults.compactHeight else CdgZigButtonDefaults.defaultHeight,
        ),
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // Compact buttons use labelLarge and others use bodyLarge; both are made bold below.
        val textStyle = if (compact) {
            MaterialTheme.typography.labelLarge
        } else {
            MaterialTheme.typography.bodyLarge
        }
        // ProvideTextStyle sets LocalTextStyle for the content, so a Text in the text slot
        // inherits this bold style unless it sets its own.
        ProvideTextStyle(value = textStyle.copy(fontWeight = FontWeight.Bold)) {
            content()
        }
    }
}

/**
 * Content padding depends only on compact, not on the icons, unless the caller passes
 * contentPadding. Icons and text are laid out by drawButtonContent.
 */
@Composable
fun filledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    compact: Boolean = false,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = CdgZigButtonDefaults.filledButtonColors(),
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = CdgZigButtonDefaults.contentPadding(
        small = compact,
    ),
) {
    filledButtonContent(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        compact = compact,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // this is the RowScope from Button's content lambda, which drawButtonContent needs for
        // weight.
        drawButtonContent(
            scope = this,
            text = text,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
        )
    }
}

/**
 * Simplified filled button that selects content padding automatically
 * based on which icon slots are occupied.
 */
@Composable
fun filledButtonSimple(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    compact: Boolean = false,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = CdgZigButtonDefaults.filledButtonColors(),
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // Padding comes from compact plus whether each icon slot is non-null. For example, a compact
    // button with only a leading icon asks for contentPadding(small = true, leadingIcon = true,
    // trailingIcon = false).
    filledButtonContent(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        compact = compact,
        shape = shape,
        colors = colors,
        contentPadding = CdgZigButtonDefaults.contentPadding(
            small = compact,
            leadingIcon = leadingIcon != null,
            trailingIcon = trailingIcon != null,
        ),
    ) {
        drawButtonContent(
            scope = this,
            text = text,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
        )
    }
}

// ---------------------------------------------------------------------------
// Icon button
// ---------------------------------------------------------------------------

@Composable
fun iconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    icon: ImageVector,
    contentDescription: String? = null,
) {
    // Thin wrapper over Material IconButton. A null contentDescription leaves the icon without an
    // accessibility label.
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(imageVector = icon, contentDescription = contentDescription)
    }
}

// ---------------------------------------------------------------------------
// Negative button
// ---------------------------------------------------------------------------

@Composable
fun negativeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(MaterialTheme.corner.medium),
    compact: Boolean = false,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(
        containerColor = CdgZigColor.color17,
        contentColor = CdgZigColor.color20,
        disabledContainerColor = CdgZigColor.color17,
        disabledContentColor = CdgZigColor.color20,
    ),
    stroke: BorderStroke = CdgZigButtonDefaults.outlinedButtonBorder(
        enabled = enabled,
        width = 1.dp,
        borderColor = CdgZigColor.color20,
        disabledBorderColor = CdgZigColor.color20,
    ),
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // The default disabled container, content and border colours equal the enabled ones, so
    // enabled = false blocks clicks without changing how the button looks. The stroke default is
    // evaluated on each call with the enabled value passed in. outlinedButton recomputes content
    // padding from the icon slots.
    outlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        compact = compact,
        stroke = stroke,
        colors = colors,
        text = text,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
    )
}

// ---------------------------------------------------------------------------
// Outlined button
// ---------------------------------------------------------------------------

@Composable
fun outlinedButtonContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    compact: Boolean = false,
    stroke: BorderStroke = CdgZigButtonDefaults.outlinedButtonBorder(enabled = enabled),
    colors: ButtonColors,
    contentPadding: PaddingValues = CdgZigButtonDefaults.contentPadding(
        small = compact,
    ),
    content: @Composable RowScope.() -> Unit,
) {
    // Only compact buttons get an explicit minimum width; otherwise the caller's modifier is
    // passed unchanged. The text style is bold labelLarge for both sizes, unlike the filled
    // wrapper, which switches to bodyLarge when not compact.
    androidx.compose.material3.OutlinedButton(
        onClick = onClick,
        modifier = if (compact) modifier.defaultMinSize(minWidth = CdgZigButtonDefaults.compactHeight) else modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = stroke,
        contentPadding = contentPadding,
    ) {
        ProvideTextStyle(MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold)) {
            content()
        }
    }
}

/**
 * Content padding follows the icon slots. Stroke and colours default to the design system's
 * outlined set, and the stroke default uses the enabled value of the same call.
 */
@Composable
fun outlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    compact: Boolean = false,
    stroke: BorderStroke = CdgZigButtonDefaults.outlinedButtonBorder(enabled = enabled),
    colors: ButtonColors = CdgZigButtonDefaults.outlinedButtonColors(),
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    outlinedButtonContent(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        compact = compact,
        stroke = stroke,
        colors = colors,
        contentPadding = CdgZigButtonDefaults.contentPadding(
            small = compact,
            leadingIcon = leadingIcon != null,
            trailingIcon = trailingIcon != null,
        ),
    ) {
        drawButtonContent(
            scope = this,
            text = text,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
        )
    }
}

/**
 * Simplified outlined button that selects content padding automatically
 * based on which icon slots are occupied.
 */
@Composable
fun outlinedButtonSimple(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    compact: Boolean = false,
    stroke: BorderStroke = CdgZigButtonDefaults.outlinedButtonBorder(enabled = enabled),
    colors: ButtonColors = CdgZigButtonDefaults.outlinedButtonColors(),
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // Same result as outlinedButton except that no shape is forwarded, so outlinedButtonContent's
    // default ButtonDefaults.shape is used.
    outlinedButtonContent(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        compact = compact,
        stroke = stroke,
        colors = colors,
        contentPadding = CdgZigButtonDefaults.contentPadding(
            small = compact,
            leadingIcon = leadingIcon != null,
            trailingIcon = trailingIcon != null,
        ),
        content = {
            drawButtonContent(
                scope = this,
                text = text,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
            )
        },
    )
}

// ---------------------------------------------------------------------------
// Rounded button (text-only)
// ---------------------------------------------------------------------------

@Composable
fun roundedButton(
    modifier: Modifier = Modifier,
    textContent: String,
    onClick: () -> Unit,
    textStyle: TextStyle = CdgZigTextStyle.labelLargeBold,
    textColor: Color = CdgZigColor.color27,
    backgroundColor: Color = CdgZigColor.color17,
    borderColor: Color = CdgZigColor.color13,
    cornerRadius: Dp = MaterialTheme.spacing.medium,
) {
    // Built from a Box instead of a Material button, so it has no enabled flag and no Material
    // minimum size. The corner radius defaults to the theme's medium spacing value.
    val shape = RoundedCornerShape(cornerRadius)
    // The Box is sized to its minimum intrinsic width. Order matters here: background and border
    // draw with the shape, then clip limits the clickable's press indication to the rounded
    // outline. Putting clip after clickable would let that indication draw past the corners.
    Box(
        modifier = modifier
            .width(IntrinsicSize.Min)
            .background(color = backgroundColor, shape = shape)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .clip(shape)
            .clickable(onClick = onClick),
    ) {
        // Single-line text sized to its maximum intrinsic width, plus medium horizontal and small
        // vertical padding. Text wider than the available space is cut at one line.
        Text(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(
                    horizontal = MaterialTheme.spacing.medium,
                    vertical = MaterialTheme.spacing.small,
                ),
            text = textContent,
            color = textColor,
            maxLines = 1,
            style = textStyle,
        )
    }
}

// ---------------------------------------------------------------------------
// Text button
// ---------------------------------------------------------------------------

@Composable
fun textButtonContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    compact: Boolean = false,
    colors: ButtonColors = CdgZigButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = CdgZigButtonDefaults.contentPadding(
        small = compact,
    ),
    content: @Composable RowScope.() -> Unit,
) {
    // Compact adds a minimum width; non-compact passes the modifier through unchanged. The text
    // style is plain labelLarge with no bold applied, unlike the filled and outlined wrappers.
    TextButton(
        onClick = onClick,
        modifier = if (compact) modifier.defaultMinSize(minWidth = CdgZigButtonDefaults.compactHeight) else modifier,
        enabled = enabled,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        ProvideTextStyle(MaterialTheme.typography.labelLarge) {
            content()
        }
    }
}

/**
 * Text button whose padding comes from compact and the icon slots; drawButtonContent lays out the
 * content.
 */
@Composable
fun textButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    compact: Boolean = false,
    colors: ButtonColors = CdgZigButtonDefaults.textButtonColors(),
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    textButtonContent(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        compact = compact,
        colors = colors,
        contentPadding = CdgZigButtonDefaults.contentPadding(
            small = compact,
            leadingIcon = leadingIcon != null,
            trailingIcon = trailingIcon != null,
        ),
    ) {
        drawButtonContent(
            scope = this,
            text = text,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
        )
    }
}

// ---------------------------------------------------------------------------
// Outline button (colour-driven)
// ---------------------------------------------------------------------------

@Composable
fun outlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    buttonType: ButtonTypes,
    text: @Composable () -> Unit,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // The shape is fixed to the theme's medium corner, and compact is always false below.
    val shape = RoundedCornerShape(MaterialTheme.corner.medium)
    // outlinedButtonBorder picks the border colour from enabled: color02 while enabled, color20
    // when disabled.
    val stroke = CdgZigButtonDefaults.outlinedButtonBorder(
        enabled = enabled,
        width = 1.dp,
        borderColor = CdgZigColor.color02,
        disabledBorderColor = CdgZigColor.color20,
    )
    // enabled = false selects the outline palette of colorsFromButtonType, whatever the enabled
    // parameter is. That parameter still reaches outlinedButton, where it controls clicks and the
    // disabled colours.
    val colors = colorsFromButtonType(enabled = false, types = buttonType)
    outlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        compact = false,
        stroke = stroke,
        colors = colors,
        text = text,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
    )
}

/**
 * Maps a ButtonTypes to Material ButtonColors. true gives the filled palette used by
 * filledButtonWithPadding and filledButtonByType; false gives the outline palette used by
 * outlineButton. Each branch still supplies the disabled colours Material uses when the button
 * itself is disabled. Both when expressions are exhaustive, so a new ButtonTypes constant needs a
 * branch in each or compilation fails.
 */
@Composable
internal fun colorsFromButtonType(
    enabled: Boolean,
    types: ButtonTypes,
): ButtonColors {
    return if (enabled) {
        when (types) {
            // In the filled palette, HEAVY_BLUE uses color09 with white content. All three filled
            // types share color13 and color15 for the disabled state.
            ButtonTypes.HEAVY_BLUE -> ButtonDefaults.buttonColors(
                containerColor = CdgZigColor.color09,
                contentColor = Color.White,
                disabledContainerColor = CdgZigColor.color13,
                disabledContentColor = CdgZigColor.color15,
            )

            ButtonTypes.LIGHT_BLUE -> ButtonDefaults.buttonColors(
                containerColor = CdgZigColor.color02,
                contentColor = CdgZigColor.color17,
                disabledContainerColor = CdgZigColor.color13,
                disabledContentColor = CdgZigColor.color15,
            )

            ButtonTypes.SECONDARY_BLUE -> ButtonDefaults.buttonColors(
                containerColor = CdgZigColor.color03,
                contentColor = CdgZigColor.color02,
                disabledContainerColor = CdgZigColor.color13,
                disabledContentColor = CdgZigColor.color15,
            )
        }
    } else {
        // In the outline palette, HEAVY_BLUE and LIGHT_BLUE put coloured content on color17. Both
        // keep color17 as the disabled container with color20 content.
        when (types) {
            ButtonTypes.HEAVY_BLUE -> ButtonDefaults.buttonColors(
                containerColor = CdgZigColor.color17,
                contentColor = CdgZigColor.color09,
                disabledContainerColor = CdgZigColor.color17,
                disabledContentColor = CdgZigColor.color20,
            )

            ButtonTypes.LIGHT_BLUE -> ButtonDefaults.buttonColors(
                containerColor = CdgZigColor.color17,
                contentColor = CdgZigColor.color02,
                disabledContainerColor = CdgZigColor.color17,
                disabledContentColor = CdgZigColor.color20,
            )

            // SECONDARY_BLUE swaps its filled colours, giving container color02 and content
            // color03. It keeps the filled disabled pair color13 and color15, unlike the other two
            // outline entries.
            ButtonTypes.SECONDARY_BLUE -> ButtonDefaults.buttonColors(
                containerColor = CdgZigColor.color02,
                contentColor = CdgZigColor.color03,
                disabledContainerColor = CdgZigColor.color13,
                disabledContentColor = CdgZigColor.color15,
            )
        }
    }
}
