package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects [VerifyInfoViewModel.profileState] and populates the page
 * whenever the latest state carries a domain profile.
 */
internal class ProfileStateObserver(
    private val fragment: VerifyInfoFragment,
) {

    suspend fun observe() {
        // Only the newest state is handled; a state whose profileDomain is null leaves the page as
        // it is.
        fragment.viewModel.profileState.collectLatest { state ->
            state.profileDomain?.let {
                fragment.populatePage(it)
            }
        }
    }
}
