/*
 * Sealed pair of singletons, Empty and Default, so exhaustive when-checks cover both.
 */
package com.ralrivio.marketplace.ui.home.order

sealed class CartEmptyState {
    object Empty : CartEmptyState()
    object Default : CartEmptyState()
}
