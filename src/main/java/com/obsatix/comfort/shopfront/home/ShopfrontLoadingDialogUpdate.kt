package com.obsatix.comfort.shopfront.home

/** Applies a single loading-flow value to the loading dialog.
 */
internal fun ShopfrontFragment.applyLoadingState(isLoading: Boolean) {
    // Every value received shows or hides the dialog, even if it equals the previous one.
    when (isLoading) {
        true -> showLoadingDialog()
        false -> hideLoadingDialog()
    }
}
