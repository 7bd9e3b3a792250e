/*
 * Renders PDF pages to white-backed bitmaps of a given width, scaling the height to keep the
 * page's aspect ratio. renderSinglePage opens the file read-only on the IO dispatcher. It renders
 * page 0, and use closes the descriptor, the renderer and the page in turn. The file also holds a
 * regex for pulling a file name out of a PDF path or URL.
 */
@file:JvmName("PDFUtilsKt")

package com.ralrivio.marketplace.ui.util.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.graphics.pdf.PdfRenderer.Page
import android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
import android.os.ParcelFileDescriptor
import android.os.ParcelFileDescriptor.MODE_READ_ONLY
import kotlinx.coroutines.withContext
import java.io.File
import kotlinx.coroutines.Dispatchers

/**
 * Render the Bitmap pdf representation in a well scaled Bitmap representation.
 *
 */
fun Page.renderAndClose(width: Int) = use {
    // The page is closed by use once the bitmap is returned.
    val bitmap = createBitmap(width)
    render(bitmap, null, null, RENDER_MODE_FOR_DISPLAY)
    bitmap
}

private fun Page.createBitmap(bitmapWidth: Int): Bitmap {
    // For example, a 600 by 800 page at width 1080 gives a ratio of 1.8 and a height of 1440.
    val ratio = bitmapWidth.toFloat() / width.toFloat()
    val bitmapHeight = (height * ratio).toInt()
    return Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888).also {
        val canvas = Canvas(it)
        // The white fill shows behind any transparent areas of the page.
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(it, 0f, 0f, null)
    }
}

/**
 * Captures the text between the last slash and ".pdf", ignoring anything after it. For example,
 * "h/docs/manual.pdf?x=1" yields "manual".
 */
val PDF_FILE_PATTERN: Regex by lazy { "^.*\\/(.*?)\\.pdf.*$".toRegex() }

/**
 * This will render only the first page of the PDF.
 *
 */
suspend fun renderSinglePage(filePath: String, width: Int): Bitmap =
    withContext(Dispatchers.IO) {
        ParcelFileDescriptor.open(File(filePath), MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { pdfRenderer ->
                pdfRenderer.openPage(0).renderAndClose(width)
            }
        }
    }
