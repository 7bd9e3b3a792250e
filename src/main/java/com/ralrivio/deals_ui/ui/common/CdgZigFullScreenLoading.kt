/*
 * Shows a centered white spinner inside a dialog that ignores dismiss requests, so it blocks the
 * screen for as long as it stays in composition.
 */
package com.ralrivio.deals_ui.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog

@Composable
fun CdgZigFullScreenLoading(
    modifier: Modifier = Modifier,
) {

    // isLoading starts true and nothing here sets it false, so only the caller removing this
    // composable hides the dialog.
    val isLoading by remember {
        mutableStateOf(true)
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {


        // Blocking dialog shown while loading
        if (isLoading) {
            // The empty onDismissRequest means back presses and outside taps leave the dialog
            // open.
            Dialog(
                onDismissRequest = { /* dismiss requests are ignored */ }
            ) {
                CircularProgressIndicator(
                    color = Color.White
                )
            }
        }
    }
}
