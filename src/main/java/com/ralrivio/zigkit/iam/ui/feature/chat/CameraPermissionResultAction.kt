/*
 * Handles the camera permission result by opening the camera launcher only when the permission was
 * granted.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.launch

private class CameraPermissionResultAction(
    private val launcher: ManagedActivityResultLauncher<Void?, @JvmSuppressWildcards Uri?>,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // A denial does nothing here.
        if (granted) {
            launcher.launch()
        }
    }
}
