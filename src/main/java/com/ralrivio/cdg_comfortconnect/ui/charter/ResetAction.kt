/*
 * Function object that calls viewModel.moveToPrevious when invoked, with no navigation.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

internal class ResetAction(
    private val viewModel: CharterViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.moveToPrevious()
    }
}
