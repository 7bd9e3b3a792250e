package com.ralrivio.marketplace.ui

/**
 * Filter tabs for marketplace listing (All / DineIn / TakeAway).
 * Mapped to API ForType: All = All, DineIn = DineIn, Takeaway = TakeAway.
 *
 */
sealed class FilterTab {
    /**
     * Adding a tab needs a matching branch in the exhaustive toForType mapping.
     */
    object All : FilterTab()
    object DineIn : FilterTab()
    object Takeaway : FilterTab()
}
