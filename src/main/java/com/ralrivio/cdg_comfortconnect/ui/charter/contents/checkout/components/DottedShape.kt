package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.DottedDividerColor
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.DottedShape

/**
 * Height is fixed at 1dp so the dotted shape draws as a single line, and the colour fills only
 * what DottedShape(8.dp) outlines.
 */
@Composable
fun DottedDivider() {
    // Full-width 1dp strip painted with a dotted shape.
    Box(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(DottedDividerColor, DottedShape(8.dp))
    )
}
