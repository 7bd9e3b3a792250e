/*
 * Groups the stored composable contents for the logout sheet's three buttons. These are the verify
 * email row, which holds a label, a small spacer and an arrow icon, and the text labels for logout
 * and cancel. Logout and cancel share the button text style and weight and differ only in their
 * string and text color. Each lambda is a property of a single object, so it is created once and
 * reused.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.s
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.CdgZigSpacer

internal object ComposableSingletonsLogoutBottomSheetKt {

    // Label and arrow of the verify email button
    val verifyEmailButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.verify_email_title), style = CdgZigTextStyle.labelLarge)
        CdgZigSpacer(width = MaterialTheme.spacing.small)
        Icon(painterResource(R.drawable.ic_arrow_right_grey), "Go", Modifier.s(16.dp))
    }

    /**
     * Uses the primary button text color, unlike cancel, which uses the secondary one.
     */
    val logoutButtonContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.dialog_button_logout),
            style = CdgZigTextStyle.button,
            fontWeight = FontWeight.a(),
            color = CdgZigColor.primaryButtonText
        )
    }

    /**
     * Same style and weight as logout; only the string and the secondary text color differ.
     */
    val cancelButtonContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.dialog_button_cancel),
            style = CdgZigTextStyle.button,
            fontWeight = FontWeight.a(),
            color = CdgZigColor.secondaryButtonText
        )
    }
}
