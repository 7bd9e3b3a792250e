/*
 * Chooses the booking's status icon. It shows a 56 dp cancel image when the status is exactly
 * "Cancelled", and a 56 dp loading animation otherwise.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.ralrivio.shared.bus.ui.screens.boardingpass.LoadingAnimation

import unnamed.BookingDetailState
import com.ralrivio.on_demand_ui.R.drawable as Drawables

internal class StatusIconContent(private val state: BookingDetailState) {
    @Composable
    fun content() {
        // This is an exact, case-sensitive match, so a status such as "cancelled" or any other
        // value falls through to the animation.
        if (state.booking.status == "Cancelled") {
            // FillWidth scales the drawable to fit the 56 dp box's width.
            Image(
                modifier = Modifier.size(56.dp),
                painter = painterResource(id = Drawables.ic_cancel),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
        } else {
            LoadingAnimation(modifier = Modifier.size(56.dp))
        }
    }
}
