/*
 * Supplies the two button labels of the trust-this-device sheet as shared composable lambdas. Each
 * resolves its text and test id from string resources during composition and renders a one-line
 * Text in captionLarge.
 */
package com.obsatix.comfort.shopfront.bottomsheet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.testIdTag

internal object ComposableSingletonsTrustThisDeviceBottomSheetKt {
    /**
     * This uses the same text and test id resources as the PIN sheet's not-now label, but color02,
     * captionLarge and a one-line cap, so each sheet keeps its own definition.
     */
    val notNowButtonText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.action_not_now),
            Modifier.testIdTag(
                stringResource(R.string.test_id_btn_not_now),
            ),
            CdgZigColor.color02,
            maxLines = 1,
            style = CdgZigTextStyle.captionLarge,
        )
    }

    val trustThisDeviceButtonText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.action_trust_this_device),
            Modifier.testIdTag(
                stringResource(R.string.test_id_btn_trust_this_device),
            ),
            CdgZigColor.color17,
            maxLines = 1,
            style = CdgZigTextStyle.captionLarge,
        )
    }
}
