/*
 * Opens the PDF at a file uri on the IO dispatcher, keeps its PdfRenderer as Compose state and
 * shows one lazy list item per page. The renderer stays open until the uri changes or the viewer
 * leaves composition. Each page item gets the renderer, the same mutex, a shared image loader, a
 * scope and the page size.
 */
package com.ralrivio.core.common.view

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.net.toFile
import coil.Coil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.sqrt

/**
 * Composable that renders the [uri] as pdf
 */
@Composable
fun PdfViewer(
    modifier: Modifier = Modifier,
    uri: Uri,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(8.dp),
) {
    // Remembered, so one lock survives recomposition and is shared by the close step and every
    // page item.
    val mutex = remember { Mutex() }
    // Keyed on uri: a new uri cancels this producer, which runs its finally block, and restarts it
    // at null.
    val renderer by produceState<PdfRenderer?>(null, uri) {
        var openedRenderer: PdfRenderer? = null
        try {
            withContext(Dispatchers.IO) {
                val fileDescriptor = ParcelFileDescriptor.open(uri.toFile(), ParcelFileDescriptor.MODE_READ_ONLY)
                openedRenderer = PdfRenderer(fileDescriptor)
            }
            value = openedRenderer
            // Suspends until cancelled, so the renderer is closed only when the producer ends.
            awaitCancellation()
        } finally {
            // Captured now so the close targets the renderer this producer opened.
            val currentRenderer = openedRenderer
            // NonCancellable lets this suspending call run although the producer is already
            // cancelled; the lock makes close wait for any current holder.
            withContext(NonCancellable + Dispatchers.IO) {
                mutex.withLock { currentRenderer?.close() }
            }
        }
    }

    val context = LocalContext.current
    val loader = Coil.imageLoader(LocalContext.current)
    val imageLoadingScope = rememberCoroutineScope()

    BoxWithConstraints(modifier = modifier.fillMaxHeight()) {
        // Page size in pixels; e.g. a width of 1080 px gives a height of (1080 * 1.4142).toInt() =
        // 1527.
        val width = with(LocalDensity.current) { maxWidth.toPx() }.toInt()
        // A4 size with orientation PORTRAIT is 1 : sqrt(2)
        val height = (width * sqrt(2f)).toInt()

        // Zero while the renderer is null, so the list stays empty until the file is open.
        val pageCount by remember(renderer) { derivedStateOf { renderer?.pageCount ?: 0 } }

        LazyColumn(verticalArrangement = verticalArrangement) {
            // Keys join uri and index, so pages of another document never reuse an old item's
            // state.
            items(pageCount, key = { "$uri-$it" }) { index ->
                PdfViewerPage(
                    uri = uri,
                    scope = imageLoadingScope,
                    width = width,
                    height = height,
                    mutex = mutex,
                    renderer = renderer,
                    pageCount = pageCount,
                    context = context,
                    loader = loader,
                    index = index
                )
            }
        }
    }
}
