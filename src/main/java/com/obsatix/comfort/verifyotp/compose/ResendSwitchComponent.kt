package com.obsatix.comfort.verifyotp.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.obsatix.comfort.verifyotp.StateInfoButton
import com.obsatix.comfort.verifyotp.VerifyState
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * Resend and switch button component.
 *
 * - Resend button is always shown and is disabled when [StateInfoButton.enableButton] is false.
 * - Switch button is shown when [VerifyState.alternateOtpSource] is not null and is hidden if not.
 * @param buttonState Button's clickable state.
 * @param viewState View's [VerifyState].
 * @param onClick Resend button click handler.
 * @param onSwitch Switch button click handler.
 */
@Composable
fun ResendSwitchComponent(
    modifier: Modifier = Modifier,
    buttonState: StateInfoButton,
    viewState: VerifyState,
    onClick: () -> Unit = {},
    onSwitch: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The resend button is always shown. While disabled it uses the shared disabled colours.
        PrimaryRoundedButton(
            text = { Text(text = stringResource(R.string.verify_otp_resend)) },
            enabled = buttonState.enableButton,
            onClick = onClick,
        )

        // Determine if switch button should be shown
        val alternateSource = remember(viewState.otpSource, viewState.availableOtpSources) {
            // This is recomputed only when otpSource or availableOtpSources change. If
            // alternateOtpSource ever depends on other state, this cached value goes stale.
            viewState.getAlternateOtpSource()
        }
        // When there is no alternate source, the switch button is left out rather than disabled,
        // so the row holds only the resend button.
        if (alternateSource != null) {
            // Always enabled. The label shows the alternate source's readableText.
            SecondaryRoundedButton(
                text = {
                    Text(
                        text = stringResource(R.string.verify_otp_switch_to, alternateSource.readableText),
                        style = CdgZigTextStyle.captionMedium,
                    )
                },
                enabled = true,
                onClick = onSwitch,
            )
        }
    }
}
