/*
 * Composable lambda showing string resource i1 from the payment module's R in color14 with the
 * design system's bodyMedium style.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.payment.R

internal val bodyMediumText: @Composable () -> Unit = {
	Text(
		text = stringResource(R.string.i1),
		color = CdgZigColor.color14,
		style = CdgZigTextStyle.bodyMedium,
	)
}
