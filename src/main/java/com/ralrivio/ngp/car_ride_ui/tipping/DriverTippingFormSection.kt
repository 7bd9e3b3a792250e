package com.ralrivio.ngp.car_ride_ui.tipping

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

// Label shown inside the send-tip button.
internal val sendTipButtonContent: @Composable (() -> Unit) = @Composable {
    Text(
        stringResource(R.string.tip_driver_btn_send),
        style = CdgZigTextStyle.subtitleLarge
    )
}

// Badge with a heart icon and the tip-driver text.
internal val tipDriverBadgeContent: @Composable (() -> Unit) = @Composable {
    // The padding gives the badge 8dp on each side and 4dp above and below its content.
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so contentDescription is null and screen readers rely on the
        // text beside it.
        Icon(
            painter = painterResource(R.drawable.ic_heart),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp),
            tint = Color(0xFFFBB737)
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The text is fixed white, so its contrast depends on whatever background surrounds the
        // badge.
        Text(
            stringResource(R.string.tip_driver_badge_text),
            color = Color.White,
            style = CdgZigTextStyle.labelMedium
        )
    }
}
