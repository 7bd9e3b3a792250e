/*
 * Models shopfront screen state as loading, failed, or loaded with untyped group items.
 */
package com.obsatix.comfort.shopfront.home.state

sealed interface ShopfrontUiState {
    object Loading : ShopfrontUiState
    data class Error(val error: Throwable) : ShopfrontUiState
    data class Success(val groupItems: List<Any>, val scanAndRideEnabled: Boolean) : ShopfrontUiState
}
