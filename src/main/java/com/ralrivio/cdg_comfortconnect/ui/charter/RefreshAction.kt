/*
 * Function object that calls viewModel.moveToPoc each time it is invoked.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

internal class RefreshAction(
    private val viewModel: CharterViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.moveToPoc()
    }

}
