/*
 * Runs endLoading on the view model first, then the wrapped callback, in that order.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

private class EndLoadingThenAction(
    private val viewModel: ChatViewModel,
    private val function: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.endLoading()
        function()
    }
}
