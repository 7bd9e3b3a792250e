package com.obsatix.comfort.landing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * Kept as a composable lambda so it can be passed as slot content; the string is resolved when
 * composed.
 */
val scanAndRideLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.label_scan_and_ride),
        color = CdgZigColor.color08,
        style = CdgZigTextStyle.subtitleLarge
    )
}

/**
 * Uses the default text color and style, unlike scanAndRideLambda.
 */
val getStartedLambda: @Composable () -> Unit = {
    Text(text = stringResource(R.string.landing_label_get_started))
}
