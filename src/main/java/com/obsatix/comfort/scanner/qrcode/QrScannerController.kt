/*
 * Declares the operations for driving a barcode scanning view: attach it, receive decoded results,
 * toggle laser and torch, pause and resume.
 */
package com.obsatix.comfort.scanner.qrcode

import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView

interface QrScannerController {
  fun attachView(view: DecoratedBarcodeView)
  fun setCallback(callback: BarcodeCallback)
  fun setLaserVisibility(visible: Boolean)
  fun turnTorchOn()
  fun turnTorchOff()
  fun pause()
  fun resume()
}
