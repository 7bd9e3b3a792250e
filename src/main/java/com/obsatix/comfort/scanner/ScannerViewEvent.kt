/*
 * Holds the outcomes of QR decoding: a decoded URL, an invalid code, or a generic failure.
 */
package com.obsatix.comfort.scanner

sealed class ScannerViewEvent {
    data class DecodeQrSuccess(
        val url: String
    ) : ScannerViewEvent()

    data object DecodeInvalidQrError : ScannerViewEvent()

    data object DecodeQrGenericError : ScannerViewEvent()
}
