package com.obsatix.comfort.account.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds the composable item lambda as a singleton so the same instance is reused.
 */
internal object ComposableSingletonsAccountScreenContentKt {
    
    /**
     * One shared lambda instance. It ignores the Int index and animates item placement.
     */
    val itemLambda: @Composable LazyItemScope.(Int) -> Unit = {
        AccountItemGroupShimmer(
            modifier = Modifier.animateItem(),
        )
    }
}
