/*
 * Holds two composable lambdas, a close icon and a text label read from string resources, each
 * created once in this object and shared by every caller.
 */
package com.obsatix.comfort.editprofile.editmobile.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R

internal object `ComposableSingletons$EditMobileScreenKt` {

    /**
     * A null content description marks the icon as decorative, so accessibility services announce
     * nothing for it.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_close_reskin), null)
    }

    val `lambda-2`: @Composable () -> Unit = {
        Text(stringResource(R.string.edit_mobile_send_otp_button))
    }
}
