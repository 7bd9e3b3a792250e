/*
 * Keeps the report button's label as a composable lambda in a top-level value, so the same bold,
 * themed text can be passed wherever the label is needed.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

internal val reportButtonLabel =
    @Composable {
        // The label comes from the trip-details report string resource, so it follows the app's
        // localised resources.
        Text(
            stringResource(R.string.trip_details_btn_report),
            color = CdgZigColor.color20,
            fontWeight = FontWeight.Bold,
            style = CdgZigTextStyle.bodyLarge,
        )
    }
