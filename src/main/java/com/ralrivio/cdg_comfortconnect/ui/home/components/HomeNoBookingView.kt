package com.ralrivio.cdg_comfortconnect.ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import unnamed.gray50

@Composable
fun HomeNoBookingView() {
    // Centres the icon and label horizontally across the full width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Matching 16 dp spacers at top and bottom pad the block evenly; 8 dp separates icon from
        // label.
        Spacer(modifier = Modifier.height(16.dp))
        // Drawn at a fixed 64 dp, whatever the drawable's own size.
        Image(
            modifier = Modifier
                .size(64.dp)
                .testIdTag("imgNoBookings"),
            painter = painterResource(id = R.drawable.noBookings),
            contentDescription = "No booking yet!"
        )
        Spacer(modifier = Modifier.height(8.dp))
        // gray50 replaces only the colour of fontH7Regular; every other style value is kept.
        Text(
            modifier = Modifier
                .testIdTag("lblNoBookings"), text = stringResource(id = R.string.noBookingsLabel),
            style = AppTheme.typo.fontH7Regular.copy(
                color = gray50
            )
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}
