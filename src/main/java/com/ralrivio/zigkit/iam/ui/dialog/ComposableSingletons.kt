/*
 * Holds file-level composable lambdas for button labels and a fixed oversized-image error dialog.
 */
package com.ralrivio.zigkit.iam.ui.dialog

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.ralrivio.zigkit.iam.ui.theme.cancelTextColor

internal val settingsButtonText: @Composable () -> Unit = {
    Text("Settings")
}

/**
 * Bold body text colored by the theme's cancel color, as opposed to the plain settings label.
 */
internal val cancelButtonText: @Composable () -> Unit = {
    Text(
        text = "Cancel",
        style = MaterialTheme.typography.bodyLarge.copy(
            color = cancelTextColor(),
            fontWeight = FontWeight.Bold,
        )
    )
}

/**
 * Always visible with an empty dismiss callback, so OK or back changes nothing here; it goes away
 * only when the caller stops composing it.
 */
internal val largeImageErrorDialog: @Composable () -> Unit = {
    ErrorDialog(
        message = "Your selected image is too large.\nPlease try with different one.",
        visible = true,
        onDismissRequest = {}
    )
}
