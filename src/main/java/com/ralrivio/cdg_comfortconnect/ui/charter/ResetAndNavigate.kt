/*
 * Lets the view model handle the back press first, then always runs the navigate callback.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

internal class ResetAndNavigate(
    private val viewModel: CharterViewModel,
    private val navigate: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.considerBackPress()
        navigate()
    }

}
