/*
 * Fills the parent and centers a material3 spinner in it, as one stored composable body for a
 * loading state that covers the whole parent.
 */
package com.ralrivio.core.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsLoadingFullParentView {

    internal val lambda1: @Composable (() -> Unit) = {
        Box(
            modifier = Modifier.fillMaxSize(1f).fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The padding adds 20 dp on every side of the spinner's own size.
            CircularProgressIndicator(
                modifier = Modifier.padding(20.dp)
            )
        }
    }
}
