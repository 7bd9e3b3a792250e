package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.compose.ui.tooling.preview.Preview

/** The preview the payment detail content is drawn in. */
@Preview(showBackground = true)
annotation class AppPreview
