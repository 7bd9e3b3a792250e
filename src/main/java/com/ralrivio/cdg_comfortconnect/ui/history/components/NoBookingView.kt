package com.ralrivio.cdg_comfortconnect.ui.history.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralrivio.accompanist.designsystem.utils.testIdTag

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.cdg_comfortconnect.R.drawable as DrawableResources
import com.ralrivio.evcharging.R.string as StringResources
import unnamed.TextColor

/**
 * Shown when a booking tab has nothing to list: an image above a message, centred horizontally
 * across the full width.
 */
@Composable
fun NoBookingView() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(DrawableResources.noBooking),
            contentDescription = "",
            modifier = Modifier.testIdTag("imgNoBooking")
        )
        // Keeps an 8 dp gap between the image and the message.
        Spacer(modifier = Modifier.height(8.dp))
        // Copies the body typography but overrides color, size (14 sp) and weight (normal), so
        // theme changes to those three fields never reach this label.
        Text(
            text = stringResource(id = StringResources.noBooking),
            modifier = Modifier.testIdTag("lblNoBooking"),
            style = AppTheme.typography.body
                .copy(color = TextColor, fontSize = 14.sp, fontWeight = FontWeight.Normal)
        )
    }
}
