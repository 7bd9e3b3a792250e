/*
 * Holds shared composable labels for the verify-email sheet's two buttons. They are built like the
 * trust-this-device labels: string-resource text, a resource-based test id through testIdTag, one
 * line and captionLarge.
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

internal object ComposableSingletonsVerifyEmailBottomSheetKt {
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

    /**
     * Only the text, the test id and the color17 color differ from the not-now label above.
     */
    val verifyAccountButtonText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.action_verify_account),
            Modifier.testIdTag(
                stringResource(R.string.test_id_btn_verify_account),
            ),
            CdgZigColor.color17,
            maxLines = 1,
            style = CdgZigTextStyle.captionLarge,
        )
    }
}
