package com.ralrivio.deals_ui.ui.mydeals


/**
 * This implements () -> Unit so DealCard can take it as its click lambda, and one remembered
 * instance can serve each item.
 */
internal class DealClickHandler(
    private val deal: Deal,
    private val onItemClicked: (String, MyDealsStatus) -> Unit
) : () -> Unit {
    /**
     * The status is always passed through unchanged; only the id depends on it.
     */
    override fun invoke() {
        // Cancelled deals are opened by their cancelled id instead of the deal id.
        if (deal.status() == MyDealsStatus.CANCELLED)
            onItemClicked(deal.cancelledId(), deal.status())
        else
            onItemClicked(deal.id(), deal.status())
    }
}
