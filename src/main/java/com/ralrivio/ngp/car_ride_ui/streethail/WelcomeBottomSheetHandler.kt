/*
 * Shows the welcome bottom sheet when asked to, then tells the view model it has been shown.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

internal suspend fun StreetHailFragment.handleWelcomeBottomSheet(showWelcomeBottomSheet: Boolean) {
    if (showWelcomeBottomSheet) {
        showZigBizWelcomeBottomSheet()
        viewModel.hasShowZigBizWelcomeState()
    }
}
