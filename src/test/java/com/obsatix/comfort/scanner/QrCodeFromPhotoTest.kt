/*
 * Draws a ZXing-encoded QR code into a PNG in the cache directory. It checks that
 * QRCodeDecoder.decodeFromUri returns the same text from the file Uri, and that an all-white image
 * throws NotFoundException. NATIVE graphics mode gives the test real bitmap pixels and
 * compression.
 */
package com.obsatix.comfort.scanner

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.NotFoundException
import com.google.zxing.qrcode.QRCodeWriter
import com.obsatix.comfort.scanner.qrcode.QRCodeDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Job: scan and ride from an uploaded photo. The scanner's photo path (QRCodeDecoder.decodeFromUri) reads the
 * picked image through the content resolver and returns the QR code's text; a photo without a code fails.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class QrCodeFromPhotoTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun photo(name: String, draw: (Bitmap) -> Unit): Uri {
        // The bitmap is 600×600 and starts white; every pixel the draw callback leaves stays
        // white.
        val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        draw(bitmap)
        val file = File(context.cacheDir, name)
        // PNG is lossless and ignores the quality value, so the decoder reads back exactly the
        // drawn pixels.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun decodesTheCodeInAPhotoAndFailsOnAPhotoWithout() {
        val text = "https://127.0.0.1/snr?taxi=SHA1234Z"
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val withCode = photo("qr.png") { bmp ->
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                // Only set cells are painted black, offset by 100. The 400×400 code sits at
                // 100..499, leaving a 100-pixel white margin on each side of the 600 image.
                if (matrix[x, y]) bmp.setPixel(x + 100, y + 100, Color.BLACK)
            }
        }
        val decoder = QRCodeDecoder(context)

        assertEquals(text, decoder.decodeFromUri(withCode))
        // A white image holds no code, and decodeFromUri lets ZXing's NotFoundException through.
        assertThrows(NotFoundException::class.java) { decoder.decodeFromUri(photo("blank.png") {}) }
    }
}
