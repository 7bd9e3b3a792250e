/*
 * Shared spacing constants: a 20 dp standard padding and a 56 dp button height.
 */
package com.ralrivio.core.compose.theme

import androidx.compose.ui.unit.dp

object Dimens {
    val standardPaddingSize = 20.dp
    val StandardButtonHeight = 56.dp
}
