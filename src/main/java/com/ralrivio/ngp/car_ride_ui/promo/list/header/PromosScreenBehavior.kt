/*
 * Declares the contract for drawing the promo screen's top bar around content supplied by the
 * caller.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list.header

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

interface PromosScreenBehavior {
    /**
     * The content lambda receives a PaddingValues and a Modifier, which the implementation passes
     * in.
     */
    @Composable
    fun PromosTopBar(
        onBackClick: () -> Unit,
        content: @Composable (PaddingValues, Modifier) -> Unit
    )
}
