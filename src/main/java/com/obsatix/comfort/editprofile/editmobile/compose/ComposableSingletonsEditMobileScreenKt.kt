/*
 * Holds composable lambdas for the edit-mobile screen as shared values, so each is created once
 * rather than on every recomposition.
 */
package com.obsatix.comfort.editprofile.editmobile.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R

object ComposableSingletonsEditMobileScreenKt {

    /**
     * A null content description marks the icon as decorative for accessibility services.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_close_reskin), contentDescription = null)
    }

    /**
     * The label comes from resources, so it follows the device locale.
     */
    val sendOtpButtonText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.edit_mobile_send_otp_button))
    }
}
