/*
 * Passes the composer options toggle value straight to the view model.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

private class ComposerToggleAction(private val viewModel: ChatViewModel) : (Boolean) -> Unit {
    override fun invoke(toggled: Boolean) = viewModel.onToggleComposerOptions(toggled)
}
