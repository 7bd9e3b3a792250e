/*
 * Holds the scanner screen's state and turns a scanned QR string into either a decoded-content
 * event or an error event. Most methods make a single copy of ScannerViewState through
 * updateState. handleScanResult is the one path that runs in viewModelScope: it sets loading and
 * qrCode, awaits DecryptQrCodeUseCase, emits a ScannerViewEvent, and then clears loading.
 */
package com.obsatix.comfort.scanner

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.ngp.network.model.NGPApiError
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.QrDecryption
import com.ralrivio.ngp.common_data.use_case.DecryptQrCodeUseCase
import kotlinx.coroutines.launch

class ScannerViewModel(
    private val decryptQrCodeUseCase: DecryptQrCodeUseCase,
) : BaseViewModel<ScannerViewState, ScannerViewEvent>() {

    override fun initState() = ScannerViewState()

    fun setCameraPermissionGranted(isPermissionGranted: Boolean) {
        updateState {
            copy(isCameraPermissionGranted = isPermissionGranted)
        }
    }

    fun setCameraPaused(isPaused: Boolean) {
        updateState {
            copy(isCameraPaused = isPaused)
        }
    }

    fun setScanResult(qrCode: String, uploadPhotoUri: Uri?) {
        updateState {
            copy(qrCode = qrCode, uploadPhotoUri = uploadPhotoUri)
        }
    }


    /**
     * Sets the scanned code back to an empty string and drops the photo Uri, which matches the
     * ScannerViewState defaults.
     */
    fun clearScanResult() {
        updateState {
            copy(qrCode = "", uploadPhotoUri = null)
        }
    }


    fun setLanguage(language: String) {
        updateState {
            copy(selectedLanguage = language)
        }
    }


    fun toggleFlashLight() {
        // The new value is based on the state read before the update
        val currentState = viewState.value
        updateState {
            copy(isFlashLight = !currentState.isFlashLight)
        }
    }

    fun turnOffFlashLight() {
        updateState {
            copy(isFlashLight = false)
        }
    }

    fun setLoading(isLoading: Boolean) {
        updateState {
            copy(loading = isLoading)
        }
    }

    fun handleScanResult(qrCode: String) {
        viewModelScope.launch {
            // Loading and qrCode are set in one update before the use case is awaited, so the
            // state shows loading together with the code being decoded.
            updateState { copy(loading = true, qrCode = qrCode) }

            val decryptionResult = decryptQrCodeUseCase(qrCode)

            if (decryptionResult is Result.Success) {
                val decryptedResult: QrDecryption = decryptionResult.data
                emitEvent(ScannerViewEvent.DecodeQrSuccess(decryptedResult.decryptedContent))
            }
            // A failure is routed by type: an NGPApiError with isServerError true gives
            // DecodeQrGenericError, as does any failure that is not an NGPApiError. An NGPApiError
            // that is not a server error gives DecodeInvalidQrError.
            decryptionResult.exceptionOrNull()?.let { failure ->
                val error = if (failure is NGPApiError) {
                    if (failure.isServerError) {
                        ScannerViewEvent.DecodeQrGenericError
                    } else {
                        ScannerViewEvent.DecodeInvalidQrError
                    }
                } else {
                    ScannerViewEvent.DecodeQrGenericError
                }
                emitEvent(error)
            }

            // Runs whether or not an event was emitted, so loading returns to false after every
            // decode attempt.
            setLoading(false)
        }
    }

}
