/*
 * Holds one icon body for a row slot such as a button's content: the ic_add_enable drawable with a
 * null content description, so accessibility services treat it as decorative.
 */
package com.ralrivio.core.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ralrivio.core.R

object ComposableSingletonsInformationView {

    internal val lambda1: @Composable (RowScope.() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_add_enable),
            contentDescription = null
        )
    }
}
