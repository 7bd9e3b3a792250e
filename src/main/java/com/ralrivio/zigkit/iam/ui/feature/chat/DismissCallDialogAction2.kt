/*
 * Does the same as DismissCallDialogAction: calls dismissCallDialog on the view model.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

internal class DismissCallDialogAction2(
    private val viewModel: ChatViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissCallDialog()
    }
}
