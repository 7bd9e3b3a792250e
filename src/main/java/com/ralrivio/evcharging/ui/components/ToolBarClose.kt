package com.ralrivio.evcharging.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A transparent app bar holding only the close button; [onClose] runs on tap. */
@Composable
fun CloseToolbar(modifier: Modifier = Modifier, onClose: () -> Unit) {
    TopAppBar(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        title = {},
        navigationIcon = {
            IconButton(onClick = onClose, content = `ComposableSingletons$ToolBarCloseKt`.lambda_1)
        }
    )
}
