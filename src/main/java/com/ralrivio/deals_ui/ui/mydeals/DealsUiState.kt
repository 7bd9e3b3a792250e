package com.ralrivio.deals_ui.ui.mydeals

/** My Deals' two tabs: vouchers still to use, and used, expired or cancelled ones. */
data class DealsUiState(
    val available: List<Deal> = emptyList(),
    val past: List<Deal> = emptyList(),
) {
    fun availableDeals(): List<Deal> = available

    fun pastDeals(): List<Deal> = past
}
