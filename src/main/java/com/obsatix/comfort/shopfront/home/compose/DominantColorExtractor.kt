/*
 * Looks up a color for an image URL, first in a small shared cache and otherwise by loading the
 * image with Coil on the IO dispatcher. It then builds a Palette from only the top strip of the
 * bitmap and stores the result in the cache. A failed load, a missing drawable or bitmap, or any
 * thrown exception returns the caller's fallback color, and only successful extractions are
 * cached.
 */
package com.obsatix.comfort.shopfront.home.compose

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.palette.graphics.Palette
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Shared by every call and accessed only inside synchronized blocks; insertion order (reads do not
 * reorder it) makes the first key the oldest stored URL.
 */
private val colorCache = LinkedHashMap<String, Color>()
suspend fun extractDominantColor(context: Context, imageUrl: String, fallbackColor: Color): Color {
    // A cache hit returns straight away, with no dispatcher switch and no image load.
    synchronized(colorCache) { colorCache[imageUrl] }?.let { return it }

    return withContext(Dispatchers.IO) {
        try {
            // Hardware bitmaps cannot be read pixel by pixel, so allowHardware(false) keeps the
            // bitmap readable by Palette.
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .allowHardware(false)
                .build()

            val loader = Coil.imageLoader(context)
            val result = loader.execute(request)

            if (result is ErrorResult) {
                Timber.tag("DominantColor").e(result.throwable, "Failed to load image: $imageUrl")
                return@withContext fallbackColor
            }

            val drawable: Drawable = result.drawable ?: return@withContext fallbackColor

            val bitmap = drawable.toBitmapOrNull() ?: return@withContext fallbackColor

            // Only the top 15% of the image (at least one row) is sampled
            val height = bitmap.height
            // For example, a height of 200 gives 30 rows, and a height of 5 gives 0, which is
            // raised to 1 so the region is never empty.
            val topRegion = max((height * 0.15).toInt(), 1)

            val palette = Palette.Builder(bitmap)
                .setRegion(0, 0, bitmap.width, topRegion)
                .generate()

            // If Palette finds no dominant swatch, the fallback color is returned, and that value
            // is cached too.
            val extracted = palette.getDominantColor(fallbackColor.toArgb())
            // Evict the oldest entry once the cache holds 30 colors
            val extractedColor = Color(extracted)
            synchronized(colorCache) {
                if (colorCache.size >= 30) {
                    colorCache.remove(colorCache.keys.first())
                }
                colorCache[imageUrl] = extractedColor
            }

            extractedColor
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("DominantColor").e(e, "Failed to extract dominant color: $imageUrl")
            fallbackColor
        }
    }
}
