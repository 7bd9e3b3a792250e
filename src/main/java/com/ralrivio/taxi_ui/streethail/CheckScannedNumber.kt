/*
 * Passes a scan result to the vehicle number check and the taxi number field, printing the stack
 * trace of any exception.
 */
package com.ralrivio.taxi_ui.streethail

import unnamed.ScanResult

private fun StreetHailFragment.checkScannedNumber(res: ScanResult) {
    try {
        // Skipped while isProgrammaticInput is set, or when the field already shows this result's
        // display text, so a repeated scan does not start a second check.
        if (!isProgrammaticInput && binding.etTaxiNumber.text.toString() != res.displayText().toString()) {
            // The check gets the trimmed toString form, while the field gets displayText, and the
            // two can differ.
            viewModel.checkVehicleNumber(res.toString().trim(), true)
            binding.etTaxiNumber.setText(res.displayText().toString())
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
