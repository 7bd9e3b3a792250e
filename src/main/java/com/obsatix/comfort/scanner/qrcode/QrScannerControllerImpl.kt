/*
 * Drives a DecoratedBarcodeView by storing the view, callback and laser flag, then reapplying all
 * three in one update step whenever any of them changes, so attachView and setCallback work in
 * either order. Resume runs on a main-thread coroutine scope: it restarts the camera, then polls
 * for an active preview, and pause cancels that job first. release cancels the scope permanently
 * and drops the view and callback, so later resumes launch nothing.
 */
package com.obsatix.comfort.scanner.qrcode

import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class QrScannerControllerImpl : QrScannerController {
  private var decoratedBarcodeView: DecoratedBarcodeView? = null

  private var laserVisible: Boolean = true

  private var callback: BarcodeCallback? = null

  private val scope = CoroutineScope(Dispatchers.Main + Job())

  private var scanJob: Job? = null

  private fun updateViewState() {
    // Before a view is attached this does nothing; attachView applies the stored values later.
    val view = decoratedBarcodeView ?: return
    view.viewFinder?.setLaserVisibility(laserVisible)
    // Decoding starts only once both a view and a callback exist, and each call registers the
    // current callback again.
    callback?.let { view.decodeContinuous(it) }
  }

  private fun isPreviewActive(): Boolean {
    val view = decoratedBarcodeView ?: return false

    return view.barcodeView?.isPreviewActive ?: false
  }

  override fun attachView(view: DecoratedBarcodeView) {
    decoratedBarcodeView = view
    updateViewState()
  }

  override fun setCallback(callback: BarcodeCallback) {
    this.callback = callback
    updateViewState()
  }

  override fun setLaserVisibility(visible: Boolean) {
    laserVisible = visible
    updateViewState()
  }

  override fun turnTorchOn() {
    decoratedBarcodeView?.setTorchOn()
  }

  override fun turnTorchOff() {
    decoratedBarcodeView?.setTorchOff()
  }

  override fun pause() {
    scanJob?.cancel()
    decoratedBarcodeView?.pause()
  }

  override fun resume() {
    // Cancelling the previous job keeps at most one resume poll running, for example after a quick
    // pause and resume.
    scanJob?.cancel()

    scanJob = scope.launch {
      val view = decoratedBarcodeView ?: return@launch
      view.resume()

      // Poll up to 10 times, 50 ms apart, until the camera preview is active.
      repeat(10) {
        // Whether the preview becomes active or the tries run out, the job just ends.
        if (isPreviewActive()) return@launch
        delay(50)
      }
    }
  }

  fun release() {
    scanJob?.cancel()
    scope.cancel()
    decoratedBarcodeView = null
    callback = null
  }
}
