/*
 * Defines a fixed set of visual presets for a receipt line item. Each preset sets the text style
 * and color for four text slots (description, sub-description, trailing description and amount),
 * plus the row padding and vertical alignment. A caller picks one preset object and reads its
 * properties when laying out the row; the presets hold no mutable state. Default and the
 * trip-detail processing preset use labelMedium throughout with 16 dp side padding, while the
 * three active-booking presets enlarge the description and amount and drop the horizontal padding.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * Because the class is sealed, the objects below are its only subclasses, so a when over a style
 * can be exhaustive without an else branch; every property is fixed through the constructor and
 * cannot change afterwards.
 */
sealed class EReceiptItemUiStyle(
    val descriptionStyle: TextStyle,
    val subDescriptionStyle: TextStyle,
    val trailingDescriptionStyle: TextStyle,
    val amountStyle: TextStyle,
    val amountColor: Color,
    val descriptionColor: Color,
    val subDescriptionColor: Color,
    val trailingDescriptionColor: Color,
    val paddingValues: PaddingValues,
    val contentVerticalAlignment: Alignment.Vertical
) {

    /**
     * Baseline preset: every text slot uses labelMedium, with 8 dp of padding top and bottom and
     * 16 dp left and right.
     */
    data object Default : EReceiptItemUiStyle(
        descriptionStyle = CdgZigTextStyle.labelMedium,
        subDescriptionStyle = CdgZigTextStyle.labelMedium,
        trailingDescriptionStyle = CdgZigTextStyle.labelMedium,
        amountStyle = CdgZigTextStyle.labelMedium,
        amountColor = CdgZigColor.color16,
        descriptionColor = CdgZigColor.color16,
        subDescriptionColor = CdgZigColor.color15,
        trailingDescriptionColor = CdgZigColor.color15,
        paddingValues = PaddingValues(
            vertical = 8.dp,
            horizontal = 16.dp
        ),
        contentVerticalAlignment = Alignment.CenterVertically
    )

    /**
     * Unlike Default, the description uses labelLarge, the amount uses titleLarge in color10, and
     * the padding is vertical only, so the row adds 0 dp on the left and right.
     */
    data object ActiveBooking : EReceiptItemUiStyle(
        descriptionStyle = CdgZigTextStyle.labelLarge,
        subDescriptionStyle = CdgZigTextStyle.labelMedium,
        trailingDescriptionStyle = CdgZigTextStyle.labelMedium,
        amountStyle = CdgZigTextStyle.titleLarge,
        amountColor = CdgZigColor.color10,
        descriptionColor = CdgZigColor.color16,
        subDescriptionColor = CdgZigColor.color15,
        trailingDescriptionColor = CdgZigColor.color15,
        paddingValues = PaddingValues(vertical = 8.dp),
        contentVerticalAlignment = Alignment.CenterVertically
    )

    /**
     * Identical to ActiveBooking except that the amount is drawn in color29.
     */
    data object ActiveBookingTippedItem : EReceiptItemUiStyle(
        descriptionStyle = CdgZigTextStyle.labelLarge,
        subDescriptionStyle = CdgZigTextStyle.labelMedium,
        trailingDescriptionStyle = CdgZigTextStyle.labelMedium,
        amountStyle = CdgZigTextStyle.titleLarge,
        amountColor = CdgZigColor.color29,
        descriptionColor = CdgZigColor.color16,
        subDescriptionColor = CdgZigColor.color15,
        trailingDescriptionColor = CdgZigColor.color15,
        paddingValues = PaddingValues(vertical = 8.dp),
        contentVerticalAlignment = Alignment.CenterVertically
    )

    /**
     * Differs from ActiveBooking in two ways: the amount uses color15, the same color as the
     * sub-description and trailing text, and row content aligns to the bottom instead of the
     * vertical center.
     */
    data object ActiveBookingTippingProcessingItem : EReceiptItemUiStyle(
        descriptionStyle = CdgZigTextStyle.labelLarge,
        subDescriptionStyle = CdgZigTextStyle.labelMedium,
        trailingDescriptionStyle = CdgZigTextStyle.labelMedium,
        amountStyle = CdgZigTextStyle.titleLarge,
        amountColor = CdgZigColor.color15,
        descriptionColor = CdgZigColor.color16,
        subDescriptionColor = CdgZigColor.color15,
        trailingDescriptionColor = CdgZigColor.color15,
        paddingValues = PaddingValues(vertical = 8.dp),
        contentVerticalAlignment = Alignment.Bottom
    )

    /**
     * Every property value equals Default's, but as a separate data object it compares unequal to
     * Default, so a when can still tell the two apart.
     */
    data object TripDetailTippingProcessingItem : EReceiptItemUiStyle(
        descriptionStyle = CdgZigTextStyle.labelMedium,
        subDescriptionStyle = CdgZigTextStyle.labelMedium,
        trailingDescriptionStyle = CdgZigTextStyle.labelMedium,
        amountStyle = CdgZigTextStyle.labelMedium,
        amountColor = CdgZigColor.color16,
        descriptionColor = CdgZigColor.color16,
        subDescriptionColor = CdgZigColor.color15,
        trailingDescriptionColor = CdgZigColor.color15,
        paddingValues = PaddingValues(
            vertical = 8.dp,
            horizontal = 16.dp
        ),
        contentVerticalAlignment = Alignment.CenterVertically
    )
}
