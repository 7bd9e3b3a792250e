/*
 * Opens the system visual media picker limited to images. The chosen Uri comes back through the
 * launcher's result callback, not from this call.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

private class PickImageAction(
    private val launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, @JvmSuppressWildcards Uri?>,
) : () -> Unit {
    override fun invoke() {
        // ImageOnly keeps videos out of the picker.
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
