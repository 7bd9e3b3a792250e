/*
 * Themed Material 3 buttons: filled, outlined, negative, text and a circular floating button with
 * a count badge, each wrapping the matching Material composable with the app's colors, shapes,
 * heights and text styles. The public overloads that take text and icons work out the colors and
 * content padding, then pass on to a slot-based variant that sets the minimum height and the text
 * style around the caller's content. CdgZigButtonContent places the start icon, text and end icon
 * inside the RowScope that the Material button provides. The padding helper is told which icons
 * are present, so the outer spacing fits the icons that are actually drawn.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.circleShadow
import com.ralrivio.accompanist.designsystem.theme.corner

import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults as ZigButtonDefaults

/**
 * The container and content colors, in both enabled and disabled states, all come from the
 * ShadowColors value. The caller's modifier goes to the inner Button and not to the BadgedBox, so
 * size or padding passed in shapes the button while the badge stays anchored to it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CdgZigCircularFloatingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colorShadow: ShadowColors = ShadowColors.Default,
    enable: Boolean,
    count: Int = 0,
    icon: @Composable () -> Unit,
) {
    // The badge slot is built from count and enable; with the default count of 0 the slot draws
    // nothing and only the button shows.
    BadgedBox(
        badge = getBadgeForBadgedBox(count, enable),
    ) {
        Button(
            onClick = onClick,
            modifier = modifier.buttonModifier(colorShadow, enable),
            enabled = enable,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorShadow.containerColor,
                contentColor = colorShadow.contentColor,
                disabledContainerColor = colorShadow.disabledContainerColor,
                disabledContentColor = colorShadow.disabledContentColor,
            ),
            content = {
                icon()
            },
        )
    }

}


/**
 * The ButtonTypes overload is always compact (isLarge is false) with large rounded corners, and
 * takes its filled palette from getColorsFromButtonType(true, ...).
 */
@Composable
fun CdgZigFilledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    buttonType: ButtonTypes,
    text: @Composable () -> Unit,
    icon: @Composable (() -> Unit)? = null,
    endIcon: @Composable (() -> Unit)? = null,
) {

    // Passing isLarge, shape and button by name selects the overload below and not this one.
    CdgZigFilledButton(
        onClick = onClick,
        modifier = modifier,
        enable = enable,
        isLarge = false,
        shape = RoundedCornerShape(MaterialTheme.corner.large),
        button = getColorsFromButtonType(true, buttonType),
        text = text,
        icon = icon,
        endIcon = endIcon

    )
}

/**
 * Whether each icon lambda is non-null is passed to the padding helper along with the inverted
 * isLarge flag, so the padding matches the icons that CdgZigButtonContent will draw.
 */
@Composable
fun CdgZigFilledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    isLarge: Boolean = false,
    shape: Shape = ButtonDefaults.shape,
    button: ButtonColors = ZigButtonDefaults.filledButtonColors(),
    text: @Composable () -> Unit,
    icon: @Composable (() -> Unit)? = null,
    endIcon: @Composable (() -> Unit)? = null,
) {
    // The contentPadding argument and the trailing RowScope lambda send this call to the private
    // slot overload.
    CdgZigFilledButton(
        onClick = onClick,
        modifier = modifier,
        enable = enable,
        isLarge = isLarge,
        shape = shape,
        button = button,
        contentPadding = ZigButtonDefaults.contentPadding(!isLarge, icon != null, endIcon != null),
    ) {
        CdgZigButtonContent(text, icon, endIcon)
    }
}

/**
 * heightIn only sets a minimum: defaultHeight when large, compactHeight otherwise, so taller
 * content can still grow the button. The contentPadding default reads isLarge because Kotlin
 * defaults may use earlier parameters.
 */
@Composable
private fun CdgZigFilledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    isLarge: Boolean = false,
    shape: Shape = ButtonDefaults.shape,
    button: ButtonColors = ZigButtonDefaults.filledButtonColors(),
    contentPadding: PaddingValues = ZigButtonDefaults.contentPadding(!isLarge),
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(
            min = if (isLarge) ZigButtonDefaults.defaultHeight else ZigButtonDefaults.compactHeight
        ),
        enabled = enable,
        shape = shape,
        colors = button,
        contentPadding = contentPadding,
        content = {
            val textStyle = if (isLarge) MaterialTheme.typography.titleMedium else MaterialTheme.typography.labelLarge
            ProvideTextStyle(
                value = textStyle.copy(fontWeight = FontWeight.SemiBold)
            ) {
                content()
            }
        },
    )

}

// Lays out the optional start icon, the text and the optional end icon of a button.
@Composable
private fun RowScope.CdgZigButtonContent(
    text: @Composable () -> Unit,
    icon: @Composable (() -> Unit)?,
    endIcon: @Composable (() -> Unit)?,
) {
    // Icon boxes are capped at ButtonDefaults.IconSize in height, so a larger icon is held to that
    // height and cannot raise the row.
    if (icon != null) {
        Box(
            modifier = Modifier.sizeIn(maxHeight = ButtonDefaults.IconSize),
            contentAlignment = Alignment.Center
        ) {
            icon()
        }
    }

    // weight(1f, fill = false) lets the text take the width left over but stay narrower when it is
    // short, so long text wraps or clips before it pushes the end icon out. The spacing is added
    // only on a side that has an icon.
    Box(
        modifier = Modifier
            .weight(1f, fill = false)
            .padding(
                start = if (icon != null) ZigButtonDefaults.iconSpacing else 0.dp,
                end = if (endIcon != null) ZigButtonDefaults.iconSpacing else 0.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        text()
    }

    if (endIcon != null) {
        Box(
            modifier = Modifier.sizeIn(maxHeight = ButtonDefaults.IconSize),
            contentAlignment = Alignment.Center
        ) {
            endIcon()
        }
    }
}


/**
 * Container and content colors are the same for the enabled and disabled states. The default
 * border is built from the enable argument, so a caller who passes a border must handle the
 * disabled look on their own.
 */
@Composable
fun CdgZigNegativeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    shape: Shape = RoundedCornerShape(MaterialTheme.corner.large),
    isLarge: Boolean = false,
    button: ButtonColors = ButtonDefaults.outlinedButtonColors(
        containerColor = CdgZigColor.color17,
        contentColor = CdgZigColor.color15,
        disabledContainerColor = CdgZigColor.color17,
        disabledContentColor = CdgZigColor.color15
    ),
    border: BorderStroke = ZigButtonDefaults.outlinedButtonBorder(
        enable,
        1.dp,
        CdgZigColor.color15,
        CdgZigColor.color15
    ),
    text: @Composable () -> Unit,
    icon: @Composable (() -> Unit)? = null,
    endIcon: @Composable (() -> Unit)? = null,
) {
    // This only forwards to the outlined overload that takes text and icons, passing the negative
    // colors and border unchanged.
    CdgZigOutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enable = enable,
        shape = shape,
        isLarge = isLarge,
        border = border,
        button = button,
        text = text,
        icon = icon,
        endIcon = endIcon,
    )
}

@Composable
fun CdgZigOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    isLarge: Boolean = false,
    border: BorderStroke = ZigButtonDefaults.outlinedButtonBorder(enable),
    button: ButtonColors = ZigButtonDefaults.outlinedButtonColors(),
    text: @Composable () -> Unit,
    icon: @Composable (() -> Unit)? = null,
    endIcon: @Composable (() -> Unit)? = null,
) {
    // The colors argument is given by name, which selects the slot overload; its padding again
    // depends on which icons are present.
    CdgZigOutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enable = enable,
        shape = shape,
        isLarge = isLarge,
        border = border,
        colors = button,
        contentPadding = ZigButtonDefaults.contentPadding(!isLarge, icon != null, endIcon != null),
    ) {
        CdgZigButtonContent(text, icon, endIcon)
    }
}

/**
 * The minimum height is applied only for large buttons; compact ones keep whatever minimum
 * OutlinedButton sets. Unlike the filled variant, the text style is titleMedium SemiBold at both
 * sizes.
 */
@Composable
fun CdgZigOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    isLarge: Boolean = false,
    border: BorderStroke = ZigButtonDefaults.outlinedButtonBorder(enable),
    colors: ButtonColors,
    contentPadding: PaddingValues = ZigButtonDefaults.contentPadding(!isLarge),
    content: @Composable RowScope.() -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = if (isLarge) modifier.heightIn(min = ZigButtonDefaults.defaultHeight) else modifier,
        enabled = enable,
        shape = shape,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
        content = {
            ProvideTextStyle(
                value = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
            ) {
                content()
            }
        },
    )
}


/**
 * No shape parameter is exposed, so TextButton's default shape applies. The content is styled with
 * plain titleMedium and its weight is left unchanged.
 */
@Composable
fun CdgZigTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    isLarge: Boolean = false,
    button: ButtonColors = ZigButtonDefaults.textButtonColors(),
    contentPadding: PaddingValues = ZigButtonDefaults.contentPadding(!isLarge),
    content: @Composable RowScope.() -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = if (isLarge) modifier.heightIn(min = ZigButtonDefaults.defaultHeight) else modifier,
        enabled = enable,
        colors = button,
        contentPadding = contentPadding,
        content = {
            ProvideTextStyle(
                value = MaterialTheme.typography.titleMedium
            ) {
                content()
            }
        },
    )
}

@Composable
fun CgdZigOutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enable: Boolean = true,
    buttonType: ButtonTypes,
    text: @Composable () -> Unit,
    icon: @Composable (() -> Unit)? = null,
    endIcon: @Composable (() -> Unit)? = null,
) {
    // The outline variant driven by ButtonTypes: compact, large rounded corners, a 1.dp border
    // built from color02 and color15, and the outline palette from getColorsFromButtonType(false,
    // ...).
    CdgZigOutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enable = enable,
        shape = RoundedCornerShape(MaterialTheme.corner.large),
        isLarge = false,
        border = ZigButtonDefaults.outlinedButtonBorder(
            enable,
            1.dp,
            CdgZigColor.color02,
            CdgZigColor.color15
        ),
        button = getColorsFromButtonType(false, buttonType),
        text = text,
        icon = icon,
        endIcon = endIcon,
    )
}

/**
 * isFilled picks between two palettes, and ButtonTypes picks within each one. For example, filled
 * HEAVY_BLUE gives a color01 container with white content, while the outline HEAVY_BLUE gives a
 * color17 container with color01 content. In both branches, every type other than HEAVY_BLUE gets
 * the same colors as LIGHT_BLUE.
 */
@Composable
private fun getColorsFromButtonType(isFilled: Boolean, buttonTypes: ButtonTypes): ButtonColors =
    if (isFilled) {
        // Every filled type shares the disabled pair color14 / color12, so the type makes no
        // difference once the button is disabled.
        when (buttonTypes) {
            ButtonTypes.LIGHT_BLUE -> ButtonDefaults.buttonColors(
                containerColor = CdgZigColor.color02,
                contentColor = CdgZigColor.color17,
                disabledContainerColor = CdgZigColor.color14,
                disabledContentColor = CdgZigColor.color12
            )

            ButtonTypes.HEAVY_BLUE -> ButtonDefaults.buttonColors(
                containerColor = CdgZigColor.color01,
                contentColor = Color.White,
                disabledContainerColor = CdgZigColor.color14,
                disabledContentColor = CdgZigColor.color12
            )

            else -> ButtonDefaults.buttonColors(
                containerColor = CdgZigColor.color02,
                contentColor = CdgZigColor.color17,
                disabledContainerColor = CdgZigColor.color14,
                disabledContentColor = CdgZigColor.color12
            )
        }
    } else {
        // Outline palettes keep color17 as the container in both states and switch the content to
        // color15 when disabled.
        when (buttonTypes) {
            ButtonTypes.LIGHT_BLUE -> ButtonDefaults.buttonColors(
                containerColor = CdgZigColor.color17,
                contentColor = CdgZigColor.color02,
                disabledContainerColor = CdgZigColor.color17,
                disabledContentColor = CdgZigColor.color15
            )

            ButtonTypes.HEAVY_BLUE -> ButtonDefaults.buttonColors(
                containerColor = CdgZigColor.color17,
                contentColor = CdgZigColor.color01,
                disabledContainerColor = CdgZigColor.color17,
                disabledContentColor = CdgZigColor.color15
            )

            else -> ButtonDefaults.buttonColors(
                containerColor = CdgZigColor.color17,
                contentColor = CdgZigColor.color02,
                disabledContainerColor = CdgZigColor.color17,
                disabledContentColor = CdgZigColor.color15
            )
        }
    }


// Adds the drop shadow that belongs to the shadow colors, only while the button is enabled.
private fun Modifier.buttonModifier(colorShadow: ShadowColors, enabled: Boolean) =
    this.then(
        if (!enabled) Modifier
        else when (colorShadow) {
            // then(Modifier) leaves the chain unchanged, so a disabled button, or a ShadowColors
            // value other than Default or Yellow, gets no shadow. Default uses the medium shadow.
            ShadowColors.Default -> Modifier.circleShadow(CdgZigShadow.MediumShadow)
            // Yellow gets the high shadow, a stronger elevation than Default.
            ShadowColors.Yellow -> Modifier.circleShadow(CdgZigShadow.HighShadow)
            else -> Modifier
        }
    )

/**
 * The badge is returned as a lambda because BadgedBox takes it as a slot; the lambda keeps count
 * and enable and is run inside BadgedBox's BoxScope.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun getBadgeForBadgedBox(
    count: Int, enable: Boolean
): @Composable BoxScope.() -> Unit {
    return {
        // Nothing is drawn for zero or negative counts.
        if (count > 0) {
            // The offset moves the badge 22.dp left and 16.dp down from where BadgedBox puts it.
            // corner.small sets the minimum width and height so a one-digit badge keeps at least
            // that size. Colors follow enable: count 3 while enabled shows "3" in color17 on
            // color15, and while disabled in color12 on color14.
            Badge(
                modifier = Modifier
                    .offset(x = (-22).dp, y = (16).dp)
                    .sizeIn(
                        minWidth = MaterialTheme.corner.small,
                        minHeight = MaterialTheme.corner.small,
                    )
                    .circleShadow(
                        CdgZigShadow.LightShadow,
                    ),
                containerColor = if (enable) CdgZigColor.color15 else CdgZigColor.color14,
                contentColor = if (enable) CdgZigColor.color17 else CdgZigColor.color12,
            ) {
                // The count is not capped, so 120 shows as "120" and the badge grows wider than
                // its minimum.
                Text(
                    text = count.toString(),
                )
            }
        }
    }
}
