/*
 * Decodes the text of a QR code from an image that a content Uri points to, or from a bitmap
 * already in memory. For images whose longer side is over 5000 px, decodeFromUri first finds the
 * code on a downsampled copy. It maps that box back to full-resolution coordinates, reads only
 * that region, fixes EXIF orientation, upscales a small crop and decodes it; any Exception on that
 * path falls back to the standard path. The standard path downsamples the whole image, applies
 * EXIF orientation and decodes. decodeBitmap tries HybridBinarizer, then GlobalHistogramBinarizer,
 * then an inverted copy, and throws NotFoundException if all three fail.
 */
package com.obsatix.comfort.scanner.qrcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Build

import androidx.exifinterface.media.ExifInterface

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ResultPoint
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer

import kotlin.math.max
import kotlin.math.min

import timber.log.Timber

/**
 * The only state is the Context, used just to open streams through its content resolver, so calls
 * do not depend on each other; each call reopens the Uri several times.
 */
class QRCodeDecoder(private val context: Context) {

    /**
     * boundingBox is in pixel coordinates of the downsampled bitmap the code was found on, padded
     * by computeCropRect and clamped to that bitmap; corners are ZXing's raw result points in the
     * same space.
     */
    data class QRCodePosition(
        val boundingBox: Rect,
        val corners: List<ResultPoint>
    )

    // EXIF 方向
    private enum class ExifOrientation {
        /**
         * Only these six cases are recognised; readExifOrientation maps every other EXIF value,
         * including transpose and transverse, to NORMAL.
         */
        NORMAL,
        ROTATE_90,
        ROTATE_180,
        ROTATE_270,
        FLIP_HORIZONTAL,
        FLIP_VERTICAL
    }

    /**
     * In computeTargetDimension, an image whose longer side is above MEDIUM_IMAGE_THRESHOLD keeps
     * maxDimension as its target, while one between maxDimension and the threshold gets
     * maxDimension times MEDIUM_IMAGE_SCALE_FACTOR; PASS_DIMENSIONS are the pass-1 sizes, tried
     * from largest to smallest.
     */
    companion object {
        // Dimension constants
        private const val MEDIUM_IMAGE_THRESHOLD = 6000
        /**
         * A cropped region whose width and height are both below this is scaled up until its longer side
         * reaches this many pixels.
         */
        private const val MIN_QR_DIMENSION = 400

        // Scaling factors
        private const val MEDIUM_IMAGE_SCALE_FACTOR = 1.25f

        // Pass 1 降采样尺寸
        private val PASS_DIMENSIONS = listOf(3072f, 2560f, 2048f)
    }

    /**
     * Returns the trimmed decoded text or throws from the standard path; maxDimension only sizes
     * the standard path, since the two-pass loop overwrites usedPassDim with the pass size.
     */
    fun decodeFromUri(imageUri: Uri, maxDimension: Float = 2048F): String {
        // 1. 读取圖像尺寸，检查是否为超大圖像
        val bounds = readImageBounds(imageUri)
        // If the header cannot be read, the bounds are non-positive, so the image skips the
        // two-pass branch and the standard path's validateDimensions throws.
        val imageMaxDim = maxOf(bounds.first, bounds.second)

        if (imageMaxDim > 5000) { // 简单阈值
            Timber.tag("QRCodeDecoder").d("Very large image detected (${imageMaxDim}px), using two-pass strategy")

            try {
                // 2. Pass 1: 低解析度檢測 QR 碼位置
                val orientation = readExifOrientation(imageUri)
                var qrPosition: QRCodePosition? = null
                // usedPassDim must end as the pass size that found the code, because the scale
                // back to full resolution is derived from it.
                var usedPassDim = maxDimension

                // The image is already over 5000 px, so the filter keeps all three sizes; the loop
                // tries 3072, then 2560, then 2048 and stops at the first size where a code is
                // found.
                for (passDim in PASS_DIMENSIONS.filter { it <= imageMaxDim }) {
                    usedPassDim = passDim
                    Timber.tag("QRCodeDecoder").d("Pass 1: Trying to detect QR position at ${passDim}px")
                    qrPosition = detectQrPositionFromUri(imageUri, passDim)

                    if (qrPosition != null) {
                        Timber.tag("QRCodeDecoder").d("✅ QR position detected at ${passDim}px: ${qrPosition.boundingBox}")
                        break
                    } else {
                        Timber.tag("QRCodeDecoder").d("QR not detected at ${passDim}px, trying lower resolution...")
                    }
                }

                // With no detection at any size, this block is skipped and control reaches the
                // standard path. The scale recomputes the target loadDownsampledBitmap used: for
                // an 8000x6000 image at pass 3072, scale = 8000/3072 ≈ 2.604, so box
                // (100,200,700,800) becomes (260,520,1822,2083); an image of 5001 to 6000 px uses
                // 1.25 times the pass size instead.
                if (qrPosition != null) {
                    // 3. Pass 2: 只讀取 QR 碼區域
                    val scale = imageMaxDim / computeTargetDimension(bounds.first, bounds.second, usedPassDim)
                    // The mapping assumes the downsampled bitmap's longer side equals the target
                    // exactly; density rounding can shift it by a pixel, and the clamping keeps
                    // the box inside the image.
                    val scaledBox = scaleRect(qrPosition.boundingBox, scale, bounds)

                    Timber.tag("QRCodeDecoder").d("Pass 2: Loading region ${scaledBox.width()}x${scaledBox.height()} at full resolution")

                    // 4. 讀取區域
                    val croppedBitmap = loadRegion(imageUri, scaledBox)

                    // 5. 應用 EXIF 方向並準備最終 bitmap
                    var finalBitmap: Bitmap? = null
                    // finalBitmap and processedBitmap track which bitmaps are still live, so that
                    // both the success cleanup and the catch block recycle each one once.
                    var processedBitmap: Bitmap? = null

                    try {
                        // 應用 EXIF 方向
                        finalBitmap = if (orientation != ExifOrientation.NORMAL) {
                            // The crop is recycled only when rotation or flipping produced a
                            // separate bitmap.
                            applyOrientation(croppedBitmap, orientation).also {
                                if (it != croppedBitmap) croppedBitmap.recycle()
                            }
                        } else {
                            croppedBitmap
                        }

                        processedBitmap = finalBitmap

                        // 6. 上采样（如果需要）
                        if (finalBitmap.width < MIN_QR_DIMENSION && finalBitmap.height < MIN_QR_DIMENSION) {
                            // For example, a 300x200 crop gets scaleFactor 400/300 ≈ 1.333 and
                            // becomes 400x266; a crop with either side already at 400 or more is
                            // decoded as is.
                            val targetSize = MIN_QR_DIMENSION
                            val scaleFactor = targetSize.toFloat() / maxOf(finalBitmap.width, finalBitmap.height)
                            val scaledWidth = (finalBitmap.width * scaleFactor).toInt()
                            val scaledHeight = (finalBitmap.height * scaleFactor).toInt()

                            Timber.tag("QRCodeDecoder").d("Upscaling small QR region from ${finalBitmap.width}x${finalBitmap.height} to ${scaledWidth}x${scaledHeight}")

                            val upscaledBitmap = Bitmap.createScaledBitmap(finalBitmap, scaledWidth, scaledHeight, true)
                            // createScaledBitmap can return its source unchanged; recycling that
                            // would destroy the bitmap about to be decoded. finalBitmap is nulled
                            // so cleanup does not recycle it twice.
                            if (upscaledBitmap != finalBitmap) {
                                finalBitmap.recycle()
                                finalBitmap = null
                            }
                            processedBitmap = upscaledBitmap
                        }

                        Timber.tag("QRCodeDecoder").d("Decoding cropped QR region: ${processedBitmap.width}x${processedBitmap.height}")

                        // 7. 解碼
                        val result = decodeBitmap(processedBitmap)

                        // Clean up all bitmaps
                        if (!processedBitmap.isRecycled) processedBitmap.recycle()
                        // The identity and isRecycled checks stop a bitmap shared by two
                        // variables, or recycled earlier, from being recycled again.
                        if (finalBitmap != null && !finalBitmap.isRecycled && finalBitmap != processedBitmap) {
                            finalBitmap.recycle()
                        }
                        if (!croppedBitmap.isRecycled && croppedBitmap != finalBitmap) {
                            croppedBitmap.recycle()
                        }

                        return result
                    } catch (e: Throwable) {
                        // Ensure bitmap is recycled on any exception
                        if (processedBitmap != null && !processedBitmap.isRecycled) {
                            processedBitmap.recycle()
                        }
                        if (finalBitmap != null && !finalBitmap.isRecycled && finalBitmap != processedBitmap) {
                            finalBitmap.recycle()
                        }
                        if (!croppedBitmap.isRecycled && croppedBitmap != finalBitmap) {
                            croppedBitmap.recycle()
                        }
                        // Exceptions, including NotFoundException from the crop, are caught by the
                        // outer handler and trigger the whole-image fallback; Errors such as
                        // running out of memory leave decodeFromUri instead.
                        throw e
                    }
                }
            } catch (e: Exception) {
                // A failure on either pass is only logged; decoding continues with the downsampled
                // whole image.
                Timber.tag("QRCodeDecoder").e(e, "Two-pass strategy failed, falling back to standard decode")
                // 繼續使用標準流程
            }
        }

        // 標準流程
        return decodeWithOrientation(imageUri, maxDimension)
    }

    /**
     * Decodes only the header, so no pixel memory is allocated; a Uri that cannot be opened leaves
     * the Options' width and height unset.
     */
    private fun readImageBounds(imageUri: Uri): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }

        return Pair(options.outWidth, options.outHeight)
    }

    /**
     * A missing stream, an unreadable header or an unrecognised tag value all give NORMAL, so
     * orientation problems never stop decoding.
     */
    private fun readExifOrientation(imageUri: Uri): ExifOrientation {
        return try {
            context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
                val exif = ExifInterface(inputStream)
                when (exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> ExifOrientation.ROTATE_90
                    ExifInterface.ORIENTATION_ROTATE_180 -> ExifOrientation.ROTATE_180
                    ExifInterface.ORIENTATION_ROTATE_270 -> ExifOrientation.ROTATE_270
                    ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> ExifOrientation.FLIP_HORIZONTAL
                    ExifInterface.ORIENTATION_FLIP_VERTICAL -> ExifOrientation.FLIP_VERTICAL
                    else -> ExifOrientation.NORMAL
                }
            } ?: ExifOrientation.NORMAL
        } catch (e: Exception) {
            ExifOrientation.NORMAL
        }
    }

    /**
     * Any exception, such as invalid dimensions or a failed decode, becomes null so the pass loop
     * moves on to the next size; the temporary bitmap is recycled either way.
     */
    private fun detectQrPositionFromUri(imageUri: Uri, targetDim: Float): QRCodePosition? {
        return try {
            val bitmap = loadDownsampledBitmap(imageUri, targetDim)
            try {
                detectQrPosition(bitmap)
            } finally {
                bitmap.recycle()
            }
        } catch (e: Exception) {
            Timber.tag("QRCodeDecoder").e(e, "Failed to detect QR position at ${targetDim}px")
            null
        }
    }

    /**
     * A single HybridBinarizer attempt in the bitmap's raw, unrotated orientation, which matches
     * the coordinates BitmapRegionDecoder later reads from.
     */
    private fun detectQrPosition(bitmap: Bitmap): QRCodePosition? {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        val source = RGBLuminanceSource(width, height, pixels)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))

        val hints = mapOf(
            DecodeHintType.TRY_HARDER to true,
            DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)
        )

        return try {
            val result = MultiFormatReader().apply { setHints(hints) }.decodeWithState(binaryBitmap)
            val corners = result.resultPoints
            // A result without corner points gives no box to crop, so it counts as not found.
            if (corners != null && corners.isNotEmpty()) {
                QRCodePosition(
                    boundingBox = computeCropRect(corners, width, height),
                    corners = corners.toList()
                )
            } else {
                null
            }
        } catch (_: NotFoundException) {
            null
        }
    }

    /**
     * Takes the extremes of all corner points and pads each side by half the code's size. With x
     * from 100 to 300 and y from 50 to 250 on a 1000x1000 bitmap, the padding is 100 per side,
     * giving Rect(0, 0, 400, 350) after clamping to 0 and to the bitmap's edges.
     */
    private fun computeCropRect(
        corners: Array<ResultPoint>,
        width: Int,
        height: Int
    ): Rect {
        var minX = Float.MAX_VALUE
        var maxY = Float.MIN_VALUE
        var minY = Float.MAX_VALUE
        var maxX = Float.MIN_VALUE
        for (point in corners) {
            minX = min(minX, point.x)
            minY = min(minY, point.y)
            maxX = max(maxX, point.x)
            maxY = max(maxY, point.y)
        }

        val qrWidth = maxX - minX
        val qrHeight = maxY - minY
        val padding = 0.5f

        // 每邊擴大 QR 碼尺寸的一半
        val left = max(0f, minX - qrWidth * padding).toInt()
        val top = max(0f, minY - qrHeight * padding).toInt()
        val right = min(width.toFloat(), maxX + qrWidth * padding).toInt()
        val bottom = min(height.toFloat(), maxY + qrHeight * padding).toInt()

        return Rect(left, top, right, bottom)
    }

    /**
     * Decodes only rect, at full resolution in ARGB_8888, so a huge image never has to be fully in
     * memory; throws if the stream, decoder or region cannot be produced, and the decoder is
     * recycled in either case.
     */
    private fun loadRegion(imageUri: Uri, rect: Rect): Bitmap {
        Timber.tag("QRCodeDecoder").d("Loading region ${rect.width()}x${rect.height()} from original image")

        val inputStream = context.contentResolver.openInputStream(imageUri)
            ?: throw Exception("Unable to open input stream")

        return inputStream.use { stream ->
            val regionDecoder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                BitmapRegionDecoder.newInstance(stream)
            } else {
                @Suppress("DEPRECATION")
                BitmapRegionDecoder.newInstance(stream, false)
            } ?: throw Exception("Failed to create BitmapRegionDecoder")

            try {
                val options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
                regionDecoder.decodeRegion(rect, options)
                    ?: throw Exception("Failed to decode region: $rect")
            } finally {
                regionDecoder.recycle()
            }
        }
    }

    /**
     * Multiplies each edge and truncates, clamping left and top at 0 and right and bottom at the
     * image's raw width and height.
     */
    private fun scaleRect(rect: Rect, scale: Float, bounds: Pair<Int, Int>): Rect {
        return Rect(
            (rect.left * scale).toInt().coerceAtLeast(0),
            (rect.top * scale).toInt().coerceAtLeast(0),
            (rect.right * scale).toInt().coerceAtMost(bounds.first),
            (rect.bottom * scale).toInt().coerceAtMost(bounds.second)
        )
    }

    /**
     * The fallback path decodes the whole image downsampled; the rotated copy and then the
     * original are recycled in finally blocks, even when decodeBitmap throws.
     */
    private fun decodeWithOrientation(imageUri: Uri, maxDimension: Float): String {
        val orientation = readExifOrientation(imageUri)
        val bitmap = loadDownsampledBitmap(imageUri, maxDimension)

        try {
            // 如果需要旋转，創建旋转後的 bitmap；否則直接使用原圖
            return if (orientation != ExifOrientation.NORMAL) {
                val rotatedBitmap = applyOrientation(bitmap, orientation)
                try {
                    decodeBitmap(rotatedBitmap)
                } finally {
                    if (rotatedBitmap != bitmap) rotatedBitmap.recycle()
                }
            } else {
                decodeBitmap(bitmap)
            }
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * Rotating by 90 or 270 swaps width and height. The return inside apply leaves the whole
     * function because apply is inline, so NORMAL gets back the same instance without any copy.
     */
    private fun applyOrientation(bitmap: Bitmap, orientation: ExifOrientation): Bitmap {
        val matrix = Matrix().apply {
            when (orientation) {
                ExifOrientation.ROTATE_90 -> postRotate(90f)
                ExifOrientation.ROTATE_180 -> postRotate(180f)
                ExifOrientation.ROTATE_270 -> postRotate(270f)
                ExifOrientation.FLIP_HORIZONTAL -> postScale(-1f, 1f)
                ExifOrientation.FLIP_VERTICAL -> postScale(1f, -1f)
                else -> return bitmap // NORMAL: don't create new bitmap
            }
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Reads the stream twice, once for bounds and once for pixels. Scaling uses the density ratio:
     * a 4000x3000 image with maxDimension 2048 gets target 2560, factor 0.64, inTargetDensity
     * 6400, and decodes to about 2560x1920.
     */
    private fun loadDownsampledBitmap(imageUri: Uri, maxDimension: Float): Bitmap {
        // 1. 讀取圖像尺寸（不載入像素）
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, bounds)
        }

        val originalWidth = bounds.outWidth
        val originalHeight = bounds.outHeight

        // 驗證尺寸
        validateDimensions(originalWidth, originalHeight)

        // 動態調整目標尺寸
        val targetDimension = computeTargetDimension(
            originalWidth,
            originalHeight,
            maxDimension
        )

        Timber.tag("QRCodeDecoder").d("Image: ${originalWidth}x${originalHeight} → downsampling to ${targetDimension}px max dimension")

        // 2. 計算合適的縮放比例
        val inputStream = context.contentResolver.openInputStream(imageUri)
            ?: throw Exception("Unable to open image input stream $imageUri")

        val options = BitmapFactory.Options().apply {
            // An image that already fits within the target is decoded at its own size.
            if (originalHeight > targetDimension || originalWidth > targetDimension) {
                val scaleFactor = targetDimension / maxOf(originalWidth, originalHeight)
                inScaled = true
                // Only the ratio inTargetDensity/inDensity matters; truncating with toInt can make
                // the result slightly smaller than the target.
                inDensity = 10000
                inTargetDensity = (10000 * scaleFactor).toInt()

                Timber.tag("QRCodeDecoder").d("Applying scale factor: $scaleFactor (inTargetDensity: $inTargetDensity)")
            }
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }

        val bitmap = inputStream.use { stream ->
            BitmapFactory.decodeStream(stream, null, options)
                ?: throw Exception("Failed to decode bitmap $imageUri")
        }

        // 驗證解碼後的尺寸
        validateDimensions(bitmap.width, bitmap.height)

        Timber.tag("QRCodeDecoder").d("Decoded bitmap: ${bitmap.width}x${bitmap.height}, config: ${bitmap.config}")
        return bitmap
    }

    /**
     * 驗證圖片尺寸是否合理
     */
    private fun validateDimensions(width: Int, height: Int) {
        // Catches a failed header read, which gives non-positive sizes, before those values are
        // used in any division.
        if (width <= 0 || height <= 0) {
            throw Exception("Invalid image dimensions: ${width}x${height}")
        }
    }

    /**
     * 動態計算目標解析度
     * - 不超過 maxDimension：使用 maxDimension
     * - 超大圖（> 6000px）：使用 maxDimension
     * - 其他：保守放大為 maxDimension 的 1.25 倍
     */
    private fun computeTargetDimension(width: Int, height: Int, maxDimension: Float): Float {
        // With maxDimension 2048: a 1500 px image gives 2048 with no downsampling, 4000 px gives
        // 2560, and 8000 px gives 2048.
        val currentMaxDimension = maxOf(width, height)

        return when {
            // 不需要降採樣
            currentMaxDimension <= maxDimension -> maxDimension

            // 超大圖：使用最大尺寸
            currentMaxDimension > MEDIUM_IMAGE_THRESHOLD -> {
                Timber.tag("QRCodeDecoder").d("Very large image (${currentMaxDimension}px) → max dimension: ${maxDimension}px")
                maxDimension
            }

            // 中大圖：保守的降採樣
            else -> {
                val adjusted = maxDimension * MEDIUM_IMAGE_SCALE_FACTOR
                Timber.tag("QRCodeDecoder").d("Large/medium image (${currentMaxDimension}px) → conservative dimension: ${adjusted}px")
                adjusted
            }
        }
    }

    /**
     * Does not recycle the bitmap passed in; that is the caller's job. PURE_BARCODE is added only
     * when isPureCrop is true, which neither internal caller sets.
     */
    fun decodeBitmap(bitmap: Bitmap, isPureCrop: Boolean = false): String {
        val width = bitmap.width
        val height = bitmap.height

        // Try with HybridBinarizer
        val hints = if (isPureCrop) {
            mapOf(
                DecodeHintType.TRY_HARDER to true,
                DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
                DecodeHintType.PURE_BARCODE to true
            )
        } else {
            mapOf(
                DecodeHintType.TRY_HARDER to true,
                DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)
            )
        }
        try {
            val result = decodeWithHints(bitmap, width, height, true, hints)
            // A decode that yields empty text after trimming does not count as a result, so the
            // next strategy is tried.
            if (result.isNotEmpty()) return result
        } catch (e: NotFoundException) {
            Timber.tag("QRCodeDecoder").e(e, "QR code not found with HybridBinarizer")
        }

        // Try with GlobalHistogramBinarizer
        try {
            val result = decodeWithHints(bitmap, width, height, false, hints)
            if (result.isNotEmpty()) return result
        } catch (e: NotFoundException) {
            Timber.tag("QRCodeDecoder").e(e, "QR code not found with GlobalHistogramBinarizer")
        }

        // Try inverted image
        try {
            // The inverted copy covers light codes on dark backgrounds and is decoded with
            // HybridBinarizer only; it is recycled even if decoding throws.
            val invertedBitmap = invertBitmap(bitmap)
            try {
                val result = decodeWithHints(invertedBitmap, width, height, true, hints)
                if (result.isNotEmpty()) return result
            } finally {
                invertedBitmap.recycle()
            }
        } catch (e: NotFoundException) {
            Timber.tag("QRCodeDecoder").e(e, "QR code not found in inverted image")
        }
        // Reached only when all three attempts failed or returned empty text.
        throw NotFoundException.getNotFoundInstance()
    }

    /**
     * Helper method to decode bitmap with specified binarizer and hints
     */
    private fun decodeWithHints(
        bitmap: Bitmap,
        width: Int,
        height: Int,
        useHybridBinarizer: Boolean,
        hints: Map<DecodeHintType, Any>
    ): String {
        // width and height must match the bitmap, or getPixels fails. A new reader is built for
        // each attempt, and a missing code surfaces as NotFoundException to decodeBitmap.
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        val binarizer = if (useHybridBinarizer) {
            HybridBinarizer(source)
        } else {
            GlobalHistogramBinarizer(source)
        }
        val binaryBitmap = BinaryBitmap(binarizer)
        val result = MultiFormatReader().apply { setHints(hints) }.decodeWithState(binaryBitmap)
        // Null text becomes an empty string, which decodeBitmap treats as a failed attempt.
        return result.text?.trim() ?: ""
    }

    /**
     * Invert bitmap colors
     */
    private fun invertBitmap(bitmap: Bitmap): Bitmap {
        // The colour matrix maps each RGB channel c to 255 − c and keeps alpha; the caller owns
        // the returned bitmap, and a null source config falls back to ARGB_8888.
        val width = bitmap.width
        val height = bitmap.height
        val config = bitmap.config ?: Bitmap.Config.ARGB_8888

        val invertedBitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(invertedBitmap)
        val paint = Paint().apply {
            colorFilter = ColorMatrixColorFilter(
                ColorMatrix(
                    floatArrayOf(
                        -1f, 0f, 0f, 0f, 255f,
                        0f, -1f, 0f, 0f, 255f,
                        0f, 0f, -1f, 0f, 255f,
                        0f, 0f, 0f, 1f, 0f
                    )
                )
            )
        }
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return invertedBitmap
    }


}
