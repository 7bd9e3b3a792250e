/*
 * Turns a scan result into a taxi number: a null result or null text does nothing, otherwise the
 * scanner pauses, and the trimmed text is checked and shown in the field.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import com.ralrivio.core.util.ui.setTextInDisable
import com.journeyapps.barcodescanner.BarcodeResult

/**
 * Handles barcode scan result and updates the taxi number.
 */
internal fun StreetHailFragment.handleBarcodeResult(result: BarcodeResult?) {
    try {
        result?.text?.let {
            binding.qrCodeScannerView.pause()
            viewModel.checkVehicleNumber(it.trim().toString(), true)
            binding.etTaxiNumber.setTextInDisable(it.trim().toString())
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
