/*
 * Immutable snapshot of the scanner screen. An empty qrCode and a null uploadPhotoUri mean there
 * is no scan result, and the language defaults to the English code.
 */
package com.obsatix.comfort.scanner

import android.net.Uri
import com.ralrivio.core.util.LanguageCode

data class ScannerViewState(
    val loading: Boolean = false,
    val isFlashLight: Boolean = false,
    val isCameraPermissionGranted: Boolean = false,
    val isCameraPaused: Boolean = false,
    val qrCode: String = "",
    val selectedLanguage: String = LanguageCode.ENGLISH.code,
    val uploadPhotoUri: Uri? = null
)
