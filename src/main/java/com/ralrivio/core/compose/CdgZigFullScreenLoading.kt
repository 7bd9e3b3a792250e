/*
 * Blocks the screen with a dialog that stacks a progress indicator and an image at its centre. The
 * dialog ignores back presses and outside taps, and its flag is never set to false here, so it
 * stays up while this composable remains composed.
 */
package com.ralrivio.core.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.core.R

/**
 * Shows a full screen overlay with  Zig spinner to block user interaction.
 *
 * This can be removed only by kill the app from background.
 *
 * @component CdgZigFullScreenLoading
 */
@Composable
public fun CdgZigFullScreenLoading(
    modifier: Modifier = Modifier
) {
    // Starts true and nothing here changes it, so the dialog appears whenever this function is
    // composed.
    val isShowing = remember { mutableStateOf(true) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        if (isShowing.value) {
            // The empty onDismissRequest and both dismiss flags turned off together mean neither
            // back nor an outside tap closes the dialog.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                ),
            ) {
                Surface(
                    color = Color.Transparent,
                    modifier = Modifier.fillMaxSize(),
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Box draws its children in order, so the 80 dp image paints over the
                        // indicator at the same centre.
                        CdgCircularProgressIndicator()
                        Image(
                            painter = painterResource(R.drawable.zig_logo_animation),
                            contentDescription = "full screen loading zig",
                            modifier = Modifier.size(80.dp),
                        )
                    }
                }
            }
        }
    }
}
