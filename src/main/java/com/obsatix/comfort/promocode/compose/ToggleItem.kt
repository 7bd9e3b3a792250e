/*
 * Composes the promo list header row, forwarding the header value and clicks to PromoListHeader.
 */
package com.obsatix.comfort.promocode.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lazy list item showing the promo list header with its toggle.
 */
internal class ToggleItem(
    private val value: Boolean,
    private val onClick: (() -> Unit)?
) {
    @Composable
    fun renderItem(scope: LazyItemScope) {
        PromoListHeader(
            modifier = Modifier,
            value = value,
            onClick = { invokeIfPresent(onClick) }
        )
    }

    /**
     * A null onClick makes the header click do nothing, while PromoListHeader still always
     * receives a non-null lambda.
     */
    private fun invokeIfPresent(function: (() -> Unit)?) {
        function?.invoke()
    }
}
