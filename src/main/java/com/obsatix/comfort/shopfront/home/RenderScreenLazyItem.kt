package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lazy list item hosting the shopfront screen content.
 */
internal class RenderScreenLazyItem(
    private val fragment: ShopfrontFragment,
) {
    @Composable
    fun renderItem(scope: LazyItemScope) {
        // Hands the whole item to the fragment's renderScreen and adds no layout of its own.
        with(fragment) { renderScreen() }
    }
}
