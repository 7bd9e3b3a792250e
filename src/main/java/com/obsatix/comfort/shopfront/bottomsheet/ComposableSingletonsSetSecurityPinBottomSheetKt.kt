/*
 * Holds two composable button labels for the security PIN sheet, each a Text whose words and test
 * id both come from string resources, styled subtitleLarge. As object-level vals, each lambda is
 * created once and shared by every caller.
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

internal object ComposableSingletonsSetSecurityPinBottomSheetKt {
    val notNowButtonText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.action_not_now),
            Modifier.testIdTag(
                stringResource(R.string.test_id_btn_not_now),
            ),
            CdgZigColor.color08,
            style = CdgZigTextStyle.subtitleLarge,
        )
    }

    /**
     * Unlike the not-now label, this one sets maxLines = 1, so a long translation cannot wrap onto
     * a second line.
     */
    val setPinButtonText: @Composable () -> Unit = {
        Text(
            stringResource(R.string.action_set_pin),
            Modifier.testIdTag(
                stringResource(R.string.test_id_btn_set_pin),
            ),
            CdgZigColor.color17,
            maxLines = 1,
            style = CdgZigTextStyle.subtitleLarge,
        )
    }
}
