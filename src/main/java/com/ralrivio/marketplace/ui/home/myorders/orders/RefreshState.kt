/*
 * Refresh marks a refresh in progress, and Default is the idle state.
 */
package com.ralrivio.marketplace.ui.home.myorders.orders

sealed class RefreshState {
    object Refresh : RefreshState()
    object Default : RefreshState()
}
