/*
 * Shows a rounded pill holding a label with the number of ongoing bookings and a right arrow icon,
 * both tinted color17. The caller supplies the count and any extra modifier. The component itself
 * adds no click handling.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.Preview
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.ngp.car_ride_ui.R

@Composable
fun MultipleBookingComponent(
  modifier: Modifier = Modifier,
  numberOfBookings: Int = 1
) {
  // Modifier order matters here. The first padding sits outside the background and acts as a
  // margin around the pill. The background and shadow then draw on the remaining area. The last
  // padding insets the text and icon by 12 dp inside the pill. graphicsLayer(clip = false) keeps
  // the layer from clipping its drawing to bounds.
  Row(
    modifier = modifier
      .graphicsLayer(clip = false)
      .wrapContentWidth()
      .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
      .background(CdgZigColor.color27, RoundedCornerShape(40.dp))
      .rectangleShadow(16.dp, CdgZigShadow.MediumShadow)
      .padding(all = 12.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The count is passed as the format argument of the string resource, so the wording and where
    // the number appears come from that resource.
    Text(
      text = stringResource(
        id = R.string.active_booking_label_multiple_ongoing_bookings,
        numberOfBookings
      ),
      style = CdgZigTextStyle.labelMediumBold,
      color = CdgZigColor.color17
    )
    // contentDescription is null, so accessibility services skip the arrow and rely on the text
    // for meaning.
    Icon(
      painter = painterResource(id = R.drawable.cdg_ic_right_arrow),
      contentDescription = null,
      modifier = Modifier.size(20.dp),
      tint = CdgZigColor.color17
    )
  }
}

/**
 * Renders the pill with the default count of 1.
 */
@Composable
@Preview
private fun RideDetailAdsComponentPreview() {
  MultipleBookingComponent()
}
