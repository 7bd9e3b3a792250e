/*
 * Shrinks an image referenced by a URI string into an encoded byte array near a target byte size.
 * compressImage first reads only the bounds, picks a scaled size whose longer side is 500 pixels
 * and derives an integer sample factor from it, then decodes the downsampled bitmap. It rotates
 * that bitmap by its EXIF orientation and picks PNG, WebP or JPEG from the content type. It then
 * re-encodes with falling quality until the output fits. The URI is opened three times: once for
 * bounds, once for pixels and once for EXIF.
 */
package com.ralrivio.zigkit.iam.core_implementation.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import androidx.core.net.toUri
import androidx.exifinterface.media.ExifInterface
import com.ralrivio.zigkit.iam.core_interface.util.ImageCompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlin.math.roundToInt

internal class DefaultImageCompressor(
    private val context: Context
): ImageCompressor {
    /**
     * Runs on the IO dispatcher and returns null when the pixel stream can't be opened, decoding
     * fails or any exception is thrown; otherwise it returns the last encoding, which may still
     * exceed targetSize.
     */
    override suspend fun compressImage(imageString: String, targetSize: Long): ByteArray? {
        return withContext(Dispatchers.IO) {
            try {
                val inputUri = imageString.toUri()
                val contentType = context.contentResolver.getType(inputUri)

                // Step 1: Get image dimensions without loading the full image
                val options = BitmapFactory.Options().apply {
                    // Fills only outWidth and outHeight; no pixel memory is allocated.
                    inJustDecodeBounds = true
                }
                // The stream is consumed here, so the pixel decode below opens a new one.
                context.contentResolver.openInputStream(inputUri)?.use { stream ->
                    BitmapFactory.decodeStream(stream, null, options)
                }

                val origWidth = options.outWidth
                val origHeight = options.outHeight

                // Step 2: Calculate target resolution
                val targetResolution = 500
                // For 4000x3000 the ratio is 500/4000 = 0.125, giving 500x375.
                val (targetWidth, targetHeight) = calculateScaledSize(
                    origWidth,
                    origHeight,
                    targetResolution
                )

                // Step 3: Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight)
                // The same options object is reused, so the next decode returns pixels at the
                // chosen inSampleSize.
                options.inJustDecodeBounds = false

                Timber.d("compressImage: original(${origWidth} x ${origHeight}) -> target(${targetWidth} x ${targetHeight}) => inSampleSize: ${options.inSampleSize}")

                // Step 4: Decode with scaling
                val inputStream = context.contentResolver.openInputStream(inputUri) ?: return@withContext null
                val bitmap = inputStream.use {
                    BitmapFactory.decodeStream(it, null, options)
                } ?: return@withContext null

                val rotated = rotateBitmapFromUri(inputUri, bitmap)
                // Throws if the coroutine was cancelled, before the encoding loop starts; the
                // catch below then returns null.
                ensureActive()

                val format = when (contentType) {
                    "image/png" -> Bitmap.CompressFormat.PNG
                    "image/webp" -> {
                        // WEBP_LOSSY exists from API 30 (R); older versions use the WEBP constant.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            Bitmap.CompressFormat.WEBP
                        } else {
                            Bitmap.CompressFormat.WEBP_LOSSY
                        }
                    }
                    else -> Bitmap.CompressFormat.JPEG
                }

                // Step 5: Compress loop
                var quality = 100
                var outputBuffer: ByteArray

                // Runs at least once; PNG ends after one pass because it is lossless and ignores
                // quality.
                do {
                    ByteArrayOutputStream().use { baos ->
                        rotated.compress(format, quality, baos)
                        outputBuffer = baos.toByteArray()
                        // Drops quality by a rounded tenth each pass: 100, 90, 81, 73, 66 and so
                        // on, so the loop ends once it reaches 5.
                        quality -= (quality * 0.10).roundToInt()
                        Timber.d("compressImage: compressing with quality: $quality, outputSize: ${outputBuffer.size}")
                    }
                } while (isActive && outputBuffer.size > targetSize && quality > 5 && format != Bitmap.CompressFormat.PNG)

                Timber.d("compressImage: completed: ${outputBuffer.size / 1024}KB")
                outputBuffer
            } catch (e: Exception) {
                Timber.e("Failed to compress image: $e")
                null
            }
        }
    }

    /**
     * Takes the smaller of the rounded height and width ratios, then raises it until the decoded
     * pixel count is at most twice the target's. For 4000x3000 to 500x375 both ratios are 8, and
     * 12,000,000/64 = 187,500 is under 375,000, so 8 stays.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        val photoWidth: Int = options.outWidth
        val photoHeight: Int = options.outHeight
        if (photoHeight > reqHeight || photoWidth > reqWidth) {
            val halfHeight: Int = (photoHeight.toDouble() / reqHeight).roundToInt()
            val halfWidth: Int = (photoWidth.toDouble() / reqWidth).roundToInt()
            inSampleSize = if (halfHeight < halfWidth) halfHeight else halfWidth
        }
        val totalPixels: Int = photoWidth * photoHeight
        val totalReqPixelsCap: Int = reqWidth * reqHeight * 2
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        return inSampleSize
    }

    /**
     * Keeps the aspect ratio with the longer side equal to maxDimension; a smaller image scales up
     * here, so inSampleSize stays 1.
     */
    private fun calculateScaledSize(originalWidth: Int, originalHeight: Int, maxDimension: Int): Pair<Int, Int> {
        val ratio = maxDimension.toDouble() / max(originalWidth, originalHeight)
        return (originalWidth * ratio).roundToInt() to (originalHeight * ratio).roundToInt()
    }

    private fun rotateBitmapFromUri(uri: Uri, bitmap: Bitmap): Bitmap {
        val inputStream = context.contentResolver.openInputStream(uri) ?: return bitmap
        val orientation = inputStream.use {
            ExifInterface(it).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
        }

        // Only the three pure rotations are handled; mirrored, transposed or undefined
        // orientations return the bitmap unchanged.
        val rotationDegrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap // No rotation needed
        }

        val matrix = Matrix().apply { postRotate(rotationDegrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
