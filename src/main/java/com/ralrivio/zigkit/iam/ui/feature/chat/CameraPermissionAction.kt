/*
 * Decides what a camera press does: show the rationale dialog, open the camera, or request the
 * CAMERA permission.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.launch

import com.ralrivio.zigkit.iam.ui.util.PermissionChecker

private class CameraPermissionAction(
    private val activity: Activity?,
    private val viewModel: ChatViewModel,
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<Void?, @JvmSuppressWildcards Uri?>,
    private val permissionLauncher: ManagedActivityResultLauncher<String, @JvmSuppressWildcards Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Branches are tried in order and the first match wins, so the rationale check comes
        // before the permission check. The permission request runs only when neither earlier check
        // holds.
        when {
            PermissionChecker.shouldShowCameraRationale(activity) -> viewModel.setCameraRationaleDialogVisibility(true)
            PermissionChecker.hasCameraPermission(context) -> cameraLauncher.launch()
            else -> permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
