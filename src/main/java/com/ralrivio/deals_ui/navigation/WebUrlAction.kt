/*
 * Forwards each url from the redemption screen to DealsViewModel.openUrl unchanged.
 */
package com.ralrivio.deals_ui.navigation

import unnamed.DealsViewModel

internal class WebUrlAction(
    private val viewModel: DealsViewModel,
) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.openUrl(url)
    }
}
