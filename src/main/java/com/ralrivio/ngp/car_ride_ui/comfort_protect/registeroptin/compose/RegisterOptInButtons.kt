/*
 * Lays out the comfort protect opt-in action row: one filled sign-up button, or, when the SingPass
 * flag is on, a fixed-width filled button beside an outlined SingPass button. The flag sets the
 * first button's label and width rule, and decides whether the second button exists. Both click
 * handlers pass straight to the buttons; no state is held here.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.registeroptin.compose

import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlineButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.ngp.car_ride_ui.R

/**
 * With the defaults, a bare call draws the single sign-up button with a no-op click. onOptInClick
 * always goes to the filled button, and onManualOptInClick only to the outlined SingPass button.
 */
@Composable
internal fun RegisterOptInButtons(
    isSingPassOptInEnabled: Boolean = false,
    onOptInClick: () -> Unit = {},
    onManualOptInClick: () -> Unit = {}
) {
    // 40% of the screen width, used for the first button when the SingPass option is shown
    val screenWidth = (LocalConfiguration.current.screenWidthDp * 40) / 100
    // Integer arithmetic truncates: a 393 dp screen gives 393 * 40 / 100 = 157 dp, and 360 dp
    // gives 144 dp. The Row's horizontal padding is inside fillMaxWidth, so the buttons share what
    // is left after the space_xl insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = CdgZigThemeTokens.spacing.space_xl,
                vertical = CdgZigThemeTokens.spacing.space_xxl
            )
    ) {
        // With the flag on, the filled button carries the manual opt-in label and the SingPass
        // label moves to the outlined button.
        val signUpButtonText = if (isSingPassOptInEnabled) {
            R.string.button_opt_in_manually
        } else {
            R.string.comfort_protect_opt_in_sign_up
        }
        filledButtonByType(
            onClick = onOptInClick,
            text = {
                Text(
                    text = stringResource(id = signUpButtonText),
                    style = CdgZigTextStyle.captionLarge.copy(fontSize = 10.sp),
                    color = CdgZigColor.color17,
                )
            },
            buttonType = ButtonTypes.LIGHT_BLUE,
            modifier = Modifier
                .height(CdgZigButtonDefaults.compactHeight)
                .let {
                    // weight exists only in RowScope, so let picks one rule. Alone, the button
                    // takes all the width. Beside the SingPass button it gets the fixed 40% width,
                    // and the outlined button's weight(1f) takes the rest after the spacer.
                    if (isSingPassOptInEnabled) it.width(screenWidth.dp) else it.weight(1f)
                }

        )
        if (isSingPassOptInEnabled) {
            Spacer(
                modifier = Modifier.width(
                    CdgZigThemeTokens.spacing.space_xl
                )
            )
            outlineButton(
                onClick = onManualOptInClick,
                text = {
                    Text(stringResource(R.string.comfort_protect_opt_in_sign_in_with_singpass))
                },
                buttonType = ButtonTypes.LIGHT_BLUE,
                modifier = Modifier
                    .height(CdgZigButtonDefaults.compactHeight)
                    .weight(1f)
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
private fun RegisterOptInButtonsPreview() {
    CdgZigTheme {
        RegisterOptInButtons()
    }
}

/**
 * Shows the two-button SingPass layout; the preview above shows the default single button.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
private fun SingPass_RegisterOptInButtonsPreview() {
    CdgZigTheme {
        RegisterOptInButtons(
            isSingPassOptInEnabled = true,
        )
    }
}
