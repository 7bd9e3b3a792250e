/*
 * Defines the fixed set of colour and style presets a snackbar can take, sealed so a when over the
 * type is exhaustive. Singleton objects pass only the colours they change to the base constructor.
 * ActiveBooking supplies its values by overriding the properties, while Custom forwards its
 * other-prefixed arguments into the base constructor, so both paths end in the same readable
 * properties.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * Each default here is what a subtype gets for any argument it omits. detailStyle and prefixStyle
 * stay null unless a subtype sets them, so readers must handle null. Every preset and default
 * keeps borderColor equal to backgroundColor.
 */
sealed class CdgZigSnackbarType(
    open val backgroundColor: Color = CdgZigColor.color17,
    open val prefixIconColor: Color = CdgZigColor.color10,
    open val dismissIconColor: Color = CdgZigColor.color10,
    open val primaryTextColor: Color = CdgZigColor.color10,
    open val secondTextColor: Color = CdgZigColor.color16,
    open val borderColor: Color = CdgZigColor.color17,
    open val detailStyle: CdgZigSnackbarDetailStyle? = null,
    open val prefixStyle: CdgZigSnackbarPrefixStyle? = null
) {

    object Default : CdgZigSnackbarType()

    /**
     * Success and Error differ only in background and border colour. All their text and icon
     * colours are color17.
     */
    object Success : CdgZigSnackbarType(
        backgroundColor = CdgZigColor.color22,
        prefixIconColor = CdgZigColor.color17,
        dismissIconColor = CdgZigColor.color17,
        primaryTextColor = CdgZigColor.color17,
        secondTextColor = CdgZigColor.color17,
        borderColor = CdgZigColor.color22
    )

    object Error : CdgZigSnackbarType(
        backgroundColor = CdgZigColor.color20,
        prefixIconColor = CdgZigColor.color17,
        dismissIconColor = CdgZigColor.color17,
        primaryTextColor = CdgZigColor.color17,
        secondTextColor = CdgZigColor.color17,
        borderColor = CdgZigColor.color20
    )

    /**
     * Shares its background with StreetHailActiveBookings and OutStrandingFee. It is the only
     * preset here with three distinct foreground colours: color07, color05 and color17.
     */
    object MultiActiveBookings : CdgZigSnackbarType(
        backgroundColor = CdgZigColor.color27,
        prefixIconColor = CdgZigColor.color07,
        dismissIconColor = CdgZigColor.color05,
        primaryTextColor = CdgZigColor.color17,
        secondTextColor = CdgZigColor.color05,
        borderColor = CdgZigColor.color27
    )

    object StreetHailActiveBookings : CdgZigSnackbarType(
        backgroundColor = CdgZigColor.color27,
        prefixIconColor = CdgZigColor.color12,
        dismissIconColor = CdgZigColor.color12,
        primaryTextColor = CdgZigColor.color17,
        secondTextColor = CdgZigColor.color17,
        borderColor = CdgZigColor.color27
    )

    object OutStrandingFee : CdgZigSnackbarType(
        backgroundColor = CdgZigColor.color27,
        prefixIconColor = CdgZigColor.color17,
        dismissIconColor = CdgZigColor.color17,
        primaryTextColor = CdgZigColor.color17,
        secondTextColor = CdgZigColor.color17,
        borderColor = CdgZigColor.color27
    )

    /**
     * Overrides rather than forwards: the base constructor still receives its own defaults, but
     * any read through CdgZigSnackbarType returns these overridden values. detailStyle is narrowed
     * to non-null and defaults to titleLarge.
     */
    data class ActiveBooking(
        override val backgroundColor: Color = CdgZigColor.color27,
        override val prefixIconColor: Color = CdgZigColor.color17,
        override val dismissIconColor: Color = CdgZigColor.color17,
        override val primaryTextColor: Color = CdgZigColor.color17,
        override val secondTextColor: Color = CdgZigColor.color10,
        override val borderColor: Color = CdgZigColor.color27,
        override val detailStyle: CdgZigSnackbarDetailStyle = CdgZigSnackbarDetailStyle(CdgZigTextStyle.titleLarge),
        override val prefixStyle: CdgZigSnackbarPrefixStyle? = null
    ) : CdgZigSnackbarType()

    /**
     * Overrides nothing. Each other-prefixed argument is copied into the matching base property,
     * so copy() with a new otherBackgroundColor yields a new backgroundColor. Equality compares
     * only the other-prefixed fields.
     */
    data class Custom(
        val otherBackgroundColor: Color = CdgZigColor.color17,
        val otherPrefixIconColor: Color = CdgZigColor.color10,
        val otherDismissIconColor: Color = CdgZigColor.color10,
        val otherPrimaryTextColor: Color = CdgZigColor.color10,
        val otherSecondTextColor: Color = CdgZigColor.color16,
        val otherBorderColor: Color = CdgZigColor.color17,
        val otherDetailStyle: CdgZigSnackbarDetailStyle? = null,
        val otherPrefixStyle: CdgZigSnackbarPrefixStyle? = null
    ) : CdgZigSnackbarType(
        backgroundColor = otherBackgroundColor,
        prefixIconColor = otherPrefixIconColor,
        dismissIconColor = otherDismissIconColor,
        primaryTextColor = otherPrimaryTextColor,
        secondTextColor = otherSecondTextColor,
        borderColor = otherBorderColor,
        detailStyle = otherDetailStyle,
        prefixStyle = otherPrefixStyle
    )
}
