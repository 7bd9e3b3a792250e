/*
 * Holds one reusable composable lambda that draws the localized register button label.
 */
package com.ralrivio.payment.ui.register.cardonfile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.payment.R

internal object ComposableSingletonsRegisterCardOnFileScreenKt {
    /**
     * Declared as a var, so the label lambda can be reassigned; it uses the design system's large
     * subtitle style.
     */
    var `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.Register_View_Button_Register),
            style = CdgZigTextStyle.subtitleLarge
        )
    }
}
