package com.obsatix.comfort.editprofile.compose

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The profile screens' two-button question dialog: an optional [title], the [contentText] (or the plain
 * [message]), then [negativeButtonText] and [positiveButtonText]. The positive button runs
 * [onPositiveClick] and then [onConfirm]; the negative one, and dismissing, run [onNegativeClick].
 * A [deleteButtonText] adds a third button that runs [onNegativeClick] as well.
 */
@Composable
fun editProfileDialog(
    title: String,
    message: String?,
    negativeButtonText: String,
    positiveButtonText: String,
    deleteButtonText: String?,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentText: (@Composable () -> Unit)? = null,
    onConfirm: () -> Unit = {},
) {
    AlertDialog(
        onDismissRequest = onNegativeClick,
        modifier = modifier,
        title = title.takeIf { it.isNotEmpty() }?.let { { Text(text = it) } },
        text = contentText ?: message?.let { { Text(text = it) } },
        confirmButton = {
            TextButton(onClick = {
                onPositiveClick()
                onConfirm()
            }) { Text(text = positiveButtonText) }
        },
        dismissButton = {
            TextButton(onClick = onNegativeClick) { Text(text = negativeButtonText) }
            deleteButtonText?.let { TextButton(onClick = onNegativeClick) { Text(text = it) } }
        },
    )
}
