/*
 * Provides a shared composable that draws the add-contact icon with a localized content
 * description and the design-system icon tint.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.addcontact

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.iconTint as iconTintColor

object ComposableSingletons {
    /**
     * Takes no receiver scope, so it fits any plain composable slot, such as an icon parameter.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_add_contact),
            contentDescription = stringResource(R.string.add_contact_icon_description),
            tint = iconTintColor
        )
    }
}
