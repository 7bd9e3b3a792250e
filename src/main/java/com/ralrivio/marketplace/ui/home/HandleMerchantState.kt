/*
 * Reacts to one merchant-state result for the home screen: success passes the fragment's
 * merchantId to marketplaceViewModel, an error shows a blocking dialog whose retry runs
 * viewModel.syncUser in the caller's scope, and any other state, such as loading, is ignored.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.data.client.NoInternetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.ralrivio.marketplace.R.string as StringRes
import com.ralrivio.marketplace.util.UiResource
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal fun HomeFragment.handleMerchantState(
    scope: CoroutineScope,
    state: UiResource<Boolean>
) {
    when (state) {
        is UiResource.Success -> {
            marketplaceViewModel.setMerchantID(merchantId)
        }
        is UiResource.Error -> {
            // Only a NoInternetException picks the no-internet title and message; any other
            // throwable gets the generic error strings.
            val isNetworkError = state.throwable is NoInternetException
            // Non-cancelable error dialog: retry re-syncs the user, the other button leaves the screen
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(if (isNetworkError) getString(StringRes.no_internet_title) else getString(StringRes.error_title))
                .setMessage(if (isNetworkError) getString(StringRes.no_internet_message) else getString(StringRes.error_message))
                .setPositiveButton(getString(StringRes.retry)) { dialog, _ ->
                    dialog.dismiss()
                    // The launch is tied to the scope the caller passes in, so the retry sync
                    // stops if that scope is cancelled.
                    scope.launch {
                        viewModel.syncUser()
                    }
                }
                .setNegativeButton(getString(StringRes.cancel)) { dialog, _ ->
                    dialog.dismiss()
                    navigator.navigateBack()
                }
                .setCancelable(false)
                .show()
        }
        else -> {

        }
    }
}
