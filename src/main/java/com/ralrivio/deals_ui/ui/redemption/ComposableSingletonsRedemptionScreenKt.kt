/*
 * Keeps one stored composable lambda that shows the redemption label, read from string resources
 * each time it composes so that locale changes apply.
 */
package com.ralrivio.deals_ui.ui.redemption

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralrivio.cdg_comfortconnect.R

object ComposableSingletonsRedemptionScreenKt {

    val contentLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.dealredeem_redemption_label))
    }
}
