package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * EN:
 * Default geometry and color helpers for CDG ZIG buttons.
 *
 * Exposes the default heights and icon spacings so callers can reference them
 * when building custom button variants consistent with the design system.
 *
 * VI:
 * Geometry và colour mặc định cho các CDG ZIG buttons.
 *
 * Cung cấp chiều cao và khoảng cách icon mặc định để caller tham chiếu khi xây
 * dựng custom button variant nhất quán với design system.
 */
object CdgZigButtonDefaults {
    /** Chiều cao mặc định cho button 48dp. */
    val defaultHeight: Dp = 48.dp

    /** Chiều cao compact cho button 42dp. */
    val compactHeight: Dp = 42.dp

    /** Padding ngang mặc định cho plain button không icon. */
    private val plainHorizontalPadding: Dp = 24.dp

    /** Padding ngang mặc định khi button có leadingIcon hoặc trailingIcon. */
    private val iconHorizontalPadding: Dp = 20.dp

    /** Padding dọc mặc định cho default button. */
    private val verticalPadding: Dp = 12.dp

    /** Padding ngang cho small button không có icon. */
    private val smallHorizontalPadding: Dp = 16.dp

    /** Padding ngang cho small button khi có leadingIcon hoặc trailingIcon. */
    private val smallIconHorizontalPadding: Dp = 20.dp

    /** Padding dọc cho small button. */
    private val smallVerticalPadding: Dp = 12.dp

    /** Khoảng cách ngang giữa icon và label trong button. */
    val iconSpacing: Dp = 8.dp

    /** Khoảng cách ngang giữa icon và label cho small button. */
    val smallIconSpacing: Dp = 14.dp

    /**
     * EN:
     * Returns the [PaddingValues] for a button based on its size and icon presence.
     *
     * [small]       — false uses [plainHorizontalPadding]; true uses [smallHorizontalPadding].
     * [leadingIcon] — true overrides start padding to [iconHorizontalPadding] / [smallIconHorizontalPadding].
     * [trailingIcon]— true overrides end padding to match icon variant.
     *
     * VI:
     * Trả về [PaddingValues] cho button dựa theo size và sự có mặt của icon.
     *
     * [small]       — false dùng padding ngang mặc định; true dùng padding nhỏ hơn.
     * [leadingIcon] — true ghi đè start padding để chừa chỗ cho leading icon.
     * [trailingIcon]— true ghi đè end padding để chừa chỗ cho trailing icon.
     */
    fun contentPadding(
        small: Boolean,
        leadingIcon: Boolean = false,
        trailingIcon: Boolean = false,
    ): PaddingValues = PaddingValues(
        start = when {
            // Order matters: the small-with-icon case must be tested before plain small, or a
            // small button with a leading icon would get 16dp instead of 20dp at the start.
            small && leadingIcon -> smallIconHorizontalPadding
            // Small button with no leading icon: 16dp at the start.
            small -> smallHorizontalPadding
            // Default-size button with a leading icon gets 20dp at the start; without one it falls
            // through to 24dp. Example: small = false, leadingIcon = true, trailingIcon = false
            // gives start 20dp, end 24dp, top and bottom 12dp.
            leadingIcon -> iconHorizontalPadding
            else -> plainHorizontalPadding
        },
        top = if (small) smallVerticalPadding else verticalPadding,
        end = when {
            // End padding mirrors the start rules but keys on trailingIcon, so each side is chosen
            // on its own. Example: small = true, leadingIcon = false, trailingIcon = true gives
            // start 16dp, end 20dp, top and bottom 12dp.
            small && trailingIcon -> smallIconHorizontalPadding
            // Small button with no trailing icon: 16dp at the end.
            small -> smallHorizontalPadding
            // Default-size button with a trailing icon: 20dp at the end; otherwise 24dp.
            trailingIcon -> iconHorizontalPadding
            else -> plainHorizontalPadding
        },
        bottom = if (small) smallVerticalPadding else verticalPadding,
    )

    /**
     * EN:
     * Returns [ButtonColors] for a filled (primary action) button.
     *
     * Container: primary. Content: onPrimary.
     * Disabled container: 12 % alpha primary; disabled content: 38 % alpha primary.
     *
     * VI:
     * Trả về [ButtonColors] cho filled button (primary action).
     *
     * Container: primary. Content: onPrimary.
     * Disabled container: 12 % alpha primary; disabled content: 38 % alpha primary.
     */
    @Composable
    fun filledButtonColors(
        containerColor: Color = MaterialTheme.colorScheme.primary,
        contentColor: Color = MaterialTheme.colorScheme.onPrimary,
        disabledContainerColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
        disabledContentColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
    ) = ButtonDefaults.buttonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
    )

    /**
     * EN:
     * Returns a [BorderStroke] for an outlined button.
     *
     * Primary border when enabled; 12 % alpha primary when disabled.
     *
     * VI:
     * Trả về [BorderStroke] cho outlined button.
     *
     * Primary border khi enabled; 12 % alpha primary khi disabled.
     */
    @Composable
    fun outlinedButtonBorder(
        enabled: Boolean,
        width: Dp = 1.dp,
        borderColor: Color = MaterialTheme.colorScheme.primary,
        disabledBorderColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
    ): BorderStroke = BorderStroke(
        width = width,
        color = if (enabled) borderColor else disabledBorderColor,
    )

    /**
     * EN:
     * Returns [ButtonColors] for an outlined button.
     *
     * Transparent container; primary content. 38 % alpha when disabled.
     *
     * VI:
     * Trả về [ButtonColors] cho outlined button.
     *
     * Transparent container; primary content. 38 % alpha khi disabled.
     */
    @Composable
    fun outlinedButtonColors(
        containerColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colorScheme.primary,
        disabledContainerColor: Color = Color.Transparent,
        disabledContentColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
    ) = ButtonDefaults.outlinedButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
    )

    /**
     * EN:
     * Returns [ButtonColors] for a text button (low-emphasis tertiary action).
     *
     * Same transparent container as outlined; primary text.
     *
     * VI:
     * Trả về [ButtonColors] cho text button (tertiary action emphasis thấp).
     *
     * Container trong suốt giống outlined; text màu primary.
     */
    @Composable
    fun textButtonColors(
        containerColor: Color = Color.Transparent,
        contentColor: Color = MaterialTheme.colorScheme.primary,
        disabledContainerColor: Color = Color.Transparent,
        disabledContentColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f),
    ) = ButtonDefaults.textButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor,
    )
}
