package com.ralrivio.ngp.car_ride_ui.activebooking.cancelTrip.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

data class CdgSwipeToActionStyle(
	val backgroundColor: Color = CdgZigColor.color02,
	val swipeBackgroundColor: Color = CdgZigColor.color17,
	val progressBackgroundColor: Color = CdgZigColor.color02,
	val swiperContentPadding: Dp = 4.dp,
	val borderColor: Color = CdgZigColor.color02,
	val borderWidth: Dp = 4.dp,
	val swiperContentBorderColor: Color = CdgZigColor.color22,
	val swiperContentStrokeWidth: Dp = 0.dp,
	val swiperContentIconPadding: Dp = 8.dp,
	val radius: Dp = 0.dp,
) {
	/**
	 * Recomputed on every read, so it always reflects the three fields. With the defaults, 4.dp
	 * padding + 0.dp stroke + 4.dp border gives 8.dp.
	 */
	val initialPadding get() = swiperContentPadding + swiperContentStrokeWidth + borderWidth
}
