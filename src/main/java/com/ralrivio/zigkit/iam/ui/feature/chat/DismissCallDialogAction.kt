/*
 * Callback that asks the view model to dismiss the call dialog.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

internal class DismissCallDialogAction(
    private val viewModel: ChatViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissCallDialog()
    }
}
