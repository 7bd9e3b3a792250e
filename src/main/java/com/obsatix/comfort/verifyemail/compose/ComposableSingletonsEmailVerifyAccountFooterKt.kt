/*
 * Holds top-level composable lambdas: three show one bold string-resource label inside a RowScope,
 * and two show a whole footer with no receiver. Label wording and colour are changed here, not at
 * the call sites.
 */
package com.obsatix.comfort.verifyemail.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * Composable content lambdas used by [emailVerifyAccountFooter] and its button labels.
 */
val footerLambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cta_create_new_account),
        color = CdgZigColor.color27,
        style = CdgZigTextStyle.labelMediumBold
    )
}

/**
 * Same text, colour and style as footerLambda1, so a change to one label does not reach the other.
 */
val footerLambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cta_create_new_account),
        color = CdgZigColor.color27,
        style = CdgZigTextStyle.labelMediumBold
    )
}

/**
 * Uses color36, unlike the two create-account labels that use color27.
 */
val footerLambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.button_logout),
        color = CdgZigColor.color36,
        style = CdgZigTextStyle.labelMediumBold
    )
}

/**
 * Has no RowScope receiver, so it fits a slot that takes a plain composable.
 */
val footerLambda4: @Composable () -> Unit = {
    EmailVerifyAccountFooter()
}


/**
 * Same shape as footerLambda4, calling TrustDeviceAccountFooter with no arguments.
 */
val footerLambda6: @Composable () -> Unit = {
    TrustDeviceAccountFooter()
}
