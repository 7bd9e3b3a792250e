/*
 * Shows a dialog that fills the screen and contains only the airport map image. Any dismiss
 * request, such as a back press or a tap outside, calls onDismiss with false.
 */
package com.ralrivio.airport_shuttle_ui.screens.dialog

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.ralrivio.accompanist.designsystem.theme.CdgTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.airport_shuttle_ui.R
import com.ralrivio.shared.bus.ui.common.fitimage.FitImage

@SuppressLint("DesignSystem")
@Composable
fun AirportMapDialog(
    onDismiss: (Boolean) -> Unit,
) {
    // Turning off the platform default width lets fillMaxSize stretch the dialog across the
    // screen, leaving only the horizontal padding as its margin. The map sits in the buttons slot
    // because no title or text is given.
    AlertDialog(
        properties = DialogProperties(usePlatformDefaultWidth = false),
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = CdgTheme.spacing._8),
        onDismissRequest = { onDismiss(false) },
        buttons = {
            Column(
                modifier = Modifier.padding(24.dp)
            ) {
                FitImage(
                    painter = painterResource(id = R.drawable.airport_map),
                    contentDescription = null,
                )
            }
        }
    )
}
