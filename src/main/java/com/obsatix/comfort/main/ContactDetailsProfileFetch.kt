/*
 * Suspends until the main view model's marketplace profile fetch returns.
 */
package com.obsatix.comfort.main

internal suspend fun fetchProfileForContactDetails(activity: MainActivity) {
    activity.mainViewModel.fetchProfileForMarketPlace()
}
