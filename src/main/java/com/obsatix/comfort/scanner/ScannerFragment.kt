/*
 * Runs a QR scanner screen that reads codes either from the live camera or from a picked image,
 * passes the decoded text to ScannerViewModel, and reacts to the view model's events by opening a
 * URL or showing error dialogs. The view model's viewState drives the camera: the composable
 * pauses or resumes the controller, switches the torch and shows a loading dialog from that state.
 * Lifecycle callbacks feed the same state, with onResume marking the camera granted and unpaused,
 * onPause pausing it and onStop turning the flashlight flag off. Camera permission is checked once
 * when the content first composes.
 */
package com.obsatix.comfort.scanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obsatix.comfort.R
import com.obsatix.comfort.scanner.analytic.ScannerAnalytics
import com.obsatix.comfort.scanner.qrcode.QRCodeDecoder
import com.obsatix.comfort.scanner.qrcode.QrScannerController
import com.obsatix.comfort.scanner.qrcode.rememberQrScannerController
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.compose.LocalizedContent
import com.ralrivio.core.util.LanguageCode
import com.ralrivio.core.utils.viewScope
import com.ralrivio.navigation.keys.ScannerGuidelineKey
import com.ralrivio.navigation.router.map.ComfortNavMap
import com.ralrivio.ngp.car_ride_ui.util.IntentUtils
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber
import com.google.zxing.NotFoundException
import com.google.zxing.ResultPoint

class ScannerFragment : BaseComposeFragment() {
    private val TAG = "ScannerFragment"

    private val viewModel by viewModel<ScannerViewModel>()

    private val navigator by lazy { getKoin().get<ComfortNavMap>().scannerRoute }
    /**
     * The lazy value is cached even when it is null, so a fragment first read here without a
     * context keeps a null decoder, and every image decode then fails into the error dialog.
     */
    private val qrDecoder by lazy { context?.let { QRCodeDecoder(it) } }
    private val analytics by lazy { getKoin().get<ScannerAnalytics>() }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment reaches STARTED; a null uri (picker cancelled) does nothing.
     */
    private val photoPickerLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        uri?.let { decodeQRCodeFromImage(it) }
    }

    private fun decodeQRCodeFromImage(uri: Uri) {
        // The pending result and loading flag are set on the caller's thread before the background
        // work starts, so the state reflects the pick right away.
        viewModel.setScanResult("pending", uri)
        viewModel.setLoading(true)

        // Decoding runs off the main thread; results are delivered back on Main
        viewScope().launch(Dispatchers.IO) {
            try {
                // A missing decoder is turned into an exception so it takes the same catch path as
                // a decode failure.
                val result = qrDecoder?.decodeFromUri(uri) ?: throw Exception("QRCodeDecoder not initialized")
                withContext(Dispatchers.Main) {
                    viewModel.setLoading(false)
                    // An empty decode result is handled like a not-found result: the generic error
                    // dialog is shown and a verbose log is written.
                    if (result.isNotEmpty()) {
                        viewModel.handleScanResult(result)
                    } else {
                        showDecodeError()
                        Timber.tag(TAG).v("No QR code found in the selected image")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    viewModel.setLoading(false)
                    showDecodeError()
                    // ZXing's NotFoundException only means no code was in the image, so it is
                    // logged at verbose level, while any other exception is logged at debug level;
                    // both show the same dialog.
                    if (e !is NotFoundException) {
                        Timber.tag(TAG).d("QR code decoding failed by technical: ${e.message}")
                    } else {
                        Timber.tag(TAG).v("No QR code found in the selected image")
                    }
                }
            }
        }
    }

    /**
     * The controller is paused before the text is handed on, so the camera stops delivering the
     * same code again while it is handled; blank or whitespace-only text is ignored and scanning
     * continues.
     */
    private fun qrCallback(controller: QrScannerController): BarcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult?) {
            val data = (result?.text ?: "").trim()
            if (data.isNotEmpty()) {
                controller.pause()
                viewModel.handleScanResult(data)
            }
        }
        override fun possibleResultPoints(resultPoints: List<ResultPoint?>) {}
    }

    /**
     * Three cases: granted does nothing; not granted and no rationale required (for example, a
     * first request) asks the system; not granted with rationale required only logs the reminder
     * view and leaves the prompt to the screen's own button.
     */
    private fun checkCameraPermission() {
        val permissionGranted = EasyPermissions.hasPermissions(
            requireContext(), Manifest.permission.CAMERA
        )

        if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && !permissionGranted) {
            requestCameraPermission()
        } else if (!permissionGranted) {
            analytics.trackCameraPermissionReminderView()
        }
    }

    private fun openAppSettings() {
        context?.let {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", it.packageName, null),
            )
            // NEW_TASK is added so the settings screen opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    private fun openUrlExternal(url: String) {
        IntentUtils.openUrlExternalApp(requireContext(), url)
    }

    /**
     * Permission results go to EasyPermissions first. For request code 2, any granted entry sets
     * the flag to true, and a denial leaves the flag unchanged.
     */
    private fun onRequestPermissionsResultInternal(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )

        when (requestCode) {
            // Camera permission request code
            2 -> {
                grantResults.forEach { rs ->
                    if (rs == PackageManager.PERMISSION_GRANTED) {
                        viewModel.setCameraPermissionGranted(true)
                    }
                }
            }
        }
    }

    private fun openPhotoPicker() {
        analytics.trackUploadPhotoClick()
        photoPickerLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    /**
     * When a rationale is required, the user is sent to the app settings instead of the system
     * dialog. Otherwise the request uses code 2, the code the result handler matches.
     */
    private fun requestCameraPermission() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            openAppSettings()
        } else {
            requestPermissions(
                2,
                getString(R.string.rationale_camera_scan_and_ride),
                permissions = *arrayOf(Manifest.permission.CAMERA),
                onRequestPermissionsResult = { code, perms, grantResults ->
                    onRequestPermissionsResultInternal(code, perms, grantResults)
                }
            )
        }
    }

    /**
     * Try again resets the scan result through the view model, and the camera only resumes once
     * qrCode is blank again.
     */
    private fun showDecodeError() {
        this.showErrorWithTitle(
            errorMessage = getStringLocalized(R.string.error_failed_to_read_qr_msg),
            title = getStringLocalized(R.string.error_failed_to_read_qr_title),
            positiveButtonText = getStringLocalized(R.string.btn_try_again_capitalize),
            contentAlign = TextAlign.Center,
            onPositive = {
                viewModel.clearScanResult()
                analytics.trackErrorTryAgainClick()
            }
        )
        analytics.trackErrorPopupView()
    }

    @Composable
    override fun ScreenContent() {
        val viewState by viewModel.viewState.collectAsState()
        val controller = rememberQrScannerController()
        // Keyed on the controller, so the callback and laser setting are applied once for each
        // controller instance.
        LaunchedEffect(controller) {
            controller.setCallback(qrCallback(controller))
            controller.setLaserVisibility(false)
        }
        LaunchedEffect(Unit) {
            checkCameraPermission()
        }
        // Reruns only when isFlashLight changes, so the torch follows the flag, including the
        // reset made in onStop.
        LaunchedEffect(viewState.isFlashLight) {
            if (viewState.isFlashLight) {
                controller.turnTorchOn()
            } else {
                controller.turnTorchOff()
            }
        }

        // This runs on every recomposition, not inside an effect, so show or hide is called each
        // time the state is collected.
        if (viewState.loading) {
            showLoadingDialog(true)
        } else {
            hideLoadingDialog()
        }

        LaunchedEffect(viewState.isCameraPermissionGranted, viewState.isCameraPaused, viewState.qrCode) {
            val qrCodeBlank = viewState.qrCode.isBlank()
            // The explicit == true and == false comparisons treat null flags as not ready.
            // Example: granted true, paused false and qrCode "" resumes the camera; qrCode "abc"
            // or paused null pauses it.
            if (viewState.isCameraPermissionGranted == true && viewState.isCameraPaused == false && qrCodeBlank) {
                controller.resume()
            } else {
                controller.pause()
            }
        }

        // The guideline is opened with currentLanguage, or the English code when that is null; a
        // language toggle updates both currentLanguage and the view model.
        LocalizedContent(viewState.selectedLanguage) {
            ScannerContent(
                state = viewState,
                onBackClick = ::goBack,
                onInfoClick = {
                    analytics.trackInfoIconClick()
                    navigator.openScannerGuideline(ScannerGuidelineKey(currentLanguage ?: LanguageCode.ENGLISH.code))
                },
                onUploadPhotoClick = ::openPhotoPicker,
                onFlashLightToggle = {
                    viewModel.toggleFlashLight()
                    analytics.trackFlashlightClick()
                },
                onRequestCameraPermission = {
                    requestCameraPermission()
                    analytics.trackAllowCameraAccessClick()
                },
                onLanguageChanged = {
                    currentLanguage = it
                    viewModel.setLanguage(it)
                    analytics.trackLanguageToggle(it)
                },
                controller = controller,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page view is tracked once for each fragment creation, not on each resume.
        analytics.trackScannerPageView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.setCameraPaused(true)
    }

    /**
     * The flags are only set to true here. Without permission, isCameraPaused stays true from
     * onPause and the camera stays paused.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            if (EasyPermissions.hasPermissions(it, Manifest.permission.CAMERA)) {
                viewModel.setCameraPermissionGranted(true)
                viewModel.setCameraPaused(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.turnOffFlashLight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // repeatOnLifecycle stops collecting events when the view drops below STARTED and restarts
        // collection when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { event ->
                    when(event) {
                        is ScannerViewEvent.DecodeQrSuccess -> {
                            // A successful decode opens the URL in an external app, then clears
                            // the result so scanning can resume.
                            openUrlExternal(event.url)
                            viewModel.clearScanResult()
                        }
                        is ScannerViewEvent.DecodeInvalidQrError -> {
                            // Invalid codes use their own dialog text and analytics but the same
                            // try-again reset as the decode error.
                            this@ScannerFragment.showErrorWithTitle(
                                errorMessage = getStringLocalized(R.string.error_invalid_qr_code_msg),
                                title = getStringLocalized(R.string.error_invalid_qr_code_title),
                                positiveButtonText = getStringLocalized(R.string.btn_try_again_capitalize),
                                contentAlign = TextAlign.Center,
                                onPositive = {
                                    viewModel.clearScanResult()
                                    analytics.trackInvalidQrTryAgainClick()
                                }
                            )
                            analytics.trackInvalidQrPopupView()
                        }
                        is ScannerViewEvent.DecodeQrGenericError -> {
                            // A generic error shows the same dialog as a failed image decode, and
                            // that dialog also logs its popup view.
                            showDecodeError()
                        }
                    }
                }
            }
        }
    }
}
