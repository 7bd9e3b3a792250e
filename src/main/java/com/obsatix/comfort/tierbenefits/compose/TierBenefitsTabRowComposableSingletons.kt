package com.obsatix.comfort.tierbenefits.compose

import androidx.compose.runtime.Composable

/**
 * One shared no-op lambda, so every caller passes the same object.
 */
internal object TierBenefitsTabRowComposableSingletons {
    // Slot content that draws nothing
    val emptyContent: @Composable () -> Unit = {}
}
