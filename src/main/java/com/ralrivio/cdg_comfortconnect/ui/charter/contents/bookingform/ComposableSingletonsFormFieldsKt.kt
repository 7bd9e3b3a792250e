/*
 * Provides two composable lambdas. Each draws the form-field vector icon tinted with the shared
 * field icon color, with no content description.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.ralrivio.cdg_comfortconnect.R.drawable as Drawables
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens.iconColor as fieldIconColor

object `ComposableSingletons$FormFieldsKt` {

    /**
     * Takes no receiver, so it fits any plain composable slot, such as a text field's leading or
     * trailing icon.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            ImageVector.vectorResource(Drawables.form_field_icon),
            contentDescription = null,
            tint = fieldIconColor
        )
    }

    /**
     * Has the same body as lambda1 but is a separate instance, so changing one does not change the
     * other.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            ImageVector.vectorResource(Drawables.form_field_icon),
            contentDescription = null,
            tint = fieldIconColor
        )
    }
}
