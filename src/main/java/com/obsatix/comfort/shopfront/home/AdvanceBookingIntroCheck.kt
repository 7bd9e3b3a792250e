/*
 * Launches the advance booking intro if the view model says to, and otherwise proceeds without it.
 */
package com.obsatix.comfort.shopfront.home

internal suspend fun ShopfrontFragment.checkAdvanceBookingIntro() {
    if (getViewModelFor(this).shouldShowAdvanceBookingIntro()) {
        launchAdvanceBookingIntro()
    } else {
        proceedWithoutAdvanceBookingIntro()
    }
}
