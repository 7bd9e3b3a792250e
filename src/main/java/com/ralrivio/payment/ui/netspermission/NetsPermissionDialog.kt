/*
 * Shows a permission prompt as a Compose dialog inside a dialog fragment and reports the outcome
 * to a listener and to the parent fragment. Tapping the button runs checkPermissions, which either
 * reports success at once or asks EasyPermissions for one of two permission sets under request
 * code 2019. The system result comes back through onRequestPermissionsResult, which counts grants,
 * reports a denial or success, and dismisses the dialog. The settingsPromptShown flag is kept
 * across results, so a later incomplete result can offer the app's system settings page.
 */
package com.ralrivio.payment.ui.netspermission

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.os.bundleOf
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.base.BaseDialogFragment
import pub.devrel.easypermissions.EasyPermissions
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.AppLogger
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.AndroidVersion
import com.ralrivio.payment.R.color as ColorIds
import unnamed.ColorResourceLookup
import unnamed.PermissionHelper
import com.ralrivio.payment.R.string as StringIds
import unnamed.StringResourceLookup

class NetsPermissionDialog : BaseDialogFragment() {
    private var grantedCount = 0
    private var listener: PermissionListener? = null
    private var settingsPromptShown = false

    companion object {
        /**
         * The flag goes into the fragment arguments rather than a field, so it is restored when
         * the framework recreates the fragment; onViewCreated copies it into isCancelable.
         */
        fun newInstance(cancellable: Boolean = true): NetsPermissionDialog {
            return NetsPermissionDialog().apply {
                arguments = bundleOf("cancellable" to cancellable)
            }
        }
    }

    @SuppressLint("DesignSystem")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // usePlatformDefaultWidth is false, so the Surface fills the window width less its 16dp
        // padding instead of the platform's narrower default.
        val composeView =  ComposeView(requireContext()).apply {
            setContent {
                // A back press or an outside tap closes this Compose dialog when isCancelable lets
                // them reach it.
                Dialog(
                    onDismissRequest = { dismiss() },
                    properties = DialogProperties(
                        dismissOnBackPress = isCancelable,
                        dismissOnClickOutside = isCancelable,
                        usePlatformDefaultWidth = false
                    )
                ) {
                    Surface(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        color = AppColors.dialogBackground()
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp, vertical = 10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                    text = StringResourceLookup.stringResource(StringIds.permissionMessage),
                                    modifier = Modifier.testIdTag(StringResourceLookup.stringResource(StringIds.permissionMessageTag)),
                                    color = AppColors.textPrimary(),
                                    style = AppTypography.body(),
                            )
                            // The dialog stays open until the permission outcome is handled, which
                            // dismisses it.
                            Button(
                                onClick = {
                                    checkPermissions()
                                },
                                modifier = Modifier
                                    .testIdTag(StringResourceLookup.stringResource(StringIds.permissionButtonTag))
                                    .fillMaxWidth()
                                    .padding(12.dp),
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = ColorResourceLookup.colorResource(ColorIds.buttonBackground)
                                ),
                                content = {
                                    Text(
                                            text = StringResourceLookup.stringResource(StringIds.permissionButtonText),
                                            style = AppTypography.body(),
                                    )
                                }
                            )
                        }
                    }

                }
            }
        }
        return composeView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // getBoolean returns false when the key is missing, so a dialog built without
            // newInstance cannot be cancelled.
            isCancelable = it.getBoolean("cancellable")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions receives the same result so it can dispatch to its own callbacks, in
        // addition to the handling below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        // Only the code used by both request methods is handled; any other request code is ignored
        // here.
        if (requestCode == 2019) {
            // The count is reset for each result, so earlier results do not carry over. For
            // example, [GRANTED, DENIED, DENIED] gives a count of 1 and one denial callback, on
            // the second entry, and no success.
            grantedCount = 0
            var denied = false
            AppLogger.log("Permission grant result : ${grantResults.size}")
                for (result in grantResults) {
                    // A result is counted only if it equals PERMISSION_GRANTED; any value other
                    // than DENIED or GRANTED is neither counted nor reported as a denial.
                    if (result != PackageManager.PERMISSION_DENIED) {
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            grantedCount += 1
                        }
                    } else if (!denied) {
                        // Only the first denied entry notifies the listener and the parent fragment.
                        denied = true
                        onPermissionDenied()
                    }
                }
            // An empty result array, as from an interrupted request, does not count as granted.
            if (grantResults.isNotEmpty() && grantedCount == grantResults.size) {
                onPermissionGranted()
            } else {
                // Both checks use this class's override, which returns false. The media check is
                // therefore true whenever the Tiramisu test passes, and the storage check is
                // always true, so every incomplete result enters the block below.
                val checkRationaleForMediaPermission = AndroidVersion.isAtLeastTiramisu() && !shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES") && !shouldShowRequestPermissionRationale(
                    "android.permission.CALL_PHONE")
                val checkRationaleForStoragePermission = !shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE") && !shouldShowRequestPermissionRationale(
                    "android.permission.WRITE_EXTERNAL_STORAGE") && !shouldShowRequestPermissionRationale("android.permission.CALL_PHONE")
                if (checkRationaleForMediaPermission || checkRationaleForStoragePermission) {
                    // The settings prompt only appears from the second incomplete result on
                    if (settingsPromptShown) {
                        // With no attached context, nothing is shown, but the flag stays set.
                        context?.let { ctx ->
                            showDialog(ctx, "Alert", "You have denied some permissions. Allow all permission at [Setting] > [Permission]",
                                "Go to Settings", "No",
                                { dialog: MaterialDialog, _: DialogAction ->
                                    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        // A "package" URI with this app's package name opens the
                                        // app's own details page.
                                        data = Uri.fromParts("package", ctx.packageName, null)
                                        // NEW_TASK lets the settings screen open as its own task.
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }

                                    startActivity(settingsIntent)
                                    dialog.dismiss()

                                    // Both buttons dismiss the fragment only while it is still
                                    // added, because onPermissionDenied may already have dismissed
                                    // it.
                                    if (isAdded) {
                                        dismiss()
                                    }
                                },
                                { dialog: MaterialDialog, _: DialogAction ->
                                    dialog.dismiss()

                                    if (isAdded) {
                                        dismiss()
                                    }
                                })
                        }
                    } else {
                        // The first incomplete result only sets the flag, so the settings prompt
                        // first appears on a later incomplete result in the same instance.
                        settingsPromptShown = true
                    }
                }
            }

            }
    }

    /**
     * Reports no rationale for any permission, which decides both rationale checks in the result
     * handler.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        return false
    }

    /**
     * A listener set here is cleared after its first callback, so it must be set again for each
     * prompt.
     */
    fun setListener(listener: PermissionListener?) {
        this.listener = listener
    }

    private fun onPermissionDenied() {
        (parentFragment as? PermissionListener)?.onDenied()
        listener?.apply {
            onDenied()
            // The listener is cleared, so it receives at most one outcome per registration.
            listener = null
        }
        // Dismissing is skipped when the fragment is no longer added, for example when a callback
        // arrives after removal.
        if (isAdded) dismiss()
    }

    private fun onPermissionGranted() {
        (parentFragment as? PermissionListener)?.onGranted()
        listener?.apply {
            onGranted()
            listener = null
        }
        if (isAdded) dismiss()
    }

    interface PermissionListener {
        fun onGranted()
        fun onDenied()
    }

    private fun requestMediaPermissions() {
        context?.let { ctx ->
            if (!EasyPermissions.hasPermissions(ctx, "android.permission.READ_MEDIA_IMAGES", "android.permission.CALL_PHONE")) {
                EasyPermissions.requestPermissions(
                    this,
                    "Please allow remain permission for payment.",
                    2019,
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.CALL_PHONE"
                )
            } else {
                onPermissionGranted()
            }
        }
    }

    private fun requestStoragePermissions() {
        context?.let { ctx ->
            if (!EasyPermissions.hasPermissions(ctx, "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CALL_PHONE")) {
                EasyPermissions.requestPermissions(
                    this,
                    "Please allow remain permission for payment.",
                    2019,
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CALL_PHONE"
                )
            } else {
                onPermissionGranted()
            }
        }
    }
    private fun checkPermissions() {
        // Without an attached context, the tap does nothing and the dialog stays open.
        val ctx = context ?: return

        // When PermissionHelper reports a grant, both request paths are skipped and success is
        // reported at once.
        if (PermissionHelper.isGranted(ctx)) {
            onPermissionGranted()
        } else {
            if (AndroidVersion.isAtLeastTiramisu()) {
                requestMediaPermissions()
            } else {
                requestStoragePermissions()
            }
        }
    }
}
