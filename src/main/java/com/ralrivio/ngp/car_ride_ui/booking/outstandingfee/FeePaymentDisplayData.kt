/*
 * Describes how a fee's payment status is drawn: a status text resource with its color, plus an
 * optional icon and background and button colors that default to Unspecified.
 */
package com.ralrivio.ngp.car_ride_ui.booking.outstandingfee

import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

data class FeePaymentDisplayData(
    val statusRes: Int,
    val statusColor: Color = CdgZigColor.color16,
    val backgroundColor: Color = Color.Unspecified,
    val iconRes: Int? = null,
    val iconTint: Color = Color.Unspecified,
    val buttonBgColor: Color = Color.Unspecified,
)
