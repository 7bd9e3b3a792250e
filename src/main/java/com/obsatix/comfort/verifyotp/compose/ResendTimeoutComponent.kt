package com.obsatix.comfort.verifyotp.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.core.extensions.toMinutesSeconds

/**
 * Countdown component showing remaining OTP timeout till resend.
 * @param seconds Remaining seconds till the OTP times out.
 * @param fraction Fraction of the full timeout seconds remaining.
 */
@Composable
fun ResendTimeoutComponent(
    modifier: Modifier = Modifier,
    fraction: Float = 1f,
    seconds: Int,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Progress lambda remembered per fraction value.
        val progressSupplier = remember(fraction) { { fraction } }
        // fraction should run from 0 to 1, where 1 is a full ring. The default of 1f shows a full
        // ring until the caller supplies a value.
        CircularProgressIndicator(
            progress = progressSupplier,
            modifier = Modifier.size(24.dp),
            color = CdgZigColor.color02,
            strokeWidth = 2.5.dp,
            trackColor = CdgZigColor.color13,
        )
        // The ring and the countdown text come from separate inputs. Nothing here checks that
        // fraction and seconds agree.
        Text(
            text = seconds.toMinutesSeconds(),
            color = CdgZigColor.color11,
            style = CdgZigTextStyle.labelLarge,
        )
    }
}
