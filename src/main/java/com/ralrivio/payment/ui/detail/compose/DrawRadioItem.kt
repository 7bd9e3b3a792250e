/*
 * Draws a radio button that is always selected and enabled, has no click handler and can only be
 * called inside a Box.
 */
package com.ralrivio.payment.ui.detail.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.ralrivio.payment.ui.common.CdgZigRadioButton

@Composable
private fun BoxScope.drawRadioItem() {
    CdgZigRadioButton(
        selected = true,
        onClick = null,
        enabled = true
    )
}
