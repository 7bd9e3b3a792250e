/*
 * Forwards a requested camera rationale dialog visibility to the view model.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

private class CameraRationaleAction(private val viewModel: ChatViewModel) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = viewModel.setCameraRationaleDialogVisibility(visible)
}
