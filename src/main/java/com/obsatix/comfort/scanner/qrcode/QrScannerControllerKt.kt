/*
 * Keeps one controller across recompositions and releases it when this composable leaves the
 * composition; the returned interface type does not expose release.
 */
package com.obsatix.comfort.scanner.qrcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

@Composable
fun rememberQrScannerController(): QrScannerController {
  val controller = remember { QrScannerControllerImpl() }

  DisposableEffect(controller) {
    onDispose {
      controller.release()
    }
  }

  return controller
}
