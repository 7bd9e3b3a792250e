/*
 * Draws a 16 dp alert icon tinted with the tertiary red colour. It is declared on BoxScope, so it
 * can only be called within a Box's content.
 */
package com.ralrivio.payment.ui.detail.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralrivio.core.compose.theme.CdgTertiaryRed as cdgTertiaryRed
import com.ralrivio.payment.R

@Composable
private fun BoxScope.drawTrailingIcon() {
    // Size is the only modifier, so the icon takes the Box's content alignment.
    val iconModifier = Modifier.size(16.dp)

    Icon(
        painter = painterResource(id = R.drawable.ic_trailing_alert),
        contentDescription = "",
        modifier = iconModifier,
        tint = cdgTertiaryRed
    )
}
